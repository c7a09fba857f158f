/*
 * Replacement for the part of Sony's SmartExtension Utils (not served by any registry) that this
 * app uses: what an extension tells the host when it registers.
 */
package com.sonyericsson.extras.liveware.extension.util.registration;

import android.content.ContentValues;

public abstract class RegistrationInformation {

    public abstract int getRequiredNotificationApiVersion();

    public abstract int getRequiredWidgetApiVersion();

    public abstract int getRequiredControlApiVersion();

    public abstract int getRequiredSensorApiVersion();

    public abstract ContentValues getExtensionRegistrationConfiguration();

    public abstract ContentValues[] getSourceRegistrationConfigurations();
}
