/*
 * Lists every reminder from a ReminderDataHelper cursor and handles the list's menu, taps and
 * long-press selection. onCreateView binds seven cursor columns to seven row views through the
 * selection-aware cursor adapter. onResume and onItemsChanged query a fresh cursor and swap it
 * into the adapter, and onDestroyView detaches it. A long press toggles a row both in
 * selectedItems and in the adapter's selected positions, then lets the Index host decide the
 * result. onActionModeFinished, from ActionModeStateListener, clears the highlight on each stored
 * row and empties both selection sets. The host activity must be an Index.
 */
package ru.renlavan.weardevice.sony.smartwatch.notes.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import ru.renlavan.weardevice.sony.smartwatch.notes.Index;
import ru.renlavan.weardevice.sony.smartwatch.notes.R;
import ru.renlavan.weardevice.sony.smartwatch.notes.datahelpers.ReminderDataHelper;
import ru.renlavan.weardevice.sony.smartwatch.notes.receivers.SonyAddOnService;
import ru.renlavan.weardevice.sony.smartwatch.notes.util.ActionModeStateListener;
import ru.renlavan.weardevice.sony.smartwatch.notes.util.BasicNotificationManagment;
import ru.renlavan.weardevice.sony.smartwatch.notes.util.Log;
import ru.renlavan.weardevice.sony.smartwatch.notes.util.SystemUtil;

