/*
 * Main activity that picks the first screen from the launching intent and then handles the
 * reminder list's clicks and its contextual action mode. On start it shows one reminder's
 * overview, hands an incoming view link to ReminderActivity as shared text, or shows the list in
 * the layout chosen in preferences. Selection comes from ActionBarWithSelectionController through
 * getSelectedItems and getActionMode. Merge mode is a second action mode state, held in
 * isInMergeMode and textForMerge; putInToMergeMode sets it and onActionModeFinished clears it.
 * Each change to a reminder is written through ReminderDataHelper, then ReminderService is started
 * with the reminder id, and the list fragment is rebuilt by switchRemindersListViewMode.
 */
package ru.renlavan.weardevice.sony.smartwatch.notes;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.List;

import ru.renlavan.weardevice.sony.smartwatch.notes.datahelpers.ReminderDataHelper;
import ru.renlavan.weardevice.sony.smartwatch.notes.receivers.MotoactvStateReceiver;
import ru.renlavan.weardevice.sony.smartwatch.notes.receivers.NotificationBarReceiver;
import ru.renlavan.weardevice.sony.smartwatch.notes.receivers.PebbleStateReceiver;
import ru.renlavan.weardevice.sony.smartwatch.notes.receivers.SonyDevicesStateReceiver;
import ru.renlavan.weardevice.sony.smartwatch.notes.services.ReminderService;
import ru.renlavan.weardevice.sony.smartwatch.notes.ui.ActionBarWithSelectionController;
import ru.renlavan.weardevice.sony.smartwatch.notes.ui.QuickActionBoxFragment;
import ru.renlavan.weardevice.sony.smartwatch.notes.ui.ReminderActivity;
import ru.renlavan.weardevice.sony.smartwatch.notes.ui.ReminderDetailsFragment;
import ru.renlavan.weardevice.sony.smartwatch.notes.ui.ReminderOverviewFragment;
import ru.renlavan.weardevice.sony.smartwatch.notes.ui.RemindersListFragment;
import ru.renlavan.weardevice.sony.smartwatch.notes.ui.RemindersStaggeredFragment;
import ru.renlavan.weardevice.sony.smartwatch.notes.ui.SharingModeChooserFragment;
import ru.renlavan.weardevice.sony.smartwatch.notes.util.Constants;
import ru.renlavan.weardevice.sony.smartwatch.notes.util.Log;
import ru.renlavan.weardevice.sony.smartwatch.notes.util.SystemUtil;

import unnamed.LogCatBroadcaster;

public class Index extends ActionBarWithSelectionController {

    /**
     * While true, the next list item tapped or long-pressed gets textForMerge appended instead of
     * its normal handling; putInToMergeMode is the only place that sets it, and it is reset when
     * the action mode finishes.
     */
    private boolean isInMergeMode = false;
    /**
     * Text to append to the reminder picked in merge mode; it is kept after merge mode ends but
     * only read while isInMergeMode is true.
     */
    private String textForMerge;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Called before the try block, so it runs even when the superclass creation fails below.
        LogCatBroadcaster.start(this);

        // A NullPointerException from the superclass onCreate is caught so the activity schedules
        // a relaunch of itself instead of crashing.
        try {
            super.onCreate(savedInstanceState);
        } catch (NullPointerException e) {
            // Restart the activity shortly after a failed creation
            AlarmManager alarm = (AlarmManager) getApplicationContext().getSystemService(Context.ALARM_SERVICE);

            Intent intent = new Intent(getApplicationContext(), Index.class);
            // FLAG_ONE_SHOT lets this PendingIntent be used only once, so the alarm launches a
            // single new Index.
            PendingIntent pending = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_ONE_SHOT);

