/*
 * Converts a recognized spoken phrase into a calculator expression in one public method. Ordered
 * regex tables for Ukrainian, Russian and English words are applied to the lowercased text
 * according to the locale's country, followed by a shared symbol table. Later passes then collapse
 * repeated operators, turn commas into dots, remove spaces and filter characters. The only fields
 * are these fixed tables.
 */
package com.talnevel.twelve.apps.voicecalculator.repository;

import com.talnevel.twelve.apps.voicecalculator.formula.DateExtensionsKt;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;

import java.util.Locale;
import java.util.Map;

public final class VoiceMathParser {
    /**
     * Keys are regular expressions, not literals. Both the Latin x and the Cyrillic х become ×,
     * and since no key is anchored, an x left inside any word is replaced too.
     */
    private final Map<String, String> symbolReplacements = MapsKt.mapOf(TuplesKt.to("\\:", "÷"), TuplesKt.to("\\/", "÷"), TuplesKt.to("\\*", "×"), TuplesKt.to("x", "×"), TuplesKt.to("х", "×"));
    /**
     * Kotlin's mapOf keeps insertion order, and the loops apply patterns in that order, so longer
     * forms must come before the words they contain. вісім precedes сім, because otherwise вісім
     * would become ві7 and the final filter would leave only 7. The multiply and divide patterns
     * absorb a following на before the last entry turns any remaining на into ×.
     */
    private final Map<String, String> ukrainianNumberWords = MapsKt.mapOf(TuplesKt.to("нул[а-яїієґ]*", "0"), TuplesKt.to("нол[а-яїієґ]*", "0"), TuplesKt.to("один[а-яїієґ]*", "1"), TuplesKt.to("одн[а-яїієґ]*", "1"), TuplesKt.to("два", "2"), TuplesKt.to("двох", "2"), TuplesKt.to("дві[а-яїієґ]*", "2"), TuplesKt.to("три", "3"), TuplesKt.to("трьох", "3"), TuplesKt.to("тре[а-яїієґ]*", "3"), TuplesKt.to("чотир[а-яїієґ]*", "4"), TuplesKt.to("четв[а-яїієґ]*", "4"), TuplesKt.to("п’*ят[а-яїієґ]*", "5"), TuplesKt.to("ш(і|о)ст[а-яїієґ]*", "6"), TuplesKt.to("вісім[а-яїієґ]*", "8"), TuplesKt.to("сім[а-яїієґ]*", "7"), TuplesKt.to("сьом[а-яїієґ]*", "7"), TuplesKt.to("восьм[а-яїієґ]*", "8"), TuplesKt.to("дев’*ят[а-яїієґ]*", "9"), TuplesKt.to("добав[а-я]*", "+"), TuplesKt.to("дода[а-я]*", "+"), TuplesKt.to("плюс", "+"), TuplesKt.to("відняти", "-"), TuplesKt.to("відніми", "-"), TuplesKt.to("мінус", "-"), TuplesKt.to("(по|у)множ[а-яїієґ]*(\\s*на)*", "×"), TuplesKt.to("[а-яїієґ]*(діли)[а-яїієґ]*\\s*(на)*", "÷"), TuplesKt.to("кор(е|і)н[а-яёїієґ]*(\\s*(з|из|числа)){0,2}", "√"), TuplesKt.to("в*\\s*степ[а-яїієґ]*", "^"), TuplesKt.to("в д(у|о)(ж|ш)к[а-яёїієґ]*", "("), TuplesKt.to("відкрити д(у|о)(ж|ш)к[а-яёїієґ]*", "("), TuplesKt.to("д(у|о)(ж|ш)к[а-яёїієґ]* відкри[а-яёїієґ]*", "("), TuplesKt.to("д(у|о)(ж|ш)к[а-яёїієґ]* закри[а-яёїієґ]*", ")"), TuplesKt.to("закр[а-яёїієґ]* д(у|о)(ж|ш)к[а-яёїієґ]*", ")"), TuplesKt.to("зачи[а-яёїієґ]* д(у|о)(ж|ш)к[а-яёїієґ]*", ")"), TuplesKt.to("д(у|о)(ж|ш)к[а-яёїієґ]*", "("), TuplesKt.to("на", "×"));
    /**
     * The same ordering rule applies here: восемь precedes семь, and the open and close bracket
     * phrases come before the generic скобк pattern, which would otherwise make every bracket an
     * opening one.
     */
    private final Map<String, String> russianNumberWords = MapsKt.mapOf(TuplesKt.to("ноль", "0"), TuplesKt.to("один[а-яё]*", "1"), TuplesKt.to("два[а-яё]*", "2"), TuplesKt.to("три[а-яё]*", "3"), TuplesKt.to("четыре[а-яё]*", "4"), TuplesKt.to("пять[а-яё]*", "5"), TuplesKt.to("шесть[а-яё]*", "6"), TuplesKt.to("восемь[а-яё]*", "8"), TuplesKt.to("семь[а-яё]*", "7"), TuplesKt.to("девять[а-яё]*", "9"), TuplesKt.to("десять", "10"), TuplesKt.to("плюс", "+"), TuplesKt.to("[а-я]*бав[а-я]+", "+"), TuplesKt.to("минус", "-"), TuplesKt.to("отнять", "-"), TuplesKt.to("отними", "-"), TuplesKt.to("(по|у)множ[а-яё]*(\\s*на)*", "×"), TuplesKt.to("h", "×"), TuplesKt.to("[а-яё]*(делить)[а-яё]*(\\s*на)*", "÷"), TuplesKt.to("дробь", "÷"), TuplesKt.to("кор(е|и)н[а-яё]*(\\s*(из|с|числа)){0,2}", "√"), TuplesKt.to("корень числа", "√"), TuplesKt.to("корень из", "√"), TuplesKt.to("корень", "√"), TuplesKt.to("(возвести в )?степен[а-яё]*", "^"), TuplesKt.to("в*\\s*степен[а-яё]*", "^"), TuplesKt.to("в*\\s*откры[а-яё]* скобк[а-яё]*", "("), TuplesKt.to("скобк[а-яё]* откры[а-яё]*", "("), TuplesKt.to("закры[а-яё]* скобк[а-яё]*", ")"), TuplesKt.to("скобк[а-яё]* закр[а-яё]*", ")"), TuplesKt.to("в*\\s*скобк[а-яё]*", "("), TuplesKt.to("на", "×"));
    /**
     * No number words are listed, so English numbers survive only if they already arrive as
     * digits. The longer divide and multiply patterns run first, which leaves nothing for the bare
     * entries to match.
     */
    private final Map<String, String> englishWords = MapsKt.mapOf(TuplesKt.to("add[a-z]*", "+"), TuplesKt.to("plus", "+"), TuplesKt.to("minus", "-"), TuplesKt.to("subtract[a-z]*", "-"), TuplesKt.to("multiplication", "×"), TuplesKt.to("multiply(\\s?by)?", "×"), TuplesKt.to("times", "×"), TuplesKt.to("division(\\s?by)?", "÷"), TuplesKt.to("divide[a-z]*(\\s?by)?", "÷"), TuplesKt.to("root", "√"), TuplesKt.to("power", "^"), TuplesKt.to("divide", "÷"), TuplesKt.to("multiply", "×"), TuplesKt.to("open bracket", "("), TuplesKt.to("close bracket", ")"), TuplesKt.to("round brackets", ")"), TuplesKt.to("bracket[a-z]*", ")"), TuplesKt.to("point", "."));

