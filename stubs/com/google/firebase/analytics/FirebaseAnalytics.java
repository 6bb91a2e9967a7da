/*
 * Stand-in for Firebase Analytics: sends nothing, and keeps the names of the logged events in
 * order for tests and tries to read.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class FirebaseAnalytics {

    public static final List<String> events = new ArrayList<>();

    private static final FirebaseAnalytics instance = new FirebaseAnalytics();

    public static FirebaseAnalytics getInstance(Context context) {
        return instance;
    }

    /**
     * The parameters are dropped and only the event name is kept.
     */
    public void logEvent(String name, Bundle params) {
        events.add(name);
    }
}
