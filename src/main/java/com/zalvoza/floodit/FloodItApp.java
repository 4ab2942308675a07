/*
 * Keeps one analytics Tracker for each TrackerId. Each tracker is created on first request with
 * verbose logging and exception reporting turned on. getTracker is synchronized so that two first
 * calls for the same key can't both create one.
 */
package com.zalvoza.floodit;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Logger;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

public class FloodItApp extends Application {
    public static int instanceCount = 0;

    HashMap trackers = new HashMap();

    synchronized Tracker getTracker(TrackerId tid) {
        if (!trackers.containsKey(tid)) {
            GoogleAnalytics gai = GoogleAnalytics.getInstance(this);
            gai.getLogger().setLogLevel(Logger.LogLevel.VERBOSE);
            Tracker t = gai.newTracker("UA-00000000-0");
            t.enableExceptionReporting(true);

            trackers.put(tid, t);
        }
        return (Tracker) trackers.get(tid);
    }
}
