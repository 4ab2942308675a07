// Stand-in for the analytics service entry point (one instance per application). It makes trackers
// that send nothing anywhere.
package com.google.android.gms.a;

import android.content.Context;

public class a_2 {

    private static a_2 instance;

    private final Logger logger = new Logger();

    /** The instance for this context's application. */
    public static synchronized a_2 a(Context context) {
        if (instance == null) {
            instance = new a_2();
        }
        return instance;
    }

    /** The logger. */
    public Logger d() {
        return logger;
    }

    /** A new tracker for the given property id. */
    public f a(String trackingId) {
        return new f(trackingId);
    }

    /** The service's log output, of which only the level is set. */
    public static class Logger {
        int level;

        public void a(int level) {
            this.level = level;
        }
    }
}
