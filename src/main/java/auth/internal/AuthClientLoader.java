/*
 * Runs on a background executor to build the auth API clients. It looks up module availability
 * once per process and caches both results in DynamiteModuleCache. It then builds a remote client,
 * a local client or both from those cached values. Each client gets a clone of the shared options
 * with its own remote flag set.
 */
package auth.internal;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;

import java.util.Collections;
import java.util.concurrent.Callable;

final class AuthClientLoader implements Callable {
    private final ApiKey config;
    private final Context context;

    public AuthClientLoader(ApiKey apiKey, Context context) {
        this.config = apiKey;
        this.context = context;
    }

    private final q3.e_2<ApiKey> createClient(boolean remote, Context context) {
        try {
            ClientOptions options = (ApiKey) this.config.clone();
            options.remote = remote;
            return new DynamiteAuthClient<>(context, FirebaseAuthApi.FIREBASE_AUTH_API, options, new m5.k_2());
        } catch (Throwable thrown) {
            // Rethrows whatever the clone or client construction threw, unchanged, including
            // checked exceptions.
            throw rethrowUnchecked(thrown);
        }
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        // Module availability is looked up once and cached for later calls
        if (DynamiteModuleCache.cachedModuleState == -1 || DynamiteModuleCache.cachedModuleVersion == -1) {
            int moduleVersion = DynamiteModule.a(this.context, "com.google.firebase.auth");
            int moduleState;
            // Example: a lookup result of 0 sets state to 1, so only the local client is built
            // later and the remote one is null.
            if (moduleVersion == 0) {
                moduleState = 1;
            } else {
                int availability = p3.e_2.m().h(this.context, 12451000);
                // State is 0 unless the value returned by p3.e_2.m().h is 0 or 2, in which case it
                // comes from the second module lookup.
                moduleState = availability != 0 && availability != 2 ? 0 : DynamiteModule.b(this.context, "com.google.android.gms.firebase_auth");
            }
            DynamiteModuleCache.cachedModuleState = moduleState;
            DynamiteModuleCache.cachedModuleVersion = moduleVersion;
        }
        // A version of 0 gives no remote client and a state of 0 gives no local client; after a
        // fresh lookup, version 0 forces state 1, so at least one client is built.
        q3.e_2 remoteClient = DynamiteModuleCache.cachedModuleVersion != 0 ? createClient(true, this.context) : null;
        q3.e_2 localClient = DynamiteModuleCache.cachedModuleState != 0 ? createClient(false, this.context) : null;
        ModuleInfo moduleInfo = new ModuleInfo(DynamiteModuleCache.cachedModuleState, DynamiteModuleCache.cachedModuleVersion, Collections.emptyMap());
        return new ClientResult<>(localClient, remoteClient, moduleInfo);
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
