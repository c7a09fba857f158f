/*
 * Forwards each posted status-bar notification to two services. It first starts SonyAddOnService
 * with the notification action, ticker text and source package, then points the same intent at
 * MotoactvService and starts that too. Removed notifications are ignored.
 */
package ru.renlavan.weardevice.sony.smartwatch.notes.services;

import android.content.Context;
import android.content.Intent;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import ru.renlavan.weardevice.sony.smartwatch.notes.receivers.SonyAddOnService;
import ru.renlavan.weardevice.sony.smartwatch.notes.util.Constants;

public class NotificationListener extends NotificationListenerService {

	@Override
	public void onNotificationPosted(StatusBarNotification sbn) {
		Context context = getApplicationContext();
		
		Intent intent = new Intent(context, SonyAddOnService.class);
		intent.setAction(Constants.NOTIFICATION_ACTION);
		// tickerText can be null and is put into the extra unchanged.
		intent.putExtra(Constants.NOTIFICATION_THICKER_TEXT, sbn.getNotification().tickerText);
		intent.putExtra(Constants.NOTIFICATION_PACKAGE,sbn.getPackageName());				
		this.getApplicationContext().startService(intent);
		
		// the same intent is then delivered to the Motorola service
		intent.setClass(context, MotoactvService.class);
		this.getApplicationContext().startService(intent);
		
		if("com.google.android.gm".equals(intent.getStringExtra(Constants.NOTIFICATION_PACKAGE))){
			
		}
	}

	@Override
	public void onNotificationRemoved(StatusBarNotification sbn) {
		
	}
}
