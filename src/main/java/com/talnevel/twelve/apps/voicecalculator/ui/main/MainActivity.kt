/*
 * Runs the calculator screen: a pager of input fragments, a keypad, speech input and spoken
 * results, plus ads and upgrade prompts in the free version. Keypad presses go to whichever input
 * fragment the pager shows, found through findCurrentInputFragment. Voice input goes out as a
 * recognition intent, returns through onActivityResult, and is evaluated by that fragment's view
 * model. In the free version an interstitial may come first, and recognition resumes when it
 * closes. Text-to-speech is created lazily by speak, and onInit either speaks the current result
 * or switches the volume preference off.
 */
package com.talnevel.twelve.apps.voicecalculator.ui.main

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.speech.RecognizerIntent.ACTION_RECOGNIZE_SPEECH
import android.speech.RecognizerIntent.EXTRA_LANGUAGE
import android.speech.RecognizerIntent.EXTRA_LANGUAGE_MODEL
import android.speech.RecognizerIntent.EXTRA_PROMPT
import android.speech.RecognizerIntent.EXTRA_RESULTS
import android.speech.RecognizerIntent.EXTRA_SPEECH_INPUT_MINIMUM_LENGTH_MILLIS
import android.speech.RecognizerIntent.EXTRA_SPEECH_INPUT_POSSIBLY_COMPLETE_SILENCE_LENGTH_MILLIS
import android.speech.RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
import android.speech.tts.TextToSpeech
import android.util.DisplayMetrics
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout

import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager

import com.talnevel.twelve.apps.voicecalculator.R
import com.talnevel.twelve.apps.voicecalculator.ViewIds
import com.talnevel.twelve.apps.voicecalculator.customview.ButtonAnimated
import com.talnevel.twelve.apps.voicecalculator.customview.ImageButtonAnimated
import com.talnevel.twelve.apps.voicecalculator.customview.RevealView
import com.talnevel.twelve.apps.voicecalculator.formula.AppUtils
import com.talnevel.twelve.apps.voicecalculator.input.InputFragment
import com.talnevel.twelve.apps.voicecalculator.input.MainPagerAdapter
import com.talnevel.twelve.apps.voicecalculator.themes.dialog.ThemeDialogFragment
import com.talnevel.twelve.apps.voicecalculator.ui.history.HistoryActivity
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration

import c.b.a.b_2

import java.util.Locale

class MainActivity : AppCompatActivity(), TextToSpeech.OnInitListener {

    /**
     * Created on the first speak call and null until then, so every use goes through a
     * null-checked call.
     */
    private var tts: TextToSpeech? = null
    /**
     * Assigned in setupAds and again each time the network callback fires.
     */
    private lateinit var adRequest: AdRequest
    /**
     * Initialized only by setupAds, so it exists only in the free version; the voice button checks
     * isFreeVersion first, which keeps the paid version from reading it.
     */
    private lateinit var interstitialAd: InterstitialAd
    private var connectivityManager: ConnectivityManager? = null
    /**
     * On API 21 and above, it rebuilds the banner request whenever a network becomes available and
     * reloads the banner, so a banner that failed to load can retry. The load is posted to the UI
     * thread because network callbacks arrive on another thread. Below API 21 this is null and is
     * never registered.
     */
    private val networkCallback = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        object : ConnectivityManager.NetworkCallback() {

            override fun onAvailable(network: Network) {
                super.onAvailable(network)

                adRequest = AdRequest.Builder().build()

                runOnUiThread {
                    adView?.loadAd(adRequest)
                }
            }
        }
    else null

    /**
     * Holds the theme, the volume flag and the launch and speech counters read by the handlers
     * below.
     */
    private val prefs = MainViewModel()
    private var adView: AdView? = null

    /**
     * Looks up the page fragment by a tag built from the pager id and its current index; for
     * example, page 1 gives "android:switcher:<pager id>:1". The cast throws if no InputFragment
     * is attached under that tag, so callers need the pager already populated.
     */
    fun findCurrentInputFragment(): InputFragment {
        return supportFragmentManager.findFragmentByTag("android:switcher:${ViewIds.vpInput}:${findViewById<ViewPager>(ViewIds.vpInput).currentItem}") as InputFragment
    }

