/*
 * Reauthenticates the current user with an email and password, optionally scoped to a tenant. The
 * constructor validates and packs them into an EmailPasswordRequest, buildApiCall picks the legacy
 * or newer service method by useLegacy, and onSuccess finishes only when the returned user ID
 * matches the current user.
 */
package auth.internal;

import com.google.android.gms.common.api.Status;

import apicall.RemoteTask;

import authapi.AuthFeatures;
import authapi.EmailPasswordRequest;

import authimpl.AuthResponse;
import authimpl.AuthUser;
import authimpl.UserResult;

import authmodel.AuthResult;

import commonutil.Checks;

import features.ApiFeature;

final class ReauthenticateWithEmailPasswordCall extends AuthApiCall<AuthResult, AuthResponse> {

    private final EmailPasswordRequest request;

    public ReauthenticateWithEmailPasswordCall(String email, String password, String tenantId) {
        super(2);
        // Email and password must both be non-empty; tenantId is not checked and goes into the
        // request as given, null included.
        Checks.notEmpty(email, "email cannot be null or empty");
        Checks.notEmpty(password, "password cannot be null or empty");
        this.request = new EmailPasswordRequest(email, password, tenantId);
    }

    @Override
    public final RemoteTask<AuthServiceConnection, AuthResult> buildApiCall() {
        // Features are demanded only on the newer path with skipFeatureCheck off; a null array
        // requests none.
        return RemoteTask.newBuilder()
                .withAutoResolve(false)
                .withFeatures((!useLegacy && !this.skipFeatureCheck) ? new ApiFeature[]{AuthFeatures.REAUTHENTICATE_FEATURE} : null)
                .withCall((connection, completionSource) -> {
                    // Assigned before the remote request is made, so the reply through
                    // this.callbacks has a callback to complete.
                    this.resultCallback = new AuthResultCallback<>(this, completionSource);
                    if (useLegacy) {
                        // The legacy method takes plain strings, so only email and password are
                        // unpacked from the request.
                        connection.getService().signInWithEmailLegacy(this.request.getEmail(), this.request.getPassword(), this.callbacks);
                    } else {
                        connection.getService().getAccountInfo(this.request, this.callbacks);
                    }
                })
                .build();
    }

    @Override
    public final void onSuccess() {
        // The case-insensitive ID check means "abc" passes against "ABC"; any other mismatch fails
        // with status 17024 and returns early.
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
        return "reauthenticateWithEmailPasswordWithData";
    }
}
