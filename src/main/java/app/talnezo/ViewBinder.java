package app.talnezo;

import app.home.thing.ObserveTalneZoUseCase;

public final class ViewBinder {
	public static void setView(TalneZoViewModel instance, ObserveTalneZoUseCase talneZoUseCase) {
		// Sets the injected use case, replacing any earlier value.
		instance.setGetTalneZoUseCase(talneZoUseCase);
	}
}
