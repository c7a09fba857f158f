package ru.renlavan.weardevice.sony.smartwatch.notes;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.selretro.library.views.StaggeredGridView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import ru.renlavan.weardevice.sony.smartwatch.notes.datahelpers.ReminderDataHelper;

import static org.junit.Assert.assertEquals;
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
        int utcHour = (int) (System.currentTimeMillis() / 3600000 % 24);
        TimeZone.setDefault(new SimpleTimeZone((12 - utcHour) * 3600000, "Noon"));
        Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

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

    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<String>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    @Before
    public void setUp() throws Exception {
        freshApp();
    }

    @Test
    public void mainScreenShowsRemindersAndSwitchesViewMode() {
        store("Milk", "buy milk", true);
        store("Call", "call mom", false);
        Index index = Robolectric.buildActivity(Index.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        idleMainLooper();

        StaggeredGridView grid = (StaggeredGridView) index.findViewById(R.id.view_reminders_list_list);
        assertEquals(2, grid.getChildCount());
        List<String> shown = texts(grid);
        assertTrue(shown.contains("Milk"));
        assertTrue(shown.contains("Call"));
        assertTrue(shown.contains("--"));
        assertTrue(index.findViewById(R.id.action_bar_quick_note) != null);

        shadowOf(index).clickMenuItem(R.id.menu_notes_list_view_mode);
        idleMainLooper();
        ListView list = (ListView) index.findViewById(R.id.view_reminders_list_list);
        assertEquals(2, list.getAdapter().getCount());

        shadowOf(index).clickMenuItem(R.id.menu_notes_list_view_mode);
        idleMainLooper();
        assertTrue(index.findViewById(R.id.view_reminders_list_list) instanceof StaggeredGridView);
    }
}
