/*
 * Character and Calendar helpers for formulas and history dates. They classify single characters
 * of a formula as power signs, basic operators or operands, and splice text into a string at an
 * index. They also format a Calendar as a full timestamp, an hour:minute time, or a year-month-day
 * date. The time and date formatters pad their fields through AppUtils.padZero. dateToString uses
 * the same pattern and locale that AppUtils.parseDateTime reads.
 */
package com.talnevel.twelve.apps.voicecalculator.formula;

import kotlin.jvm.internal.Intrinsics;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public final class DateExtensionsKt {

    public static final boolean isPowerSymbol(char c) {
        // Only '^' and the character with code point 8730 match; every other character, letters
        // included, gives false.
        return c == '^' || c == 8730;
    }

    /**
     * Splits str at index i and puts str2 between the halves, so "12" with i = 1 and "+" gives
     * "1+2". i may range from 0 to str.length(), where the latter appends; outside that range
     * substring throws StringIndexOutOfBoundsException.
     */
    public static final String insertAt(String str, int i, String str2) {
        Intrinsics.checkParameterIsNotNull(str, "$this$insert");
        Intrinsics.checkParameterIsNotNull(str2, "insertText");
        String substring = str.substring(0, i);
        Intrinsics.checkExpressionValueIsNotNull(substring, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
        String substring2 = str.substring(i, str.length());
        Intrinsics.checkExpressionValueIsNotNull(substring2, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
        return substring + str2 + substring2;
    }

    public static final boolean isOperand(char c) {
        // Anything isBasicOperator rejects counts as an operand, including digits, '.', spaces and
        // power symbols.
        return !isBasicOperator(c);
    }

    public static final boolean isBasicOperator(char c) {
        // Exactly four characters match: '+', '-', and the code points 215 and 247.
        return c == '+' || c == '-' || c == 215 || c == 247;
    }

    public static final String dateToString(Calendar calendar) {
        Intrinsics.checkParameterIsNotNull(calendar, "$this$dateToString");
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        String str = "";
        try {
            // keeps the ParseException handler legal in Java
            if (false) {
                throw (ParseException) null;
            }
            // Formats the calendar's moment with the default locale, giving a zero-padded 24-hour
            // timestamp.
            String format = simpleDateFormat.format(calendar.getTime());
            Intrinsics.checkExpressionValueIsNotNull(format, "sdf.format(this.time)");
            return format;
        } catch (ParseException unused) {
            return str;
        }
    }

    public static final String dateToTime(Calendar calendar) {
        Intrinsics.checkParameterIsNotNull(calendar, "$this$dateToTime");
        StringBuilder sb = new StringBuilder();
        // Uses the 24-hour field and drops seconds: 9 hours and 5 minutes gives "09:05".
        sb.append(AppUtils.INSTANCE.padZero(String.valueOf(calendar.get(Calendar.HOUR_OF_DAY))));
        sb.append(":");
        sb.append(AppUtils.INSTANCE.padZero(String.valueOf(calendar.get(Calendar.MINUTE))));
        return sb.toString();
    }

    public static final String dateToDateString(Calendar calendar) {
        Intrinsics.checkParameterIsNotNull(calendar, "$this$toDate");
        StringBuilder sb = new StringBuilder();
        sb.append(String.valueOf(calendar.get(Calendar.YEAR)));
        sb.append("-");
        // Calendar.MONTH counts from 0, so 1 is added and the first month comes out as "01". The
        // year is not padded, so a year below 1000 gives fewer than four digits.
        sb.append(AppUtils.INSTANCE.padZero(String.valueOf(calendar.get(Calendar.MONTH) + 1)));
        sb.append("-");
        sb.append(AppUtils.INSTANCE.padZero(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH))));
        return sb.toString();
    }
}
