/*
 * Links an email credential to the operation's user. The request is built from the credential and
 * the current token response when the call runs, then sent through linkWithEmailCredential or a
 * legacy call. The reply is turned into a new user object that is passed to userManager and
 * returned in the result.
 */
package auth.internal;

import r3.l_2;

import r5.f0_2;
import r5.s_2;

final class LinkEmailCredentialOperation extends AuthOperation<o5.d_2, s_2> {
    private final o5.e_2 emailCredential;

    public LinkEmailCredentialOperation(o5.e_2 credential) {
        super(2);
        this.emailCredential = s3.s_2.k(credential, "credential cannot be null");
    }

    @Override // auth.internal.AuthOperation
    public final l_2<DataBindingBase, o5.d_2> buildApiCall() {
        return l_2.a().c(false).d(this.legacy || this.skipFeatures ? null : new p3.d_2[]{f4.f1_2.b}).b((client, completionSource) -> {
            this.resultCallback = new AuthResultCallback<>(this, completionSource);
            // Built inside the call, so it uses tokenResponse as it stands when the call runs
            // rather than at construction.
            f4.c1_2 linkRequest = new f4.c1_2(this.emailCredential.P(this.tokenResponse));
            if (this.legacy) {
                client.getService().signInWithEmailCredentialLegacy(linkRequest.i(), this.authCallbacks);
            }
            else {
                client.getService().linkWithEmailCredential(linkRequest, this.authCallbacks);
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
        return "linkEmailAuthCredential";
    }
}