    private fun setupViews() {

        // The launch count is reset before the dialog shows, so the prompt waits until the count
        // is due again.
        if (AppUtils.INSTANCE.isFreeVersion() && prefs.isUpgradeDialogDue()) {
            prefs.resetAppLaunchCount()
            showDialog(getString(R.string.msg_download_without_ads), R.string.later)
        }

        findViewById<ViewPager>(ViewIds.vpInput).apply {
            adapter = MainPagerAdapter(supportFragmentManager)
        }
        // Keeps up to three pages on each side of the current one alive, so their fragments stay
        // findable by tag and keep their input.
        findViewById<ViewPager>(ViewIds.vpInput).offscreenPageLimit = 3

        // Every tagged leaf view in the layout becomes a key that sends its tag as a key code.
        findViewById<LinearLayout>(ViewIds.llParent).let {
            bindTaggedClickListeners(it)
        }

        setupButtons()

        // Set through createIntent, this opens the recognizer as soon as the screen is built.
        if (intent.getBooleanExtra(EXTRA_START_MICRO, false))
            startVoiceRecognition()
    }

    private fun setupButtons() {

        findViewById<ImageButtonAnimated>(ViewIds.ibVoice).setOnClickListener {
            // Silences any result being spoken before the next voice input.
            tts?.stop()

            // Free version on API 22 and above only: when an interstitial is loaded and due, it is
            // shown instead, and its onAdClosed starts recognition afterwards. Otherwise
            // recognition starts at once.
            if (AppUtils.INSTANCE.isFreeVersion() &&
                Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP &&
                interstitialAd.isLoaded &&
                prefs.isInterstitialDue()) {
                interstitialAd.show()
            } else {
                startVoiceRecognition()
            }
        }

        findViewById<ButtonAnimated>(ViewIds.btEquals).let {
            it.setOnClickListener {
                val input = findCurrentInputFragment().requireView().findViewById<EditText>(ViewIds.etInput).text
                // Empty input is never submitted.
                if (input.isNotEmpty()) {
                    findCurrentInputFragment().submitInput()
                }
            }
        }

        // The four arithmetic keys insert a binary operator, while the root and power keys below
        // go through insertOperation.
        findViewById<ButtonAnimated>(ViewIds.btnAdd).setOnClickListener {
            findCurrentInputFragment().insertBinaryOperator("+")
        }
        findViewById<ButtonAnimated>(ViewIds.btnSubtract).setOnClickListener {
            findCurrentInputFragment().insertBinaryOperator("-")
        }
        findViewById<ButtonAnimated>(ViewIds.btMultiply).setOnClickListener {
            findCurrentInputFragment().insertBinaryOperator("×")
        }
        findViewById<ButtonAnimated>(ViewIds.btDivide).setOnClickListener {
            findCurrentInputFragment().insertBinaryOperator("÷")
        }
        findViewById<ButtonAnimated>(ViewIds.btSquare).setOnClickListener {
            findCurrentInputFragment().insertOperation("√")
        }
        findViewById<ButtonAnimated>(ViewIds.btPower).setOnClickListener {
            findCurrentInputFragment().insertOperation("^")
        }

        findViewById<ButtonAnimated>(ViewIds.btClear).setOnClickListener {
            // Clears with a reveal animation where available and stops any result being spoken.
            revealCurrentInput()
            stopSpeech()
        }
        findViewById<ImageButtonAnimated>(ViewIds.ibBackspace).setOnClickListener {
            val input = findCurrentInputFragment().requireView().findViewById<EditText>(ViewIds.etInput).text
            // Backspace does nothing on empty input; otherwise the fragment receives the current
            // text.
            if (input.isNotEmpty()) {
                findCurrentInputFragment().backspace(input.toString())
            }
        }
    }

