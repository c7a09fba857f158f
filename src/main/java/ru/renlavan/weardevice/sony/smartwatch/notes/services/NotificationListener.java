package ru.renlavan.weardevice.sony.smartwatch.notes.services;

import android.content.Context;
import android.content.Intent;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import ru.renlavan.weardevice.sony.smartwatch.notes.receivers.SonyAddOnService;

/**
 * Forwards every posted notification, first to the Sony add-on service and then to
 * MotoactvService, under the action "show_notification".
 */
public class NotificationListener extends NotificationListenerService {

	@Override
	public void onNotificationPosted(StatusBarNotification sbn) {
		Context context = getApplicationContext();
		
		Intent intent = new Intent(context, SonyAddOnService.class);
		intent.setAction("show_notification");
		// tickerText may be null, and then the extra is null.
		intent.putExtra("thicker_text", sbn.getNotification().tickerText);
		intent.putExtra("caller",sbn.getPackageName());				
		this.getApplicationContext().startService(intent);
		
		// the same intent is then delivered to the Motorola service
		intent.setClass(context, MotoactvService.class);
		this.getApplicationContext().startService(intent);
		
		if("com.google.android.gm".equals(intent.getStringExtra("caller"))){
			
		}
	}

	@Override
	public void onNotificationRemoved(StatusBarNotification sbn) {
		
	}
}
