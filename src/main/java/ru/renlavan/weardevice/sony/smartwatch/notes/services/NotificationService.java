/*
 * Forwards every accessibility event it receives to SonyAddOnService and then to MotoactvService,
 * as a notification-action intent holding the event's text and source package. The code does not
 * filter by event type, so any delivered event is forwarded.
 */
package ru.renlavan.weardevice.sony.smartwatch.notes.services;

import android.accessibilityservice.AccessibilityService;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityEvent;

import ru.renlavan.weardevice.sony.smartwatch.notes.receivers.SonyAddOnService;
import ru.renlavan.weardevice.sony.smartwatch.notes.util.Constants;

public class NotificationService extends AccessibilityService{

	@Override
	public void onAccessibilityEvent(AccessibilityEvent event) {				
		
		Context context = getApplicationContext();
		
		Intent intent = new Intent(context, SonyAddOnService.class);
		intent.setAction(Constants.NOTIFICATION_ACTION);
		// A notification event carries the notification's ticker text as its text.
		intent.putExtra(Constants.NOTIFICATION_THICKER_TEXT, TextUtils.join("\n", event.getText()));
		intent.putExtra(Constants.NOTIFICATION_PACKAGE,event.getPackageName());				
		this.getApplicationContext().startService(intent);
		
		// the same intent is then delivered to the Motorola service
		intent.setClass(context, MotoactvService.class);
		this.getApplicationContext().startService(intent);
		
		if("com.google.android.gm".equals(event.getPackageName())){
			
		}
	}

	/**
	 * Interrupts need no handling because the service keeps no state between events.
	 */
	@Override
	public void onInterrupt() {
		
	}

}
