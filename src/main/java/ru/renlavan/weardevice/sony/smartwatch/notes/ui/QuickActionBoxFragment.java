/*
 * Inflates a bar with a text field and three buttons, and each button acts on the typed text but
 * does nothing while the field is empty. Send-to-watch sends the text as a local ACTION_SEND
 * broadcast, with three device receivers registered just around that one send. Create-reminder
 * starts ReminderActivity in the ACTION_SEND, text/plain form that its onCreate routes on, with a
 * flag that sends it straight to reminder setup. Merge passes the text to the hosting activity,
 * which must be an Index, and hides the keyboard. The send and create paths clear the field
 * afterwards; merge leaves the text in place.
 */
package ru.renlavan.weardevice.sony.smartwatch.notes.ui;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;

import ru.renlavan.weardevice.sony.smartwatch.notes.Index;
import ru.renlavan.weardevice.sony.smartwatch.notes.R;
import ru.renlavan.weardevice.sony.smartwatch.notes.receivers.MotoactvStateReceiver;
import ru.renlavan.weardevice.sony.smartwatch.notes.receivers.PebbleStateReceiver;
import ru.renlavan.weardevice.sony.smartwatch.notes.receivers.SonyDevicesStateReceiver;
import ru.renlavan.weardevice.sony.smartwatch.notes.util.Constants;
import ru.renlavan.weardevice.sony.smartwatch.notes.util.SystemUtil;

public class QuickActionBoxFragment extends Fragment {

    private View root;
    private ImageButton sendToWatchButton;
    private ImageButton createReminderButton;
    private ImageButton mergeReminderButton;
    private EditText quickText;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a non-null container, this two-argument inflate attaches the layout to the
        // container and returns the container itself, so the lookups below search inside it.
        root = inflater.inflate(R.layout.quick_navigation_bar, container);

        sendToWatchButton = (ImageButton) root.findViewById(R.id.action_bar_send_to_watch);
        createReminderButton = (ImageButton) root.findViewById(R.id.action_bar_create_reminder);
        mergeReminderButton = (ImageButton) root.findViewById(R.id.action_bar_merge_reminder);
        quickText = (EditText) root.findViewById(R.id.action_bar_quick_note);

        // The button is only ever switched to visible here and never hidden, so without a wearable
        // it keeps whatever visibility the layout gives it.
        if (SystemUtil.isWearableDeviceExist(getActivity().getApplicationContext())) {
            sendToWatchButton.setVisibility(View.VISIBLE);
        }

        sendToWatchButton.setOnClickListener(new SendToWatchClickListener());
        createReminderButton.setOnClickListener(new CreateReminderClickListener());
        mergeReminderButton.setOnClickListener(new MergeReminderClickListener());



        return root;
    }


    class SendToWatchClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Empty text means nothing is sent, and no receiver is registered.
            if (quickText.getText().toString().isEmpty()) {
                return;
            }

            Intent i = new Intent(Intent.ACTION_SEND);
            i.putExtra(Intent.EXTRA_TEXT, quickText.getText().toString());
            // Package.toString puts "package " before the name, so receivers get that form,
            // not the bare name.
            i.putExtra(Constants.NOTIFICATION_PACKAGE, QuickActionBoxFragment.class.getPackage().toString());
            // The three receivers are registered for ACTION_SEND only for the span of this one
            // broadcast and are unregistered straight after it, so they are not listening at any
            // other time.
            final SonyDevicesStateReceiver sonyDevicesStateReceiver = new SonyDevicesStateReceiver();
            final MotoactvStateReceiver motoactvStateReceiver = new MotoactvStateReceiver();
            final PebbleStateReceiver pebbleStateReceiver = new PebbleStateReceiver();
            LocalBroadcastManager.getInstance(getActivity().getApplicationContext()).registerReceiver(
                    sonyDevicesStateReceiver, new IntentFilter(Intent.ACTION_SEND)
            );
            LocalBroadcastManager.getInstance(getActivity().getApplicationContext()).registerReceiver(
                    motoactvStateReceiver, new IntentFilter(Intent.ACTION_SEND)
            );
            LocalBroadcastManager.getInstance(getActivity().getApplicationContext()).registerReceiver(
                    pebbleStateReceiver, new IntentFilter(Intent.ACTION_SEND)
            );


            LocalBroadcastManager.getInstance(getActivity().getApplicationContext()).sendBroadcast(i);


            LocalBroadcastManager.getInstance(getActivity().getApplicationContext()).unregisterReceiver(sonyDevicesStateReceiver);
            LocalBroadcastManager.getInstance(getActivity().getApplicationContext()).unregisterReceiver(motoactvStateReceiver);
            LocalBroadcastManager.getInstance(getActivity().getApplicationContext()).unregisterReceiver(pebbleStateReceiver);

            // Clearing runs after the send, so the text has already been copied into the intent
            // extra.
            quickText.setText("");

        }


    }

    class CreateReminderClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (quickText.getText().toString().isEmpty()) {
                return;
            }

            // The explicit target, ACTION_SEND and text/plain are exactly what
            // ReminderActivity.onCreate checks before it picks a fragment; without them it shows
            // an empty container.
            Intent i = new Intent(getActivity().getApplicationContext(), ReminderActivity.class);
            i.setAction(Intent.ACTION_SEND);
            i.setType("text/plain");

            // This flag makes ReminderActivity open the setup fragment instead of the share-mode
            // list.
            i.putExtra(ReminderActivity.FORWARD_DIRECTLY_TO_REMINDER_SETUP, true);
            i.putExtra(Intent.EXTRA_TEXT, quickText.getText().toString());
            // The start goes through the application context rather than an activity, and Android
            // requires FLAG_ACTIVITY_NEW_TASK in that case.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            getActivity().getApplicationContext().startActivity(i);
            quickText.setText("");
        }
    }


    class MergeReminderClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The host activity must be an Index, because the cast that follows throws a
            // ClassCastException otherwise.
            if (quickText.getText().toString().isEmpty()) {
                return;
            }

            ((Index) getActivity()).putInToMergeMode(quickText.getText().toString());
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            // Only the keyboard is hidden; unlike the other two buttons, the text stays in the
            // field.
            imm.hideSoftInputFromWindow(quickText.getWindowToken(), 0);


        }
    }


}