    private fun setupAds() {

        // Applies a default request configuration before the ads library is initialized.
        RequestConfiguration.Builder().build().let {
            MobileAds.setRequestConfiguration(it)
        }

        MobileAds.initialize(this, getString(R.string.admob_app_id))

        InterstitialAd(this).let {
            interstitialAd = it
            interstitialAd.adUnitId = getString(R.string.admob_interstitial_id)
            // The first interstitial starts loading right away, so it may be ready by the first
            // voice tap.
            interstitialAd.loadAd(AdRequest.Builder().build())
            interstitialAd.adListener = object : AdListener() {

                override fun onAdClosed() {
                    // Resumes the voice input the ad interrupted, after resetting the counters
                    // that gate the next ad and loading that ad, since a shown one is used up.
                    prefs.resetSpeechToTextCount()
                    interstitialAd.loadAd(AdRequest.Builder().build())
                    startVoiceRecognition()
                }
            }
        }

        DisplayMetrics().let {
            windowManager.defaultDisplay.getMetrics(it)

            // The banner spans the full screen width in dp: a 1080 px wide screen at density 3.0
            // gives 360 dp, with a fixed height of 60 dp.
            val adWidth = it.widthPixels.toFloat()
            val adSizeFullWidth =
                (adWidth / resources.displayMetrics.density).toInt()

            adView = AdView(this@MainActivity).apply {
                adSize = AdSize(adSizeFullWidth, 60)
                adUnitId = getString(R.string.admob_banner_id)
                adRequest = AdRequest.Builder().build()

                adListener = object : AdListener() {

                    override fun onAdFailedToLoad(errorCode: Int) {
                        super.onAdFailedToLoad(errorCode)

                        // The container is hidden while no banner has loaded and shown again on
                        // the next successful load, which may come from the network callback.
                        this@MainActivity.findViewById<LinearLayout>(ViewIds.adViewContainer).visibility = View.GONE
                    }

                    override fun onAdLoaded() {
                        super.onAdLoaded()

                        this@MainActivity.findViewById<LinearLayout>(ViewIds.adViewContainer).visibility = View.VISIBLE
                    }
                }

                loadAd(adRequest)
            }
            findViewById<LinearLayout>(ViewIds.adViewContainer).addView(adView)
        }
    }

