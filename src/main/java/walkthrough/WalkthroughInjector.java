/*
 * Static setters that assign a SimpleExtensionsUseCase and a ResourceProvider directly to
 * WalkthroughActivity fields, overwriting earlier values; the names setPager and setAdapter do not
 * describe what they store.
 */
package walkthrough;

import com.kakao.i.home.ui.walkthrough.WalkthroughActivity;

import extension.SimpleExtensionsUseCase;
import resources.ResourceProvider;

public final class WalkthroughInjector {
	public static void setPager(WalkthroughActivity instance, SimpleExtensionsUseCase extensionListForGuestUseCase) {
		instance.getExtensionListForGuestUseCase = extensionListForGuestUseCase;
	}

	public static void setAdapter(WalkthroughActivity instance, ResourceProvider walkthroughSettings) {
		instance.resourceProvider = walkthroughSettings;
	}
}
