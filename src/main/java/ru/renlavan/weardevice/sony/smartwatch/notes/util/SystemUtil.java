/*
 * Detects which supported wearable is available and launches other apps. Sony watches and Motoactv
 * are detected by their companion package being installed, while Pebble is detected by PebbleKit
 * reporting a connected watch. isWearableDeviceExist returns true if any check passes, and the
 * package checks run before the Pebble check.
 */
package ru.renlavan.weardevice.sony.smartwatch.notes.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.getpebble.android.kit.PebbleKit;

public class SystemUtil {
	
	public final static String SONY_SW_PACKAGE = "com.sonyericsson.extras.smartwatch";
	public final static String SONY_SW2_PACKAGE = "com.sonymobile.smartconnect.smartwatch2";
	public final static String MOTOROLA_MOTOACTV_PACKAGE = "com.motorola.notification";
	
	
	public static boolean isPebble(Context context){
	    return PebbleKit.isWatchConnected(context);
	}
	
	public static boolean isMotoactv(Context context){
		return SystemUtil.appInstalledOrNot(SystemUtil.MOTOROLA_MOTOACTV_PACKAGE, context);
	}
	
	public static boolean isSmartWatch(Context context){
		return SystemUtil.appInstalledOrNot(SystemUtil.SONY_SW2_PACKAGE, context) 
				|| SystemUtil.appInstalledOrNot(SystemUtil.SONY_SW_PACKAGE, context);
	}
	
	public static boolean isWearableDeviceExist(Context context){
	    return isSmartWatch(context) || isMotoactv(context) || isPebble(context);
	}
	
	/**
	 * The uri parameter is a package name. A NameNotFoundException from the package manager means
	 * the package is not installed, so the method returns false.
	 */
	public static boolean appInstalledOrNot(String uri, Context context) {
		PackageManager pm = context.getPackageManager();
		boolean app_installed = false;
		try {
			pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
			app_installed = true;
		}
		catch (PackageManager.NameNotFoundException e) {
			app_installed = false;
		}
		return app_installed;
	}
	
	
	/**
	 * Does nothing when the package has no launch intent. An ActivityNotFoundException is caught
	 * and goes only to Log.d, which discards it.
	 */
	public static void openExternalPackage(String packageName, Context context){
		PackageManager pm = context.getPackageManager();
		try{
			Intent intent = pm.getLaunchIntentForPackage(packageName);
			if(intent!=null)context.startActivity(intent);
		}catch(ActivityNotFoundException e){
			Log.d(SystemUtil.class.getName(), "Can't find the package to open");
		}
	}
	
}
