/*
 * Dagger factory that assembles a ChatRepository from an ApiService, HomeApi, Serializer and
 * DatabaseRefs. The constructor and create only keep the four providers. Each get resolves all
 * four, in the order store, api, serializer, dataStore, and newInstance constructs a new
 * ChatRepository from them.
 */
package app.provider;

import app.auth.ApiService;
import app.home.remote.DatabaseRefs;
import app.home.remote.HomeApi;

import com.kakao.i.home.shared.serializer.Serializer;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ChatRepositoryProvider implements Factory<ChatRepository>{
	private final Provider<ApiService> store;

	private final Provider<HomeApi> api;

	private final Provider<Serializer> serializer;

	private final Provider<DatabaseRefs> dataStore;

	public ChatRepositoryProvider(Provider<ApiService> store, Provider<HomeApi> api, Provider<Serializer> serializer, Provider<DatabaseRefs> dataStore) {
		this.store = store;
		this.api = api;
		this.serializer = serializer;
		this.dataStore = dataStore;
	}

	public static ChatRepositoryProvider create(Provider<ApiService> store, Provider<HomeApi> api, Provider<Serializer> serializer, Provider<DatabaseRefs> dataStore) {
		return new ChatRepositoryProvider(store, api, serializer, dataStore);
	}

	/**
	 * Lets callers build a ChatRepository from already resolved objects without going through any
	 * providers.
	 */
	public static ChatRepository newInstance(ApiService store, HomeApi api, Serializer serializer, DatabaseRefs dataStore) {
		return new ChatRepository(store, api, serializer, dataStore);
	}

	@Override
	public ChatRepository get() {
		return newInstance(store.get(), api.get(), serializer.get(), dataStore.get());
	}
}
