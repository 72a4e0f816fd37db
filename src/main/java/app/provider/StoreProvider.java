package app.provider;

import app.auth.ApiService;

public final class StoreProvider implements cf.c_2<Store> {
	private final jg.a_2<ApiService> store;

	public StoreProvider(jg.a_2<ApiService> store) {
		this.store = store;
	}

	public static StoreProvider create(jg.a_2<ApiService> store) {
		return new StoreProvider(store);
	}

	public static Store newInstance(ApiService store) {
		return new Store(store);
	}

	@Override
	public Store get() {
		// Returns a new Store per call, with the ApiService resolved at that moment.
		return newInstance(store.get());
	}
}
