package com.talnevel.twelve.apps.voicecalculator.formula;

import com.talnevel.twelve.apps.voicecalculator.repository.VoiceMathParser;

import org.junit.Test;

import java.util.Locale;

import static org.junit.Assert.assertEquals;

/** The rules spoken and typed formulas go through before they are evaluated. */
public class FormulaRulesTest {
    private final VoiceMathParser parser = new VoiceMathParser();
    private final FormulaConverter converter = new FormulaConverter();

    @Test
    public void speechIsReadByTheCountrysLanguage() {
        assertEquals("2+3×4÷2-1", parser.convertToMath("2 plus 3 times 4 divided by 2 minus 1", Locale.US));
        assertEquals("(2+3)^2", parser.convertToMath("open bracket 2 plus 3 close bracket power 2", Locale.US));
        assertEquals("2+3", parser.convertToMath("Дві плюс три", new Locale("uk", "UA")));
        assertEquals("2×3", parser.convertToMath("два помножити на три", new Locale("uk", "UA")));
        assertEquals("√9-1", parser.convertToMath("корень из девять минус один", new Locale("ru", "RU")));
        assertEquals("5÷2", parser.convertToMath("пять делить на два", new Locale("be", "BY")));
        // Words of another country's language stay unread, and are dropped
        assertEquals("", parser.convertToMath("два плюс три", Locale.US));
        // Any other country reads English, then Russian, then Ukrainian
        assertEquals("2+3×4", parser.convertToMath("два plus три помножити на 4", Locale.GERMANY));
    }

    @Test
    public void symbolsRepeatsCommasAndLeftoversAreCleanedUp() {
        assertEquals("6÷3÷1×2×2", parser.convertToMath("6 : 3 / 1 * 2 x 2", Locale.US));
        assertEquals("2+-3", parser.convertToMath("2 ++ -- 3", Locale.US));
        assertEquals("2.5+1", parser.convertToMath("2,5 plus 1 please", Locale.US));
        assertEquals("", parser.convertToMath("", Locale.US));
    }

    @Test
    public void rootsAreWrappedAndMultipliedAndBracketsBalanced() {
        assertEquals("2*sqrt(9)+1", converter.toEvaluableFormula("2√9+1"));
        assertEquals("sqrt(16)", converter.toEvaluableFormula("√16"));
        assertEquals("(sqrt(4))", converter.toEvaluableFormula("(√4"));
        assertEquals("sqrt(2.25)*3/4-1", converter.toEvaluableFormula("√2.25×3÷4-1"));
        assertEquals("2*(3+(4))", converter.toEvaluableFormula("2×(3+(4"));
        assertEquals("5*", converter.toEvaluableFormula("5×("));
        assertEquals("(2)", converter.toEvaluableFormula("(2)"));
    }
}
