/*
 * Static setters that each write one dependency straight into a HomeTabFragment field with no null
 * check, so passing null clears that field. Method names differ from what they store: setNavigator
 * stores the NewBadgeManager and setPresenter the ObserveTalneZoUseCase.
 */
package app.home2;

import app.home.store.ThingRepository;
import app.home.thing.ObserveTalneZoUseCase;
import app.home3.HomeManager;
import app.home3.NewBadgeManager;
import app.session.RoomFilterStore;

public final class PresenterInjector {
	/**
	 * Each setter touches only its own field, so the calls may run in any order.
	 */
	public static void setPresenter(HomeTabFragment homeTabFragment, ObserveTalneZoUseCase getTalneZoUseCase) {
		homeTabFragment.getTalneZoUseCase = getTalneZoUseCase;
	}

	public static void setSettingsPresenter(HomeTabFragment homeTabFragment, HomeManager homeService) {
		homeTabFragment.homeService = homeService;
	}

	/**
	 * The ThingRepository is stored in localCacheStorage.
	 */
	public static void setLocalCacheStorage(HomeTabFragment homeTabFragment, ThingRepository localCacheStorage) {
		homeTabFragment.localCacheStorage = localCacheStorage;
	}

	public static void setNavigator(HomeTabFragment homeTabFragment, NewBadgeManager mainTabIndicatorService) {
		homeTabFragment.mainTabIndicatorService = mainTabIndicatorService;
	}

	public static void setDialogs(HomeTabFragment homeTabFragment, RoomFilterStore uiService) {
		homeTabFragment.uiService = uiService;
	}
}
