/*
 * Reauthenticates the current user with an email-link credential wrapped in an
 * EmailCredentialRequest. buildApiCall routes it to the legacy or the newer service method by
 * useLegacy, and onSuccess keeps the outcome only when its user ID matches the signed-in user.
 */
package auth.internal;

import com.google.android.gms.common.api.Status;

import apicall.RemoteTask;

import authapi.AuthFeatures;
import authapi.EmailCredentialRequest;

import authimpl.AuthResponse;
import authimpl.AuthUser;
import authimpl.UserResult;

import authmodel.AuthResult;
import authmodel.EmailAuthCredential;

import commonutil.Checks;

import features.ApiFeature;

final class ReauthenticateWithEmailLinkCall extends AuthApiCall<AuthResult, AuthResponse> {

    private final EmailCredentialRequest request;

    public ReauthenticateWithEmailLinkCall(EmailAuthCredential credential) {
        super(2);
        // A null credential is stopped here, before it is wrapped into the request.
        Checks.notNull(credential, "credential cannot be null or empty");
        this.request = new EmailCredentialRequest(credential);
    }

    @Override
    public final RemoteTask<AuthServiceConnection, AuthResult> buildApiCall() {
        // The reauthenticate feature is required only when the newer method is used and the check
        // is not skipped; otherwise no features are requested.
        return RemoteTask.newBuilder()
                .withAutoResolve(false)
                .withFeatures((!useLegacy && !this.skipFeatureCheck) ? new ApiFeature[]{AuthFeatures.REAUTHENTICATE_FEATURE} : null)
                .withCall((connection, completionSource) -> {
                    // Installed ahead of the service call so the reply routed through
                    // this.callbacks completes this call's completionSource.
                    this.resultCallback = new AuthResultCallback<>(this, completionSource);
                    if (useLegacy) {
                        connection.getService().signInWithEmailCredentialLegacy(this.request.getCredential(), this.callbacks);
                    } else {
                        connection.getService().linkWithEmailCredential(this.request, this.callbacks);
                    }
                })
                .build();
    }

    @Override
    public final void onSuccess() {
        // The ID comparison ignores case, so "User1" equals "user1"; otherwise status 17024 ends
        // the call, and finishWith and setResult never run.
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
        return "reauthenticateWithEmailLinkWithData";
    }
}
