/*
 * Dagger factory that builds an ApiClient from four injected providers. create only wraps the
 * providers. Each get call resolves DatabaseRefs, ApiService and Serializer at that moment and
 * hands them, with the moshi provider, to newInstance. newInstance constructs a fresh ApiClient
 * every time, so nothing is cached here.
 */
package app.provider;

import app.auth.ApiService;
import app.home.remote.DatabaseRefs;

import com.kakao.i.home.shared.serializer.Serializer;
import com.squareup.moshi.Moshi;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ApiClientProvider implements Factory<ApiClient>{
	private final Provider<DatabaseRefs> dataStore;

	private final Provider<ApiService> store;

	private final Provider<Serializer> serializer;

	private final Provider<Moshi> moshi;

	public ApiClientProvider(Provider<DatabaseRefs> dataStore, Provider<ApiService> store, Provider<Serializer> serializer, Provider<Moshi> moshi) {
		this.dataStore = dataStore;
		this.store = store;
		this.serializer = serializer;
		this.moshi = moshi;
	}

	public static ApiClientProvider create(Provider<DatabaseRefs> dataStore, Provider<ApiService> store, Provider<Serializer> serializer, Provider<Moshi> moshi) {
		return new ApiClientProvider(dataStore, store, serializer, moshi);
	}

	/**
	 * Unlike the other three arguments, moshi arrives still wrapped, so ApiClient gets the wrapper
	 * and not a resolved Moshi.
	 */
	public static ApiClient newInstance(DatabaseRefs dataStore, ApiService store, Serializer serializer, Provider<Moshi> moshi) {
		return new ApiClient(dataStore, store, serializer, moshi);
	}

	@Override
	public ApiClient get() {
		// Resolution happens in argument order: dataStore, store, then serializer; this factory
		// never resolves moshi.
		return newInstance(dataStore.get(), store.get(), serializer.get(), moshi);
	}
}
