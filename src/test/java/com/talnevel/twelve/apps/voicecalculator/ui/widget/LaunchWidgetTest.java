/*
 * Runs LaunchWidget through Robolectric's shadow widget manager. Widgets are created from
 * launch_widget, and their views are read back to check the clock text against the current HH:mm,
 * the microphone's launch of MainActivity, and the tick broadcasts that refresh the time. The
 * enable and disable broadcasts are checked against the shadow alarm manager, which must hold the
 * minute alarm exactly from the first widget to the last.
 */
package com.talnevel.twelve.apps.voicecalculator.ui.widget;

import android.app.AlarmManager;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.widget.TextView;

import com.talnevel.twelve.apps.voicecalculator.R;
import com.talnevel.twelve.apps.voicecalculator.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static com.talnevel.twelve.apps.voicecalculator.Ui.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 11: the home-screen widget. */
@RunWith(RobolectricTestRunner.class)
public class LaunchWidgetTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));

    /**
     * Hours and minutes only, in the default locale, so the widget's text matches whenever both
     * are read within the same minute.
     */
    private static String now() {
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date());
    }

    @Test
    public void showsTheTimeOnEachTickAndItsMicStartsVoiceInput() {
        // createWidget runs the provider's update for the new id, so the time is already filled in
        // without any broadcast.
        int id = widgets.createWidget(LaunchWidget.class, R.layout.launch_widget);
        TextView time = widgets.getViewFor(id).findViewById(R.id.tvTime);
        assertEquals(now(), time.getText().toString());

        // Clicking the mic fires its pending intent. The started activity carries
        // EXTRA_START_MICRO, and a MainActivity built from that intent asks for speech recognition
        // straight away.
        widgets.getViewFor(id).findViewById(R.id.ivMicro).performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertTrue(started.getBooleanExtra(MainActivity.EXTRA_START_MICRO, false));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, started).setup().get();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, shadowOf(main).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void aTickBroadcastRefreshesEveryPlacedWidget() {
        int[] ids = widgets.createWidgets(LaunchWidget.class, R.layout.launch_widget, 2);
        // Blanking the text first shows that the tick, not creation, filled it in.
        for (int id : ids) {
            ((TextView) widgets.getViewFor(id).findViewById(R.id.tvTime)).setText("");
        }
        // The broadcast names no component, yet both placed widgets are expected to update.
        app.sendBroadcast(new Intent("CLOCK_WIDGET_UPDATE"));
        idle(100);
        for (int id : ids) {
            assertEquals(now(), ((TextView) widgets.getViewFor(id).findViewById(R.id.tvTime)).getText().toString());
        }
    }

    @Test
    public void theFirstWidgetSetsTheMinuteAlarmAndTheLastCancelsIt() {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED).setClass(app, LaunchWidget.class));
        idle(100);
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC, alarm.getType());
        // 60_000 ms is one minute, repeating on the wall clock (RTC), which does not wake the
        // device.
        assertEquals(60_000, alarm.getIntervalMs());
        // The alarm's pending intent sends the same tick action directly to LaunchWidget.
        assertEquals("CLOCK_WIDGET_UPDATE", shadowOf(alarm.operation).getSavedIntent().getAction());
        assertEquals(new ComponentName(app, LaunchWidget.class), shadowOf(alarm.operation).getSavedIntent().getComponent());

        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_DISABLED).setClass(app, LaunchWidget.class));
        idle(100);
        // Disabling the last widget cancels the alarm, leaving none scheduled.
        assertNull(alarms.peekNextScheduledAlarm());
    }
}
