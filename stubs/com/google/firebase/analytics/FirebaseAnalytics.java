// Stand-in for the analytics service (stubs/): each event goes to the device log under the tag
// "FirebaseAnalytics" instead of a server.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    public static FirebaseAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    public void logEvent(String name, Bundle params) {
        // Only the "content" parameter is logged; all other parameters are dropped.
        Log.i("FirebaseAnalytics", name + " " + params.getString("content"));
    }
}
