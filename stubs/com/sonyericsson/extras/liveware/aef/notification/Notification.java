/*
 * Replacement for the part of Sony's SmartExtension API (not served by any registry) that this
 * app uses: the host's notification tables, their URIs and column names. The column names are the
 * keys that RegistrationInfo and SonyAddOnService write.
 */
package com.sonyericsson.extras.liveware.aef.notification;

import android.net.Uri;

public class Notification {

    public static final String AUTHORITY = "com.sonyericsson.extras.liveware.aef.notification";

    private static final Uri BASE_URI = Uri.parse("content://" + AUTHORITY);

    public interface SourceColumns {
        String _ID = "_id";
        String ACTION_1 = "action_1";
        String ACTION_2 = "action_2";
        String EXTENSION_SPECIFIC_ID = "extension_specific_id";
        String PACKAGE_NAME = "packageName";
    }

    public interface EventColumns {
        String _ID = "_id";
        String SOURCE_ID = "sourceId";
        String DISPLAY_NAME = "display_name";
        String MESSAGE = "message";
        String PROFILE_IMAGE_URI = "profile_image_uri";
        String PUBLISHED_TIME = "publishedTime";
        String PERSONAL = "personal";
        String READ_STATUS = "readStatus";
        String FRIEND_KEY = "friend_key";
    }

    public static class Source {
        public static final Uri URI = Uri.withAppendedPath(BASE_URI, "source");
    }

    public static class Event {
        public static final Uri URI = Uri.withAppendedPath(BASE_URI, "event");
    }
}
