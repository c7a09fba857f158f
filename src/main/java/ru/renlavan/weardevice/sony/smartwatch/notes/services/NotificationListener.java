package ru.renlavan.weardevice.sony.smartwatch.notes.services;

import android.content.Context;
import android.content.Intent;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

/**
 * Forwards every posted notification, first to the Sony add-on service and then to
 * MotoactvService, under the action "show_notification".
 */
public class NotificationListener extends NotificationListenerService {

	@Override
	public void onNotificationPosted(StatusBarNotification sbn) {
		Context context = getApplicationContext();
		Class<?> addOnClass;
		try {
			// A missing class is rethrown as an Error, so the callback fails rather than skipping
			// the forward.
			addOnClass = Class.forName("ru.renlavan.weardevice.sony.smartwatch.notes.receivers.SonyAddOnService");
		} catch (ClassNotFoundException e){
			throw new NoClassDefFoundError(e.getMessage());
		}
		
		Intent intent = new Intent(context, addOnClass);
		intent.setAction("show_notification");
		// tickerText may be null, and then the extra is null.
		intent.putExtra("thicker_text", sbn.getNotification().tickerText);
		intent.putExtra("caller",sbn.getPackageName());				
		this.getApplicationContext().startService(intent);
		
		// the same intent is then delivered to the Motorola service
		Context context2 = getApplicationContext();
		String className;
		try {
			Class<?> clazzClass = Class.forName("ru.renlavan.weardevice.sony.smartwatch.notes.services.MotoactvService");
			// The same intent object, with its action and extras, is retargeted to
			// MotoactvService.
			intent.setClass(context2, clazzClass);
		} catch (ClassNotFoundException e){
			className = e.getMessage();
			throw new NoClassDefFoundError(className);
		}
		this.getApplicationContext().startService(intent);
		
		if("com.google.android.gm".equals(intent.getStringExtra("caller"))){
			
		}
	}

	@Override
	public void onNotificationRemoved(StatusBarNotification sbn) {
		
	}
}
