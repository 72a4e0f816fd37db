/*
 * Links a phone credential to the operation's user. The credential and the token response's G0()
 * value go to linkWithPhoneAuthCredential as one request, or separately to the legacy call. A
 * successful reply becomes a user object via AuthRequestClient.createRequest.
 */
package auth.internal;

import r3.l_2;

import r5.f0_2;
import r5.s_2;

final class LinkPhoneCredentialOperation extends AuthOperation<o5.d_2, s_2> {
    private final o5.b0_2 phoneCredential;

    public LinkPhoneCredentialOperation(o5.b0_2 credential) {
        super(2);
        this.phoneCredential = s3.s_2.k(credential, "credential cannot be null");
    }

    @Override // auth.internal.AuthOperation
    public final l_2<DataBindingBase, o5.d_2> buildApiCall() {
        return l_2.a().c(false).d(this.legacy || this.skipFeatures ? null : new p3.d_2[]{f4.f1_2.b}).b((client, completionSource) -> {
            this.resultCallback = new AuthResultCallback<>(this, completionSource);
            if (this.legacy) {
                client.getService().linkWithPhoneCredentialLegacy(this.tokenResponse.G0(), this.phoneCredential, this.authCallbacks);
            }
            else {
                // tokenResponse is read when the call runs, so it must be set by then; both paths
                // use the same G0() value.
                client.getService().linkWithPhoneAuthCredential(new f4.t0_2(this.tokenResponse.G0(), this.phoneCredential), this.authCallbacks);
            }
        }).a();
    }

    @Override // auth.internal.AuthOperation
    public final void handleResult() {
        f0_2 createRequest = AuthRequestClient.createRequest(this.app, this.user);
        this.userManager.a(this.currentUser, createRequest);
        setResult(new r5.z_2(createRequest));
    }

    @Override // auth.internal.AuthOperation
    public final String getOperationName() {
        return "linkPhoneAuthCredential";
    }
}
