/*
 * Shows one reminder in detail and offers settings, delete and share actions in the action bar.
 * onCreateView reads the reminder id from an extra on the host activity's intent, loads the
 * reminder through ReminderDataHelper, and fills the title, text and time views, turning links in
 * the text into clickable spans. When a share provider is set, it wraps the reminder's Gson JSON
 * between META_INFO markers, URL-encodes it into a link built from the app's scheme string, and
 * hands a plain-text send intent to the provider. Menu actions call back into the host, which must
 * be an Index activity.
 */
package ru.renlavan.weardevice.sony.smartwatch.notes.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ShareActionProvider;
import android.widget.TextView;

import com.google.gson.Gson;

import java.net.URLEncoder;

import ru.renlavan.weardevice.sony.smartwatch.notes.Index;
import ru.renlavan.weardevice.sony.smartwatch.notes.R;
import ru.renlavan.weardevice.sony.smartwatch.notes.datahelpers.ReminderDataHelper;
import ru.renlavan.weardevice.sony.smartwatch.notes.services.ReminderService;

public class ReminderOverviewFragment extends Fragment {
    private View root;
    private ReminderDataHelper.Reminder reminder;
    private TextView reminderTextView;
    private ShareActionProvider mShareActionProvider;
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        this.setHasOptionsMenu(true);// Need for showing Action bar items
    }
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is inflated without a parent, so the root element's layout parameters are not
        // resolved against the container.
        root = inflater.inflate(R.layout.reminder_detailed_view, null);

        // Getting reminder by id
        reminder = ReminderDataHelper.getReminderForId(getActivity().getApplicationContext(), getActivity().getIntent().getStringExtra(ReminderService.REMINDER_ID_EXTRA));

        // Setting up views
        reminderTextView = (TextView) root.findViewById(R.id.view_reminder_detailed_view_text);
        // Every setter below uses the reminder loaded above, so the fragment must be hosted by an
        // activity whose intent carries REMINDER_ID_EXTRA.
        reminderTextView.setText(reminder.getText());
        TextView reminderStartTimeTextView = (TextView) root.findViewById(R.id.view_reminder_detailed_start_time);
        reminderStartTimeTextView.setText(reminder.getStartTime());
        TextView reminderEndTimeTextView = (TextView) root.findViewById(R.id.view_reminder_detailed_end_time);
        reminderEndTimeTextView.setText(reminder.getEndTime());
        TextView reminderNextNotifyTimeTextView = (TextView) root.findViewById(R.id.view_reminder_detailed_next_notify_time);
        reminderNextNotifyTimeTextView.setText(reminder.getNextNotifyTime());
        TextView reminderTitle = (TextView) root.findViewById(R.id.view_reminder_detailed_view_title);
        reminderTitle.setText(reminder.getTitle());
        // Handling links
        Linkify.addLinks(reminderTextView, Linkify.ALL);
        // Share configuration
        if(mShareActionProvider!=null) {

            Gson gson = new Gson();
            // The JSON sits between two copies of META_INFO, separated by colons, so the payload
            // reads META_INFO:{...}:META_INFO.
            StringBuilder json = new StringBuilder().append(ReminderDataHelper.META_INFO).append(":");
            json.append(gson.toJson(reminder, ReminderDataHelper.Reminder.class));
            json.append(":").append(ReminderDataHelper.META_INFO);
            // URL-encoding turns the braces, quotes and colons of the JSON into percent escapes
            // (for example '{' becomes %7B), so the payload fits into one link path.
            String sharableText = "http://" + this.getActivity().getString(R.string.dailyhelper_scheme) + "/data/" + URLEncoder.encode(json.toString());
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_TEXT, sharableText);
            intent.setType("text/plain");
            mShareActionProvider.setShareIntent(intent);
        }
        return root;
    }
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.reminder_overview, menu);
    }
    /**
     * Returns true for the three items handled here; any other item is passed to the superclass.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean defaultResult = false;
        if(R.id.menu_reminder_overview_settings==item.getItemId()){
                ((Index)getActivity()).openReminderSetup();
                defaultResult = true;
        }else if(R.id.menu_reminder_overview_delete==item.getItemId()){
            ((Index)getActivity()).deleteReminder(getActivity().getIntent().getStringExtra(ReminderService.REMINDER_ID_EXTRA));
            // The reminder shown here has just been deleted, so the fragment backs out of this
            // screen.
            getActivity().onBackPressed();
            defaultResult = true;
        } else if(R.id.menu_reminder_overview_share==item.getItemId()){
            SharingModeChooserFragment modeChooser=new SharingModeChooserFragment();
            // The chooser receives the id of the loaded reminder, not the raw intent extra.
            modeChooser.setReminderId(reminder.getId());
            // The "sharing_chooser" tag names the dialog in the activity's support fragment
            // manager.
            modeChooser.show(this.getActivity().getSupportFragmentManager(), "sharing_chooser");
            defaultResult = true;
        } else {
            defaultResult = super.onOptionsItemSelected(item);
        }
        return defaultResult;
    }
}
