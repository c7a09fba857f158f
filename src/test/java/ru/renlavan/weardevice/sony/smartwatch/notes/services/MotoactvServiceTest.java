/*
 * Robolectric tests of the MOTOACTV plug-in path: MotoactvService is started with reminder,
 * shared-text, notification, delete and refresh intents, and the test checks what reaches the
 * phone's notifier and which notes are stored. setUp creates a real NotifierService and routes
 * every bind to the notifier action to a Notifier handler. That handler records each message's
 * what code and data in arrival order and then passes a copy on to the real service, so tests can
 * index into notifier.whats and notifier.data. run performs one start of MotoactvService, drains
 * the main looper so the bind and the sends complete, and then clears the started services, so
 * that the next getNextStartedService sees only later starts.
 */
package ru.renlavan.weardevice.sony.smartwatch.notes.services;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.Parcel;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.widget.ListView;

import com.motorola.notification.framework.service.notifier.NotifierService;
import com.motorola.notification.plugins.external.message.PluginDetails;
import com.motorola.notification.plugins.external.message.htmlview.NotifierMessage;
import com.motorola.notification.plugins.external.message.htmlview.PluginDetailedViewData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ru.renlavan.weardevice.sony.smartwatch.notes.Index;
import ru.renlavan.weardevice.sony.smartwatch.notes.IndexTest;
import ru.renlavan.weardevice.sony.smartwatch.notes.R;
import ru.renlavan.weardevice.sony.smartwatch.notes.TargetSdkContextImpl;
import ru.renlavan.weardevice.sony.smartwatch.notes.datahelpers.MotoactvDataHelper;
import ru.renlavan.weardevice.sony.smartwatch.notes.datahelpers.ReminderDataHelper;
import ru.renlavan.weardevice.sony.smartwatch.notes.receivers.MotoactvStateReceiver;
import ru.renlavan.weardevice.sony.smartwatch.notes.settings.MotoactvSettings;
import ru.renlavan.weardevice.sony.smartwatch.notes.ui.MotoactvNotificationsListManagmentActivity;
import ru.renlavan.weardevice.sony.smartwatch.notes.util.SystemUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TargetSdkContextImpl.class)
public class MotoactvServiceTest {

    /**
     * setUp maps an intent with exactly this action to the Notifier's binder, so a bind by this
     * action lands in the recorder.
     */
    private static final String NOTIFIER_ACTION = "com.motorola.notification.framework.Actions.NotifierService";

    /** Plays the phone's notifier: keeps what the plug-in sends and hands it on to NotifierService. */
    static class Notifier extends Handler {
        /**
         * The what code of every message received, in order. Each note sent shows up as a pair (4
         * then 5 in these tests), so counts grow by two per delivery.
         */
        final List<Integer> whats = new ArrayList<Integer>();
        /**
         * Kept parallel to whats: data.get(i) belongs to the message at whats.get(i), which is how
         * tests pick the payload of, say, the second message of a pair.
         */
        final List<Bundle> data = new ArrayList<Bundle>();
        /**
         * A Messenger over NotifierService's own binder, so the real service also sees everything
         * the plug-in sends.
         */
        final Messenger notifier;

        Notifier(NotifierService service) {
            // Bound to the main looper so messages are handled only when a test calls
            // idleMainLooper, on the test thread.
            super(Looper.getMainLooper());
            notifier = new Messenger(service.onBind(null));
        }

        @Override
        public void handleMessage(Message msg) {
            whats.add(msg.what);
            data.add(msg.getData());
            try {
                // A copy is sent because msg is still in dispatch here and is recycled once
                // handleMessage returns.
                notifier.send(Message.obtain(msg));
            } catch (RemoteException e) {
                // A failed hand-on fails the test instead of silently dropping the message.
                throw new AssertionError(e);
            }
        }
    }

    private Application app;
    private Notifier notifier;

