/*
 * Drives the main Index activity under Robolectric against real stored reminders: the list and its
 * view-mode switch, the quick-note bar, the reminder overview, multi-selection actions and the
 * rate and feedback menu. Each test first calls freshApp to pin the clock inside the reminders'
 * window and reset shared singletons. It then stores rows with store, launches with launch and
 * finds views by their visible text through texts and item. Started activities and services are
 * only recorded, so tests read them back with getNextStartedActivity or getNextStartedService and,
 * where the effect matters, run them by hand. The other test classes reuse these static helpers.
 */
package ru.renlavan.weardevice.sony.smartwatch.notes;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.selretro.library.views.StaggeredGridView;
import com.sonyericsson.extras.liveware.extension.util.ExtensionService;

import org.acra.ACRA;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import ru.renlavan.weardevice.sony.smartwatch.notes.datahelpers.ReminderDataHelper;
import ru.renlavan.weardevice.sony.smartwatch.notes.receivers.SonyAddOnService;
import ru.renlavan.weardevice.sony.smartwatch.notes.receivers.SonyAddOnServiceTest;
import ru.renlavan.weardevice.sony.smartwatch.notes.services.ReminderService;
import ru.renlavan.weardevice.sony.smartwatch.notes.services.ReminderServiceTest;
import ru.renlavan.weardevice.sony.smartwatch.notes.ui.ReminderActivity;
import ru.renlavan.weardevice.sony.smartwatch.notes.ui.SharingModeChooserFragment;
import ru.renlavan.weardevice.sony.smartwatch.notes.util.CalendarUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

@RunWith(RobolectricTestRunner.class)
public class IndexTest {

    /**
     * Shifts the default time zone so that local time is between 12:00 and 13:00, inside the
     * reminders' 10:00 to 19:00 windows whenever the tests run, and drops the receivers that
     * earlier tests left in the process-wide LocalBroadcastManager.
     */
    public static void freshApp() throws Exception {
        // Whole hours since the epoch, taken modulo 24, give the current UTC hour; e.g. at 09:37
        // UTC this is 9.
        int utcHour = (int) (System.currentTimeMillis() / 3600000 % 24);
        // The offset moves local time to the same minutes past 12. For hour 9 it is +3 h and for
        // hour 23 it is -11 h, so it always lies between -11 and +12 hours.
        TimeZone.setDefault(new SimpleTimeZone((12 - utcHour) * 3600000, "Noon"));
        // CalendarUtil keeps the time format, with its zone, from its first use.
        Field timeFormat = CalendarUtil.class.getDeclaredField("timeFormat");
        timeFormat.setAccessible(true);
        // Nulling the static field drops the format built in the old zone, so the next use picks
        // up the new default.
        timeFormat.set(null, null);
        Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        // With the singleton cleared, the next getInstance call creates a manager with no
        // registered receivers.
        instance.set(null, null);
    }

    /**
     * Inserts an enabled or disabled reminder with a 10:00 to 19:00 window and a 00:45 daily
     * value, and returns the id the data helper assigns. Tests parse that id as the notification
     * number and compare it with reminder id extras.
     */
    public static String store(String title, String text, boolean enabled) {
        ReminderDataHelper.Reminder reminder = new ReminderDataHelper.Reminder();
        reminder.setTitle(title);
        reminder.setText(text);
        reminder.setStartTime("10:00");
        reminder.setEndTime("19:00");
        reminder.setDailyReminder("00:45");
        reminder.setEnabled(enabled);
        return ReminderDataHelper.insertNewReminder(RuntimeEnvironment.getApplication(), reminder);
    }

