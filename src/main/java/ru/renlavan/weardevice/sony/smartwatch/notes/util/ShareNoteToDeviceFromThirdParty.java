/*
 * Accepts text shared from other apps through ACTION_SEND. When the user has enabled third-party
 * sharing, it rebroadcasts the text, title and sender package on the app-local broadcast bus to
 * the Sony, Motoactv and Pebble receivers. The receivers are registered just before the single
 * broadcast and unregistered right after it. The activity finishes in every case, whether or not
 * the intent matched or sharing was enabled.
 */
package ru.renlavan.weardevice.sony.smartwatch.notes.util;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;

import ru.renlavan.weardevice.sony.smartwatch.notes.R;
import ru.renlavan.weardevice.sony.smartwatch.notes.receivers.MotoactvStateReceiver;
import ru.renlavan.weardevice.sony.smartwatch.notes.receivers.PebbleStateReceiver;
import ru.renlavan.weardevice.sony.smartwatch.notes.receivers.SonyDevicesStateReceiver;

import unnamed.LogCatBroadcaster;

public class ShareNoteToDeviceFromThirdParty extends Activity {

    public static final String NOTIFICATION_TITLE = "ru.renlavan.weardevice.sony.smartwatch.notes.extras.NOTIFICATION_TITLE";
    public static final String SEND_ACTION = "ru.renlavan.weardevice.sony.smartwatch.notes.services.SEND_NOTIFICATION";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LogCatBroadcaster.start(this);
	    super.onCreate(savedInstanceState);
        
        // Only a non-null intent whose action is ACTION_SEND is handled; anything else goes
        // straight to finish.
        if(getIntent()!=null && Intent.ACTION_SEND.equals(getIntent().getAction())) {
            Log.shortToast(getApplicationContext(), getIntent().getPackage());

            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            // Sharing stays off until the preference has been set to true, because a missing value
            // reads as false.
            boolean enabled = settings.getBoolean(getString(R.string.preference_wear_devices_allow_third_part_share), false);
            if(enabled){
                // The forwarded intent keeps the ACTION_SEND action that the receivers' filters
                // match. It copies the text and title extras and adds the sender's package under
                // Constants.NOTIFICATION_PACKAGE.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, getIntent().getStringExtra(Intent.EXTRA_TEXT));
                intent.putExtra(NOTIFICATION_TITLE, getIntent().getStringExtra(NOTIFICATION_TITLE));
                intent.putExtra(Constants.NOTIFICATION_PACKAGE, getIntent().getPackage());
                
                SonyDevicesStateReceiver sonyDevicesStateReceiver = new SonyDevicesStateReceiver();
                MotoactvStateReceiver    motoactvStateReceiver    = new MotoactvStateReceiver();
                PebbleStateReceiver      pebbleStateReceiver      = new PebbleStateReceiver();
                
                // New receiver instances are registered on the local bus only, so the broadcast
                // does not leave this app's process.
                LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(sonyDevicesStateReceiver,new IntentFilter(Intent.ACTION_SEND));
                LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(motoactvStateReceiver,new IntentFilter(Intent.ACTION_SEND));
                LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(pebbleStateReceiver,new IntentFilter(Intent.ACTION_SEND));
                
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
                
                // All three receivers are removed again before the activity finishes, so none of
                // them stays registered after this call.
                LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(sonyDevicesStateReceiver);
                LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(motoactvStateReceiver);
                LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(pebbleStateReceiver);
            }
            
        }
        finish();
    }
}
