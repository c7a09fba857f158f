/*
 * Forwards a text notification to wearable-device receivers when the user has allowed third-party
 * sharing. A SEND_ACTION intent carries the text and title; onHandleIntent copies them, along with
 * the incoming intent's package, into an ACTION_SEND local broadcast. Three device receivers are
 * registered just before that broadcast is sent and unregistered just after, so none of them stays
 * registered between requests.
 */
package ru.renlavan.weardevice.sony.smartwatch.notes.services;

import android.app.IntentService;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;

import ru.renlavan.weardevice.sony.smartwatch.notes.R;
import ru.renlavan.weardevice.sony.smartwatch.notes.receivers.MotoactvStateReceiver;
import ru.renlavan.weardevice.sony.smartwatch.notes.receivers.PebbleStateReceiver;
import ru.renlavan.weardevice.sony.smartwatch.notes.receivers.SonyDevicesStateReceiver;
import ru.renlavan.weardevice.sony.smartwatch.notes.util.Constants;

public class WearableDevicesNotificationService extends IntentService {

    public static final String SEND_ACTION = "ru.renlavan.weardevice.sony.smartwatch.notes.services.SEND_NOTIFICATION";
    public static final String NOTIFICATION_TITLE = "ru.renlavan.weardevice.sony.smartwatch.notes.extras.NOTIFICATION_TITLE";
    /**
     * Creates an IntentService.  Invoked by your subclass's constructor.
     *
     * @param name Used to name the worker thread, important only for debugging.
     */
    public WearableDevicesNotificationService(String name) {
        super(name);
    }

    /**
     * The system creates services through a no-argument constructor; this one names the worker
     * thread after the class.
     */
    public WearableDevicesNotificationService() {
        super(WearableDevicesNotificationService.class.getName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // IntentService calls this on its worker thread, one intent at a time; any other action is
        // ignored.
        if(intent != null && SEND_ACTION.equals(intent.getAction())) {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            // Sharing is off unless the preference has been set to true.
            boolean share = sp.getBoolean(getString(R.string.preference_wear_devices_allow_third_part_share), false);

            if(share){
                Intent sonyIntent = new Intent();
                sonyIntent.putExtra(Intent.EXTRA_TEXT, intent.getStringExtra(Intent.EXTRA_TEXT));
                sonyIntent.putExtra(NOTIFICATION_TITLE, intent.getStringExtra(NOTIFICATION_TITLE));
                // getPackage gives null when the incoming intent names no package, and that null
                // is passed on as is.
                sonyIntent.putExtra(Constants.NOTIFICATION_PACKAGE, intent.getPackage());
                sonyIntent.setAction(Intent.ACTION_SEND);

                SonyDevicesStateReceiver sonyDevicesStateReceiver = new SonyDevicesStateReceiver();
                MotoactvStateReceiver motoactvStateReceiver = new MotoactvStateReceiver();
                PebbleStateReceiver pebbleStateReceiver = new PebbleStateReceiver();

                // Each receiver gets its own filter for ACTION_SEND only; the outgoing intent sets
                // that action and no component.
                LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(sonyDevicesStateReceiver, new IntentFilter(Intent.ACTION_SEND));
                LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(motoactvStateReceiver, new IntentFilter(Intent.ACTION_SEND));
                LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(pebbleStateReceiver, new IntentFilter(Intent.ACTION_SEND));

                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(sonyIntent);

                LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(sonyDevicesStateReceiver);
                LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(motoactvStateReceiver);
                LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(pebbleStateReceiver);

            }
        }
    }
}
