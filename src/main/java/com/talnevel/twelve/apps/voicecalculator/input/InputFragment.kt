/*
 * Runs the calculator's input screen: an EditText holding the formula and a TextView showing the
 * result, both backed by an InputViewModel that onCreateView creates before onViewCreated wires up
 * its observers. The edit methods (insertOperation, insertBinaryOperator, backspace,
 * dispatchKeyEvent) change the EditText in place and put the cursor back themselves. submitInput
 * passes the text to the view model, and its LiveData updates return through the two observers.
 * Those observers rewrite the field and the result, show an error alert, or speak the result
 * through MainActivity.
 */
package com.talnevel.twelve.apps.voicecalculator.input

import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import c.b.a.b_2
import com.talnevel.twelve.apps.voicecalculator.R
import com.talnevel.twelve.apps.voicecalculator.ViewIds
import com.talnevel.twelve.apps.voicecalculator.formula.AppUtils
import com.talnevel.twelve.apps.voicecalculator.formula.DateExtensionsKt.insertAt
import com.talnevel.twelve.apps.voicecalculator.formula.DateExtensionsKt.isBasicOperator
import com.talnevel.twelve.apps.voicecalculator.ui.main.MainActivity

class InputFragment : Fragment() {

    /**
     * Assigned in onCreateView, so it exists before onViewCreated registers the observers; a new
     * view model is built each time the view is created.
     */
    lateinit var viewModel: InputViewModel

    /**
     * Builds an alert with b_2.b on the host activity, which must be attached. It passes the
     * message, then the resolved colorAccent, and passes action and duration only when they are
     * non-null, with n called last.
     */
    private fun showMessage(message: String, action: String? = null, duration: Long? = null) {
        val alert = b_2.b(activity!!)
        alert.l(message)
        alert.j(AppUtils.INSTANCE.resolveThemeAttribute(activity!!, R.attr.colorAccent))
        alert.c()
        if (action != null) {
            alert.m(action)
        }
        if (duration != null) {
            alert.k(duration)
        }
        alert.n()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Use this mechanism for just api 21 or greater
        // Suppress keyboard show when touching the EditText
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            requireView().findViewById<EditText>(ViewIds.etInput).setShowSoftInputOnFocus(false)
        }

        // A null result means evaluate failed or produced NaN. A non-empty one is shown, and
        // spoken when volume is on. An empty one, as from clearInput, just leaves the field blank.
        viewModel.resultData.observe(this, Observer {
            //Result Observer
            requireView().findViewById<TextView>(ViewIds.tvResult).text = ""
            if (it == null) {
                //Error handling
                showMessage(getString(R.string.input_error))
            } else if (it.isNotEmpty()) {
                requireView().findViewById<TextView>(ViewIds.tvResult).text = getString(R.string.result_value, it)
                if (viewModel.dataManager.isVolumeOn()) {
                    // The cast requires the host to be MainActivity; any other host throws
                    // ClassCastException here.
                    val mainActivity = activity as MainActivity
                    mainActivity.speak(it)
                }
            } else {
                requireView().findViewById<TextView>(ViewIds.tvResult).text = ""
            }
        })

