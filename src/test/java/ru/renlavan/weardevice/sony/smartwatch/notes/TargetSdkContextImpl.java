/*
 * Replaces the shadow's service-intent check with one that runs Robolectric's check only when the
 * application's targetSdkVersion is Lollipop or higher.
 */
package ru.renlavan.weardevice.sony.smartwatch.notes;

import android.content.Intent;
import android.os.Build;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;

/**
 * Android refuses implicit service intents only for apps that target Lollipop or later; the
 * Robolectric shadow refuses them for every app. This applies Android's rule, so MotoactvService
 * can bind the notifier by its action as it does on a phone.
 */
@Implements(className = ShadowContextImpl.CLASS_NAME)
public class TargetSdkContextImpl extends ShadowContextImpl {

    @Implementation
    @Override
    protected void validateServiceIntent(Intent service) {
        // Below Lollipop the method returns without checking, so implicit intents pass; a
        // targetSdkVersion of 19, for example, skips it.
        if (RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.LOLLIPOP) {
            super.validateServiceIntent(service);
        }
    }
}