public class RemindersListFragment extends Fragment implements ActionModeStateListener {
    private ListView remindersList;
    private View root;
    private Cursor remindersListCursor;
    /**
     * Sent as the EXTRA_TEXT of the send intent that onOptionsItemSelected starts for
     * ReminderActivity.
     */
    public static final String OPEN_REMINDER_SETUP = "ru.renlavan.weardevice.sony.smartwatch.notes.open_reminder_setup";
    /**
     * Maps a row id to the row View that was long-pressed. ListView can later reuse that View for
     * another row, so entries only hold until the selection is cleared.
     */
    private Map<Long, View> selectedItems = new HashMap<>();
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        this.setHasOptionsMenu(true);// Need for showing Action bar items
    }
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState){
        root = inflater.inflate(R.layout.reminders_list, null);
        remindersList = (ListView)root.findViewById(R.id.view_reminders_list_list);
        // This first cursor is replaced by updateList in onResume, which runs right after the view
        // is created.
        remindersListCursor = ReminderDataHelper.getCursor(this.getActivity().getApplicationContext());
        // The column array and the view id array are paired by position: TITLE goes to the title
        // view, TEXT to the preview, and so on down to LAST_TRY_ATEMPT, which goes to the last try
        // time view.
        remindersList.setAdapter(new ExtendedForSelectionSupportSimpleCursorAdapter(
                getActivity().getApplicationContext(),
                        R.layout.reminders_list_item,
                        remindersListCursor,
                        new String[] {
                                ReminderDataHelper.TITLE,
                                ReminderDataHelper.TEXT,
                                ReminderDataHelper.START_TIME,
                                ReminderDataHelper.END_TIME,
                                ReminderDataHelper.LAST_NOTIFY_TIME,
                                ReminderDataHelper.NEXT_NOTIFY_TIME,
                                ReminderDataHelper.LAST_TRY_ATEMPT,
                        },
                        new int[]{
                                R.id.view_reminder_list_item_title,
                                R.id.view_reminder_list_item_preview,
                                R.id.view_reminder_list_item_start_time,
                                R.id.view_reminder_list_item_end_time,
                                R.id.view_reminder_list_item_last_notify_time,
                                R.id.view_reminder_list_item_next_notify_time,
                                R.id.view_reminder_list_item_last_try_time
                        },
                        ExtendedForSelectionSupportSimpleCursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER
                    ));
        remindersList.setOnItemClickListener(new ItemClickListener());
        remindersList.setOnItemLongClickListener(new ItemLongClickListener());
        return root;
    }
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.notes_list_menu, menu);
        // The Motoactv and smartwatch management items stay in the menu only when SystemUtil
        // detects that kind of device.
        if(!SystemUtil.isMotoactv(getActivity().getApplicationContext())){
            menu.removeItem(R.id.menu_manage_totes_on_motoactv);
        }
        if(!SystemUtil.isSmartWatch(getActivity().getApplicationContext())){
            menu.removeItem(R.id.menu_manage_totes_on_smartwatch);
        }
        // The menu's setup save item is retitled here so that it acts as the create-new-reminder
        // button in this list.
        menu.findItem(R.id.menu_reminder_setup_save).setTitle(getActivity().getString(R.string.action_create_new_reminder));
        menu.findItem(R.id.menu_notes_list_view_mode).setTitle(getActivity().getString(R.string.notes_list_view_mode_staggered));
    }
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every branch falls through to return true, so the superclass never sees a menu item,
        // including unmatched ones.
        if(item.getItemId()==R.id.menu_reminder_setup_save){
            Intent reminderSetup = new Intent(getActivity().getApplicationContext(), ReminderActivity.class);
            // ReminderActivity is started with a plain-text send intent whose text is the
            // OPEN_REMINDER_SETUP marker rather than shared content.
            reminderSetup.setAction(Intent.ACTION_SEND);
            reminderSetup.setType("text/plain");
            reminderSetup.putExtra(Intent.EXTRA_TEXT, RemindersListFragment.OPEN_REMINDER_SETUP);
            getActivity().startActivity(reminderSetup);
        } else if(item.getItemId()==R.id.menu_notes_list_view_mode) {
            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
            // commit() writes synchronously, so the staggered flag is stored before the host's
            // switchRemindersListViewMode runs.
            settings.edit().putBoolean(getString(R.string.staggered_view_enabled), true).commit();
            ((Index)getActivity()).switchRemindersListViewMode();
        } else if (item.getItemId()==R.id.menu_notes_list_view_mode) {
            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
            settings.edit().putBoolean(getString(R.string.staggered_view_enabled), false).commit();
            ((Index)getActivity()).switchRemindersListViewMode();
        } else if(item.getItemId()==R.id.menu_manage_totes_on_smartwatch){
            Intent manageSmartwatchNotes = new Intent(getActivity().getApplicationContext(), SonyAddOnService.class);
            manageSmartwatchNotes.setAction(SonyAddOnService.MANAGE_NOTES);
            getActivity().getApplicationContext().startService(manageSmartwatchNotes);
        } else if(item.getItemId()==R.id.menu_manage_totes_on_motoactv){
            Intent manageNotes = new Intent(getActivity().getApplicationContext(), MotoactvNotificationsListManagmentActivity.class);
            manageNotes.setAction(BasicNotificationManagment.MANAGE_NOTIFICATIONS_ACTION);
            // Starting an activity from the application context, not from an activity, requires
            // FLAG_ACTIVITY_NEW_TASK.
            manageNotes.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getActivity().getApplicationContext().startActivity(manageNotes);
        } else if(item.getItemId()==R.id.menu_rate_app){
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // If no app on the device handles the market scheme, startActivity throws
            // ActivityNotFoundException, and the catch below shows a short toast instead.
            intent.setData(Uri.parse("market://details?id=ru.renlavan.weardevice.sony.smartwatch.notes"));
            try {
                getActivity().startActivity(intent);
            }catch (ActivityNotFoundException ex){
                Log.shortToast(getActivity().getApplicationContext(), getString(R.string.error_no_google_play));
            }
        } else if(item.getItemId()==R.id.menu_feedback){
            // The chooser lets the user pick the mail app. The recipient and subject come from
            // string resources, and the body starts empty.
            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            emailIntent.setType("text/html");
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.mail_feedback_email)});
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.mail_feedback_subject));
            emailIntent.putExtra(Intent.EXTRA_TEXT, "");
            startActivity(Intent.createChooser(emailIntent, getString(R.string.title_send_feedback)));
        }
        return true;
    }
    /**
     * The list is queried again each time the fragment resumes, so edits made on other screens
     * show up on return.
     */
    public void onResume(){
        super.onResume();
        updateList();
    }
    public void onDestroyView(){
        super.onDestroyView();
        // The cursor last handed to the adapter is closed with the view that shows it.
        ((ExtendedForSelectionSupportSimpleCursorAdapter)remindersList.getAdapter()).changeCursor(null);
    }
    /**
     * Each call runs a new query and swaps its cursor into the adapter, and the field is kept
     * pointing at the cursor now in use.
     */
    private void updateList(){
        remindersListCursor = ReminderDataHelper.getCursor(getActivity().getApplicationContext());
        ((ExtendedForSelectionSupportSimpleCursorAdapter)remindersList.getAdapter()).changeCursor(remindersListCursor);
    }

    public void onActionModeFinished() {
        // Removes the highlight from each row View recorded during long presses, then empties both
        // the id map and the adapter's position set, so both sets stay in step.
        Iterator it = selectedItems.keySet().iterator();
        View currentView = null;
        while (it.hasNext()){
            currentView =selectedItems.get(it.next());
            currentView.findViewById(R.id.reminders_list_item).setSelected(false);
        }
        selectedItems.clear();
        ((ExtendedForSelectionSupportSimpleCursorAdapter)remindersList.getAdapter()).clearSelectedPosition();
    }

    public void onItemsChanged(){
        updateList();
    }
    /**
     * Hands the adapter's row id for the tapped row to the host activity.
     */
    class ItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            ((Index)getActivity()).clickOnRemindersListItem(id);
            remindersListCursor.close();
        }
    }
    class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
        @Override
        public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
            // Acts as a toggle: a first long press on id 5 at position 2 adds that row to both
            // sets and highlights it, and a second one removes it from both and clears the
            // highlight.
            if(!selectedItems.containsKey(id)){
                selectedItems.put(id, view);
                ((ExtendedForSelectionSupportSimpleCursorAdapter)remindersList.getAdapter()).addSelectdPosition(position);
                view.findViewById(R.id.reminders_list_item).setSelected(true);
            } else {
                selectedItems.remove(id);
                ((ExtendedForSelectionSupportSimpleCursorAdapter)remindersList.getAdapter()).removeSelectedPosition(position);
                view.findViewById(R.id.reminders_list_item).setSelected(false);
            }
            // The host's answer is returned to ListView; true consumes the long press, so no
            // ordinary click follows it.
            return ((Index)getActivity()).onRemindersListItemLongClick(id);
        }
    }
}
