package com.zalvoza.floodit;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app as the launcher does: the manifest's MAIN/LAUNCHER activity, under the manifest's
 * application, and runs what the start posts to the main looper (the action bar's menu among it).
 */
final class Launch {

    private Launch() {
    }

    @SuppressWarnings("unchecked")
    static ActivityController<MainActivity> mainActivity() throws ClassNotFoundException {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launched = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<MainActivity> controller = (ActivityController<MainActivity>) Robolectric.buildActivity(launched, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }
}
