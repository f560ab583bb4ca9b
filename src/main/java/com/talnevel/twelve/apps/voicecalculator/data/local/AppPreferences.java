/*
 * Keeps two usage counters, a volume switch and a chosen theme index in one private
 * SharedPreferences file named PREFERENCES. Each counter has a read, an increment that stores the
 * value plus one and returns the value it read, and a reset to zero. Every write goes through
 * apply, so it is queued and the call returns without waiting for storage.
 */
package com.talnevel.twelve.apps.voicecalculator.data.local;

import android.content.Context;
import android.content.SharedPreferences;

import com.talnevel.twelve.apps.voicecalculator.formula.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class AppPreferences {
    private final SharedPreferences preferences;

    public AppPreferences(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        SharedPreferences sharedPreferences = context.getSharedPreferences("PREFERENCES", 0);
        Intrinsics.checkExpressionValueIsNotNull(sharedPreferences, "context.getSharedPrefere\u2026S\", Context.MODE_PRIVATE)");
        this.preferences = sharedPreferences;
    }

    /**
     * Returns the count as it was before the increment. On a fresh install the read defaults to 1,
     * so the first call stores 2 and returns 1. After resetAppLaunchCount the same call stores 1
     * and returns 0.
     */
    public final int incrementAppLaunchCount() {
        int appLaunchCount = getAppLaunchCount();
        SharedPreferences.Editor edit = this.preferences.edit();
        edit.putInt("appLaunchCount", appLaunchCount + 1);
        edit.apply();
        return appLaunchCount;
    }

    public final boolean isVolumeOn() {
        return this.preferences.getBoolean("VOLUME", true);
    }

    public final int incrementSpeechToTextCount() {
        int speechToTextCount = getSpeechToTextCount();
        SharedPreferences.Editor edit = this.preferences.edit();
        edit.putInt("speechToTextPressed", speechToTextCount + 1);
        edit.apply();
        return speechToTextCount;
    }

    /**
     * A missing key reads as 1 while the reset methods write 0, so a never-used counter and a
     * just-reset one differ by one.
     */
    public final int getAppLaunchCount() {
        return this.preferences.getInt("appLaunchCount", 1);
    }

    public final int getSpeechToTextCount() {
        return this.preferences.getInt("speechToTextPressed", 1);
    }

    /**
     * An unset theme reads as -1, which gives 5 in the free version and 0 otherwise. Any stored
     * value other than -1 is returned unchanged in either version.
     */
    public final int getThemeSelected() {
        int theme = this.preferences.getInt("PREF_THEME_SELECTED", -1);
        if (theme != -1 || !AppUtils.INSTANCE.isFreeVersion()) {
            return theme == -1 ? 0 : theme;
        }
        return 5;
    }

    public final void resetAppLaunchCount() {
        SharedPreferences.Editor edit = this.preferences.edit();
        edit.putInt("appLaunchCount", 0);
        edit.apply();
    }

    public final void resetSpeechToTextCount() {
        SharedPreferences.Editor edit = this.preferences.edit();
        edit.putInt("speechToTextPressed", 0);
        edit.apply();
    }

    public final void setThemeSelected(int theme) {
        this.preferences.edit().putInt("PREF_THEME_SELECTED", theme).apply();
    }

    public final void setVolumeOn(boolean on) {
        this.preferences.edit().putBoolean("VOLUME", on).apply();
    }
}
