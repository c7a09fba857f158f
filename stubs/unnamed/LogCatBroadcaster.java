/*
 * Stand-in for the IDE's helper that forwards the app's logcat to the IDE. No IDE is attached
 * here, so starting it does nothing.
 */
package unnamed;

import android.content.Context;

public class LogCatBroadcaster {

    public static void start(Context context) {
    }
}
