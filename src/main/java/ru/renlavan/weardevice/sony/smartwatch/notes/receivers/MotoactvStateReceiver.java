/*
 * Routes broadcasts to MotoactvService. It first stores the app's version code in default shared
 * preferences, and sets a "newInstall" flag when the version has grown. It then picks a service
 * action from the intent's action: notifier registration installs the plugin once per new version,
 * connect and disconnect start or stop observing, and reminder, reminder-deletion and share
 * intents are passed on as they are.
 */
package ru.renlavan.weardevice.sony.smartwatch.notes.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.util.Log;

import ru.renlavan.weardevice.sony.smartwatch.notes.services.MotoactvService;
import ru.renlavan.weardevice.sony.smartwatch.notes.services.ReminderService;

public class MotoactvStateReceiver extends BroadcastReceiver {

	public static String TAG = BroadcastReceiver.class.getName();

	@Override
	public void onReceive(Context context, Intent intent) {
		SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(context);
		if (intent != null) {
			Log.d(BroadcastReceiver.class.getName(),
					"Recieve broadcast with intent " + intent.getAction());
		} else {
			Log.d(BroadcastReceiver.class.getName(),
					"Recieve broadcast without intent ");
		}
		try {
			int newVersion = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionCode;
			// With nothing stored, the default 0 applies, so a first run counts as new. For
			// example, stored 3 and installed 4 sets the flag, while stored 4 and installed 4
			// leaves it as it was.
			if (newVersion > sp.getInt("version", 0)) {
				sp.edit().putBoolean("newInstall", true).commit();
			}
			sp.edit().putInt("version", newVersion).commit();
		} catch (PackageManager.NameNotFoundException e) {
			Log.d(TAG, e.getMessage());
		}
		// The flag also defaults to true. Clearing it before starting the service means later
		// registration broadcasts for the same version skip the plugin install.
		if ("com.motorola.android.intent.action.NOTIFIER_REGISTER_NEW"
				.equals(intent.getAction())
				&& sp.getBoolean("newInstall", true)) {
			sp.edit().putBoolean("newInstall", false).commit();
			Intent motoactvServiceIntent = new Intent(context,
					MotoactvService.class);
			motoactvServiceIntent
					.setAction(MotoactvService.INSTALL_PLUGIN_ACTION);
			context.startService(motoactvServiceIntent);
		} else if ("com.motorola.android.intent.action.MOTOACTV_CONNECTED"
				.equals(intent.getAction())) {
			Intent motoactvServiceIntent = new Intent(context,
					MotoactvService.class);
			motoactvServiceIntent
					.setAction(MotoactvService.START_OBSERVE_ACTION);
			context.startService(motoactvServiceIntent);
		} else if ("com.motorola.android.intent.action.MOTOACTV_DISCONNECTED"
				.equals(intent.getAction())) {
			Intent motoactvServiceIntent = new Intent(context,
					MotoactvService.class);
			motoactvServiceIntent
					.setAction(MotoactvService.STOP_OBSERVE_ACTION);
			context.startService(motoactvServiceIntent);
		} else if (ReminderService.REMINDER.equals(intent.getAction()) || ReminderService.DELETE_REMINDER.equals(intent.getAction()) || Intent.ACTION_SEND.equals(intent.getAction())) {
			// Retargeting the received intent keeps its action and extras, so MotoactvService gets
			// the reminder bundle, the id or the shared text unchanged.
			intent.setClass(context, MotoactvService.class);
			context.startService(intent);
		}

	}

}
