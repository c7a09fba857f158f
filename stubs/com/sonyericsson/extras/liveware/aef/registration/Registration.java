/*
 * Replacement for the part of Sony's SmartExtension API (not served by any registry) that names
 * the host's registration table.
 */
package com.sonyericsson.extras.liveware.aef.registration;

import android.net.Uri;

public class Registration {

    public static final String AUTHORITY = "com.sonyericsson.extras.liveware.aef.registration";

    public static class Extension {
        public static final Uri URI = Uri.parse("content://" + AUTHORITY + "/extension");
    }
}
