/*
 * Assigns the ReachablePairsUseCase directly to the BaseThingFragment field named
 * reachableChangesUseCase.
 */
package app.home2;

import reachable.ReachablePairsUseCase;

public final class RouterInjector {
	public static void setRouter(BaseThingFragment thingFragment, ReachablePairsUseCase reachableChangesUseCase) {
		thingFragment.reachableChangesUseCase = reachableChangesUseCase;
	}
}
