/*
 * Dependency-free Dagger factory for Timer; get calls newInstance, so each call returns a new
 * Timer.
 */
package app.provider;

import dagger.internal.Factory;

public final class TimerProvider implements Factory<Timer> {
	// Lazily initialized singleton holder.
	private static final class InstanceHolder {
		/**
		 * The JVM creates this once, when getInstance first touches InstanceHolder.
		 */
		private static final TimerProvider instance = new TimerProvider();

		static TimerProvider getInstance() {
			return InstanceHolder.instance;
		}
	}

	public static TimerProvider getInstance() {
		return InstanceHolder.getInstance();
	}

	public static Timer newInstance() {
		return new Timer();
	}

	@Override
	public Timer get() {
		return newInstance();
	}
}
