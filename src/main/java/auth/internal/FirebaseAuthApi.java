/*
 * Holds the process-wide service API descriptor for authentication, built once at class load from
 * a new key and an ApiClientFactory, and offers a factory method for AuthRequestClient.
 */
package auth.internal;

import android.content.Context;

import clientapi.ServiceApi;

public final class FirebaseAuthApi {

    public static final ServiceApi<ApiKey> FIREBASE_AUTH_API;

    private static final ServiceApi.Key<AuthServiceConnection> CLIENT_KEY;
    private static final ServiceApi.ClientBuilder<AuthServiceConnection, ApiKey> CLIENT_FACTORY;

    static {
        CLIENT_KEY = new ServiceApi.Key<>();
        CLIENT_FACTORY = new ApiClientFactory();
        // Runs after the key and factory are assigned; moving it above them would pass nulls into
        // the descriptor.
        FIREBASE_AUTH_API = new ServiceApi<>("InternalFirebaseAuth.FIREBASE_AUTH_API", CLIENT_FACTORY, CLIENT_KEY);
    }

    public static AuthRequestClient newClient(Context context, ApiKey options) {
        return new AuthRequestClient(context, options);
    }
}