    @Before
    public void setUp() throws Exception {
        IndexTest.freshApp();
        app = RuntimeEnvironment.getApplication();
        // Created before the Notifier, whose constructor needs the service's binder from onBind.
        NotifierService service = Robolectric.buildService(NotifierService.class).create().get();
        notifier = new Notifier(service);
        // Any bindService with the notifier action now connects to the Notifier handler, which
        // records the message and then forwards it to the real NotifierService.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(NOTIFIER_ACTION),
                new ComponentName(app, NotifierService.class), new Messenger(notifier).getBinder());
        // As on Android, an unbind calls no onServiceDisconnected.
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false);
    }

    private void run(Intent intent) {
        // Builds a fresh service per intent; startCommand passes flags 0 and start id 1.
        Robolectric.buildService(MotoactvService.class, intent).create().startCommand(0, 1);
        // Runs the posted bind callback, the sends and the Notifier's handling before the test
        // asserts.
        idleMainLooper();
        // Binding the notifier is recorded among the started services.
        shadowOf(app).clearStartedServices();
    }

    private void runStarted() {
        // Runs whatever intent earlier code started, such as the retargeted reminder broadcast, as
        // its own MotoactvService start.
        run(shadowOf(app).getNextStartedService());
    }

    /**
     * Builds the intent ReminderService broadcasts: the stored reminder is parcelled into a bundle
     * under REMINDER_BUNDLE, and that bundle is put under the same key as an extra.
     */
    private Intent reminder(String id) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(ReminderService.REMINDER_BUNDLE, ReminderDataHelper.getReminderForId(app, id));
        return new Intent(ReminderService.REMINDER).putExtra(ReminderService.REMINDER_BUNDLE, bundle);
    }

    @Test
    public void notifierInstallRegistersThePluginAndRefreshesOnEachReply() {
        // Starting NotifierService itself asks for the plug-in install by starting a service; the
        // test reads that intent and then runs it.
        Robolectric.buildService(NotifierService.class).create().startCommand(0, 1);
        idleMainLooper();
        Intent install = shadowOf(app).getNextStartedService();
        assertEquals(MotoactvService.INSTALL_PLUGIN_ACTION, install.getAction());

        run(install);
        // One registration message whose data holds PLUGIN_DETAILS, followed by two pairs; the
        // first pair's data is the refresh message checked below.
        assertEquals(Arrays.asList(1, 4, 5, 4, 5), notifier.whats);
        PluginDetails details = notifier.data.get(0).getParcelable("PLUGIN_DETAILS");
        assertEquals(app.getString(R.string.app_name), details.getName());
        NotifierMessage refresh = notifier.data.get(1).getParcelable("PLUGIN_DATA");
        assertEquals("Notifications have been refreshed.", refresh.getmBody());

        // The state receiver turns connect and disconnect broadcasts into start- and stop-observe
        // service starts.
        new MotoactvStateReceiver().onReceive(app, new Intent("com.motorola.android.intent.action.MOTOACTV_CONNECTED"));
        assertEquals(MotoactvService.START_OBSERVE_ACTION, shadowOf(app).getNextStartedService().getAction());
        new MotoactvStateReceiver().onReceive(app, new Intent("com.motorola.android.intent.action.MOTOACTV_DISCONNECTED"));
        assertEquals(MotoactvService.STOP_OBSERVE_ACTION, shadowOf(app).getNextStartedService().getAction());
    }

    @Test
    public void remindersTextAndGmailReachTheNotifier() {
        // Stores an enabled reminder with a two-line text and returns its id.
        String id = IndexTest.store("Milk", "buy milk\nbuy eggs", true);
        ReminderServiceTest.run(ReminderService.REMINDER, id);
        // ReminderService's broadcast is recorded once per receiver; dropping the first entry lets
        // runStarted run MotoactvService exactly once.
        shadowOf(app).getNextStartedService();
        runStarted();
        assertEquals(Arrays.asList(4, 5), notifier.whats);
        NotifierMessage sent = notifier.data.get(0).getParcelable("PLUGIN_DATA");
        assertEquals("Milk", sent.getmBody());
        // Parcelled to the notifier's process, the message keeps its sender.
        sent.setSenderUUID("sender");
        // Round-trips the message through a Parcel, as a send to another process would.
        Parcel parcel = Parcel.obtain();
        sent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        NotifierMessage received = NotifierMessage.CREATOR.createFromParcel(parcel);
        assertEquals("sender", received.getSenderUUID());
        assertEquals("Milk", received.getmBody());
        // Delivery also stored one note, keyed by the reminder's id.
        List<MotoactvDataHelper.Note> notes = MotoactvDataHelper.getAllNotes(app);
        assertEquals(1, notes.size());
        assertEquals(id, notes.get(0).getFriendKey());

        run(new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, "call mom"));
        // Index 3 is the second message of the shared text's pair. Its body lists the stored
        // notes, with the reminder's newline turned into <br/>, next to the shared text titled
        // Shared Note.
        PluginDetailedViewData view = notifier.data.get(3).getParcelable("PLUGIN_DATA");
        assertTrue(view.mMsgBody, view.mMsgBody.contains("buy milk<br/>buy eggs"));
        assertTrue(view.mMsgBody, view.mMsgBody.contains("Title: Shared Note"));
        assertTrue(view.mMsgBody, view.mMsgBody.contains("call mom"));

        // A notification from the Gmail package is sent as a pair titled Gmail; one from another
        // package adds nothing, so the count stays at 6.
        run(new Intent(Constants_NOTIFICATION_ACTION).putExtra("caller", "com.google.android.gm"));
        assertEquals("Gmail", ((NotifierMessage) notifier.data.get(4).getParcelable("PLUGIN_DATA")).getmTitle());
        run(new Intent(Constants_NOTIFICATION_ACTION).putExtra("caller", "com.other.app"));
        assertEquals(6, notifier.whats.size());

        // Deleting the reminder removes its note, and the shared note is left.
        run(new Intent(ReminderService.DELETE_REMINDER).putExtra(ReminderService.REMINDER_ID_EXTRA, id));
        assertEquals(1, MotoactvDataHelper.getAllNotes(app).size());

        // Two starts before the notifier connects store one note each, and no binding is kept.
        String call = IndexTest.store("Call", "call mom", true);
        // onStartCommand is called twice without idling, so both starts arrive before the
        // notifier's bind can complete.
        MotoactvService service = Robolectric.buildService(MotoactvService.class).create().get();
        service.onStartCommand(reminder(id), 0, 1);
        service.onStartCommand(reminder(call), 0, 2);
        idleMainLooper();
        // Three notes: the shared one left from before, plus one for each reminder start.
        assertEquals(3, MotoactvDataHelper.getAllNotes(app).size());
        // No ServiceConnection stays bound once the queued work has run.
        assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
    }

    /**
     * Action under which forwarded notifications reach MotoactvService, with the source package in
     * the caller extra.
     */
    private static final String Constants_NOTIFICATION_ACTION = "show_notification";

    @Test
    public void storeKeepsOneNotePerFriendKeyAndTheNewestUpToItsLimit() {
        // Store limit of 3 notes, written as a string preference.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("store_messages_count", "3").commit();
        // The last one replaces a note while the store is full.
        String[] keys = {"1", "2", "2", "3", "4", "3"};
        for (int i = 1; i <= keys.length; i++) {
            MotoactvDataHelper.Note note = new MotoactvDataHelper.Note();
            note.setFriendKey(keys[i - 1]);
            note.setTitle("t" + i);
            note.setBody("b" + i);
            // Timestamps 1 to 6 give the age order the limit is applied by.
            note.setTimestamp(Integer.toString(i));
            MotoactvDataHelper.insertNewNote(app, note);
        }
        List<String> titles = new ArrayList<String>();
        for (MotoactvDataHelper.Note note : MotoactvDataHelper.getAllNotes(app)) {
            titles.add(note.getTitle());
        }
        assertEquals(Arrays.asList("t3", "t5", "t6"), titles);
    }

    @Test
    public void settingsOpenTheNotesScreenThatDeletesAndCopies() {
        String milk = IndexTest.store("Milk", "buy milk", true);
        run(new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, "call mom"));
        run(reminder(milk));

        MotoactvSettings settings = Robolectric.buildActivity(MotoactvSettings.class).setup().get();
        android.preference.Preference manage = settings.findPreference(app.getString(R.string.preference_manage_button));
        // Clicking the manage preference starts the notes screen; that intent is reused below to
        // build it.
        manage.getOnPreferenceClickListener().onPreferenceClick(manage);
        Intent open = shadowOf(app).getNextStartedActivity();
        // The notifier's package is installed before Index is built, and Index's menu item then
        // opens the same screen as the settings button.
        PackageInfo notifierApp = new PackageInfo();
        notifierApp.packageName = SystemUtil.MOTOROLA_MOTOACTV_PACKAGE;
        shadowOf(app.getPackageManager()).installPackage(notifierApp);
        Index index = Robolectric.buildActivity(Index.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        shadowOf(index).clickMenuItem(R.id.menu_manage_totes_on_motoactv);
        assertEquals(open.getComponent(), shadowOf(app).getNextStartedActivity().getComponent());

        MotoactvNotificationsListManagmentActivity notes = Robolectric.buildActivity(
                MotoactvNotificationsListManagmentActivity.class, open).setup().get();
        // Lets the screen load its list before the adapter is read.
        idleMainLooper();
        ListView list = (ListView) notes.findViewById(R.id.notification_list_container);
        assertEquals(2, list.getAdapter().getCount());
        // Row ids are reminder ids as longs, so the Milk row is found whatever order the two notes
        // are listed in.
        int milkAt = Long.toString(list.getAdapter().getItemId(0)).equals(milk) ? 0 : 1;
        // A long click opens the action mode whose menu holds copy and delete.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(milkAt), milkAt, list.getAdapter().getItemId(milkAt));
        notes.onActionItemClicked(notes.getActionMode(), notes.getActionMode().getMenu().findItem(R.id.menu_copy_to_cliboard));
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("buy milk", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Copying also starts a refresh of the notifier.
        assertEquals("refresh_notification", shadowOf(app).getNextStartedService().getAction());

        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(milkAt), milkAt, list.getAdapter().getItemId(milkAt));
        notes.onActionItemClicked(notes.getActionMode(), notes.getActionMode().getMenu().findItem(R.id.menu_delete));
        // Only the shared note remains after the Milk row is deleted.
        assertEquals(1, MotoactvDataHelper.getAllNotes(app).size());
        assertEquals("Shared Note", MotoactvDataHelper.getAllNotes(app).get(0).getTitle());
        // Running the refresh start sends one more pair, so the second-to-last what code is 4.
        runStarted();
        assertEquals(Integer.valueOf(4), notifier.whats.get(notifier.whats.size() - 2));
    }
}
