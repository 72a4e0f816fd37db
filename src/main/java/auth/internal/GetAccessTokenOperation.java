/*
 * Sends a refresh token to the service's getAccessToken call, or to its legacy variant as a bare
 * string. It then applies the reply to the current user and builds the result from that user.
 */
package auth.internal;

import android.text.TextUtils;

import r3.l_2;

import r5.s_2;

final class GetAccessTokenOperation extends AuthOperation<o5.t_2, s_2> {
    private final f4.n0_2 refreshTokenRequest;

    public GetAccessTokenOperation(String refreshToken) {
        super(1);
        s3.s_2.g(refreshToken, "refresh token cannot be null");
        this.refreshTokenRequest = new f4.n0_2(refreshToken);
    }

    @Override // auth.internal.AuthOperation
    public final l_2<DataBindingBase, o5.t_2> buildApiCall() {
        // Features are null when legacy or skipFeatures is set, and otherwise only f4.f1_2.b.
        // resultCallback is set before the call so that replies can reach completionSource.
        return l_2.a().c(false).d(this.legacy || this.skipFeatures ? null : new p3.d_2[]{f4.f1_2.b}).b((client, completionSource) -> {
            this.resultCallback = new AuthResultCallback<>(this, completionSource);
            if (this.legacy) {
                client.getService().getAccessTokenLegacy(this.refreshTokenRequest.i(), this.authCallbacks);
            }
            else {
                client.getService().getAccessToken(this.refreshTokenRequest, this.authCallbacks);
            }
        }).a();
    }

    @Override // auth.internal.AuthOperation
    public final void handleResult() {
        // TextUtils.isEmpty is true for a null or empty P(), and in that case the request's
        // refresh token string is handed to i().
        if (TextUtils.isEmpty(this.currentUser.P())) {
            this.currentUser.i(this.refreshTokenRequest.i());
        }
        this.userManager.a(this.currentUser, this.tokenResponse);
        setResult(r5.i_2.a(this.currentUser.r0()));
    }

    @Override // auth.internal.AuthOperation
    public final String getOperationName() {
        return "getAccessToken";
    }
}
