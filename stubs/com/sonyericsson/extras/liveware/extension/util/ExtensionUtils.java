/*
 * Replacement for the part of Sony's SmartExtension Utils (not served by any registry) that this
 * app calls.
 */
package com.sonyericsson.extras.liveware.extension.util;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

public class ExtensionUtils {

    /** The android.resource URI by which the host loads one of this package's resources. */
    public static String getUriString(Context context, int resourceId) {
        return new Uri.Builder().scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
                .authority(context.getPackageName())
                .appendPath(Integer.toString(resourceId))
                .toString();
    }
}
