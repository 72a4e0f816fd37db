/*
 * Reauthenticates the current user with a generic credential. The constructor converts the
 * credential into a GenericAuthRequest, buildApiCall sends it through one of two service methods
 * chosen by useLegacy, and onSuccess accepts the result only if it belongs to the user already
 * signed in. State inherited from AuthApiCall (callbacks, requestInfo, currentUser, taskSource)
 * links these steps.
 */
package auth.internal;

import com.google.android.gms.common.api.Status;

import apicall.RemoteTask;

import authapi.AuthFeatures;
import authapi.GenericAuthRequest;
import authapi.GenericCredential;

import authimpl.AuthResponse;
import authimpl.AuthUser;
import authimpl.CredentialConverter;
import authimpl.UserResult;

import authmodel.AuthResult;
import authmodel.Credential;

import commonutil.Checks;

import features.ApiFeature;

final class ReauthenticateWithCredentialCall extends AuthApiCall<AuthResult, AuthResponse> {

    private final GenericAuthRequest request;

    public ReauthenticateWithCredentialCall(Credential credential, String tenantId) {
        super(2);
        // Null is rejected before CredentialConverter ever sees the credential.
        Checks.notNull(credential, "credential cannot be null");
        GenericCredential genericCredential = CredentialConverter.toRequest(credential, tenantId).toGenericCredential(false);
        this.request = new GenericAuthRequest(genericCredential);
    }

    @Override
    public final RemoteTask<AuthServiceConnection, AuthResult> buildApiCall() {
        // Feature gating applies only on the newer path with skipFeatureCheck off; in every other
        // case a null array is passed.
        return RemoteTask.newBuilder()
                .withAutoResolve(false)
                .withFeatures((!useLegacy && !this.skipFeatureCheck) ? new ApiFeature[]{AuthFeatures.REAUTHENTICATE_FEATURE} : null)
                .withCall((connection, completionSource) -> {
                    // The result callback is set before the remote call goes out, so a reply
                    // arriving through this.callbacks already finds it.
                    this.resultCallback = new AuthResultCallback<>(this, completionSource);
                    if (useLegacy) {
                        connection.getService().signInWithGenericCredentialLegacy(this.request.getCredential(), this.callbacks);
                    } else {
                        connection.getService().updateProfile(this.request, this.callbacks);
                    }
                })
                .build();
    }

    @Override
    public final void onSuccess() {
        // IDs compare case-insensitively, so "abc" matches "ABC"; a mismatch fails with status
        // 17024 and returns before the task is finished or a result is set.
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
        return "reauthenticateWithCredentialWithData";
    }
}
