/*
 * Dagger factory whose get resolves the ApiService provider and passes it to newInstance, which
 * builds a new RoomApiRepository on every call; create is a static shortcut for the constructor.
 */
package app.provider;

import app.auth.ApiService;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class CacheProvider implements Factory<RoomApiRepository>{
	private final Provider<ApiService> store;

	public CacheProvider(Provider<ApiService> store) {
		this.store = store;
	}

	public static CacheProvider create(Provider<ApiService> store) {
		return new CacheProvider(store);
	}

	public static RoomApiRepository newInstance(ApiService store) {
		return new RoomApiRepository(store);
	}

	@Override
	public RoomApiRepository get() {
		return newInstance(store.get());
	}
}
