package app.provider;

import app.auth.ApiService;
import app.home.remote.DatabaseRefs;
import app.home.remote.HomeApi;

import com.kakao.i.home.shared.serializer.Serializer;

public final class ChatRepositoryProvider implements cf.c_2<ChatRepository>{
	private final jg.a_2<ApiService> store;

	private final jg.a_2<HomeApi> api;

	private final jg.a_2<Serializer> serializer;

	private final jg.a_2<DatabaseRefs> dataStore;

	public ChatRepositoryProvider(jg.a_2<ApiService> store, jg.a_2<HomeApi> api, jg.a_2<Serializer> serializer, jg.a_2<DatabaseRefs> dataStore) {
		this.store = store;
		this.api = api;
		this.serializer = serializer;
		this.dataStore = dataStore;
	}

	public static ChatRepositoryProvider create(jg.a_2<ApiService> store, jg.a_2<HomeApi> api, jg.a_2<Serializer> serializer, jg.a_2<DatabaseRefs> dataStore) {
		return new ChatRepositoryProvider(store, api, serializer, dataStore);
	}

	/**
	 * Argument order must match the ChatRepository constructor: store, api, serializer, dataStore.
	 */
	public static ChatRepository newInstance(ApiService store, HomeApi api, Serializer serializer, DatabaseRefs dataStore) {
		return new ChatRepository(store, api, serializer, dataStore);
	}

	@Override
	public ChatRepository get() {
		// All four dependencies are resolved on every call, so each ChatRepository gets whatever
		// they supply at that moment.
		return newInstance(store.get(), api.get(), serializer.get(), dataStore.get());
	}
}