            // RTC_WAKEUP with now plus 300 ms fires about 0.3 seconds later, and wakes the device
            // if it is asleep.
            alarm.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 300, pending);

            // Returning here skips setContentView and all intent handling, because the superclass
            // did not finish setting up.
            finish();
            return;
        }

        // Set before any branch below, because every fragment transaction targets
        // R.id.view_index_container in this layout.
        setContentView(R.layout.index);
        // The intent action picks the start screen: NAVIGATE_TO_REMINDER opens one reminder,
        // ACTION_VIEW handles an incoming link, and any other action shows the list.
        if (ReminderService.NAVIGATE_TO_REMINDER.equals(getIntent().getAction())) {
            openReminder();
        } else if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
            // getData is read without a null check, so an ACTION_VIEW intent must carry a URI.
            Uri data = getIntent().getData();
            String scheme = data.getScheme();
            String host = data.getHost();
            // The URI host must equal the dailyhelper_scheme string and the path needs at least
            // two segments, else nothing opens; only the second segment is used as the text.
            if (getString(R.string.dailyhelper_scheme).equals(host) && data.getPathSegments().size() > 1) {
                // The leading '/' is dropped before splitting, e.g. the encoded path
                // "/12/buy+milk" gives ["12", "buy+milk"].
                List<String> params = Arrays.asList(data.getEncodedPath().substring(1).split("/"));
                String id = params.get(0);
                String text = params.get(1);

                // The text is passed on as a new ACTION_SEND to ReminderActivity, with
                // FORWARD_DIRECTLY_TO_REMINDER_SETUP set to true.
                Intent intentSend = new Intent(getApplicationContext(), ReminderActivity.class);
                intentSend.setAction(Intent.ACTION_SEND);
                // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the
                // application context rather than from an activity.
                intentSend.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intentSend.putExtra(ReminderActivity.FORWARD_DIRECTLY_TO_REMINDER_SETUP, true);
                try {
                    // The segment is cut from the still encoded path, so this one decode undoes
                    // URLEncoder and turns '+' into a space, e.g. "buy+milk" becomes "buy milk".
                    intentSend.putExtra(Intent.EXTRA_TEXT, URLDecoder.decode(text, "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    Log.e(Index.class.getName(), "Can't encode paramers for new reminder.");
                }
                // If decoding failed above, the intent is still sent, just without EXTRA_TEXT.
                intentSend.setType("text/plain");

                // On this path no fragment is placed in view_index_container.
                getApplicationContext().startActivity(intentSend);
            }
        } else {
            openRemindersList();
        }
    }

    /**
     * Shows the overview fragment without a back stack entry, then cancels the reminder's
     * notification bar entry.
     */
    private void openReminder() {
        FragmentTransaction fragmentTransaction = this.getSupportFragmentManager().beginTransaction();

        fragmentTransaction.replace(R.id.view_index_container, new ReminderOverviewFragment());

        fragmentTransaction.commit();

        // REMINDER_ID_EXTRA must be a string holding a decimal integer, e.g. "42" becomes 42;
        // Integer.parseInt throws NumberFormatException on null or non-numeric text.
        NotificationBarReceiver.cancelApp(
            getApplicationContext(),
            Integer.parseInt(getIntent().getStringExtra(ReminderService.REMINDER_ID_EXTRA))
        );
    }

    /**
     * staggered_view_enabled defaults to true, so with no saved value the staggered fragment is
     * used.
     */
    private void openRemindersList() {
        FragmentTransaction fragmentTransaction = this.getSupportFragmentManager().beginTransaction();

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        if (sharedPreferences.getBoolean(getString(R.string.staggered_view_enabled), true)) {
            RemindersStaggeredFragment staggeredViewFragment = new RemindersStaggeredFragment();
            // The fragment is registered as the action mode state listener before it is placed, so
            // selection events reach the fragment now on screen.
            setActionModeStateListener(staggeredViewFragment);
            fragmentTransaction.replace(R.id.view_index_container, staggeredViewFragment);
        } else {
            RemindersListFragment remindersListFragment = new RemindersListFragment();
            setActionModeStateListener(remindersListFragment);
            fragmentTransaction.replace(R.id.view_index_container, remindersListFragment);
        }

        fragmentTransaction.commit();
    }

    /**
     * Makes the same fragment choice as openRemindersList, so toggling the preference and then
     * calling this shows the other layout.
     */
    public void switchRemindersListViewMode() {
        FragmentManager fragmentManager = this.getSupportFragmentManager();

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        if (sharedPreferences.getBoolean(getString(R.string.staggered_view_enabled), true)) {
            RemindersStaggeredFragment staggeredViewFragment = new RemindersStaggeredFragment();
            setActionModeStateListener(staggeredViewFragment);
            fragmentTransaction.replace(R.id.view_index_container, staggeredViewFragment);
        } else {
            RemindersListFragment remindersListFragment = new RemindersListFragment();
            setActionModeStateListener(remindersListFragment);
            fragmentTransaction.replace(R.id.view_index_container, remindersListFragment);
        }

        fragmentTransaction.commit();

        // popBackStack is queued after the commit and removes the top back stack entry, such as
        // the one added by openReminderSetup; with an empty back stack it does nothing.
        fragmentManager.popBackStack();
    }

    /**
     * Removes the reminder's row, then has ReminderService take its notification and its watch
     * entries with it.
     */
    public void deleteReminder(String id) {
        ReminderDataHelper.deleteReminderById(getApplicationContext(), id);

        Intent intent = new Intent(getApplicationContext(), ReminderService.class);
        intent.putExtra(ReminderService.REMINDER_ID_EXTRA, id);
        intent.setAction(ReminderService.DELETE_REMINDER);
        startService(intent);
    }

    /**
     * Unlike the other transactions this one is added to the back stack, so Back returns to the
     * list and switchRemindersListViewMode can pop it.
     */
    public void openReminderSetup() {
        FragmentTransaction fragmentTransaction = this.getSupportFragmentManager().beginTransaction();

        fragmentTransaction.replace(R.id.view_index_container, new ReminderDetailsFragment());
        fragmentTransaction.addToBackStack(null);

        fragmentTransaction.commit();
    }

    @Override
    public void clickOnRemindersListItem(long id) {
        // In merge mode a tap appends textForMerge on a new line and writes the reminder back with
        // insertNewReminder, e.g. "Milk" plus "Eggs" becomes "Milk\nEggs".
        if (isInMergeMode) {
            ReminderDataHelper.Reminder reminder =
                    ReminderDataHelper.getReminderForId(getApplicationContext(), id + "");
            reminder.setText(reminder.getText() + "\n" + textForMerge);
            ReminderDataHelper.insertNewReminder(getApplicationContext(), reminder);

            Intent intent = new Intent(getApplicationContext(), ReminderService.class);
            intent.putExtra(ReminderService.REMINDER_ID_EXTRA, reminder.getId() + "");
            intent.setAction(ReminderService.REMINDER);
            // ReminderService is started with the REMINDER action and the merged reminder's id.
            startService(intent);

            // The list is rebuilt first; getActionMode() then returns the mode saved in
            // onCreateActionMode, and finishing it leaves merge mode through onActionModeFinished.
            switchRemindersListViewMode();
            getActionMode().finish();
        } else {
            // Outside merge mode a tap starts Index again with NAVIGATE_TO_REMINDER and the id as
            // a string, so onCreate opens that reminder's overview.
            Intent appIntent = new Intent(getApplicationContext(), Index.class);
            appIntent.setAction(ReminderService.NAVIGATE_TO_REMINDER);
            appIntent.putExtra(ReminderService.REMINDER_ID_EXTRA, id + "");

            startActivity(appIntent);
        }
    }

    /**
     * Uses the same merge branch as a plain tap; otherwise it updates the selection through
     * onCollectionItemLongClick and then sets menu item visibility from how many items are now
     * selected.
     */
    public boolean onRemindersListItemLongClick(long id) {
        if (isInMergeMode) {
            ReminderDataHelper.Reminder reminder =
                    ReminderDataHelper.getReminderForId(getApplicationContext(), id + "");
            reminder.setText(reminder.getText() + "\n" + textForMerge);
            ReminderDataHelper.insertNewReminder(getApplicationContext(), reminder);

            Intent intent = new Intent(getApplicationContext(), ReminderService.class);
            intent.putExtra(ReminderService.REMINDER_ID_EXTRA, reminder.getId() + "");
            intent.setAction(ReminderService.REMINDER);
            startService(intent);

            switchRemindersListViewMode();
            getActionMode().finish();
        } else {
            onCollectionItemLongClick(id);
            // With two or more items selected, the single-reminder actions are hidden and only
            // merging is offered among these items.
            if (getSelectedItems().size() > 1) {
                getActionMode().getMenu().findItem(R.id.menu_share).setVisible(false);
                getActionMode().getMenu().findItem(R.id.menu_stop_reminder).setVisible(false);
                getActionMode().getMenu().findItem(R.id.menu_start_reminder).setVisible(false);
                getActionMode().getMenu().findItem(R.id.menu_send_to_watch).setVisible(false);

                getActionMode().getMenu().findItem(R.id.menu_merge_reminders).setVisible(true);
            } else if (getSelectedItems().size() == 1) {
                ReminderDataHelper.Reminder reminder =
                        ReminderDataHelper.getReminderForId(getApplicationContext(), getSelectedItems().get(0) + "");

                getActionMode().getMenu().findItem(R.id.menu_share).setVisible(true);
                if (reminder.isEnabled()) {
                    getActionMode().getMenu().findItem(R.id.menu_stop_reminder).setVisible(true);
                } else {
                    getActionMode().getMenu().findItem(R.id.menu_start_reminder).setVisible(true);
                }
                getActionMode().getMenu().findItem(R.id.menu_merge_reminders).setVisible(false);

                // Send to watch is shown only when SystemUtil reports a wearable device; otherwise
                // its visibility is left as it was.
                if (SystemUtil.isWearableDeviceExist(getApplicationContext())) {
                    getActionMode().getMenu().findItem(R.id.menu_send_to_watch).setVisible(true);
                }
            }
        }
        // The long click is always reported as handled.
        return true;
    }

    /**
     * The flag and text must be set before startActionMode, because onCreateActionMode checks
     * isInMergeMode to pick the merge menu.
     */
    public void putInToMergeMode(String text) {
        isInMergeMode = true;
        textForMerge = text;

        startActionMode(this);
    }

    /**
     * Merge mode saves the mode itself with setActionMode and skips the superclass; selection mode
     * leaves setup to the superclass and then adds the selection menu. Returning true shows the
     * mode.
     */
    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        MenuInflater inflater = mode.getMenuInflater();
        if (isInMergeMode) {
            inflater.inflate(R.menu.action_menu_merge, menu);
            mode.setTitle(getString(R.string.action_mode_merge_title));
            setActionMode(mode);
        } else {
            super.onCreateActionMode(mode, menu);
            inflater.inflate(R.menu.reminders_selection_menu, menu);
        }
        return true;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        // Every selected id is deleted one at a time, then the mode is finished and the list
        // rebuilt so the removed rows disappear.
        if (R.id.menu_delete == item.getItemId()) {
            for (Long id : getSelectedItems()) {
                deleteReminder(id + "");
            }
            mode.finish();
            switchRemindersListViewMode();
        } else if (R.id.menu_share == item.getItemId()) {
            // Opens the sharing chooser for the first selected reminder; the action mode stays
            // open.
            SharingModeChooserFragment fragm = new SharingModeChooserFragment();
            fragm.setReminderId(getSelectedItems().get(0) + "");
            fragm.show(getSupportFragmentManager(), "sharing_chooser");
        } else if (R.id.menu_send_to_watch == item.getItemId()) {
            ReminderDataHelper.Reminder reminder =
                    ReminderDataHelper.getReminderForId(getApplicationContext(), getSelectedItems().get(0) + "");

            // The reminder's text is broadcast as a local ACTION_SEND, with the notification
            // package string as an extra.
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_TEXT, reminder.getText());
            // Package.toString() prefixes "package ", e.g. "package
            // ru.renlavan.weardevice.sony.smartwatch.notes.ui".
            intent.putExtra(Constants.NOTIFICATION_PACKAGE, QuickActionBoxFragment.class.getPackage().toString());

            SonyDevicesStateReceiver sonyDevicesStateReceiver = new SonyDevicesStateReceiver();
            MotoactvStateReceiver motoactvStateReceiver = new MotoactvStateReceiver();
            PebbleStateReceiver pebbleStateReceiver = new PebbleStateReceiver();

            // The three device receivers are registered for ACTION_SEND just for this broadcast
            // and unregistered again in the same call.
            LocalBroadcastManager.getInstance(getApplicationContext())
                    .registerReceiver(sonyDevicesStateReceiver, new IntentFilter(Intent.ACTION_SEND));
            LocalBroadcastManager.getInstance(getApplicationContext())
                    .registerReceiver(motoactvStateReceiver, new IntentFilter(Intent.ACTION_SEND));
            LocalBroadcastManager.getInstance(getApplicationContext())
                    .registerReceiver(pebbleStateReceiver, new IntentFilter(Intent.ACTION_SEND));

            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);

            LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(sonyDevicesStateReceiver);
            LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(motoactvStateReceiver);
            LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(pebbleStateReceiver);
        } else if (R.id.menu_send_to_watch == item.getItemId()) {
            for (Long id : getSelectedItems()) {

            }
            mode.finish();
            switchRemindersListViewMode();
        } else if (R.id.menu_start_reminder == item.getItemId()) {
            // Start and stop use the first selected reminder, set its enabled flag, save it, start
            // ReminderService with REMINDER and its id, then close the mode and rebuild the list.
            ReminderDataHelper.Reminder reminder =
                    ReminderDataHelper.getReminderForId(getApplicationContext(), getSelectedItems().get(0) + "");
            reminder.setEnabled(true);
            ReminderDataHelper.insertNewReminder(getApplicationContext(), reminder);

            Intent intent = new Intent(getApplicationContext(), ReminderService.class);
            intent.putExtra(ReminderService.REMINDER_ID_EXTRA, getSelectedItems().get(0) + "");
            intent.setAction(ReminderService.REMINDER);
            startService(intent);

            mode.finish();
            switchRemindersListViewMode();
        } else if (R.id.menu_stop_reminder == item.getItemId()) {
            ReminderDataHelper.Reminder reminder =
                    ReminderDataHelper.getReminderForId(getApplicationContext(), getSelectedItems().get(0) + "");
            reminder.setEnabled(false);
            ReminderDataHelper.insertNewReminder(getApplicationContext(), reminder);

            Intent intent = new Intent(getApplicationContext(), ReminderService.class);
            intent.putExtra(ReminderService.REMINDER_ID_EXTRA, getSelectedItems().get(0) + "");
            intent.setAction(ReminderService.REMINDER);
            startService(intent);

            mode.finish();
            switchRemindersListViewMode();
        } else if (R.id.menu_merge_reminders == item.getItemId()) {
            // The first selected reminder is kept and each other one's text is appended, each
            // followed by a newline, before that one is deleted; e.g. ids [3, 5, 8] with texts
            // "A", "B", "C" leave reminder 3 as "A\nB\nC\n".
            ReminderDataHelper.Reminder reminder =
                    ReminderDataHelper.getReminderForId(getApplicationContext(), getSelectedItems().get(0) + "");
            StringBuilder builder = new StringBuilder();
            for (Long id : getSelectedItems()) {
                // getId returns a string, so it is parsed to a long before comparing it with the
                // Long ids in the selection.
                if (!id.equals(Long.parseLong(reminder.getId()))) {
                    ReminderDataHelper.Reminder remindertmp =
                            ReminderDataHelper.getReminderForId(getApplicationContext(), id + "");
                    builder.append(remindertmp.getText());
                    builder.append("\n");
                    deleteReminder(id.toString());
                }
            }
            reminder.setText(reminder.getText() + "\n" + builder.toString());
            ReminderDataHelper.insertNewReminder(getApplicationContext(), reminder);

            Intent intent = new Intent(getApplicationContext(), ReminderService.class);
            // The service gets the kept reminder's id, the same first selected entry.
            intent.putExtra(ReminderService.REMINDER_ID_EXTRA, getSelectedItems().get(0) + "");
            intent.setAction(ReminderService.REMINDER);
            startService(intent);

            mode.finish();
            switchRemindersListViewMode();
        }
        // Every branch returns false.
        return false;
    }

    @Override
    public void onActionModeFinished(ActionMode actionMode) {
        // Leaving merge mode clears only the flag and the stored mode; selection mode is cleaned
        // up by the superclass.
        if (isInMergeMode) {
            isInMergeMode = false;
            setActionMode(null);
        } else {
            super.onActionModeFinished(actionMode);
        }
    }
}
