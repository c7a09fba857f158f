/*
 * Offers three ways to handle shared text: send it to a connected wearable, set it up as a
 * reminder, or merge it into a reminder. The last two are delegated to the hosting
 * ReminderActivity. Three device-state receivers are created and registered with the local
 * broadcast manager when the fragment is created, all listening for ACTION_SEND. The wearable
 * option rebroadcasts the text of the activity's own intent locally, unregisters the receivers and
 * finishes the activity.
 */
package ru.renlavan.weardevice.sony.smartwatch.notes.ui;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import ru.renlavan.weardevice.sony.smartwatch.notes.R;
import ru.renlavan.weardevice.sony.smartwatch.notes.receivers.MotoactvStateReceiver;
import ru.renlavan.weardevice.sony.smartwatch.notes.receivers.PebbleStateReceiver;
import ru.renlavan.weardevice.sony.smartwatch.notes.receivers.SonyDevicesStateReceiver;
import ru.renlavan.weardevice.sony.smartwatch.notes.util.Constants;
import ru.renlavan.weardevice.sony.smartwatch.notes.util.SystemUtil;

public class ShareModeListFragment extends Fragment {
    private View root;
    private SonyDevicesStateReceiver sonyDevicesStateReceiver;
    private MotoactvStateReceiver motoactvStateReceiver;
    private PebbleStateReceiver pebbleStateReceiver;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The receivers are built in onCreate rather than onCreateView, so one set exists per
        // fragment and stays registered across view recreation until detach.
        sonyDevicesStateReceiver = new SonyDevicesStateReceiver();
        motoactvStateReceiver = new MotoactvStateReceiver();
        pebbleStateReceiver = new PebbleStateReceiver();
        // All three device receivers share the same local ACTION_SEND filter, so one local
        // broadcast reaches each of them. They are unregistered after the wearable send and when
        // the fragment is detached, whichever option ends the share.
        LocalBroadcastManager.getInstance(getActivity().getApplicationContext()).registerReceiver(sonyDevicesStateReceiver, new IntentFilter(Intent.ACTION_SEND));
        LocalBroadcastManager.getInstance(getActivity().getApplicationContext()).registerReceiver(motoactvStateReceiver, new IntentFilter(Intent.ACTION_SEND));
        LocalBroadcastManager.getInstance(getActivity().getApplicationContext()).registerReceiver(pebbleStateReceiver, new IntentFilter(Intent.ACTION_SEND));

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent; the fragment manager attaches the returned root to the
        // container.
        root=inflater.inflate(R.layout.share_mode_list, null);
        LinearLayout wearable_mode=(LinearLayout) root.findViewById(R.id.view_share_mode_list_node_mode);
        LinearLayout reminder_mode=(LinearLayout) root.findViewById(R.id.view_share_mode_list_reminder_mode);
        LinearLayout merge_mode=(LinearLayout) root.findViewById(R.id.view_share_mode_list_merge_reminder_mode);
        // The wearable option is made visible only when a wearable device is detected; otherwise
        // the layout's own visibility applies, although the click listener is attached either way.
        if (SystemUtil.isWearableDeviceExist(getActivity().getApplicationContext())) {
            wearable_mode.setVisibility(LinearLayout.VISIBLE);
        }
        wearable_mode.setOnClickListener(new ShareSendClickListener());
        reminder_mode.setOnClickListener(new ReminderSetupClickListener());
        merge_mode.setOnClickListener(new MergeSetupClickListener());
        return root;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        LocalBroadcastManager.getInstance(getActivity().getApplicationContext()).unregisterReceiver(sonyDevicesStateReceiver);
        LocalBroadcastManager.getInstance(getActivity().getApplicationContext()).unregisterReceiver(motoactvStateReceiver);
        LocalBroadcastManager.getInstance(getActivity().getApplicationContext()).unregisterReceiver(pebbleStateReceiver);
    }
    class ShareSendClickListener implements View.OnClickListener {
        private final ShareModeListFragment fragment= ShareModeListFragment.this;
        @Override
        public void onClick(View v) {
            // The outgoing intent carries the text and the package of the intent that opened the
            // activity, with the package under NOTIFICATION_PACKAGE. Because it goes through
            // LocalBroadcastManager, only receivers registered in this process see it.
            Intent i = new Intent(Intent.ACTION_SEND);
            i.putExtra(Intent.EXTRA_TEXT, fragment.getActivity().getIntent().getStringExtra(Intent.EXTRA_TEXT));
            i.putExtra(Constants.NOTIFICATION_PACKAGE, fragment.getActivity().getIntent().getPackage());
            LocalBroadcastManager.getInstance(fragment.getActivity().getApplicationContext()).sendBroadcast(i);
            LocalBroadcastManager.getInstance(fragment.getActivity().getApplicationContext()).unregisterReceiver(fragment.sonyDevicesStateReceiver);
            LocalBroadcastManager.getInstance(fragment.getActivity().getApplicationContext()).unregisterReceiver(fragment.motoactvStateReceiver);
            LocalBroadcastManager.getInstance(fragment.getActivity().getApplicationContext()).unregisterReceiver(fragment.pebbleStateReceiver);
            // Finishing the activity ends the share flow after the single send.
            fragment.getActivity().finish();
        }
    }
    /**
     * Casting the host to ReminderActivity ties this option to that activity, which opens the
     * reminder setup screen.
     */
    class ReminderSetupClickListener implements View.OnClickListener {
        private final ShareModeListFragment fragment= ShareModeListFragment.this;
        @Override
        public void onClick(View v) {
            ((ReminderActivity)fragment.getActivity()).openReminderSetup();
        }
    }
    /**
     * Like the reminder option, this needs a ReminderActivity host, which opens the merge setup
     * screen.
     */
    class MergeSetupClickListener implements View.OnClickListener {
        private final ShareModeListFragment fragment= ShareModeListFragment.this;
        @Override
        public void onClick(View v) {
            ((ReminderActivity)fragment.getActivity()).openMergeSetup();
        }
    }
}
