/*
 * Shows the current time on a home-screen widget and opens the main activity when the time or
 * microphone view is tapped. onEnabled schedules a repeating broadcast alarm to this receiver, and
 * onDisabled cancels it with an equal PendingIntent from createUpdateIntent. onReceive hands
 * standard widget broadcasts to the base class and, for its own action strings, redraws every
 * placed instance through updateWidget. onUpdate also redraws each id through updateWidget, which
 * sits in the companion so it needs no provider instance.
 */
package com.talnevel.twelve.apps.voicecalculator.ui.widget

import android.app.AlarmManager
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import com.talnevel.twelve.apps.voicecalculator.R
import com.talnevel.twelve.apps.voicecalculator.formula.DateExtensionsKt.dateToTime
import com.talnevel.twelve.apps.voicecalculator.ui.main.MainActivity
import java.util.Calendar

class LaunchWidget : AppWidgetProvider() {

    /**
     * The action, this receiver as target and request code 0 must stay the same on every call:
     * onDisabled can only cancel the alarm set in onEnabled if it builds an equal PendingIntent.
     * The target is named because a manifest receiver gets no implicit broadcast from Android 8.
     */
    private fun createUpdateIntent(context: Context): PendingIntent {
        // Joined with "_UPDATE" this gives "CLOCK_WIDGET_UPDATE", the action onReceive matches, so
        // changing either side alone stops the minute refresh.
        val intentPrefix = "CLOCK_WIDGET"

        return PendingIntent.getBroadcast(
            context,
            0,
            Intent("${intentPrefix}_UPDATE").setClass(context, LaunchWidget::class.java),
            PendingIntent.FLAG_UPDATE_CURRENT,
        )
    }

    override fun onDisabled(context: Context) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // onDisabled runs when the last instance is removed, so after this cancel no further
        // update broadcasts arrive.
        alarmManager.cancel(createUpdateIntent(context))
    }

    override fun onEnabled(context: Context) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val calendar: Calendar = Calendar.getInstance()
        calendar.setTimeInMillis(System.currentTimeMillis())

        // First update one second from now, then once a minute to refresh the shown time
        calendar.add(Calendar.SECOND, 1)
        val updateIntent = createUpdateIntent(context)
        // RTC does not wake a sleeping device, so a tick due during sleep arrives on wake.
        // Example: enabled at 10:00:00.4, ticks come at 10:00:01.4 and 10:01:01.4, so a minute
        // change just after a tick shows almost a minute late.
        alarmManager.setRepeating(
            AlarmManager.RTC,
            calendar.timeInMillis, 60_000,
            updateIntent,
        )
    }

    override fun onReceive(context: Context, intent: Intent) {
        // The base class routes standard widget broadcasts to onUpdate, onEnabled and onDisabled.
        // Other actions match no branch below and do nothing.
        super.onReceive(context, intent)

        when (intent.action) {
            "ACTION_START_APP" -> {
                val thisWidget = ComponentName(context.packageName, LaunchWidget::class.java.name)
                val appWidgetManager = AppWidgetManager.getInstance(context)
                // The array is empty when no instance is placed, and the loop then does nothing.
                val appWidgetIds = appWidgetManager.getAppWidgetIds(thisWidget)
                for (appWidgetId in appWidgetIds) {
                    updateWidget(context, appWidgetManager, appWidgetId)
                }
            }

            "CLOCK_WIDGET_UPDATE" -> {
                val thisWidget = ComponentName(context.packageName, LaunchWidget::class.java.name)
                val appWidgetManager = AppWidgetManager.getInstance(context)
                val appWidgetIds = appWidgetManager.getAppWidgetIds(thisWidget)
                for (appWidgetId in appWidgetIds) {
                    updateWidget(context, appWidgetManager, appWidgetId)
                }
            }
        }
    }

    override fun onUpdate(
        context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray,
    ) {
        for (appWidgetId in appWidgetIds) {
            val views = RemoteViews(context.packageName, R.layout.launch_widget)
            val pendingIntent = PendingIntent.getActivity(
                context,
                0,
                MainActivity.createIntent(context, true),
                PendingIntent.FLAG_UPDATE_CURRENT,
            )
            views.setOnClickPendingIntent(R.id.tvTime, pendingIntent)

            updateWidget(context, appWidgetManager, appWidgetId)
        }
    }

    companion object {

        /**
         * Each call replaces the widget's whole view set, so the click handlers are set again here
         * along with the time.
         */
        fun updateWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) {
            val views = RemoteViews(context.packageName, R.layout.launch_widget)
            val intent = MainActivity.createIntent(context, true)
            // The action makes this Intent unequal, under Intent.filterEquals, to one without it
            // despite request code 0. With FLAG_UPDATE_CURRENT every instance shares one
            // PendingIntent whose extras are refreshed on each call.
            intent.action = "ACTION_START_APP"
            val pendingIntent = PendingIntent.getActivity(
                context,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT,
            )
            // Reads the current time in the default time zone at every redraw.
            val calendar = Calendar.getInstance()
            views.setTextViewText(R.id.tvTime, dateToTime(calendar))
            views.setOnClickPendingIntent(R.id.ivMicro, pendingIntent)
            views.setOnClickPendingIntent(R.id.tvTime, pendingIntent)
            appWidgetManager.updateAppWidget(appWidgetId, views)
        }
    }
}
