/*
 * Static helpers reached through one stateless singleton. They zero-pad short number strings and
 * parse "yyyy-MM-dd HH:mm:ss" text into a Calendar. They also map a stored theme index to a style
 * resource, resolve a theme attribute, and send plain text through the system share chooser.
 * shareTextDefault is a static entry point that may drop the subject before delegating to
 * shareText. No fields hold state beyond INSTANCE, so the methods can be called in any order.
 */
package com.talnevel.twelve.apps.voicecalculator.formula;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;

import com.talnevel.twelve.apps.voicecalculator.R;

import kotlin.jvm.internal.Intrinsics;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class AppUtils {

    /**
     * The one instance, since the constructor is private; DateExtensionsKt and HistoryActivity
     * call the helpers through it.
     */
    public static final AppUtils INSTANCE = new AppUtils();

    private AppUtils() {
    }

    /**
     * The instance is passed as the first argument and obj is not read. Only the value 8 in i is
     * tested, so with it set any subject given is discarded before shareText runs.
     */
    public static void shareTextDefault(AppUtils appUtils, Context context, String str, String str2, String str3, int i, Object obj) {
        // bit 3 of the mask means the subject was left out
        if ((i & 8) != 0) {
            str3 = null;
        }
        appUtils.shareText(context, str, str2, str3);
    }

    /**
     * Adds a leading '0' only when the string is exactly one character long, so "7" becomes "07"
     * while "12" and "" come back unchanged. A null argument throws at the check.
     */
    public final String padZero(String str) {
        Intrinsics.checkParameterIsNotNull(str, "dateNumber");
        if (str.length() == 1) {
            StringBuilder sb = new StringBuilder();
            sb.append('0');
            sb.append(str);
            return sb.toString();
        }
        return str;
    }

    public final Calendar parseDateTime(String str) {
        Intrinsics.checkParameterIsNotNull(str, "date");
        // Uses the default locale, so parsing of the numeric fields follows that locale's digits.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        // The calendar starts at the current moment. Any exception in the try block is swallowed,
        // so text that fails to parse returns the current time instead of failing.
        Calendar instance = Calendar.getInstance();
        try {
            Intrinsics.checkExpressionValueIsNotNull(instance, "calendar");
            Date parse = simpleDateFormat.parse(str);
            if (parse != null) {
                instance.setTime(parse);
            } else {
                // This throw is also caught below, which again leaves the calendar at the current
                // time.
                Intrinsics.throwNpe();
                throw null;
            }
        } catch (Exception unused) {
        }
        Intrinsics.checkExpressionValueIsNotNull(instance, "calendar");
        return instance;
    }

    /**
     * Starts from the orange style and replaces it only for 1 to 5. For example, 3 gives
     * AppThemeGreenDark, while -1 or 6 pass every test and keep orange.
     */
    public final int themeResIdFor(int i) {
        int i2 = R.style.AppThemeOrange;
        if (i != 0) {
            if (i == 1) {
                i2 = R.style.AppThemeVioletLight;
            } else if (i == 2) {
                i2 = R.style.AppThemeGreenLight;
            } else if (i == 3) {
                i2 = R.style.AppThemeGreenDark;
            } else if (i == 4) {
                i2 = R.style.AppThemeTurquoiseDark;
            } else if (i == 5) {
                i2 = R.style.AppThemeBlue;
            }
        }
        return i2;
    }

    public final int resolveThemeAttribute(Context context, int attr) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        TypedValue typedValue = new TypedValue();
        // The true flag follows references to the final resource. If the attribute is not in the
        // theme, the TypedValue is left unfilled and 0 is returned.
        context.getTheme().resolveAttribute(attr, typedValue, true);
        return typedValue.resourceId;
    }

    public final boolean isFreeVersion() {
        // Both arguments are the same literal, so every call returns true.
        return TextUtils.equals("free", "free");
    }

    /**
     * Builds a text/plain ACTION_SEND intent carrying str2 as its text, with str as the chooser
     * title. The subject extra is added only when str3 is non-null.
     */
    public final void shareText(Context context, String str, String str2, String str3) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(str, "title");
        Intrinsics.checkParameterIsNotNull(str2, "text");
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("text/plain");
        intent.putExtra("android.intent.extra.TEXT", str2);
        if (str3 != null) {
            intent.putExtra("android.intent.extra.SUBJECT", str3);
        }
        context.startActivity(Intent.createChooser(intent, str));
    }
}