        // setText resets the cursor, so its old position is read first. It is restored if it still
        // fits in the new text, otherwise moved to the end. For example, a cursor at 5 with new
        // text "2+3" lands at 3.
        viewModel.inputData.observe(this, Observer {
            //Input Data Observer
            val previousCursorPosition = requireView().findViewById<EditText>(ViewIds.etInput).selectionStart
            requireView().findViewById<EditText>(ViewIds.etInput).setText(it)
            when {
                previousCursorPosition < requireView().findViewById<EditText>(ViewIds.etInput).text.length -> requireView().findViewById<EditText>(ViewIds.etInput).setSelection(previousCursorPosition)
                else -> requireView().findViewById<EditText>(ViewIds.etInput).setSelection(requireView().findViewById<EditText>(ViewIds.etInput).text.length)
            }
        })
    }

    fun submitInput() {
        viewModel.evaluate(requireView().findViewById<EditText>(ViewIds.etInput).text.toString())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewModel = InputViewModel()
        return inflater.inflate(R.layout.fragment_input, container, false)
    }

    /**
     * With a non-empty field, the field takes the string insertAt builds from the text, the cursor
     * position and operation. The cursor then advances by exactly one character, whatever
     * operation's length. For "12" with the cursor at 1 and operation "(", the cursor ends at 2.
     */
    fun insertOperation(operation: String) {
        if (requireView().findViewById<EditText>(ViewIds.etInput).text.toString().isNotEmpty()) {
            val previousSelection = requireView().findViewById<EditText>(ViewIds.etInput).selectionStart

            val newString = insertAt(requireView().findViewById<EditText>(ViewIds.etInput).text.toString(), requireView().findViewById<EditText>(ViewIds.etInput).selectionStart, operation)
            requireView().findViewById<EditText>(ViewIds.etInput).setText(newString)

            val newCursorPosition = previousSelection + 1
            requireView().findViewById<EditText>(ViewIds.etInput).setSelection(newCursorPosition)
        } else {
            val stringToAppend = requireView().findViewById<EditText>(ViewIds.etInput).text.toString()
                    .plus(operation)
            requireView().findViewById<EditText>(ViewIds.etInput).setText(stringToAppend)
            requireView().findViewById<EditText>(ViewIds.etInput).setSelection(requireView().findViewById<EditText>(ViewIds.etInput).length())
        }
    }

    /**
     * Replaces a neighbouring operator instead of stacking two. An operator just before the cursor
     * is replaced first; otherwise one just after is dropped; otherwise the operator is
     * plain-inserted. Only selectionStart is used, so selected text is kept. For "5+3" with the
     * cursor after '+' (if isBasicOperator accepts '+'), inserting "*" gives "5*3" with the cursor
     * at 2.
     */
    fun insertBinaryOperator(operator: String) {
        val currentText = requireView().findViewById<EditText>(ViewIds.etInput).text.toString()
        var newString = ""
        val cursorPosition: Int
        if (currentText.isNotEmpty()) {
            val stringBeforeSelection = currentText.subSequence(0, requireView().findViewById<EditText>(ViewIds.etInput).selectionStart).toString()
            var stringAfterSelection = currentText.subSequence(requireView().findViewById<EditText>(ViewIds.etInput).selectionStart, currentText.length)
            when {
                stringBeforeSelection.isNotEmpty() && isBasicOperator(stringBeforeSelection.last()) -> {
                    val stringTemp = stringBeforeSelection.dropLast(1)
                    newString = stringTemp.plus(operator)
                }
                stringAfterSelection.isNotEmpty() && isBasicOperator(stringAfterSelection.first()) -> {
                    val stringTemp = stringAfterSelection.drop(1).toString()
                    stringAfterSelection = stringTemp
                    newString = stringBeforeSelection.plus(operator)
                }
                else -> {
                    newString = stringBeforeSelection.plus(operator)
                }
            }
            val finalResult = newString.plus(stringAfterSelection)
            requireView().findViewById<EditText>(ViewIds.etInput).setText(finalResult)

            // The cursor lands right after the inserted operator, before whatever followed it.
            cursorPosition = newString.length
        } else {
            val stringToAppend = currentText.plus(operator)
            requireView().findViewById<EditText>(ViewIds.etInput).setText(stringToAppend)
            cursorPosition = requireView().findViewById<EditText>(ViewIds.etInput).length()
        }
        requireView().findViewById<EditText>(ViewIds.etInput).setSelection(cursorPosition)
    }

    /**
     * value must be the EditText's current text, because the indices come from its selection. A
     * collapsed cursor after position 0 deletes one character: "123" with the cursor at 2 becomes
     * "13" with the cursor at 1. Otherwise the selected range is removed, and at position 0 with
     * no selection nothing changes.
     */
    fun backspace(value: String) {
        var currentSelection = requireView().findViewById<EditText>(ViewIds.etInput).selectionStart
        val newString: String
        if (requireView().findViewById<EditText>(ViewIds.etInput).selectionStart > 0 && requireView().findViewById<EditText>(ViewIds.etInput).selectionStart == requireView().findViewById<EditText>(ViewIds.etInput).selectionEnd) {
            newString = value.removeRange(requireView().findViewById<EditText>(ViewIds.etInput).selectionStart - 1, requireView().findViewById<EditText>(ViewIds.etInput).selectionStart).toString()
            requireView().findViewById<EditText>(ViewIds.etInput).setText(newString)
            requireView().findViewById<EditText>(ViewIds.etInput).setSelection(currentSelection - 1)
        } else {
            newString = value.removeRange(requireView().findViewById<EditText>(ViewIds.etInput).selectionStart, requireView().findViewById<EditText>(ViewIds.etInput).selectionEnd).toString()
            requireView().findViewById<EditText>(ViewIds.etInput).setText(newString)
            requireView().findViewById<EditText>(ViewIds.etInput).setSelection(currentSelection)
        }
    }

    /**
     * Writing empty strings to the LiveData lets the observers blank both views; the empty result
     * takes the blank branch, not the error branch.
     */
    fun clearInput() {
        viewModel.resultData.value = ""
        viewModel.inputData.value = ""
    }

    /**
     * Forwards the key event to the EditText, so it edits the field as if typed there.
     */
    fun dispatchKeyEvent(keyEvent: KeyEvent) {
        requireView().findViewById<EditText>(ViewIds.etInput).dispatchKeyEvent(keyEvent)
    }
}
