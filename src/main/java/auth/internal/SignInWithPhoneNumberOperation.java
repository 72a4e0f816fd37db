/*
 * Signs in with a phone credential and a tenant id, packed into one request at construction. The
 * call goes to verifyPhoneNumber, or to signInWithCredentialLegacy with the value from the
 * request's i(). The reply becomes a user object that is passed to userManager and returned in the
 * result.
 */
package auth.internal;

import r3.l_2;

import r5.f0_2;
import r5.s_2;

final class SignInWithPhoneNumberOperation extends AuthOperation<o5.d_2, s_2> {
    private final f4.e1_2 phoneRequest;

    public SignInWithPhoneNumberOperation(o5.b0_2 phoneCredential, String tenantId) {
        super(2);
        s3.s_2.j(phoneCredential);
        // The tenant id goes into the request as given and is not checked here.
        this.phoneRequest = new f4.e1_2(phoneCredential, tenantId);
    }

    @Override // auth.internal.AuthOperation
    public final l_2<DataBindingBase, o5.d_2> buildApiCall() {
        return l_2.a().c(false).d(this.legacy || this.skipFeatures ? null : new p3.d_2[]{f4.f1_2.b}).b((client, completionSource) -> {
            this.resultCallback = new AuthResultCallback<>(this, completionSource);
            if (this.legacy) {
                client.getService().signInWithCredentialLegacy(this.phoneRequest.i(), this.authCallbacks);
            }
            else {
                client.getService().verifyPhoneNumber(this.phoneRequest, this.authCallbacks);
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
        return "signInWithPhoneNumber";
    }
}
