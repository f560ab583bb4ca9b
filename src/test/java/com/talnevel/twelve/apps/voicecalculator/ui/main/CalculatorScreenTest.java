/*
 * Drives MainActivity under Robolectric the way a user would. Each test builds the activity
 * through start(), then taps keys, menu items and dialog buttons. It then reads the input and
 * result fields of the current input page, the saved history, the log written by the analytics
 * stub, the shadow speech engine and the stored preferences. Every helper reads the activity
 * field, so start() must run first in each test. Voice input is faked by answering the recognizer
 * intent that the microphone key starts, and speech by firing the shadow engine's init listener by
 * hand.
 */
package com.talnevel.twelve.apps.voicecalculator.ui.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.talnevel.twelve.apps.voicecalculator.App;
import com.talnevel.twelve.apps.voicecalculator.R;
import com.talnevel.twelve.apps.voicecalculator.customview.ButtonAnimated;
import com.talnevel.twelve.apps.voicecalculator.customview.ImageButtonAnimated;
import com.talnevel.twelve.apps.voicecalculator.data.local.AppPreferences;
import com.talnevel.twelve.apps.voicecalculator.data.model.RequestEntity;
import com.talnevel.twelve.apps.voicecalculator.formula.AppUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import static com.talnevel.twelve.apps.voicecalculator.Ui.idle;
import static com.talnevel.twelve.apps.voicecalculator.Ui.shows;
import static com.talnevel.twelve.apps.voicecalculator.Ui.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1 to 9: the calculator screen from the app's start, in the free version. */
@RunWith(RobolectricTestRunner.class)
public class CalculatorScreenTest {
    /**
     * Captured when JUnit builds this instance, which it does for every test, and put back after
     * each test, because the voice test switches the default locale to US and then to Ukrainian.
     */
    private final Locale defaultLocale = Locale.getDefault();
    /**
     * Cast to App so the tests can reach its repository for the saved history.
     */
    private final App app = (App) RuntimeEnvironment.getApplication();
    /**
     * Set by start(); every helper below reads it, so none of them works before a start() call.
     */
    private MainActivity activity;

    @After
    public void restoreLocale() {
        Locale.setDefault(defaultLocale);
    }

    private MainActivity start() {
        return start(new Intent(app, MainActivity.class));
    }

    /**
     * setup() takes the activity through create, start, resume and visible, so the pages, the menu
     * and any launch dialog already exist when it returns. This overload also lets the theme test
     * restart the activity with the intent that the theme dialog started.
     */
    private MainActivity start(Intent intent) {
        activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        return activity;
    }

    /**
     * Input and result are read from whichever input page findCurrentInputFragment returns;
     * requireView throws if that fragment has no view yet.
     */
    private EditText input() {
        return activity.findCurrentInputFragment().requireView().findViewById(R.id.etInput);
    }

    private String result() {
        return ((TextView) activity.findCurrentInputFragment().requireView().findViewById(R.id.tvResult)).getText().toString();
    }

    /**
     * Splits the tags on single spaces and taps the keypad view carrying each tag, searching only
     * under llParent. The assert after each call shows what the tags type; the five tags in the
     * keypad test, for example, produce 2(3.4.
     */
    private void type(String keyTags) {
        ViewGroup keypad = activity.findViewById(R.id.llParent);
        for (String tag : keyTags.split(" ")) {
            tap(keypad.findViewWithTag(tag));
        }
    }

    /**
     * blockingFirst waits for the history stream's first item. With the RxRoom stub the query runs
     * on subscription, so that item is the current table.
     */
    private List<RequestEntity> savedCalculations() {
        return app.repository.observeHistory().blockingFirst();
    }

    /**
     * Marks the default locale as available in the shadow speech engine. Without this the language
     * check fails, which is the path the unsupported-language test takes.
     */
    private void speakAnything() {
        ShadowTextToSpeech.addLanguageAvailability(Locale.getDefault());
    }

    /** What the device's speech engine does once it is ready. */
    private ShadowTextToSpeech speechEngineReady() {
        // Uses the engine created most recently, so this must follow the step that speaks. Spoken
        // text is only checked after SUCCESS has reached the init listener.
        ShadowTextToSpeech engine = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        engine.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        idle(100);
        return engine;
    }

