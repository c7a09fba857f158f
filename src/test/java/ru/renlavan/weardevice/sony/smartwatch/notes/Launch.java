/*
 * Seeds two reminders, picks the start intent and activity from system properties and launches
 * under Robolectric with native graphics, following one explicit hand-off. It then prints the
 * visible texts and menu and renders the decor view to a PNG. It asserts nothing and serves only
 * to look at screens.
 */
package ru.renlavan.weardevice.sony.smartwatch.notes;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.Menu;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import ru.renlavan.weardevice.sony.smartwatch.notes.ui.ReminderActivity;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

/**
 * Starts the app as Android would, with two reminders stored, and shows its screen: Index from
 * the launcher, or with
 * -Dlaunch.text=TEXT ReminderActivity with TEXT shared as text/plain, or with -Dlaunch.uri=URI
 * Index opening URI. Prints the shown texts and the action bar's menu, and writes
 * target/screen.png. Run with: mvn test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void launch() throws Exception {
        IndexTest.store("Groceries", "milk\neggs", true);
        IndexTest.store("Call", "call the office", false);
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Class<? extends Activity> start = Index.class;
        // launch.text wins when both properties are set.
        if (System.getProperty("launch.text") != null) {
            intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, System.getProperty("launch.text"));
            start = ReminderActivity.class;
        } else if (System.getProperty("launch.uri") != null) {
            // The URI case keeps Index as the start activity.
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(System.getProperty("launch.uri")));
        }
        Activity activity = Robolectric.buildActivity(start, intent).setup().get();
        idleMainLooper();
        // An activity that hands on to another one, as Index does with a link, shows that one.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Only an explicit intent, one with a component, can be built here, and only one hop is
        // followed; implicit intents such as a market link are ignored.
        if (next != null && next.getComponent() != null) {
            activity = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            idleMainLooper();
        }

        View screen = activity.getWindow().getDecorView();
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        for (String text : IndexTest.texts(screen)) {
            // Empty texts, such as an empty field, are skipped.
            if (!text.isEmpty()) {
                System.out.println("  text: " + text);
            }
        }
        Menu menu = shadowOf(activity).getOptionsMenu();
        // getOptionsMenu is null when the activity made no options menu, which ends the loop at
        // once.
        for (int i = 0; menu != null && i < menu.size(); i++) {
            if (menu.getItem(i).isVisible()) {
                System.out.println("  menu: " + menu.getItem(i).getTitle());
            }
        }
        // The bitmap takes the decor view's laid-out size, and NATIVE graphics mode makes the draw
        // produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so a target directory must exist there,
        // as it does in a Maven build.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: target/screen.png");
    }
}
