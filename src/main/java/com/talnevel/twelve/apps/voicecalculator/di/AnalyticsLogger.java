/*
 * Sends named analytics events to Firebase Analytics, each carrying one text value. The Firebase
 * instance is fetched once from the given Context in the constructor, and every logEvent call
 * reuses it.
 */
package com.talnevel.twelve.apps.voicecalculator.di;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class AnalyticsLogger {

    private final FirebaseAnalytics analytics;

    public AnalyticsLogger(Context context) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(context, "context");
        FirebaseAnalytics instance = FirebaseAnalytics.getInstance(context);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(instance, "FirebaseAnalytics.getInstance(context)");
        this.analytics = instance;
    }

    public final void logEvent(String result, String event) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(result, "result");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(event, "event");
        FirebaseAnalytics analytics = this.analytics;
        Bundle bundle = new Bundle();
        // The value always goes under the fixed key "content", so each event carries exactly one
        // parameter.
        bundle.putString("content", result);
        analytics.logEvent(event, bundle);
    }
}
