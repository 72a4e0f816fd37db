package app.provider;

import app.auth.ApiService;
import app.home.remote.DatabaseRefs;

import com.kakao.i.home.shared.serializer.Serializer;
import com.squareup.moshi.t_2;

public final class ApiClientProvider implements cf.c_2<ApiClient>{
	private final jg.a_2<DatabaseRefs> dataStore;

	private final jg.a_2<ApiService> store;

	private final jg.a_2<Serializer> serializer;

	private final jg.a_2<t_2> moshi;

	public ApiClientProvider(jg.a_2<DatabaseRefs> dataStore, jg.a_2<ApiService> store, jg.a_2<Serializer> serializer, jg.a_2<t_2> moshi) {
		this.dataStore = dataStore;
		this.store = store;
		this.serializer = serializer;
		this.moshi = moshi;
	}

	public static ApiClientProvider create(jg.a_2<DatabaseRefs> dataStore, jg.a_2<ApiService> store, jg.a_2<Serializer> serializer, jg.a_2<t_2> moshi) {
		return new ApiClientProvider(dataStore, store, serializer, moshi);
	}

	/**
	 * Unlike the other three arguments, moshi arrives still wrapped, so ApiClient gets the wrapper
	 * and not a resolved t_2.
	 */
	public static ApiClient newInstance(DatabaseRefs dataStore, ApiService store, Serializer serializer, jg.a_2<t_2> moshi) {
		return new ApiClient(dataStore, store, serializer, moshi);
	}

	@Override
	public ApiClient get() {
		// dataStore, store and serializer are resolved here on each call; moshi is passed through
		// untouched.
		return newInstance(dataStore.get(), store.get(), serializer.get(), moshi);
	}
}
