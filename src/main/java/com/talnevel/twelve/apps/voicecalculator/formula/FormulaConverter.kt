/*
 * Turns a typed calculator formula into a string an expression evaluator can read, and passes
 * spoken input to VoiceMathParser. toEvaluableFormula works in a fixed order: wrapSqrtOperands
 * runs first, while roots are still the single '√' character it searches for. The ×, ÷ and √
 * symbols are swapped next, and balanceParentheses runs last so any "(" still open is closed.
 */
package com.talnevel.twelve.apps.voicecalculator.formula

import com.talnevel.twelve.apps.voicecalculator.formula.DateExtensionsKt.insertAt
import com.talnevel.twelve.apps.voicecalculator.formula.DateExtensionsKt.isOperand
import com.talnevel.twelve.apps.voicecalculator.repository.VoiceMathParser
import java.util.Locale

class FormulaConverter {

    private val parser = VoiceMathParser()

    // Closes open parentheses, or drops a trailing "(" that opens nothing
    private fun balanceParentheses(input: String): String {

        var string = input

        var openParentheses = 0
        for (index in string.indices) {
            if (string[index] == '(') {
                if (string.contains('('))
                    openParentheses++
            }
        }

        var closeParentheses = 0
        for (index in string.indices) {
            if (string[index] == ')') {
                if (string.contains(')'))
                    closeParentheses++
            }
        }

        // Each call fixes one imbalance and recurses until the counts match. For example, "(2+3"
        // gains a ")" to become "(2+3)", while "5+(" has its first "(" at the last index and
        // becomes "5+". When ")" already outnumber "(", the string comes back unchanged.
        if (openParentheses > closeParentheses) {

            val sub = string.indexOf("(")
            if (sub == string.lastIndex) {
                string = string.substring(0, string.lastIndex)
                openParentheses--
            } else {
                string += ")"
                closeParentheses++
            }

        }

        if (openParentheses > closeParentheses)
            return balanceParentheses(string)
        else
            return string
    }

    // Puts "*" between an operand and a following root sign and wraps the root's operand in parentheses
    private fun wrapSqrtOperands(input: String): String {
        var workString = input
        var sqrtIndex = workString.indexOf('√')

        // Each pass handles one root, then searches on from it, so roots nested inside an operand
        // are reached later. Example "√16": nothing precedes the root, so "(" goes in after it to
        // give "√(16". The scan passes '1' and stops on the final '6', where ")" is appended,
        // giving "√(16)".
        while (sqrtIndex != -1) {
            if (sqrtIndex >= 1) {
                if (isOperand(workString[sqrtIndex - 1]) && workString[sqrtIndex - 1] != '(') {
                    workString = insertAt(workString, sqrtIndex, "*")
                    // Keeps sqrtIndex on the root after the "*" pushed it one place right.
                    sqrtIndex++
                }
            }

            if (sqrtIndex + 1 < workString.length) {
                if (workString[sqrtIndex + 1] != '(') {
                    workString = insertAt(workString, sqrtIndex + 1, "(")
                    var op = sqrtIndex + 2

                    // Digits, '.', '(' and further roots count as part of the operand. The ")"
                    // goes before the first other character, or after the last character when the
                    // operand runs to the end.
                    while (op < workString.length) {
                        if ((workString[op].isDigit() ||
                                    workString[op] == '.' ||
                                    workString[op] == '(' ||
                                    workString[op] == '√') &&
                            op != workString.length - 1
                        ) {
                            op++
                            continue
                        }

                        workString = if (op == workString.length - 1 &&
                            (workString[op].isDigit() ||
                                    workString[op] == '.' ||
                                    workString[op] == '(' ||
                                    workString[op] == '√')
                        ) {
                            insertAt(workString, op + 1, ")")
                        } else {
                            insertAt(workString, op, ")")
                        }
                        break
                    }
                }
            }

            sqrtIndex = workString.indexOf('√', startIndex = sqrtIndex + 1)
        }
        return workString
    }

   fun toEvaluableFormula(userFormula: String): String {
      val prepared = userFormula
          .let(::wrapSqrtOperands)
          .replace("×", "*")
          .replace("÷", "/")
          .replace("√", "sqrt")
      return balanceParentheses(prepared)
}

    fun convertToMath(speech: String) = parser.convertToMath(speech, Locale.getDefault())
}
