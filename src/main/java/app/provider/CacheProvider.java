package app.provider;

import app.auth.ApiService;

public final class CacheProvider implements cf.c_2<RoomApiRepository>{
	private final jg.a_2<ApiService> store;

	public CacheProvider(jg.a_2<ApiService> store) {
		this.store = store;
	}

	public static CacheProvider create(jg.a_2<ApiService> store) {
		return new CacheProvider(store);
	}

	public static RoomApiRepository newInstance(ApiService store) {
		return new RoomApiRepository(store);
	}

	@Override
	public RoomApiRepository get() {
		// Each call builds a new RoomApiRepository around the ApiService resolved at that moment.
		return newInstance(store.get());
	}
}
