/*
 * Dagger factory for ComponentRepository, built from an ApiService, an AuthApi and a
 * ThingRepository. Field names do not match their types: settings holds the AuthApi provider and
 * clock holds the ThingRepository provider. get resolves all three on each call, so every call
 * yields a new ComponentRepository.
 */
package app.provider;

import app.auth.ApiService;
import app.home.store.ThingRepository;
import auth.AuthApi;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ComponentProvider implements Factory<ComponentRepository>{
	private final Provider<ApiService> dataSource;

	private final Provider<AuthApi> settings;

	private final Provider<ThingRepository> clock;

	public ComponentProvider(Provider<ApiService> dataSource, Provider<AuthApi> settings, Provider<ThingRepository> clock) {
		this.dataSource = dataSource;
		this.settings = settings;
		this.clock = clock;
	}

	public static ComponentProvider create(Provider<ApiService> dataSource, Provider<AuthApi> settings, Provider<ThingRepository> clock) {
		return new ComponentProvider(dataSource, settings, clock);
	}

	public static ComponentRepository newInstance(ApiService dataSource, AuthApi settings, ThingRepository clock) {
		return new ComponentRepository(dataSource, settings, clock);
	}

	@Override
	public ComponentRepository get() {
		return newInstance(dataSource.get(), settings.get(), clock.get());
	}
}
