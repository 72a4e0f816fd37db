/*
 * Stores the given ReportUseCase directly in the NotificationViewModel field
 * getReportNotificationUseCase, overwriting any earlier value.
 */
package app.notification2;

import app.report2.ReportUseCase;

public final class ControllerInjector {
	public static void setController(NotificationViewModel notificationViewModel, ReportUseCase getReportNotificationUseCase) {
		notificationViewModel.getReportNotificationUseCase = getReportNotificationUseCase;
	}
}
