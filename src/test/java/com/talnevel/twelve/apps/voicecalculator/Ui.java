/*
 * Test helpers that drive Robolectric's main looper. tap clicks a view and lets time pass, idle
 * advances the looper clock, waitFor polls until background work has posted its result, and shows
 * searches the view tree for a piece of text.
 */
package com.talnevel.twelve.apps.voicecalculator;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Drives the screens as a person would: taps, and time passing on the main thread. */
public final class Ui {
    private Ui() {
    }

    public static void idle(long millis) {
        // Advances the paused main looper's clock and runs every task due within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Animated buttons act when their press animation starts, so time passes after each tap. */
    public static void tap(View view) {
        view.performClick();
        // 500 ms covers the press animation before the button acts.
        idle(500);
    }

    /** Waits for work on background threads (Room, RxJava) to reach the main thread. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Runs at most 500 rounds of about 10 ms each, so roughly five seconds. The sleep lets
        // background threads run, and the idle runs whatever they posted to the main thread.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle(10);
        }
        // Fails the test if the condition never became true.
        assertTrue(condition.getAsBoolean());
    }

    /** Whether a text view on the activity's screen shows the text. */
    public static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    /**
     * Depth-first search. contains lets part of a text match, and views that are not visible are
     * searched too.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
