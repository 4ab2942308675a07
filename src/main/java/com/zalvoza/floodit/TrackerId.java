package com.zalvoza.floodit;

// Keys for the analytics trackers kept by FloodItApp.
public enum TrackerId {
    /**
     * The only key; MainActivity asks for it in onCreate.
     */
    APP_TRACKER,
}
