/*
 * Replacement for the part of Sony's SmartExtension Utils (not served by any registry) that this
 * app calls.
 */
package com.sonyericsson.extras.liveware.extension.util.notification;

import android.content.Context;
import android.database.Cursor;

import com.sonyericsson.extras.liveware.aef.notification.Notification.Source;
import com.sonyericsson.extras.liveware.aef.notification.Notification.SourceColumns;

public class NotificationUtil {

    public static final int INVALID_ID = -1;

    /** The host's id of this package's source with the given extension specific id. */
    public static long getSourceId(Context context, String extensionSpecificId) {
        Cursor cursor = context.getContentResolver().query(Source.URI, new String[] {SourceColumns._ID},
                SourceColumns.EXTENSION_SPECIFIC_ID + " = ? AND " + SourceColumns.PACKAGE_NAME + " = ?",
                new String[] {extensionSpecificId, context.getPackageName()}, null);
        if (cursor == null) {
            return INVALID_ID;
        }
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : INVALID_ID;
        } finally {
            cursor.close();
        }
    }
}
