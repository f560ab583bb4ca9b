/*
 * Checks the history screen against the stored calculations. Before each test, two calculations
 * are made on the main screen. The tests open HistoryActivity directly and wait for its rows, then
 * use them to share, remove and clear entries and compare with the repository. Another test swipes
 * a row open and closed.
 */
package com.talnevel.twelve.apps.voicecalculator.ui.history;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.talnevel.twelve.apps.voicecalculator.App;
import com.talnevel.twelve.apps.voicecalculator.R;
import com.talnevel.twelve.apps.voicecalculator.data.model.RequestEntity;
import com.talnevel.twelve.apps.voicecalculator.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import io.reactivex.subscribers.TestSubscriber;

import static com.talnevel.twelve.apps.voicecalculator.Ui.idle;
import static com.talnevel.twelve.apps.voicecalculator.Ui.tap;
import static com.talnevel.twelve.apps.voicecalculator.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 10: the history screen, started directly as the free version's menu does not. */
@RunWith(RobolectricTestRunner.class)
public class HistoryScreenTest {
    private final App app = (App) RuntimeEnvironment.getApplication();
    private ActivityController<HistoryActivity> screen;
    private HistoryActivity history;

    @Before
    public void calculateTwiceOnTheMainScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (String formula : new String[] {"2+3", "6×7"}) {
            ((EditText) main.findCurrentInputFragment().requireView().findViewById(R.id.etInput)).setText(formula);
            tap(main.findViewById(R.id.btEquals));
        }
    }

    private RecyclerView list() {
        return history.findViewById(R.id.rvHistory);
    }

    /**
     * Builds a new activity each time. It waits for both the adapter count and the laid-out child
     * count, because the adapter can hold the rows before the RecyclerView has laid them out.
     */
    private HistoryActivity open(int rows) throws InterruptedException {
        screen = Robolectric.buildActivity(HistoryActivity.class).setup();
        history = screen.get();
        waitFor(() -> list().getAdapter().getItemCount() == rows && list().getChildCount() == rows);
        return history;
    }

    private View row(int position) {
        return list().getChildAt(position);
    }

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private List<RequestEntity> savedCalculations() {
        // blockingFirst returns the history stream's first emission, which holds the rows stored
        // at that moment.
        return app.repository.observeHistory().blockingFirst();
    }

    @Test
    public void listsCalculationsRemovesSharesAndClears() throws InterruptedException {
        open(2);
        Date now = new Date();
        // Row 0 holds the first calculation made.
        assertEquals("2+3", text(row(0), R.id.tvFormula));
        assertEquals("5", text(row(0), R.id.tvResult));
        // The date is printed in the default locale as today's year-month-day.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(now), text(row(0), R.id.tvDate));
        assertTrue(text(row(1), R.id.tvTime).matches("\\d\\d:\\d\\d"));

        tap(row(1).findViewById(R.id.ibShare));
        // Sharing opens a chooser, and the share intent itself is carried in its EXTRA_INTENT.
        Intent share = shadowOf(history).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text is the formula, an equals sign and the result.
        assertEquals("6×7=42", share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("https://play.google.com/store/apps/details?id=com.talnevel.twelve.apps.voicecalculator", share.getStringExtra(Intent.EXTRA_SUBJECT));
        // The share also logs an analytics event, found in Robolectric's captured log.
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream().anyMatch(log -> log.msg.equals("content Share result")));

        // Removing a row deletes it from storage, not just from the list.
        tap(row(0).findViewById(R.id.ibRemove));
        waitFor(() -> list().getAdapter().getItemCount() == 1);
        assertEquals(1, savedCalculations().size());
        // A freshly opened screen lists only the remaining calculation.
        open(1);
        assertEquals("6×7", text(row(0), R.id.tvFormula));

        tap(history.findViewById(R.id.btClearHistory));
        // Idles a second, then checks that both the list and the stored rows are empty.
        idle(1000);
        assertEquals(0, list().getAdapter().getItemCount());
        assertTrue(savedCalculations().isEmpty());

        // A closed screen no longer follows the history
        HistoryViewModel closed = HistoryActivity.getViewModel(history);
        screen.destroy();
        TestSubscriber<List<RequestEntity>> stream = app.repository.observeHistory().test();
        app.repository.insertEntity(new RequestEntity("1+1", "2", "2026-12-16 10:00:00", null));
        // Two emissions, the empty list and then the list with the insert, show that the stream
        // itself carried the change.
        stream.awaitCount(2).assertValueCount(2);
        idle(100);
        // The destroyed screen's data stays empty, so it stopped following the stream when it
        // closed.
        assertTrue(closed.getHistoryLiveData().getValue().isEmpty());
    }

    /**
     * Sends a down event, two moves and an up event 50 ms apart along the row's vertical middle,
     * then idles so the row can settle.
     */
    private void swipe(View row, float fromX, float toX) {
        long time = SystemClock.uptimeMillis();
        float y = row.getHeight() / 2f;
        row.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, fromX, y, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, y, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_MOVE, toX, y, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(time, time + 150, MotionEvent.ACTION_UP, toX, y, 0));
        idle(100);
    }

    @Test
    public void aRowSwipesOpenToItsButtonsRestyledAndClosesBack() throws InterruptedException {
        open(2);
        View row = row(0);
        int themeText = ((TextView) row.findViewById(R.id.tvResult)).getCurrentTextColor();
        // Swiping from the right edge to the left opens the row's buttons and turns its result
        // text white.
        swipe(row, row.getWidth() - 10, 10);
        assertTrue(row.findViewById(R.id.ibRemove).isShown());
        assertEquals(ContextCompat.getColor(app, R.color.white), ((TextView) row.findViewById(R.id.tvResult)).getCurrentTextColor());
        // Swiping back closes the row and restores the text colour that was read before opening
        // it.
        swipe(row, 10, row.getWidth() - 10);
        assertFalse(row.findViewById(R.id.ibRemove).isShown());
        assertEquals(themeText, ((TextView) row.findViewById(R.id.tvResult)).getCurrentTextColor());
    }
}