    private fun openPlayStore() {
        // Opens the pro listing in the store app; when no app handles the market scheme, it falls
        // back to the web listing.
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.talnevel.twelve.apps.voicecalculatorpro")))
        } catch (e: ActivityNotFoundException) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.talnevel.twelve.apps.voicecalculatorpro")))
        }
    }

    private fun openHistory() {
        startActivity(Intent(this@MainActivity, HistoryActivity::class.java))
        // Slides the history screen up over this one.
        overridePendingTransition(R.anim.slide_in_up, R.anim.holder)
    }

    // region Speech recognition

    private fun startVoiceRecognition() {
        Intent(ACTION_RECOGNIZE_SPEECH).apply {
            putExtra(EXTRA_LANGUAGE_MODEL, LANGUAGE_MODEL_FREE_FORM)
            putExtra(EXTRA_LANGUAGE, Locale.getDefault().toString())

            // 4000 ms is passed both as the minimum input length and as the possibly-complete
            // silence length.
            val defaultInputLengthLimit = 4 * 1000L
            putExtra(EXTRA_SPEECH_INPUT_MINIMUM_LENGTH_MILLIS, defaultInputLengthLimit)
            putExtra(EXTRA_SPEECH_INPUT_POSSIBLY_COMPLETE_SILENCE_LENGTH_MILLIS, defaultInputLengthLimit)

            putExtra(EXTRA_PROMPT, baseContext.getString(R.string.speech_prompt))
        }.also {
            // The result comes back through onActivityResult under REQUEST_CODE_SPEECH_INPUT; with
            // no recognizer installed, a snackbar is shown instead.
            try {
                // Start the activity, the intent will be populated with the speech text
                startActivityForResult(it, REQUEST_CODE_SPEECH_INPUT)
            } catch (e: ActivityNotFoundException) {
                showSnackbar(getString(R.string.speech_recognized_not_supported))
            }
        }
    }

    private fun handleVoiceRecognition(data: Intent) {
        // Takes the first recognition candidate and evaluates it against the current result, or
        // against an empty string when there is none yet.
        val term = data.getStringArrayListExtra(EXTRA_RESULTS)!![0]

        findCurrentInputFragment().viewModel.evaluate(term, findCurrentInputFragment().viewModel.resultData.value ?: "", true)
        // Counts each handled voice input; onAdClosed resets this count.
        prefs.incrementSpeechToTextCount()
    }

    // endregion

    // region Utils

    private fun bindTaggedClickListeners(vGroup: ViewGroup) {
        (0 until vGroup.childCount).map { vGroup.getChildAt(it) }.forEach {
            // Depth-first: view groups are descended into and never bound themselves, even if
            // tagged, and leaves without a tag are left alone.
            when (it) {
                is ViewGroup -> {
                    bindTaggedClickListeners(it)
                }
                else -> if (it.tag != null) {
                    it.setOnClickListener(KeyClickListener(it.tag, this))
                }
            }
        }
    }

    private fun showDialog(
            message: String,
            @StringRes negativeButtonTextId: Int
    ) {
        // The dialog cannot be dismissed by back or outside taps, so the user must pick a button:
        // the positive one opens the store listing and the negative one just closes the dialog.
        AlertDialog.Builder(this)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(getString(R.string.dialog_action_ok)) { _, _ ->
                    openPlayStore()
                }
                .setNegativeButton(getString(negativeButtonTextId), CancelClickListener)
                .create().show()
    }

    private fun showSnackbar(
            message: String,
            actionLabel: String? = null,
            duration: Long? = null
    ) {
        // The accent color is resolved from the current theme; the action label and duration are
        // passed on only when given.
        b_2.b(this).apply {
            l(message)
            j(
                    AppUtils.INSTANCE.resolveThemeAttribute(
                            this@MainActivity,
                            R.attr.colorAccent
                    )
            )
            c()
            if (actionLabel != null) m(actionLabel)
            if (duration != null) k(duration)
            n()
        }
    }

    /**
     * On API 21 and above, the current page's RevealView runs the reveal animation and is handed a
     * ClearFunction for the current fragment. Older versions clear the input directly, without
     * animation.
     */
    private fun revealCurrentInput() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        RevealView.`revealAndHide$default`(findCurrentInputFragment().requireView().findViewById<RevealView>(ViewIds.revealView), ClearFunction(findCurrentInputFragment()), 0, 0, 0, 0, 30, null)
    } else {
        findCurrentInputFragment().clearInput()
    }

    private fun showStatusMessage(@StringRes resId: Int) {
        // Reached only when speech cannot work, so the volume is turned off and the menu rebuilt;
        // onCreateOptionsMenu then shows the off icon.
        prefs.setVolumeOn(false)
        showSnackbar(getString(resId))
        invalidateOptionsMenu()
    }

    /**
     * Volume on shows the "on" icon. Otherwise the "off" icon is shown and any speech in
     * progress stops.
     */
    private fun updateVolumeIcon(item: MenuItem) {
        if (prefs.isVolumeOn()) {
            item.setIcon(R.drawable.ic_volume_on)
        } else {
            item.setIcon(R.drawable.ic_volume_off)
            stopSpeech()
        }
    }

    fun speak(text: String) {
        // The first call creates the engine with this activity as init listener; onInit later
        // speaks the current result once the engine is ready.
        tts ?: TextToSpeech(this, this).also { tts = it }
        tts?.speak(text, TextToSpeech.QUEUE_FLUSH, null)
    }

    fun stopSpeech() {
        tts?.stop()
    }

    // endregion

    // region Lifecycle events

    override fun onActivityResult(
            requestCode: Int,
            resultCode: Int,
            data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only successful speech results that carry data are handled; cancelled recognition and
        // other requests are ignored.
        if (requestCode == REQUEST_CODE_SPEECH_INPUT && resultCode == RESULT_OK && data != null) {
            handleVoiceRecognition(data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The saved theme must be set before super.onCreate and setContentView so it applies to
        // this activity's views.
        setTheme(prefs.themeResId)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        title = ""

        // Ads exist only in the free version; in the paid one adView stays null, so every call
        // made through it is skipped.
        if (AppUtils.INSTANCE.isFreeVersion()) {
            setupAds()
        }
        setupViews()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.activity_main_menu, menu)

        // This also re-runs after invalidateOptionsMenu, so the icon follows the volume
        // preference.
        updateVolumeIcon(menu.findItem(R.id.miVolume))

        return true
    }

    override fun onDestroy() {
        // Releases the banner and the speech engine.
        adView?.destroy()
        tts?.shutdown()
        super.onDestroy()
    }

    // TextToSpeech.OnInitListener

    override fun onInit(status: Int) {
        // On success with a supported language, the current result is spoken if there is one, and
        // the early return skips the status message. Missing or unsupported language data, or an
        // engine that failed to start, turns the volume off and shows the matching message.
        showStatusMessage(
                if (status == TextToSpeech.SUCCESS) {
                    val utterance = findCurrentInputFragment().viewModel.resultData.value ?: ""
                    val result = tts?.setLanguage(Locale.getDefault())
                    when {
                        result == TextToSpeech.LANG_MISSING_DATA -> R.string.language_not_supported
                        result == TextToSpeech.LANG_NOT_SUPPORTED -> R.string.language_not_supported
                        else -> {
                            if (utterance.isNotEmpty()) {
                                speak(utterance)
                            }
                            return
                        }
                    }
                } else R.string.speech_not_supported
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.miHistory -> {
                // History opens only in the paid version; the free one offers the upgrade instead.
                if (AppUtils.INSTANCE.isFreeVersion()) {
                    showDialog(getString(R.string.invite_to_download_pro_version), R.string.cancel)
                } else {
                    openHistory()
                }
            }
            R.id.miPrivacy -> {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.privacy_policy))))
            }
            R.id.miShare -> {
                AppUtils.INSTANCE.shareText(this, getString(R.string.share), "https://play.google.com/store/apps/details?id=com.talnevel.twelve.apps.voicecalculator", null)
                prefs.logEvent(getString(R.string.share), "share")
            }
            R.id.miThemes -> {
                ThemeDialogFragment().apply {
                    show(supportFragmentManager, null)
                }
            }
            R.id.miVolume -> {
                // Toggles the preference; turning it off also stops speech through
                // updateVolumeIcon.
                prefs.setVolumeOn(!prefs.isVolumeOn())
                updateVolumeIcon(item)
            }
        }
        // Every item falls through to the superclass result.
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        adView?.pause()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Paired with the registration in onResume, so the callback is active only while the
            // activity is in the foreground. On API 21 and above networkCallback is non-null, so
            // the cast holds.
            connectivityManager?.unregisterNetworkCallback(networkCallback as ConnectivityManager.NetworkCallback)
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        adView?.resume()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Registers for any network, so each newly available one triggers a banner reload.
            connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
            connectivityManager?.registerNetworkCallback(
                    NetworkRequest.Builder().build(),
                    networkCallback as ConnectivityManager.NetworkCallback
            )
        }
    }

    override fun onStop() {
        // Speech stops once the activity is no longer visible.
        tts?.stop()
        super.onStop()
    }

    // endregion

    companion object {

        /**
         * Read by setupViews; true starts speech recognition as soon as the screen opens.
         */
        const val EXTRA_START_MICRO = "EXTRA_START_MICRO"

        /**
         * Matched in onActivityResult to pick out speech results.
         */
        const val REQUEST_CODE_SPEECH_INPUT = 100

        fun createIntent(context: Context, startMicro: Boolean) = Intent(context, MainActivity::class.java)
                .putExtra(EXTRA_START_MICRO, startMicro)
    }

}
