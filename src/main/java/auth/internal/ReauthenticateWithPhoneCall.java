/*
 * Reauthenticates the current user with a phone credential, optionally scoped to a tenant. The
 * constructor builds a PhoneCredentialRequest, buildApiCall chooses the legacy or newer service
 * method from useLegacy, and onSuccess completes only if the returned user ID equals the current
 * user's.
 */
package auth.internal;

import com.google.android.gms.common.api.Status;

import apicall.RemoteTask;

import authapi.AuthFeatures;
import authapi.PhoneCredentialRequest;

import authimpl.AuthResponse;
import authimpl.AuthUser;
import authimpl.UserResult;

import authmodel.AuthResult;
import authmodel.PhoneAuthCredential;

import commonutil.Checks;

import features.ApiFeature;

final class ReauthenticateWithPhoneCall extends AuthApiCall<AuthResult, AuthResponse> {

    private final PhoneCredentialRequest request;

    public ReauthenticateWithPhoneCall(PhoneAuthCredential credential, String tenantId) {
        super(2);
        // Null is rejected before withFlag is called on the credential.
        Checks.notNull(credential, "credential cannot be null");
        // The request holds the value returned by withFlag(false), not the caller's credential
        // object.
        PhoneAuthCredential verifiedCredential = credential.withFlag(false);
        this.request = new PhoneCredentialRequest(verifiedCredential, tenantId);
    }

    @Override
    public final RemoteTask<AuthServiceConnection, AuthResult> buildApiCall() {
        // Feature gating is on only for the newer method when skipFeatureCheck is false; in every
        // other case a null array is passed.
        return RemoteTask.newBuilder()
                .withAutoResolve(false)
                .withFeatures((!useLegacy && !this.skipFeatureCheck) ? new ApiFeature[]{AuthFeatures.REAUTHENTICATE_FEATURE} : null)
                .withCall((connection, completionSource) -> {
                    // Set before the service call so the answer through this.callbacks reaches
                    // completionSource.
                    this.resultCallback = new AuthResultCallback<>(this, completionSource);
                    if (useLegacy) {
                        connection.getService().signInWithCredentialLegacy(this.request.getCredential(), this.callbacks);
                    } else {
                        connection.getService().verifyPhoneNumber(this.request, this.callbacks);
                    }
                })
                .build();
    }

    @Override
    public final void onSuccess() {
        // IDs match ignoring case ("abc" equals "ABC"); a mismatch fails with status 17024 and
        // skips finishing the task and setting the result.
        AuthUser response = AuthRequestClient.createRequest(this.context, this.requestInfo);
        // The reauthenticated user must be the current user.
        if (!this.currentUser.getId().equalsIgnoreCase(response.getId())) {
            fail(new Status(17024));
            return;
        }
        this.helper.finishWith(this.taskSource, response);
        this.setResult(new UserResult(response));
    }

    @Override
    public final String getOperationName() {
        return "reauthenticateWithPhoneCredentialWithData";
    }
}
