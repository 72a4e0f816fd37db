/*
 * Dagger factory for Store: every get resolves the ApiService provider and newInstance builds a
 * new Store around it, so no instance is shared.
 */
package app.provider;

import app.auth.ApiService;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class StoreProvider implements Factory<Store> {
	private final Provider<ApiService> store;

	public StoreProvider(Provider<ApiService> store) {
		this.store = store;
	}

	public static StoreProvider create(Provider<ApiService> store) {
		return new StoreProvider(store);
	}

	public static Store newInstance(ApiService store) {
		return new Store(store);
	}

	@Override
	public Store get() {
		return newInstance(store.get());
	}
}
