package app.provider;

import app.auth.ApiService;

public final class LocalStoreProvider implements cf.c_2<LocalStore> {
	private final jg.a_2<ApiService> store;

	public LocalStoreProvider(jg.a_2<ApiService> store) {
		this.store = store;
	}

	public static LocalStoreProvider create(jg.a_2<ApiService> store) {
		return new LocalStoreProvider(store);
	}

	public static LocalStore newInstance(ApiService store) {
		return new LocalStore(store);
	}

	@Override
	public LocalStore get() {
		// A new LocalStore per call; the ApiService is fetched again each time.
		return  newInstance(store.get());
	}
}
