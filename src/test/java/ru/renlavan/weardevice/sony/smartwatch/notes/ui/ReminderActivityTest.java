/*
 * UI tests for creating, sharing and merging reminders through ReminderActivity and Index. start
 * builds the activity from an intent, usually one Index has just launched, and drains the main
 * looper so its fragments are attached before any views are read. The tests cover the setup form's
 * defaults and time picker, and saving, which starts ReminderService. They also cover sharing a
 * reminder as text or as a link, reopening that link, a malformed link, and creating or merging a
 * reminder from shared text. The last test checks, through Pebble sends, that the share screens
 * leave no extra receivers registered.
 */
package ru.renlavan.weardevice.sony.smartwatch.notes.ui;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.ListFragment;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import com.getpebble.android.host.PebbleStateProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import ru.renlavan.weardevice.sony.smartwatch.notes.Index;
import ru.renlavan.weardevice.sony.smartwatch.notes.IndexTest;
import ru.renlavan.weardevice.sony.smartwatch.notes.R;
import ru.renlavan.weardevice.sony.smartwatch.notes.datahelpers.ReminderDataHelper;
import ru.renlavan.weardevice.sony.smartwatch.notes.receivers.PebbleStateReceiverTest;
import ru.renlavan.weardevice.sony.smartwatch.notes.services.ReminderService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

