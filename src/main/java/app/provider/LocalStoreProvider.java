/*
 * Dagger factory that resolves the ApiService provider on each get and passes the result to
 * newInstance, which wraps it in a new LocalStore; nothing is kept between calls.
 */
package app.provider;

import app.auth.ApiService;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class LocalStoreProvider implements Factory<LocalStore> {
	private final Provider<ApiService> store;

	public LocalStoreProvider(Provider<ApiService> store) {
		this.store = store;
	}

	public static LocalStoreProvider create(Provider<ApiService> store) {
		return new LocalStoreProvider(store);
	}

	public static LocalStore newInstance(ApiService store) {
		return new LocalStore(store);
	}

	@Override
	public LocalStore get() {
		return  newInstance(store.get());
	}
}
