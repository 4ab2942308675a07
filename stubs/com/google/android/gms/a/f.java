// Stand-in for an analytics tracker: it keeps its settings and the hits given to it, and sends
// nothing anywhere.
package com.google.android.gms.a;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class f {

    final String trackingId;
    boolean exceptionReporting;
    String screenName;
    final List<Map<String, String>> hits = new ArrayList<Map<String, String>>();

    f(String trackingId) {
        this.trackingId = trackingId;
    }

    /** Turns reporting of uncaught exceptions on or off. */
    public void a(boolean enabled) {
        exceptionReporting = enabled;
    }

    /** Sets the screen name that later hits belong to. */
    public void a(String name) {
        screenName = name;
    }

    /** Sends a hit built by a builder such as c. */
    public void a(Map<String, String> hit) {
        hits.add(hit);
    }
}
