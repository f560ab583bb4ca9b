/*
 * Callable wrapper that clears the given input fragment's input each time it is invoked.
 */
package com.talnevel.twelve.apps.voicecalculator.ui.main

import com.talnevel.twelve.apps.voicecalculator.input.InputFragment

internal class ClearFunction(private val fragment: InputFragment) : () -> Unit {
    override fun invoke() = clearInput()

    private fun clearInput() {
        fragment.clearInput()
    }
}
