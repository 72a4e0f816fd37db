/*
 * Static setters that each assign one dependency directly to a HomeViewModel field, so those
 * fields must not be private. The method names do not follow the fields they set; for example,
 * setTimer stores the GroupStore.
 */
package app.home2;

import app.home.store.GroupStore;
import app.home.thing.ObserveTalneZoUseCase;
import app.home3.HomeManager;
import app.session.RoomFilterStore;

public final class ListenerInjector {
	public static void setListener(HomeViewModel homeViewModel, ObserveTalneZoUseCase getTalneZoUseCase) {
		homeViewModel.getTalneZoUseCase = getTalneZoUseCase;
	}

	public static void setSettings(HomeViewModel homeViewModel, HomeManager homeService) {
		homeViewModel.homeService = homeService;
	}

	public static void setTimer(HomeViewModel homeViewModel, GroupStore persistenceStorage) {
		homeViewModel.persistenceStorage = persistenceStorage;
	}

	public static void setDialogs(HomeViewModel homeViewModel, RoomFilterStore uiService) {
		homeViewModel.uiService = uiService;
	}
}
