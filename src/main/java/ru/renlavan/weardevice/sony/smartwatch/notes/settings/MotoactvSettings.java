/*
 * Shows the preferences screen from the config_preference XML and wires its manage button so that
 * a click opens the notes list activity with the manage-notifications action, which that activity
 * checks before loading anything.
 */
package ru.renlavan.weardevice.sony.smartwatch.notes.settings;

import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;

import ru.renlavan.weardevice.sony.smartwatch.notes.R;
import ru.renlavan.weardevice.sony.smartwatch.notes.ui.MotoactvNotificationsListManagmentActivity;
import ru.renlavan.weardevice.sony.smartwatch.notes.util.BasicNotificationManagment;

import unnamed.LogCatBroadcaster;

public class MotoactvSettings extends PreferenceActivity{
	
	@Override
	public void onCreate(Bundle savedInstance){
		LogCatBroadcaster.start(this);
		super.onCreate(savedInstance);
		addPreferencesFromResource(R.xml.config_preference);
		
		Preference managmentButton = findPreference(getString(R.string.preference_manage_button));
		// findPreference returns null when the XML has no preference with this key; the screen
		// then opens without a click handler instead of failing.
		if(managmentButton != null){
			managmentButton.setOnPreferenceClickListener(new OpenNotificationManagerListener());
		}
	}
	
	class OpenNotificationManagerListener implements Preference.OnPreferenceClickListener{

		@Override
		public boolean onPreferenceClick(Preference preference) {
			Intent starterIntent=new Intent(getApplicationContext(), MotoactvNotificationsListManagmentActivity.class);
			starterIntent.setAction(BasicNotificationManagment.MANAGE_NOTIFICATIONS_ACTION);
			// The intent is started from the application context rather than an activity, which
			// requires FLAG_ACTIVITY_NEW_TASK.
			starterIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			getApplicationContext().startActivity(starterIntent);
			
			// Returning true marks the click as handled.
			return true;
		}
		
	}
	
}
