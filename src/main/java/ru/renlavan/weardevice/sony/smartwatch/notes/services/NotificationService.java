package ru.renlavan.weardevice.sony.smartwatch.notes.services;

import android.accessibilityservice.AccessibilityService;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityEvent;

/**
 * Forwards each accessibility event to the Sony add-on service and then to MotoactvService, with
 * the same action and extras as NotificationListener.
 */
public class NotificationService extends AccessibilityService{

	@Override
	public void onAccessibilityEvent(AccessibilityEvent event) {				
		
		Context context = getApplicationContext();
		Class<?> addOnClass;
		try {
			addOnClass = Class.forName("ru.renlavan.weardevice.sony.smartwatch.notes.receivers.SonyAddOnService");
		} catch (ClassNotFoundException e){
			throw new NoClassDefFoundError(e.getMessage());
		}
		
		Intent intent = new Intent(context, addOnClass);
		intent.setAction("show_notification");
		// A notification event carries the notification's ticker text as its text.
		intent.putExtra("thicker_text", TextUtils.join("\n", event.getText()));
		intent.putExtra("caller",event.getPackageName());				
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
		
		if("com.google.android.gm".equals(event.getPackageName())){
			
		}
	}

	@Override
	public void onInterrupt() {
		
	}

}
