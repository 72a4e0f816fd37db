/*
 * Static helpers that each store one given dependency straight into a field of a HomeApplication
 * instance.
 */
package app.image;

import android.app.NotificationManager;

import app.common.ui.PurgeableGroup;
import app.resource.ResourceTexts;

import com.kakao.i.home.HomeApplication;

import dagger.Lazy;

public final class HomeApplicationSetters {
  /**
   * Sets the kakaoSdkManager field.
   */
  public static void setQueue(HomeApplication application, ResourceTexts resourceTexts) {
    // Assigns the ResourceTexts argument unchanged, with no null check.
    application.kakaoSdkManager = resourceTexts;
  }

  public static void setNotificationManager(HomeApplication application, NotificationManager notificationManager) {
    application.notificationManager = notificationManager;
  }

  public static void setNotifier(HomeApplication application, Lazy<PurgeableGroup> notifier) {
    // Only the Lazy wrapper is stored; no PurgeableGroup is obtained here.
    application.purger = notifier;
  }
}
