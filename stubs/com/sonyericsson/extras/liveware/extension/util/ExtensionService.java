/*
 * Replacement for the part of Sony's SmartExtension Utils (not served by any registry) that this
 * app uses: a service that serves the host's requests. A registration request registers the
 * extension and its notification sources in the host's tables, a view event request hands the
 * watch's action on to onViewEvent, and a refresh request calls onRefreshRequest.
 */
package com.sonyericsson.extras.liveware.extension.util;

import android.app.Service;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.os.IBinder;

import com.sonyericsson.extras.liveware.aef.notification.Notification.Source;
import com.sonyericsson.extras.liveware.aef.notification.Notification.SourceColumns;
import com.sonyericsson.extras.liveware.aef.registration.Registration.Extension;
import com.sonyericsson.extras.liveware.extension.util.registration.RegistrationInformation;

public abstract class ExtensionService extends Service {

    public static final String REGISTER_REQUEST = "com.sonyericsson.extras.liveware.aef.registration.EXTENSION_REGISTER_REQUEST";
    public static final String VIEW_EVENT_DETAIL = "com.sonyericsson.extras.liveware.aef.notification.VIEW_EVENT_DETAIL";
    public static final String REFRESH_REQUEST = "com.sonyericsson.extras.liveware.aef.notification.REFRESH_REQUEST";

    /** The extension key is the one that RegistrationInformation also names; nothing here reads it. */
    public ExtensionService(String extensionKey) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent == null ? null : intent.getAction();
        // Only these three actions are served here, while the SmartExtension Utils service also
        // handles the host's accessory connection, control, widget and sensor requests.
        if (REGISTER_REQUEST.equals(action)) {
            onRegisterResult(register());
        } else if (VIEW_EVENT_DETAIL.equals(action)) {
            onViewEvent(intent);
        } else if (REFRESH_REQUEST.equals(action)) {
            onRefreshRequest();
        }
        return START_NOT_STICKY;
    }

    /** Writes the extension and each of its sources to the host, replacing earlier rows. */
    private boolean register() {
        RegistrationInformation information = getRegistrationInformation();
        ContentResolver resolver = getContentResolver();
        String[] thisPackage = new String[] {getPackageName()};
        try {
            resolver.delete(Extension.URI, SourceColumns.PACKAGE_NAME + " = ?", thisPackage);
            boolean registered = resolver.insert(Extension.URI, information.getExtensionRegistrationConfiguration()) != null;
            if (information.getRequiredNotificationApiVersion() > 0) {
                resolver.delete(Source.URI, SourceColumns.PACKAGE_NAME + " = ?", thisPackage);
                for (ContentValues source : information.getSourceRegistrationConfigurations()) {
                    registered &= resolver.insert(Source.URI, source) != null;
                }
            }
            return registered;
        } catch (IllegalArgumentException | SecurityException e) {
            Dbg.e("Registration failed", e);
            return false;
        }
    }

    public void onRegisterResult(boolean result) {
    }

    protected void onViewEvent(Intent intent) {
    }

    protected void onRefreshRequest() {
    }

    protected abstract RegistrationInformation getRegistrationInformation();

    protected abstract boolean keepRunningWhenConnected();

    /** Stops the service unless it is to keep running while the host is connected. */
    protected void stopSelfCheck() {
        if (!keepRunningWhenConnected()) {
            stopSelf();
        }
    }
}
