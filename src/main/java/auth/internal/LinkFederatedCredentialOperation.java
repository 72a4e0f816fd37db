/*
 * Links a generic credential. The constructor converts the credential once into a request via
 * r5.c_2.a, and each call pairs that request with the token response's G0() value. The pair is
 * sent through linkAccount or the legacy linkWithCredentialLegacy, and the reply becomes a user
 * object.
 */
package auth.internal;

import f4.d2_2;

import r3.l_2;

import r5.f0_2;
import r5.s_2;

final class LinkFederatedCredentialOperation extends AuthOperation<o5.d_2, s_2> {
    private final d2_2 credentialRequest;

    public LinkFederatedCredentialOperation(o5.c_2 credential) {
        super(2);
        s3.s_2.k(credential, "credential cannot be null");
        this.credentialRequest = r5.c_2.a(credential, null);
    }

    @Override // auth.internal.AuthOperation
    public final l_2<DataBindingBase, o5.d_2> buildApiCall() {
        return l_2.a().c(false).d(this.legacy || this.skipFeatures ? null : new p3.d_2[]{f4.f1_2.b}).b((client, completionSource) -> {
            this.resultCallback = new AuthResultCallback<>(this, completionSource);
            if (this.legacy) {
                client.getService().linkWithCredentialLegacy(this.tokenResponse.G0(), this.credentialRequest, this.authCallbacks);
            }
            else {
                client.getService().linkAccount(new f4.r0_2(this.tokenResponse.G0(), this.credentialRequest), this.authCallbacks);
            }
        }).a();
    }

    @Override // auth.internal.AuthOperation
    public final void handleResult() {
        // The user built from the reply is passed with currentUser to userManager.a and is also
        // wrapped in the result.
        f0_2 createRequest = AuthRequestClient.createRequest(this.app, this.user);
        this.userManager.a(this.currentUser, createRequest);
        setResult(new r5.z_2(createRequest));
    }

    @Override // auth.internal.AuthOperation
    public final String getOperationName() {
        return "linkFederatedCredential";
    }
}