    // Turns recognized speech into a math expression: spoken words are replaced by digits and operators
    // for the locale's language, repeated operators are collapsed and all other characters are dropped.
    public final String convertToMath(String text, Locale locale) {
        // toLowerCase() uses the default locale; every table key is lowercase, so capitalization
        // from the recognizer does not affect matching.
        String expression = text.toLowerCase();
        // Only the country code chooses the table: UA selects Ukrainian, RU and BY select Russian,
        // and US selects English. The language part of the locale is not consulted.
        if (Intrinsics.areEqual(locale.getCountry(), "UA")) {
            for (Map.Entry<String, String> entry : this.ukrainianNumberWords.entrySet()) {
                expression = new Regex(entry.getKey()).replace(expression, entry.getValue());
            }
        } else if (Intrinsics.areEqual(locale.getCountry(), "RU") || Intrinsics.areEqual(locale.getCountry(), "BY")) {
            for (Map.Entry<String, String> entry : this.russianNumberWords.entrySet()) {
                expression = new Regex(entry.getKey()).replace(expression, entry.getValue());
            }
        } else if (Intrinsics.areEqual(locale.getCountry(), "US")) {
            for (Map.Entry<String, String> entry : this.englishWords.entrySet()) {
                expression = new Regex(entry.getKey()).replace(expression, entry.getValue());
            }
        } else {
            // Every other country gets all three tables in turn, with English first.
            for (Map.Entry<String, String> entry : this.englishWords.entrySet()) {
                expression = new Regex(entry.getKey()).replace(expression, entry.getValue());
            }
            for (Map.Entry<String, String> entry : this.russianNumberWords.entrySet()) {
                expression = new Regex(entry.getKey()).replace(expression, entry.getValue());
            }
            for (Map.Entry<String, String> entry : this.ukrainianNumberWords.entrySet()) {
                expression = new Regex(entry.getKey()).replace(expression, entry.getValue());
            }
        }
        // Runs for every locale after the word tables, turning : and / into ÷ and turning * or x
        // into ×.
        for (Map.Entry<String, String> entry : this.symbolReplacements.entrySet()) {
            expression = new Regex(entry.getKey()).replace(expression, entry.getValue());
        }
        // Collapses runs of one repeated operator, so ++ becomes +; mixed runs such as +- are left
        // alone.
        String singlePlus = new Regex("\\+{2,}").replace(expression, "+");
        String singleMinus = new Regex("-{2,}").replace(singlePlus, "-");
        String singleTimes = new Regex("×{2,}").replace(singleMinus, "×");
        String singleDivide = new Regex("÷{2,}").replace(singleTimes, "÷");
        String singlePower = new Regex("\\^{2,}").replace(singleDivide, "^");
        String withDots = new Regex(",").replace(singlePower, ".");
        // Worked example for a US locale: "2 plus 3,5 times 4" becomes "2 + 3,5 × 4" after the
        // English table, then "2 + 3.5 × 4" once commas are replaced, and "2+3.5×4" here.
        CharSequence withoutSpaces = new Regex(" +").replace(withDots, "");
        StringBuilder mathText = new StringBuilder();
        int length = withoutSpaces.length();
        for (int i = 0; i < length; i++) {
            char charAt = withoutSpaces.charAt(i);
            // Leftover letters from unmatched words are dropped here. Character.isDigit also
            // accepts non-ASCII Unicode digits.
            if (Character.isDigit(charAt) || DateExtensionsKt.isBasicOperator(charAt) || DateExtensionsKt.isPowerSymbol(charAt) || charAt == '(' || charAt == ')' || charAt == '.') {
                mathText.append(charAt);
            }
        }
        // The result is empty when no character passes the filter.
        return mathText.toString();
    }
}
