/*
 * Bridges the generic client builder to this package: createClient narrows the untyped options
 * object to an ApiKey and passes it, with every other argument unchanged, to a new
 * FirebaseAuthClient.
 */
package auth.internal;

import android.content.Context;
import android.os.Looper;

import apicall.ConnectionFailureListener;
import apicall.ConnectionListener;

import clientapi.ServiceApi;

import commonutil.ClientConfig;

final class ApiClientFactory extends ServiceApi.ClientBuilder {

    @Override
    public final ServiceApi.Client createClient(Context context, Looper looper, ClientConfig settings, Object optionsObject, ConnectionListener callbacks, ConnectionFailureListener connectionFailedListener) {
        // Options of any other type fail here with a ClassCastException.
        ApiKey options = (ApiKey) optionsObject;
        return new FirebaseAuthClient(context, looper, settings, options, callbacks, connectionFailedListener);
    }
}