    @Test
    public void startShowsThreeInputPagesInTheStoredThemeWithoutAFailedBanner() {
        // The launch count already reads 2 before the activity starts. The upgrade tests add one
        // more and then see the dialog, so this start must not show it, as the last assert checks.
        assertEquals(2, new AppPreferences(app).getAppLaunchCount());
        start();
        assertEquals(3, ((ViewPager) activity.findViewById(R.id.vpInput)).getAdapter().getCount());
        assertEquals(R.color.colorAccentFree, AppUtils.INSTANCE.resolveThemeAttribute(activity, R.attr.colorAccent));
        // With the AdView stub every load fails, and the ad container is expected to stay gone.
        assertEquals(View.GONE, activity.findViewById(R.id.adViewContainer).getVisibility());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void keypadTypesDigitsPointBracketsOperatorsRootPowerAndDeletes() {
        start();
        type("9 162 10 56 11");
        assertEquals("2(3.4", input().getText().toString());
        tap(activity.findViewById(R.id.btnAdd));
        // Multiply right after add leaves only × in the input, as the next assert shows: a second
        // operator replaces the first.
        tap(activity.findViewById(R.id.btMultiply));
        tap(activity.findViewById(R.id.btSquare));
        type("16 163");
        tap(activity.findViewById(R.id.btPower));
        assertEquals("2(3.4×√9)^", input().getText().toString());
        // Backspace removes only the last character, the trailing ^.
        tap(activity.findViewById(R.id.ibBackspace));
        assertEquals("2(3.4×√9)", input().getText().toString());
        // A layout may give a key another press animation
        AttributeSet otherAnimation = Robolectric.buildAttributeSet().addAttribute(R.attr.pressAnimation, "@anim/holder").build();
        new ButtonAnimated(activity, otherAnimation);
        new ImageButtonAnimated(activity, otherAnimation);
    }

    @Test
    public void equalsShowsSavesLogsAndSpeaksTheResult() {
        // The engine appears only once a result is spoken with the volume on; the volume test
        // finds none when it is off. Availability must therefore be set before equals is tapped.
        speakAnything();
        start();
        type("9");
        tap(activity.findViewById(R.id.btnAdd));
        type("10");
        tap(activity.findViewById(R.id.btEquals));
        assertEquals("= 5", result());
        assertEquals(Arrays.asList("2+3=5"), formulasWithResults(savedCalculations()));
        // The analytics stub logs the event name and its content parameter, separated by one
        // space, so this line holds both.
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream().anyMatch(log -> log.msg.equals("Calculate 2+3+5")));
        assertEquals("5", speechEngineReady().getLastSpokenText());
    }

    @Test
    public void aBadFormulaShowsTheInputError() {
        start();
        // The formula is set on the field rather than typed, so it reaches equals exactly as
        // written.
        input().setText("2×)");
        tap(activity.findViewById(R.id.btEquals));
        // A failed evaluation leaves the result empty and saves nothing to history.
        assertEquals("", result());
        assertTrue(shows(activity, app.getString(R.string.input_error)));
        assertTrue(savedCalculations().isEmpty());
    }

    @Test
    public void clearEmptiesInputAndResultAfterTheReveal() {
        start();
        input().setText("7×6");
        tap(activity.findViewById(R.id.btEquals));
        assertEquals("= 42", result());
        tap(activity.findViewById(R.id.btClear));
        // The fields are checked only after idle(1000), because clear empties them after the
        // reveal, not on the tap itself.
        idle(1000);
        assertEquals("", input().getText().toString());
        assertEquals("", result());
    }

    private static List<String> formulasWithResults(List<RequestEntity> requests) {
        List<String> rows = new ArrayList<>();
        for (RequestEntity request : requests) {
            rows.add(request.getFormula() + "=" + request.getResult());
        }
        return rows;
    }