@RunWith(RobolectricTestRunner.class)
public class ReminderActivityTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        IndexTest.freshApp();
        app = RuntimeEnvironment.getApplication();
    }

    private static ReminderActivity start(Intent intent) {
        ReminderActivity activity = Robolectric.buildActivity(ReminderActivity.class, intent).setup().get();
        // Fragment transactions are posted to the main looper, so the form's views exist only
        // after this.
        idleMainLooper();
        return activity;
    }

    private static String text(ReminderActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private Intent shared(String text) {
        // A plain-text share addressed straight to ReminderActivity.
        return new Intent(app, ReminderActivity.class).setAction(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, text);
    }

    @Test
    public void createFromTheMenuStoresThePickedReminder() {
        ActivityController<Index> main = Robolectric.buildActivity(Index.class, new Intent(Intent.ACTION_MAIN)).setup();
        // On Index this menu item opens the setup screen, and the intent it started is the next
        // started activity.
        shadowOf(main.get()).clickMenuItem(R.id.menu_reminder_setup_save);
        ReminderActivity setup = start(shadowOf(app).getNextStartedActivity());
        // A new reminder's defaults: a 10:00 to 19:00 window, repeating every 00:45, with an empty
        // message.
        assertEquals("10:00", text(setup, R.id.view_reminder_setup_start_time));
        assertEquals("19:00", text(setup, R.id.view_reminder_setup_end_time));
        assertEquals("00:45", text(setup, R.id.view_reminder_setup_daily_repeat_time));
        assertEquals("", text(setup, R.id.view_reminder_setup_message_text));

        ((EditText) setup.findViewById(R.id.view_reminder_setup_title)).setText("Water");
        ((EditText) setup.findViewById(R.id.view_reminder_setup_message_text)).setText("drink water");
        ((android.view.View) setup.findViewById(R.id.view_reminder_setup_start_time).getParent()).performClick();
        idleMainLooper();
        DailyReminderSetupFragment form = (DailyReminderSetupFragment) setup.getSupportFragmentManager()
                .findFragmentById(R.id.view_reminder_index_container);
        TimepickerDialogFragment picker = (TimepickerDialogFragment) form.getChildFragmentManager()
                .findFragmentByTag("startTimePicker");
        // 9 and 30 are written with two digits each, giving 09:30.
        picker.onTimeSet(new TimePicker(setup), 9, 30);
        assertEquals("09:30", text(setup, R.id.view_reminder_setup_start_time));

        // Save stores the reminder, starts REMINDER for its new id and finishes the screen.
        shadowOf(setup).clickMenuItem(R.id.menu_reminder_setup_save);
        ReminderDataHelper.Reminder saved = ReminderDataHelper.getAllReminders(app).get(0);
        assertEquals("Water", saved.getTitle());
        assertEquals("drink water", saved.getText());
        assertEquals("09:30", saved.getStartTime());
        assertEquals("19:00", saved.getEndTime());
        assertEquals("00:45", saved.getDailyReminder());
        assertTrue(saved.isEnabled());
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(ReminderService.REMINDER, service.getAction());
        assertEquals(saved.getId(), service.getStringExtra(ReminderService.REMINDER_ID_EXTRA));
        assertTrue(setup.isFinishing());

        // Pausing and resuming Index reloads its list, which must then hold the new reminder.
        main.pause().resume();
        idleMainLooper();
        IndexTest.item(main.get(), "Water");
    }

    @Test
    public void sharedLinkOpensTheSetupScreenFilledFromIt() {
        // A text with + and % characters, which must come back unchanged after going through the
        // link.
        String id = IndexTest.store("Milk", "C++ meetup, 50% off", true);
        Index overview = Robolectric.buildActivity(Index.class, new Intent(app, Index.class)
                .setAction(ReminderService.NAVIGATE_TO_REMINDER).putExtra(ReminderService.REMINDER_ID_EXTRA, id)).setup().get();
        shadowOf(overview).clickMenuItem(R.id.menu_reminder_overview_share);
        idleMainLooper();
        SharingModeChooserFragment chooser = (SharingModeChooserFragment) overview.getSupportFragmentManager()
                .findFragmentByTag("sharing_chooser");

        chooser.getView().findViewById(R.id.view_sharing_choser_dialog_as_text).performClick();
        // The share goes through a chooser, which wraps the real intent in EXTRA_INTENT.
        Intent asText = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("C++ meetup, 50% off", asText.getStringExtra(Intent.EXTRA_TEXT));

        chooser.getView().findViewById(R.id.view_sharing_choser_dialog_as_text_with_meta).performClick();
        Intent asLink = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        String link = asLink.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(link, link.startsWith("http://reminder.notes/data/"));

        // Viewing the link in Index opens the setup screen filled with the reminder's title and
        // text.
        Robolectric.buildActivity(Index.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup();
        ReminderActivity setup = start(shadowOf(app).getNextStartedActivity());
        assertEquals("Milk", text(setup, R.id.view_reminder_setup_title));
        assertEquals("C++ meetup, 50% off", text(setup, R.id.view_reminder_setup_message_text));
    }

    @Test
    public void damagedLinkGivesTheToastAndAnEmptyMessage() {
        // A link whose data cannot be parsed still opens the setup screen, with an empty message
        // and a toast.
        Robolectric.buildActivity(Index.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://reminder.notes/data/DailyHelperMeta%3A%7B%22title%3ADailyHelperMeta"))).setup();
        ReminderActivity setup = start(shadowOf(app).getNextStartedActivity());
        assertEquals("", text(setup, R.id.view_reminder_setup_message_text));
        assertEquals(setup.getString(R.string.contact_with_developer_to_solve_meta_parsing_problem),
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sharedTextSetsUpOrMergesIntoAReminder() throws Exception {
        String milk = IndexTest.store("Milk", "milk", true);
        ReminderActivity chooser = start(shared("eggs"));
        // The note mode is hidden for this share.
        assertEquals(android.view.View.GONE, chooser.findViewById(R.id.view_share_mode_list_node_mode).getVisibility());
        chooser.findViewById(R.id.view_share_mode_list_reminder_mode).performClick();
        idleMainLooper();
        assertEquals("eggs", text(chooser, R.id.view_reminder_setup_message_text));

        // Opens the merge list, then recreates the activity as a rotation would and tears it down.
        ActivityController<ReminderActivity> turned = Robolectric.buildActivity(ReminderActivity.class, shared("eggs")).setup();
        turned.get().findViewById(R.id.view_share_mode_list_merge_reminder_mode).performClick();
        idleMainLooper();
        // Turning the phone recreates the merge list.
        turned.recreate().pause().stop().destroy();

        ReminderActivity merge = start(shared("eggs"));
        merge.findViewById(R.id.view_share_mode_list_merge_reminder_mode).performClick();
        idleMainLooper();
        ListFragment list = (ListFragment) merge.getSupportFragmentManager().findFragmentById(R.id.view_reminder_index_container);
        // The one stored reminder is listed; clicking it appends the shared text after a newline
        // and restarts that reminder.
        assertEquals(1, list.getListAdapter().getCount());
        shadowOf(list.getListView()).performItemClick(0);
        assertEquals("milk\neggs", ReminderDataHelper.getReminderForId(app, milk).getText());
        assertEquals(milk, shadowOf(app).getNextStartedService().getStringExtra(ReminderService.REMINDER_ID_EXTRA));
        assertTrue(merge.isFinishing());

        // Neither share left its receivers behind: one quick-bar send reaches the Pebble once.
        Robolectric.setupContentProvider(PebbleStateProvider.class, "com.getpebble.android.provider");
        Index index = Robolectric.buildActivity(Index.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        ((EditText) index.findViewById(R.id.action_bar_quick_note)).setText("Meeting moved to 3pm");
        index.findViewById(R.id.action_bar_send_to_watch).performClick();
        idleMainLooper();
        // Exactly one send; a receiver left behind by either share would add more.
        assertEquals(1, PebbleStateReceiverTest.sentToPebble().size());
    }
}