    /**
     * Collects the text of every visible TextView, EditText and Button included, in depth-first
     * child order. A view that is not VISIBLE hides its whole subtree, and views that are neither
     * text nor group add nothing.
     */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<String>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        } else if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    static Index launch(Intent intent) {
        // setup() takes the activity through create, start, post-create, resume and visible, so
        // its layout and options menu exist before the test touches them.
        Index index = Robolectric.buildActivity(Index.class, intent).setup().get();
        idleMainLooper();
        return index;
    }

    /** The grid's item that shows this title. */
    public static View item(Activity activity, String title) {
        // Works in both view modes, since the grid and the list share this id.
        ViewGroup grid = (ViewGroup) activity.findViewById(R.id.view_reminders_list_list);
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Matches a whole text entry, so Milk does not match an item whose only text is buy
            // milk; the first child holding that exact text wins.
            if (texts(grid.getChildAt(i)).contains(title)) {
                return grid.getChildAt(i);
            }
        }
        throw new AssertionError("No item " + title);
    }

    private static Intent launcher() {
        // The intent Android sends when the app is opened from the home screen.
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    @Before
    public void setUp() throws Exception {
        freshApp();
    }

    @Test
    public void mainScreenShowsRemindersAndSwitchesViewMode() {
        // One enabled and one disabled reminder, so both kinds of item are drawn.
        store("Milk", "buy milk", true);
        store("Call", "call mom", false);
        Index index = launch(launcher());

        StaggeredGridView grid = (StaggeredGridView) index.findViewById(R.id.view_reminders_list_list);
        assertEquals(2, grid.getChildCount());
        List<String> shown = texts(grid);
        assertTrue(shown.contains("Milk"));
        assertTrue(shown.contains("Call"));
        assertTrue(shown.contains("--"));
        assertTrue(index.findViewById(R.id.action_bar_quick_note) != null);
        // Launching Index leaves ACRA's error reporter available.
        assertTrue(ACRA.getErrorReporter() != null);

        // The same menu item toggles, first to a ListView under the same id, then back to the
        // staggered grid.
        shadowOf(index).clickMenuItem(R.id.menu_notes_list_view_mode);
        idleMainLooper();
        ListView list = (ListView) index.findViewById(R.id.view_reminders_list_list);
        assertEquals(2, list.getAdapter().getCount());

        shadowOf(index).clickMenuItem(R.id.menu_notes_list_view_mode);
        idleMainLooper();
        assertTrue(index.findViewById(R.id.view_reminders_list_list) instanceof StaggeredGridView);
    }

    @Test
    public void quickBarCreatesAndMergesTypedTextOnly() {
        String milk = store("Milk", "milk", true);
        Index index = launch(launcher());
        EditText quick = (EditText) index.findViewById(R.id.action_bar_quick_note);
        // With no Pebble provider registered, the send-to-watch button stays gone;
        // PebbleStateReceiverTest shows it visible with one.
        assertEquals(View.GONE, index.findViewById(R.id.action_bar_send_to_watch).getVisibility());

        // With an empty quick bar both buttons do nothing: no activity starts and no action mode
        // opens.
        index.findViewById(R.id.action_bar_create_reminder).performClick();
        index.findViewById(R.id.action_bar_merge_reminder).performClick();
        assertNull(shadowOf(app()).getNextStartedActivity());
        assertNull(index.getActionMode());

        quick.setText("eggs");
        index.findViewById(R.id.action_bar_create_reminder).performClick();
        // Create hands the typed text to ReminderActivity and clears the bar. The test builds that
        // activity from the recorded intent to see the text land in its message field.
        Intent create = shadowOf(app()).getNextStartedActivity();
        assertEquals("", quick.getText().toString());
        ReminderActivity setup = Robolectric.buildActivity(ReminderActivity.class, create).setup().get();
        idleMainLooper();
        assertEquals("eggs", ((EditText) setup.findViewById(R.id.view_reminder_setup_message_text)).getText().toString());

        quick.setText("eggs");
        // Merge opens a selection mode instead of acting at once. Tapping an item then appends the
        // typed text after a newline to that reminder's text, closes the mode and starts
        // ReminderService with the REMINDER action.
        index.findViewById(R.id.action_bar_merge_reminder).performClick();
        assertNotNull(index.getActionMode());
        item(index, "Milk").performClick();
        idleMainLooper();
        assertEquals("milk\neggs", ReminderDataHelper.getReminderForId(app(), milk).getText());
        assertNull(index.getActionMode());
        assertEquals(ReminderService.REMINDER, shadowOf(app()).getNextStartedService().getAction());
    }

    @Test
    public void tapOpensTheReminderAndCancelsItsNotification() {
        String id = store("Milk", "buy milk", true);
        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        // A notification posted under the reminder's numeric id acts as one the reminder has
        // already fired.
        manager.notify(Integer.parseInt(id), new Notification());
        Index index = launch(launcher());
        // A tap starts Index again with NAVIGATE_TO_REMINDER rather than changing the current
        // screen, and launching that recorded intent shows the overview.
        item(index, "Milk").performClick();

        Intent open = shadowOf(app()).getNextStartedActivity();
        assertEquals(ReminderService.NAVIGATE_TO_REMINDER, open.getAction());
        Index overview = launch(open);
        List<String> shown = texts(overview.findViewById(R.id.view_index_container));
        // Title, text, start and end times, then an empty text view, in layout order.
        assertEquals(Arrays.asList("Milk", "buy milk", "10:00", "19:00", ""), shown);
        // Opening the overview cancels the reminder's notification.
        assertNull(shadowOf(manager).getNotification(Integer.parseInt(id)));
    }

    @Test
    public void overviewEditsDeletesAndShares() {
        String id = store("Milk", "buy milk", true);
        // The same navigation intent a tap produces, built directly with the reminder id.
        Intent open = new Intent(app(), Index.class).setAction(ReminderService.NAVIGATE_TO_REMINDER)
                .putExtra(ReminderService.REMINDER_ID_EXTRA, id);
        Index index = launch(open);

        // The settings item switches the overview into the setup form inside the same activity.
        shadowOf(index).clickMenuItem(R.id.menu_reminder_overview_settings);
        idleMainLooper();
        ((EditText) index.findViewById(R.id.view_reminder_setup_title)).setText("Milk and bread");
        ((CheckBox) index.findViewById(R.id.view_reminder_setup_turn_on_checkbox)).setChecked(false);
        // Saving keeps the untouched text and stores the new title and the disabled state. It also
        // starts a service with the reminder id and returns to the detailed view showing the new
        // title.
        shadowOf(index).clickMenuItem(R.id.menu_reminder_setup_save);
        idleMainLooper();
        ReminderDataHelper.Reminder saved = ReminderDataHelper.getReminderForId(app(), id);
        assertEquals("Milk and bread", saved.getTitle());
        assertEquals("buy milk", saved.getText());
        assertFalse(saved.isEnabled());
        assertEquals(id, shadowOf(app()).getNextStartedService().getStringExtra(ReminderService.REMINDER_ID_EXTRA));
        assertEquals("Milk and bread", ((TextView) index.findViewById(R.id.view_reminder_detailed_view_title)).getText().toString());

        // Share opens the sharing mode chooser as a fragment tagged sharing_chooser.
        shadowOf(index).clickMenuItem(R.id.menu_reminder_overview_share);
        idleMainLooper();
        assertTrue(index.getSupportFragmentManager().findFragmentByTag("sharing_chooser") instanceof SharingModeChooserFragment);

        // Delete removes the row at once, with no looper run in between, and starts
        // ReminderService with DELETE_REMINDER and the id.
        shadowOf(index).clickMenuItem(R.id.menu_reminder_overview_delete);
        assertNull(ReminderDataHelper.getReminderForId(app(), id));
        Intent delete = shadowOf(app()).getNextStartedService();
        assertEquals(ReminderService.DELETE_REMINDER, delete.getAction());
        assertEquals(id, delete.getStringExtra(ReminderService.REMINDER_ID_EXTRA));
    }

    @Test
    public void selectionModeCountsDeletesStartsAndMerges() {
        String a = store("A", "a", true);
        String b = store("B", "b", false);
        String c = store("C", "c", true);
        String gone = store("Gone", "x", true);
        // "Gone" has fired: a notification and an event on a registered Sony watch.
        SonyAddOnServiceTest.host();
        // Registration must come first; SonyAddOnServiceTest shows that without a registered
        // source no event is written.
        Robolectric.buildService(SonyAddOnService.class, new Intent(ExtensionService.REGISTER_REQUEST)).create().startCommand(0, 1);
        // Firing the reminder leaves a recorded start for SonyAddOnService, which the next line
        // runs to write the watch event.
        ReminderServiceTest.run(ReminderService.REMINDER, gone);
        Robolectric.buildService(SonyAddOnService.class, shadowOf(app()).getNextStartedService()).create().startCommand(0, 1);
        assertEquals(1, SonyAddOnServiceTest.events().getCount());
        // Cleared so that getNextStartedService below returns only services that Index starts.
        shadowOf(app()).clearStartedServices();
        Index index = launch(launcher());

        // A long click opens selection mode, whose title is the selected count.
        item(index, "Gone").performLongClick();
        assertEquals("1", index.getActionMode().getTitle().toString());
        clickAction(index, R.id.menu_delete);
        assertNull(ReminderDataHelper.getReminderForId(app(), gone));
        // Deleting starts ReminderService, whose run cancels the notification and starts
        // SonyAddOnService in turn; that run removes the watch event. The whole chain is executed
        // by hand, in this order.
        Robolectric.buildService(ReminderService.class, shadowOf(app()).getNextStartedService()).create().startCommand(0, 1);
        idleMainLooper();
        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        assertNull(shadowOf(manager).getNotification(Integer.parseInt(gone)));
        Robolectric.buildService(SonyAddOnService.class, shadowOf(app()).getNextStartedService()).create().startCommand(0, 1);
        assertEquals(0, SonyAddOnServiceTest.events().getCount());
        shadowOf(app()).clearStartedServices();
        // Three of the four items remain.
        assertEquals(3, ((ViewGroup) index.findViewById(R.id.view_reminders_list_list)).getChildCount());

        item(index, "B").performLongClick();
        // For one disabled reminder the mode offers share and start but not stop, and merge and
        // send to watch are hidden.
        Menu menu = index.getActionMode().getMenu();
        assertTrue(menu.findItem(R.id.menu_share).isVisible());
        assertTrue(menu.findItem(R.id.menu_start_reminder).isVisible());
        assertFalse(menu.findItem(R.id.menu_stop_reminder).isVisible());
        assertFalse(menu.findItem(R.id.menu_merge_reminders).isVisible());
        assertFalse(menu.findItem(R.id.menu_send_to_watch).isVisible());
        // Start enables the reminder and starts a service carrying its id.
        clickAction(index, R.id.menu_start_reminder);
        assertTrue(ReminderDataHelper.getReminderForId(app(), b).isEnabled());
        assertEquals(b, shadowOf(app()).getNextStartedService().getStringExtra(ReminderService.REMINDER_ID_EXTRA));

        item(index, "A").performLongClick();
        item(index, "B").performLongClick();
        item(index, "C").performLongClick();
        assertEquals("3", index.getActionMode().getTitle().toString());
        assertTrue(index.getActionMode().getMenu().findItem(R.id.menu_merge_reminders).isVisible());
        assertFalse(index.getActionMode().getMenu().findItem(R.id.menu_share).isVisible());
        // Merging the three keeps A, with every text followed by a newline, and deletes B and C.
        // The quick-bar merge instead joins with one newline and adds no trailing one.
        clickAction(index, R.id.menu_merge_reminders);
        assertEquals("a\nb\nc\n", ReminderDataHelper.getReminderForId(app(), a).getText());
        assertNull(ReminderDataHelper.getReminderForId(app(), b));
        assertNull(ReminderDataHelper.getReminderForId(app(), c));
        assertNull(index.getActionMode());
    }

    private static void clickAction(Index index, int id) {
        // Calls the activity's action-mode callback with the item from the open mode's menu, as a
        // tap on that action would, then runs posted tasks.
        index.onActionItemClicked(index.getActionMode(), index.getActionMode().getMenu().findItem(id));
        idleMainLooper();
    }

    @Test
    public void rateAndFeedbackStartTheirIntents() {
        Index index = launch(launcher());
        // Feedback opens a chooser wrapping an ACTION_SEND intent.
        shadowOf(index).clickMenuItem(R.id.menu_feedback);
        Intent chooser = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        shadowOf(index).clickMenuItem(R.id.menu_rate_app);
        // Rate opens the app's store page through a market: link.
        assertEquals("market://details?id=ru.renlavan.weardevice.sony.smartwatch.notes",
                shadowOf(app()).getNextStartedActivity().getDataString());

        // From here Robolectric throws ActivityNotFoundException for intents no installed activity
        // handles. The market link then fails, and Index shows the no-Google-Play toast.
        shadowOf(app()).checkActivities(true);
        shadowOf(index).clickMenuItem(R.id.menu_rate_app);
        assertEquals(index.getString(R.string.error_no_google_play), ShadowToast.getTextOfLatestToast());
    }
}
