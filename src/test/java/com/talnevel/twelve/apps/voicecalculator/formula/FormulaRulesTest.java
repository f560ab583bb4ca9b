/*
 * Checks the text rules a formula passes through. VoiceMathParser turns speech in a locale's
 * language into symbols. FormulaConverter turns displayed symbols into an expression that can be
 * evaluated. The history list's diff callback and the date formatting helpers are checked as well.
 */
package com.talnevel.twelve.apps.voicecalculator.formula;

import com.talnevel.twelve.apps.voicecalculator.data.model.RequestEntity;
import com.talnevel.twelve.apps.voicecalculator.repository.VoiceMathParser;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rules spoken and typed formulas go through before they are evaluated. */
public class FormulaRulesTest {
    private final VoiceMathParser parser = new VoiceMathParser();
    private final FormulaConverter converter = new FormulaConverter();

    @Test
    public void speechIsReadByTheCountrysLanguage() {
        // English operator words become ×, ÷, + and −, and spaces are removed.
        assertEquals("2+3×4÷2-1", parser.convertToMath("2 plus 3 times 4 divided by 2 minus 1", Locale.US));
        assertEquals("(2+3)^2", parser.convertToMath("open bracket 2 plus 3 close bracket power 2", Locale.US));
        // The capitalised first word is still read.
        assertEquals("2+3", parser.convertToMath("Дві плюс три", new Locale("uk", "UA")));
        assertEquals("2×3", parser.convertToMath("два помножити на три", new Locale("uk", "UA")));
        assertEquals("√9-1", parser.convertToMath("корень из девять минус один", new Locale("ru", "RU")));
        // With a Belarusian locale, these Russian words are read.
        assertEquals("5÷2", parser.convertToMath("пять делить на два", new Locale("be", "BY")));
        assertEquals("8-3", parser.convertToMath("восемь минус три", new Locale("ru", "RU")));
        assertEquals("8+7", parser.convertToMath("вісім плюс сім", new Locale("uk", "UA")));
        // Words of another country's language stay unread, and are dropped
        assertEquals("", parser.convertToMath("два плюс три", Locale.US));
        // Any other country reads English, then Russian, then Ukrainian
        assertEquals("2+3×4", parser.convertToMath("два plus три помножити на 4", Locale.GERMANY));
    }

    @Test
    public void symbolsRepeatsCommasAndLeftoversAreCleanedUp() {
        // ':' and '/' become ÷; '*' and 'x' become ×.
        assertEquals("6÷3÷1×2×2", parser.convertToMath("6 : 3 / 1 * 2 x 2", Locale.US));
        // A doubled sign collapses to one, so "++ --" leaves "+-".
        assertEquals("2+-3", parser.convertToMath("2 ++ -- 3", Locale.US));
        // A decimal comma becomes a point, and the unread word is dropped.
        assertEquals("2.5+1", parser.convertToMath("2,5 plus 1 please", Locale.US));
        assertEquals("", parser.convertToMath("", Locale.US));
    }

    @Test
    public void rootsAreWrappedAndMultipliedAndBracketsBalanced() {
        // A root straight after a number gets an explicit *, and its operand is wrapped in sqrt().
        assertEquals("2*sqrt(9)+1", converter.toEvaluableFormula("2√9+1"));
        assertEquals("sqrt(16)", converter.toEvaluableFormula("√16"));
        // An unclosed bracket is closed at the end, after the sqrt call's own bracket.
        assertEquals("(sqrt(4))", converter.toEvaluableFormula("(√4"));
        assertEquals("sqrt(2.25)*3/4-1", converter.toEvaluableFormula("√2.25×3÷4-1"));
        // Two unclosed brackets get two closing brackets appended.
        assertEquals("2*(3+(4))", converter.toEvaluableFormula("2×(3+(4"));
        // A trailing open bracket with nothing inside is dropped; the * before it stays.
        assertEquals("5*", converter.toEvaluableFormula("5×("));
        assertEquals("(2)", converter.toEvaluableFormula("(2)"));
    }

    @Test
    public void historyRowsAreTheSameByIdAndChangedByTheirTexts() {
        // The last argument is the id; the tests below compare rows by it.
        RequestEntity saved = new RequestEntity("2+3", "5", "2026-01-05 09:05:07", 1);
        RequestEntity edited = new RequestEntity("2+4", "6", "2026-01-05 09:05:07", 1);
        RequestEntity other = new RequestEntity("2+3", "5", "2026-01-05 09:05:07", 2);
        RequestDiffCallback diff = new RequestDiffCallback(new ArrayList<>(Arrays.asList(saved)), new ArrayList<>(Arrays.asList(edited, other, saved)));
        assertEquals(1, diff.getOldListSize());
        assertEquals(3, diff.getNewListSize());
        // The rows share id 1, so they are the same item, but the changed formula and result
        // change their contents.
        assertTrue(diff.areItemsTheSame(0, 0));
        assertFalse(diff.areContentsTheSame(0, 0));
        assertFalse(diff.areItemsTheSame(0, 1));
        // Different ids, but equal formula, result and date make equal contents.
        assertTrue(diff.areContentsTheSame(0, 1));
        assertTrue(diff.areContentsTheSame(0, 2));
    }

    @Test
    public void aHistoryRowsDateAndTimeArePadded() {
        // Parses a "year-month-day hour:minute:second" string. Single-digit month, day, hour and
        // minute are printed with a leading zero, and dateToTime leaves out the seconds.
        Calendar calendar = AppUtils.INSTANCE.parseDateTime("2026-01-05 09:05:07");
        assertEquals("2026-01-05", DateExtensionsKt.dateToDateString(calendar));
        assertEquals("09:05", DateExtensionsKt.dateToTime(calendar));
        assertEquals("2026-01-05 09:05:07", DateExtensionsKt.dateToString(calendar));
        // Calendar months count from zero, hence the NOVEMBER constant; this set call leaves the
        // seconds unchanged.
        calendar.set(2026, Calendar.NOVEMBER, 25, 21, 30);
        assertEquals("2026-11-25", DateExtensionsKt.dateToDateString(calendar));
        // 21:30 shows that the hour is printed on the 24-hour clock.
        assertEquals("21:30", DateExtensionsKt.dateToTime(calendar));
    }
}
