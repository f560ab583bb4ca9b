/*
 * Checks the calculator screen's rules on a real MainActivity run under Robolectric. The test
 * evaluates through the input fragment's view model. It edits the EditText and cursor before
 * calling the fragment's operator and backspace methods, then reads the launch and speech counters
 * through both AppPreferences and MainViewModel.
 */
package com.talnevel.twelve.apps.voicecalculator.input;

import android.widget.EditText;

import com.talnevel.twelve.apps.voicecalculator.App;
import com.talnevel.twelve.apps.voicecalculator.R;
import com.talnevel.twelve.apps.voicecalculator.data.local.AppPreferences;
import com.talnevel.twelve.apps.voicecalculator.ui.main.MainActivity;
import com.talnevel.twelve.apps.voicecalculator.ui.main.MainViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The rules the calculator screen rests on: results, operators, backspace and the counters. */
@RunWith(RobolectricTestRunner.class)
public class InputRulesTest {
    /**
     * The application object that Robolectric created, whose onCreate has already counted one
     * launch.
     */
    private final App app = (App) RuntimeEnvironment.getApplication();
    private InputFragment fragment;
    private EditText input;

    @Before
    public void start() {
        // setup resumes the activity, so the current input fragment has a view for the EditText to
        // be found in.
        fragment = Robolectric.buildActivity(MainActivity.class).setup().get().findCurrentInputFragment();
        input = fragment.requireView().findViewById(R.id.etInput);
    }

    private String evaluate(String formula, String lastResult) {
        fragment.viewModel.evaluate(formula, lastResult, false);
        // The value is read right after evaluate returns, so the result must already be set by
        // then.
        return fragment.viewModel.getResultData().getValue();
    }

    @Test
    public void resultsAreTrimmedAndOperatorsAtTheEndsHandled() {
        assertEquals("2", evaluate("4÷2", ""));
        assertEquals("2.5", evaluate("5÷2", ""));
        // 1 ÷ 3 is cut to eleven decimals.
        assertEquals("0.33333333333", evaluate("1÷3", ""));
        // Small results switch to E-notation.
        assertEquals("1.0E-5", evaluate("1÷100000", ""));
        // In E-notation the mantissa is cut to ten decimals.
        assertEquals("1.2345678901E-5", evaluate("1.2345678901234÷100000", ""));
        assertEquals("1.0E20", evaluate("10^20", ""));
        // A leading operator continues from the last result, a trailing one is dropped
        assertEquals("10", evaluate("+2", "8"));
        assertEquals("8", evaluate("8+", ""));
        // Dropping the trailing operator also rewrites the input to "8".
        assertEquals("8", fragment.viewModel.getInputData().getValue());
        assertEquals("3", evaluate("√9^", ""));
        // A formula that cannot be evaluated sets the result to null instead of leaving the
        // earlier 3.
        assertNull(evaluate("2×)", ""));
    }

    /**
     * The text must be set before the cursor, or the selection would fall outside it.
     */
    private void at(String text, int cursor) {
        input.setText(text);
        input.setSelection(cursor);
    }

    private void assertInput(String text, int cursor) {
        assertEquals(text, input.getText().toString());
        assertEquals(cursor, input.getSelectionStart());
    }

    @Test
    public void anOperatorNextToTheCursorIsReplaced() {
        // An operator just before or just after the cursor is replaced, and the cursor ends up
        // after the new one.
        at("5+3", 2);
        fragment.insertBinaryOperator("×");
        assertInput("5×3", 2);
        at("5+3", 1);
        fragment.insertBinaryOperator("×");
        assertInput("5×3", 2);
        // With no operator beside the cursor, the new one is inserted there.
        at("53", 1);
        fragment.insertBinaryOperator("-");
        assertInput("5-3", 2);
        // Empty input accepts a leading minus.
        at("", 0);
        fragment.insertBinaryOperator("-");
        assertInput("-", 1);
        // A prefix operation is inserted at the cursor, in front of the number.
        at("9", 0);
        fragment.insertOperation("√");
        assertInput("√9", 1);
    }

    @Test
    public void backspaceRemovesTheCharacterBeforeTheCursorOrTheSelection() {
        // A cursor at the end removes the last character.
        at("123", 3);
        fragment.backspace("123");
        assertInput("12", 2);
        // At position 0 there is nothing before the cursor, so nothing changes.
        at("123", 0);
        fragment.backspace("123");
        assertInput("123", 0);
        input.setText("12345");
        // Selecting positions 1 to 4 removes "234" and leaves the cursor at the start of the
        // selection.
        input.setSelection(1, 4);
        fragment.backspace("12345");
        assertInput("15", 1);
    }

    @Test
    public void launchAndSpeechCountersGateTheDialogs() {
        // Reads the same stored counters that App and MainViewModel update.
        AppPreferences preferences = new AppPreferences(app);
        MainViewModel counters = new MainViewModel();
        // App counted this first launch: 1 before it, 2 after
        assertEquals(2, preferences.getAppLaunchCount());
        // The upgrade dialog is not due at a launch count of 2 but is due at 3.
        assertFalse(counters.isUpgradeDialogDue());
        preferences.incrementAppLaunchCount();
        assertTrue(counters.isUpgradeDialogDue());
        assertFalse(counters.isInterstitialDue());
        counters.resetAppLaunchCount();
        assertEquals(0, preferences.getAppLaunchCount());

        // Returns the new count, so the first call gives 1.
        assertEquals(1, counters.incrementSpeechToTextCount());
        // Seven more calls bring the count to 8, which is not yet due; the ninth call makes it
        // due.
        for (int i = 0; i < 7; i++) {
            counters.incrementSpeechToTextCount();
        }
        assertFalse(counters.isInterstitialDue());
        counters.incrementSpeechToTextCount();
        assertTrue(counters.isInterstitialDue());
        counters.resetSpeechToTextCount();
        assertEquals(0, preferences.getSpeechToTextCount());
    }
}
