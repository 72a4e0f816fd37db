package app.talnezo;

import app.home.thing.ObserveTalneZoUseCase;

public final class ViewBinder {
	public static void setView(TalneZoViewModel instance, ObserveTalneZoUseCase talneZoUseCase) {
		// Writes the field directly, replacing any earlier value; null is stored as given.
		instance.talneZoUseCase = talneZoUseCase;
	}
}
