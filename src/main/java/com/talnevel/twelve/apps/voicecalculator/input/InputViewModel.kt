/*
 * Turns the formula text into a number. The text goes through FormulaConverter, operators at
 * either end are fixed, the cleaned formula is published to inputData, and mXparser's Expression
 * evaluates it. The result is trimmed for display and saved with today's date unless it is NaN,
 * and every attempt is logged. resultData receives the string, or null on NaN or any thrown error.
 * Dependencies are field-injected from App.appComponent during construction.
 */
package com.talnevel.twelve.apps.voicecalculator.input

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talnevel.twelve.apps.voicecalculator.App
import com.talnevel.twelve.apps.voicecalculator.repository.CalculatorRepository
import com.talnevel.twelve.apps.voicecalculator.data.model.RequestEntity
import com.talnevel.twelve.apps.voicecalculator.di.AnalyticsLogger
import com.talnevel.twelve.apps.voicecalculator.formula.FormulaConverter
import com.talnevel.twelve.apps.voicecalculator.formula.DateExtensionsKt.dateToString
import com.talnevel.twelve.apps.voicecalculator.formula.DateExtensionsKt.isBasicOperator
import com.talnevel.twelve.apps.voicecalculator.formula.DateExtensionsKt.isPowerSymbol
import java.util.Calendar
import javax.inject.Inject
import org.mariuszgromada.math.mxparser.Expression

class InputViewModel : ViewModel() {

    /**
     * Filled by the inject call in init, so it is usable from the first evaluate onward.
     */
    @Inject
    lateinit var dataManager: CalculatorRepository

    @Inject
    lateinit var analytics: AnalyticsLogger

    val resultData = MutableLiveData<String?>()

    val inputData = MutableLiveData<String?>()

    private val calculator = FormulaConverter()

    init {
        App.appComponent.inject(this)
        inputData.value = ""
    }

    private fun calculate(formula: String, result: String, isSpeak: Boolean): String? {
        var stringFormula = calculator.convertToMath(formula)
        var newFormula = calculator.toEvaluableFormula(stringFormula)

        // A formula starting with an operator continues the previous result: "+5" with result "10"
        // becomes "10+5". The default empty result leaves it unchanged.
        if (newFormula.isNotEmpty() && isBasicOperator(newFormula.first())) {
            stringFormula = result.plus(stringFormula)
            newFormula = result.plus(newFormula)
        }

        // A dangling operator or power symbol is dropped, so "3+" is evaluated as "3".
        if (newFormula.isNotEmpty() && (isBasicOperator(newFormula.last()) || isPowerSymbol(newFormula.last()))) {
            stringFormula = stringFormula.dropLast(1)
            newFormula = newFormula.dropLast(1)
        }

        // Published before evaluation, so the field shows the cleaned formula even if calculate
        // then fails.
        this.inputData.value = stringFormula

        // mXparser reports an unparsable expression as NaN instead of throwing, which is why the
        // following checks compare against "NaN".
        val newResult: Double = Expression(newFormula).calculate()

        var stringResult = newResult.toString().formatResult()
        //Clean result without decimals, where a Long holds it exactly.
        if (stringResult != "NaN" && newResult % 1.0 == 0.0 && Math.abs(newResult) < Long.MAX_VALUE) stringResult = newResult.toLong().toString()

        //prepare formula to save
        if (stringResult != "NaN") {
            val today = Calendar.getInstance()
            val dateToSave = dateToString(today)
            val entityToSave = RequestEntity(stringFormula, stringResult, dateToSave, null)

            dataManager.insertEntity(entityToSave)
        }

        // Logged for NaN results too, so failed attempts are recorded as well.
        analytics.logEvent("$stringFormula+$stringResult", if (isSpeak) "Calculate with speak" else "Calculate")

        return if (stringResult != "NaN") stringResult else null
    }

    //If the result has more than 14 chars, it only shows 12 decimal positions.
    private fun String.formatResult(): String {
        // For "0.33333333333333331" (length 19, separator 1, safePositions 18), the result is
        // "0.33333333333". For "1.2345678901234567E20", the E branch wins and gives
        // "1.2345678901E20".
        val separator = this.indexOf(".")
        var newResult = this
        if (this.length > 14 && separator != -1) {
            val safePositions = this.length - separator

            //If it is an exponential number
            val positionE = this.indexOf("E")
            when {
                positionE != -1 -> newResult = this.substring(0, 12).plus(this.substring(positionE, this.length))
                safePositions > 12 -> newResult = this.substring(0, separator).plus(this.substring(separator, separator + 12))
            }
        }
        return newResult
    }

    /**
     * Any Throwable from conversion, evaluation or saving becomes null, which the fragment reports
     * as an input error.
     */
    fun evaluate(formula: String, result: String = "", isSpeak: Boolean = false) {
        try {
            resultData.value = calculate(formula, result, isSpeak)
        } catch (e: Throwable) {
            resultData.value = null
        }
    }
}