    /**
     * Answers the recognizer intent that the voice key starts, returning RESULT_OK with two
     * candidates. The results asserted in the voice test come from the first candidate, the given
     * speech, and never from "other".
     */
    private void recognize(String speech) {
        tap(activity.findViewById(R.id.ibVoice));
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, request.intent.getAction());
        Intent data = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList(speech, "other")));
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, data);
        idle(500);
    }

    @Test
    public void voiceInputIsParsedForTheLocaleEvaluatedAndCounted() {
        Locale.setDefault(Locale.US);
        start();
        // Each phrase is parsed with the rules of the locale that is current when it arrives, so
        // the locale is switched between the two.
        recognize("2 plus 3");
        assertEquals("= 5", result());
        Locale.setDefault(new Locale("uk", "UA"));
        recognize("дві плюс три");
        assertEquals("= 5", result());
        // Two recognitions leave the count at 3, so it does not start from 0 in this run.
        assertEquals(3, new AppPreferences(app).getSpeechToTextCount());
    }

    @Test
    public void voiceInputWithoutARecognizerShowsAMessage() {
        // With checkActivities on, Robolectric throws ActivityNotFoundException when no activity
        // resolves an intent, and no speech recognizer is registered here.
        shadowOf(app).checkActivities(true);
        start();
        tap(activity.findViewById(R.id.ibVoice));
        assertTrue(shows(activity, app.getString(R.string.speech_recognized_not_supported)));
    }

    @Test
    public void anUnsupportedSpeechLanguageTurnsTheVolumeOffWithAMessage() {
        // Without speakAnything the shadow engine has no available language. Once it reports
        // ready, the volume is turned off and the message is shown.
        start();
        input().setText("1+1");
        tap(activity.findViewById(R.id.btEquals));
        speechEngineReady();
        assertFalse(new AppPreferences(app).isVolumeOn());
        assertTrue(shows(activity, app.getString(R.string.language_not_supported)));
    }

    @Test
    public void theVolumeItemTogglesSpeechAndItsIcon() {
        speakAnything();
        start();
        tap(activity.findViewById(R.id.miVolume));
        assertFalse(new AppPreferences(app).isVolumeOn());
        assertEquals(R.drawable.ic_volume_off, volumeIcon());
        input().setText("1+1");
        tap(activity.findViewById(R.id.btEquals));
        // Null shows that no engine was created to speak the result while the volume was off.
        assertNull(ShadowTextToSpeech.getLastTextToSpeechInstance());
        tap(activity.findViewById(R.id.miVolume));
        assertTrue(new AppPreferences(app).isVolumeOn());
        assertEquals(R.drawable.ic_volume_on, volumeIcon());
    }

    private int volumeIcon() {
        // Reads the drawable resource from which the menu item's current icon was created.
        return shadowOf(((ActionMenuItemView) activity.findViewById(R.id.miVolume)).getItemData().getIcon()).getCreatedFromResId();
    }

    @Test
    public void menuSharesTheAppOpensThePrivacyPolicyAndOffersTheUpgradeForHistory() {
        start();
        shadowOf(activity).clickMenuItem(R.id.miShare);
        // The share intent travels inside the chooser under EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://play.google.com/store/apps/details?id=com.talnevel.twelve.apps.voicecalculator", share.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream().anyMatch(log -> log.msg.equals("share Share")));

        shadowOf(activity).clickMenuItem(R.id.miPrivacy);
        assertEquals(app.getString(R.string.privacy_policy), shadowOf(activity).getNextStartedActivity().getDataString());

        shadowOf(activity).clickMenuItem(R.id.miHistory);
        assertEquals(app.getString(R.string.invite_to_download_pro_version), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // In the free version history starts no activity and only shows the upgrade dialog.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /**
     * Finds the dialog among the support fragments by its radio group. The AssertionError fails
     * the test plainly if no dialog is shown.
     */
    private View themeDialog() {
        shadowOf(activity).clickMenuItem(R.id.miThemes);
        idle(100);
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.getView() != null && fragment.getView().findViewById(R.id.radioGroup) != null) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no theme dialog");
    }

    private int statusBarColor() {
        return activity.getWindow().getStatusBarColor();
    }

    @Test
    public void themeDialogPreviewsStoresAndRestartsInTheChosenTheme() {
        start();
        View dialog = themeDialog();
        tap(dialog.findViewById(R.id.radioButtonGreenDark));
        // The status bar takes the chosen colour as soon as the button is tapped, before OK, as a
        // preview.
        assertEquals(ContextCompat.getColor(app, R.color.colorPrimaryDarkPro3), statusBarColor());
        tap(dialog.findViewById(R.id.textViewOk));
        // OK stores 3 and finishes the activity; restarting with the intent it started brings up
        // the new accent.
        assertEquals(3, new AppPreferences(app).getThemeSelected());
        assertTrue(activity.isFinishing());
        start(shadowOf(activity).getNextStartedActivity());
        assertEquals(R.color.colorAccentPro3, AppUtils.INSTANCE.resolveThemeAttribute(activity, R.attr.colorAccent));
    }

    @Test
    public void themeDialogCancelRestoresTheColours() {
        start();
        View dialog = themeDialog();
        tap(dialog.findViewById(R.id.radioButtonOrange));
        tap(dialog.findViewById(R.id.textViewCancel));
        // After cancel the status bar is back to the free theme's dark background. The stored
        // value is still 5, its value before the dialog, and the activity keeps running.
        assertEquals(ContextCompat.getColor(app, R.color.colorBackgroundDarkFree), statusBarColor());
        assertEquals(5, new AppPreferences(app).getThemeSelected());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theUpgradeDialogComesWithTheThirdLaunchAndOpensTheStore() {
        // One increment on top of the 2 that start-up already shows makes this the third launch,
        // which brings the dialog.
        new AppPreferences(app).incrementAppLaunchCount();
        start();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.msg_download_without_ads), shadowOf(dialog).getMessage().toString());
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("market://details?id=com.talnevel.twelve.apps.voicecalculatorpro", shadowOf(activity).getNextStartedActivity().getDataString());
        // Taking the offer resets the launch count to 0.
        assertEquals(0, new AppPreferences(app).getAppLaunchCount());
    }

    @Test
    public void theUpgradeDialogLaterButtonClosesIt() {
        new AppPreferences(app).incrementAppLaunchCount();
        start();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        tap(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
