package app.provider;

import app.auth.ApiService;
import app.home.store.ThingRepository;
import auth.AuthApi;

/**
 * Each get() builds a new ComponentRepository and nothing is cached, so callers needing one shared
 * instance must hold it themselves.
 */
public final class ComponentProvider implements cf.c_2<ComponentRepository>{
	private final jg.a_2<ApiService> dataSource;

	private final jg.a_2<AuthApi> settings;

	private final jg.a_2<ThingRepository> clock;

	public ComponentProvider(jg.a_2<ApiService> dataSource, jg.a_2<AuthApi> settings, jg.a_2<ThingRepository> clock) {
		this.dataSource = dataSource;
		this.settings = settings;
		this.clock = clock;
	}

	public static ComponentProvider create(jg.a_2<ApiService> dataSource, jg.a_2<AuthApi> settings, jg.a_2<ThingRepository> clock) {
		return new ComponentProvider(dataSource, settings, clock);
	}

	public static ComponentRepository newInstance(ApiService dataSource, AuthApi settings, ThingRepository clock) {
		return new ComponentRepository(dataSource, settings, clock);
	}

	@Override
	public ComponentRepository get() {
		// All three dependencies are resolved again on every call.
		return newInstance(dataSource.get(), settings.get(), clock.get());
	}
}
