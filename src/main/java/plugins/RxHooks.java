/*
 * Optional hooks for w_2 values. initScheduler runs the given Callable, going through
 * callableSchedulerHook when one is set, and rejects a null result either way. applySchedulerHook
 * passes a value through schedulerHook, or returns it unchanged when none is set.
 */
package plugins;

import hf.w_2;

import java.util.Objects;
import java.util.concurrent.Callable;

import lf.b_2;

import mf.f_2;

public final class RxHooks {
	private static volatile f_2<Callable<w_2>, w_2> callableSchedulerHook;
	private static volatile f_2<w_2, w_2> schedulerHook;

	/**
	 * Any Throwable thrown by the hook, checked or not, is handed to b_2.a, and whatever that
	 * returns is thrown.
	 */
	static <T, R> R applyHook(f_2<T, R> schedulerHook, T param) {
		try {
			return schedulerHook.a(param);
		} catch (Throwable t) {
			throw b_2.a(t);
		}
	}

	static w_2 applyCallableHook(f_2<Callable<w_2>, w_2> schedulerHook, Callable<w_2> param) {
		w_2 schedulerInstance = applyHook(schedulerHook, param);
		Objects.requireNonNull(schedulerInstance, "Scheduler Callable returned null");
		return schedulerInstance;
	}

	static w_2 callCallable(Callable<w_2> schedulerCall) {
		try {
			w_2 schedulerInstance = schedulerCall.call();
			if (schedulerInstance != null) {
				return schedulerInstance;
			}
			throw new NullPointerException("Scheduler Callable returned null");
		} catch (Throwable t) {
			throw b_2.a(t);
		}
	}

	public static w_2 initScheduler(Callable<w_2> schedulerCall) {
		Objects.requireNonNull(schedulerCall, "scheduler == null");
		// Reading the volatile field once into a local keeps the null check and the call on the
		// same hook, even if setCallableSchedulerHook runs concurrently.
		f_2<Callable<w_2>, w_2> schedulerHook = callableSchedulerHook;
		return (schedulerHook == null) ? callCallable(schedulerCall) : applyCallableHook(schedulerHook, schedulerCall);
	}

	public static w_2 applySchedulerHook(w_2 scheduler) {
		Objects.requireNonNull(scheduler, "scheduler == null");
		f_2<w_2, w_2> schedulerHook = RxHooks.schedulerHook;
		return (schedulerHook == null) ? scheduler : (w_2) applyHook(schedulerHook, scheduler);
	}

	public static void setCallableSchedulerHook(f_2<Callable<w_2>, w_2> callableSchedulerHook) {
		RxHooks.callableSchedulerHook = callableSchedulerHook;
	}
}
