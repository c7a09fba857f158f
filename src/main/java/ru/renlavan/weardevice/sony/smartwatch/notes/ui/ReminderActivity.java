/*
 * Takes shared plain text and shows one of three fragments in a single container: a share-mode
 * list, a daily reminder setup, or a list of stored reminders to merge the text into. onCreate
 * routes only when the intent is ACTION_SEND with type text/plain; for any other intent the
 * container stays empty. Routing chooses setup when the boolean setup extra is set or the text
 * equals a marker defined by RemindersListFragment, and the share-mode list otherwise.
 * openMergeSetup gives the merge list its cursor, its text and this activity. A click then appends
 * the text to the chosen reminder, saves it, starts ReminderService for that id and finishes this
 * activity.
 */
package ru.renlavan.weardevice.sony.smartwatch.notes.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.ListFragment;
import android.support.v4.widget.SimpleCursorAdapter;
import android.view.View;
import android.widget.ListView;

import ru.renlavan.weardevice.sony.smartwatch.notes.R;
import ru.renlavan.weardevice.sony.smartwatch.notes.datahelpers.ReminderDataHelper;
import ru.renlavan.weardevice.sony.smartwatch.notes.services.ReminderService;

import unnamed.LogCatBroadcaster;

public class ReminderActivity extends FragmentActivity {
    /**
     * This is the key of a boolean intent extra; QuickActionBoxFragment sets it to true to skip
     * the share-mode list.
     */
    public static final String FORWARD_DIRECTLY_TO_REMINDER_SETUP = "ru.renlavan.weardevice.sony.smartwatch.notes.reminder_setup";

    private ShareModeListFragment shareModeListFragment;
    private DailyReminderSetupFragment dailyReminderSetupFragment;
    private MergeListFragment mergeListFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LogCatBroadcaster.start(this);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.reminder_index);

        // These instances are made once per onCreate and reused by the open methods, so each call
        // swaps one of these same objects into the container.
        shareModeListFragment = new ShareModeListFragment();
        dailyReminderSetupFragment = new DailyReminderSetupFragment();
        mergeListFragment = new MergeListFragment();
        Intent i = getIntent();
        // Figure out what to do based on the intent type
        if (Intent.ACTION_SEND.equals(i.getAction())) {
            // Handle text being sent
            if (i.getType() != null) {
                if ("text/plain".equals(i.getType())) {
                    openFragmenWithAppropriateMode();
                }
            }
        }

    }

    private void openFragmenWithAppropriateMode() {
        // Setup opens either on the boolean extra or when the shared text is exactly the marker
        // string. For example, text equal to OPEN_REMINDER_SETUP with no extra still opens setup.
        if (getIntent().getBooleanExtra(FORWARD_DIRECTLY_TO_REMINDER_SETUP, false) ||
                RemindersListFragment.OPEN_REMINDER_SETUP.equals(getIntent().getStringExtra(Intent.EXTRA_TEXT))) {

            if (RemindersListFragment.OPEN_REMINDER_SETUP.equals(getIntent().getStringExtra(Intent.EXTRA_TEXT))) {
                // The marker is replaced in this activity's own intent, so later reads of
                // EXTRA_TEXT get an empty string instead of the marker.
                getIntent().putExtra(Intent.EXTRA_TEXT, "");
            }
            openReminderSetup();
        } else {
            openShareModeList();
        }


    }


    public void openShareModeList() {
        // Each open method replaces whatever fragment is in the container; commit only schedules
        // the transaction, so the swap happens later on the main thread.
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.view_reminder_index_container, shareModeListFragment);
        fragmentTransaction.commit();
    }


    public void openReminderSetup() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.view_reminder_index_container, dailyReminderSetupFragment);
        fragmentTransaction.commit();
    }


    public void openMergeSetup() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.view_reminder_index_container, mergeListFragment);
        fragmentTransaction.commit();
        // The text comes from the launching intent and may be null if the share carried none.
        String textToInsert = getIntent().getStringExtra(Intent.EXTRA_TEXT);
        Cursor data = ReminderDataHelper.getCursor(getApplicationContext());
        // The setters and adapter are applied to the fragment instance right after commit is
        // called, before the scheduled transaction attaches it.
        mergeListFragment.setActivityToClose(this);
        mergeListFragment.setTextToMerge(textToInsert);


        // The seven columns map by position onto the seven item views, for example TITLE to the
        // title view and LAST_TRY_ATEMPT to the last-try view. The observer flag lets the adapter
        // refresh when the cursor's content changes.
        mergeListFragment.setListAdapter(new SimpleCursorAdapter(getApplicationContext(), R.layout.reminders_list_item,
                data, new String[] {ReminderDataHelper.TITLE, ReminderDataHelper.TEXT, ReminderDataHelper.START_TIME, ReminderDataHelper.END_TIME,
                ReminderDataHelper.LAST_NOTIFY_TIME, ReminderDataHelper.NEXT_NOTIFY_TIME, ReminderDataHelper.LAST_TRY_ATEMPT},
                new int[] {R.id.view_reminder_list_item_title, R.id.view_reminder_list_item_preview,
                        R.id.view_reminder_list_item_start_time, R.id.view_reminder_list_item_end_time,
                        R.id.view_reminder_list_item_last_notify_time, R.id.view_reminder_list_item_next_notify_time,
                        R.id.view_reminder_list_item_last_try_time},
                SimpleCursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER));

    }


    /**
     * This is static with a public no-argument constructor so the framework can re-create it. Its
     * text and activity fields are set only through the setters and are not kept in arguments, so
     * a re-created instance starts with both null.
     */
    public static class MergeListFragment extends ListFragment {
        private String textToMerge;

        String getTextToMerge() {
            return textToMerge;
        }

        void setTextToMerge(String textToMerge) {
            this.textToMerge = textToMerge;
        }

        private Activity activityToClose;

        Activity getActivityToClose() {
            return activityToClose;
        }

        void setActivityToClose(Activity activityToClose) {
            this.activityToClose = activityToClose;
        }

        public MergeListFragment() {
        }

        @Override
        public void onListItemClick(ListView l, View v, int position, long id) {

            // The id here is the row id the cursor adapter reports for the clicked item, turned
            // into a String for the lookup.
            ReminderDataHelper.Reminder reminder = ReminderDataHelper.getReminderForId(getActivity().getApplicationContext(), id + "");
            // The merged text goes after a newline: a reminder text "Buy milk" merged with "eggs"
            // becomes "Buy milk\neggs".
            reminder.setText(reminder.getText() + "\n" + textToMerge);
            // The edited reminder is saved through insertNewReminder, the same call the details
            // screen uses when it saves an existing reminder.
            ReminderDataHelper.insertNewReminder(getActivity().getApplicationContext(), reminder);
            Intent intent = new Intent(getActivity().getApplicationContext(), ReminderService.class);
            // ReminderService receives the REMINDER action and the merged reminder's id as a
            // String extra.
            intent.putExtra(ReminderService.REMINDER_ID_EXTRA, reminder.getId() + "");
            intent.setAction(ReminderService.REMINDER);
            getActivity().startService(intent);

            // The activity set by openMergeSetup is finished, which ends the whole share flow
            // after one merge.
            activityToClose.finish();

        }

    }

}
