package com.zalvoza.floodit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app as the launcher does: the manifest's MAIN/LAUNCHER activity, under the manifest's
 * application.
 */
final class Launch {

    private Launch() {
    }

    @SuppressWarnings("unchecked")
    static ActivityController<MainActivity> mainActivity() throws ClassNotFoundException {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launched = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return (ActivityController<MainActivity>) Robolectric.buildActivity(launched, intent).setup();
    }
}
