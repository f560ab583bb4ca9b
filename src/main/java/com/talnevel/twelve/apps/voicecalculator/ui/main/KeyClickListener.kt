/*
 * Forwards a click to the shown input fragment as a key-down event, so the view's tag must be an
 * integer key code string.
 */
package com.talnevel.twelve.apps.voicecalculator.ui.main

import android.view.KeyEvent
import android.view.View

internal class KeyClickListener(
    private val key: Any,
    private val activity: MainActivity
) : View.OnClickListener {

    override fun onClick(v: View) {
        activity.findCurrentInputFragment().dispatchKeyEvent(KeyEvent(0, key.toString().toInt()))
    }
}
