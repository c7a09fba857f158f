/*
 * Builds the extension's settings screen from one preference XML resource when the activity is
 * created. The Sony registration test checks that the third-party share preference is on it.
 */
package ru.renlavan.weardevice.sony.smartwatch.notes.settings;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import ru.renlavan.weardevice.sony.smartwatch.notes.R;

/**
 * Settings screen that the Sony host opens for this extension.
 */
public class SonySmartWatchSettings extends PreferenceActivity {

	@Override
	public void onCreate(Bundle savedInstance) {
		super.onCreate(savedInstance);
		addPreferencesFromResource(R.xml.sony_smartwatch_preferences);
	}
}
