/*
 * Dialog button listener that cancels the dialog whichever button was pressed.
 */
package com.talnevel.twelve.apps.voicecalculator.ui.main

import android.content.DialogInterface

internal object CancelClickListener : DialogInterface.OnClickListener {

    override fun onClick(
            dialog: DialogInterface,
            which: Int
    ) {
        dialog.cancel()
    }
}
