package com.zalvoza.floodit;

import android.app.Application;

import com.google.android.gms.a.a_2;

import java.util.HashMap;

public class FloodItApp extends Application {
    public static int instanceCount = 0;

    HashMap trackers = new HashMap();

    /**
     * Creates one tracker per TrackerId on first request and returns that same one afterwards;
     * synchronized so concurrent callers share it.
     */
    synchronized com.google.android.gms.a.f getTracker(TrackerId tid) {
        if (!trackers.containsKey(tid)) {
            a_2 gai = a_2.a(this);
            gai.d().a(0);
            com.google.android.gms.a.f t = gai.a("UA-00000000-0");
            t.a(true);

            trackers.put(tid, t);
        }
        return (com.google.android.gms.a.f) trackers.get(tid);
    }
}
