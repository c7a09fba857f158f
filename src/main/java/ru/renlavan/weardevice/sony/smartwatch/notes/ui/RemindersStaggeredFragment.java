/*
 * Shows the stored reminders in a staggered grid backed by a database cursor, and drives the
 * options menu that leads to reminder creation, the list-mode switch, wearable note management,
 * the store page and feedback mail. A fresh cursor is swapped into the adapter on every resume and
 * whenever the hosting activity reports changed items. Long presses toggle an item both in a map
 * from row id to its view and in the adapter's selected positions, and the host activity decides
 * the press result. When the action mode ends, every marked view is unselected and both records
 * are cleared, while a short tap hands the row id to the host activity.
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

import com.selretro.library.views.StaggeredGridView;

import java.util.HashMap;
import java.util.Map;

import ru.renlavan.weardevice.sony.smartwatch.notes.Index;
import ru.renlavan.weardevice.sony.smartwatch.notes.R;
import ru.renlavan.weardevice.sony.smartwatch.notes.datahelpers.ReminderDataHelper;
import ru.renlavan.weardevice.sony.smartwatch.notes.receivers.SonyAddOnService;
import ru.renlavan.weardevice.sony.smartwatch.notes.util.ActionModeStateListener;
import ru.renlavan.weardevice.sony.smartwatch.notes.util.BasicNotificationManagment;
import ru.renlavan.weardevice.sony.smartwatch.notes.util.Log;
import ru.renlavan.weardevice.sony.smartwatch.notes.util.SystemUtil;

public class RemindersStaggeredFragment extends Fragment implements ActionModeStateListener {
    /**
     * Sent as the EXTRA_TEXT of the plain-text ACTION_SEND intent that the create-reminder menu
     * item starts, so the launched activity receives this constant instead of shared text.
     */
    public static final String OPEN_REMINDER_SETUP="ru.renlavan.weardevice.sony.smartwatch.notes.open_reminder_setup";
    private View root;
    private StaggeredGridView remindersList;
    /**
     * Holds the cursor obtained in onCreateView and first given to the adapter; updateList later
     * hands the adapter other cursors without updating this field, and a short tap closes this
     * one.
     */
    private Cursor remindersListCursor;
    /**
     * Maps a row id to the list item view marked by a long press; the views are kept so
     * onActionModeFinished can clear their selected state, and an entry is removed when its item
     * is long-pressed again.
     */
    private Map<Long,View> selectedItems=new HashMap<Long,View>();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // invoked.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout is not attached here; the fragment manager
        // adds the returned root to the container.
        root=inflater.inflate(R.layout.reminders_staggered, null);
        remindersList=(StaggeredGridView)root.findViewById(R.id.view_reminders_list_list);
        this.remindersListCursor = ReminderDataHelper.getCursor(getActivity().getApplicationContext());

        // The column array and the view id array pair by index: the title column fills the title
        // view, the text column fills the preview view, and so on through the last-try time. Both
        // arrays must keep the same length and order.
        remindersList.setAdapter(new ExtendedForSelectionSupportSimpleCursorAdapter(
                getActivity().getApplicationContext(),
                R.layout.reminders_list_item,
                remindersListCursor,
                new String[]{ReminderDataHelper.TITLE,
                        ReminderDataHelper.TEXT,
                        ReminderDataHelper.START_TIME,
                        ReminderDataHelper.END_TIME,
                        ReminderDataHelper.LAST_NOTIFY_TIME,
                        ReminderDataHelper.NEXT_NOTIFY_TIME,
                        ReminderDataHelper.LAST_TRY_ATEMPT},
                new int[]{R.id.view_reminder_list_item_title,
                        R.id.view_reminder_list_item_preview,
                        R.id.view_reminder_list_item_start_time,
                        R.id.view_reminder_list_item_end_time,
                        R.id.view_reminder_list_item_last_notify_time,
                        R.id.view_reminder_list_item_next_notify_time,
                        R.id.view_reminder_list_item_last_try_time
                },
                ExtendedForSelectionSupportSimpleCursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER));

        remindersList.setOnItemClickListener(new ItemClickListener());

        remindersList.setOnItemLongClickListener(new ItemLongClickListener());

        return root;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.notes_list_menu, menu);
        // Removes each device-specific manage entry unless SystemUtil reports that device, so only
        // entries for detected wearables remain.
        if (!SystemUtil.isMotoactv(getActivity().getApplicationContext())) {
            menu.removeItem(R.id.menu_manage_totes_on_motoactv);
        }
        if (!SystemUtil.isSmartWatch(getActivity().getApplicationContext())) {
            menu.removeItem(R.id.menu_manage_totes_on_smartwatch);
        }
        // The shared menu's save item is relabelled as the create-new-reminder action, and
        // onOptionsItemSelected treats that same id as the create command.
        menu.findItem(R.id.menu_reminder_setup_save).setTitle(getActivity().getString(R.string.action_create_new_reminder));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each branch matches one menu id. Unmatched ids fall through, and true is returned in
        // every case, so the event is reported as consumed even for items no branch handles.
        if (item.getItemId() == R.id.menu_reminder_setup_save) {
            Intent i = new Intent(getActivity().getApplicationContext(), ReminderActivity.class);
            i.setAction(Intent.ACTION_SEND);
            i.setType("text/plain");
            i.putExtra(Intent.EXTRA_TEXT, OPEN_REMINDER_SETUP);
            getActivity().startActivity(i);
        } else if (item.getItemId() == R.id.menu_notes_list_view_mode) {
            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
            // commit writes synchronously, so the false flag is stored before the host activity is
            // asked to switch list modes.
            settings.edit().putBoolean(getString(R.string.staggered_view_enabled), false).commit();
            ((Index) getActivity()).switchRemindersListViewMode();
        } else if (item.getItemId() == R.id.menu_manage_totes_on_smartwatch) {
            Intent i = new Intent(getActivity().getApplicationContext(), SonyAddOnService.class);
            i.setAction(SonyAddOnService.MANAGE_NOTES);
            getActivity().getApplicationContext().startService(i);
        } else if (item.getItemId() == R.id.menu_manage_totes_on_motoactv) {
            Intent i = new Intent(getActivity().getApplicationContext(), MotoactvNotificationsListManagmentActivity.class);
            i.setAction(BasicNotificationManagment.MANAGE_NOTIFICATIONS_ACTION);
            // The activity is started from the application context, which is not an activity, so
            // FLAG_ACTIVITY_NEW_TASK is required.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getActivity().getApplicationContext().startActivity(i);
        } else if (item.getItemId() == R.id.menu_rate_app) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW);
            browserIntent.setData(Uri.parse("market://details?id=ru.renlavan.weardevice.sony.smartwatch.notes"));
            // Without an app that handles the market scheme, startActivity throws
            // ActivityNotFoundException, which is turned into a short toast.
            try {
                getActivity().startActivity(browserIntent);
            } catch (ActivityNotFoundException e) {
                Log.shortToast(getActivity().getApplicationContext(), getString(R.string.error_no_google_play));
            }
        } else if (item.getItemId() == R.id.menu_feedback) {
            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("text/html");
            i.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.mail_feedback_email)});
            i.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.mail_feedback_subject));
            i.putExtra(Intent.EXTRA_TEXT, "");
            // The address and subject are prefilled from resources and the body starts empty; the
            // chooser lets the user pick the sending app.
            startActivity(Intent.createChooser(i, getString(R.string.title_send_feedback)));
        }
        return true;

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume makes changes made on other screens appear when the list
        // returns to the foreground.
        updateList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cursor last handed to the adapter is closed with the view that shows it.
        ((ExtendedForSelectionSupportSimpleCursorAdapter) remindersList.getAdapter()).changeCursor(null);
    }

    /**
     * Called from onResume and onItemsChanged. It asks ReminderDataHelper for a new cursor each
     * time and gives it to the adapter in place of the current one.
     */
    private void updateList(){
        ((ExtendedForSelectionSupportSimpleCursorAdapter) remindersList.getAdapter()).changeCursor(ReminderDataHelper.getCursor(getActivity().getApplicationContext()));
    }

    @Override
    public void onActionModeFinished() {
        // Unselects each stored view and clears the adapter's selected positions along with the
        // map, so both records of the selection end empty together.
        for (Long id :selectedItems.keySet()){
            selectedItems.get(id).findViewById(R.id.reminders_list_item).setSelected(false);
        }
        selectedItems.clear();
        ((ExtendedForSelectionSupportSimpleCursorAdapter)remindersList.getAdapter()).clearSelectedPosition();
    }

    @Override
    public void onItemsChanged() {
        updateList();
    }

    class ItemClickListener implements StaggeredGridView.OnItemClickListener {
        private final RemindersStaggeredFragment fragment= RemindersStaggeredFragment.this;
        /**
         * Passes the row id to the host activity, which must be an Index for the cast to succeed,
         * and then closes the cursor kept from onCreateView.
         */
        @Override
        public void onItemClick(StaggeredGridView parent, View view, int position, long id) {
            ((Index)fragment.getActivity()).clickOnRemindersListItem(id);
            fragment.remindersListCursor.close();
        }
    }
    class ItemLongClickListener implements StaggeredGridView.OnItemLongClickListener {
        private final RemindersStaggeredFragment fragment= RemindersStaggeredFragment.this;

        @Override
        public boolean onItemLongClick(StaggeredGridView parent, View view, int position, long id) {
            // A long press toggles the item. An id already in the map is unselected and its
            // adapter position removed; otherwise the view and position are recorded and marked
            // selected. Example: pressing the row with id 7 twice first adds and then removes id
            // 7.
            if (fragment.selectedItems.containsKey(id)){
                fragment.selectedItems.remove(id);
                ((ExtendedForSelectionSupportSimpleCursorAdapter)fragment.remindersList.getAdapter()).removeSelectedPosition(position);
                view.findViewById(R.id.reminders_list_item).setSelected(false);
            }else{
                fragment.selectedItems.put(id,view);
                ((ExtendedForSelectionSupportSimpleCursorAdapter)fragment.remindersList.getAdapter()).addSelectdPosition(position);
                view.findViewById(R.id.reminders_list_item).setSelected(true);
            }
            // Whatever the host's handler returns becomes the long-click result, telling the grid
            // whether the press was consumed.
            return ((Index)fragment.getActivity()).onRemindersListItemLongClick(id);
        }
    }
}
