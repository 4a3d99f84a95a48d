package calculator

import android.view.View
import android.widget.Button
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode

/**
 * The calculator keypad of the add and edit screens. expression is the text shown in the amount
 * field; result is the value of that expression ("" while it has none). Keys are read from the
 * button text: digits, ".", "+", "-", "×", "÷" and "%" (a percent of the number before it).
 */
class DetailItemViewModel : ViewModel() {

    private val expressionData = MutableLiveData<String?>()
    private val resultData = MutableLiveData<String?>()
    val expression: LiveData<String?> = expressionData
    val result: LiveData<String?> = resultData

    /** A digit typed right after "=" starts a new number; an operator goes on from the result. */
    fun appendInput(input: String, key: View?, hasResult: Boolean) {
        // A key that is not a Button, or has no text, is ignored.
        val text = (key as? Button)?.text?.toString() ?: return
        val isDigit = text.length == 1 && (text[0].isDigit() || text == ".")
        // After a result, a digit or "." clears the input and starts a new number.
        val base = if (hasResult && isDigit) "" else input
        if (!isDigit && text !in OPERATORS) return
        // Two operators in a row: the new one replaces the old, except "%" which follows a number.
        val current = if (!isDigit && text != "%" && base.isNotEmpty() && base.last().toString() in OPERATORS && base.last() != '%')
            base.dropLast(1) else base
        // Only "-" may start an empty expression; evaluate reads "-5" as one negative number.
        if (!isDigit && current.isEmpty() && text != "-") return
        // Each number allows one ".": the run of digits and dots at the end is the number being
        // typed. So "1.5+2" takes a ".", but "1.5" does not.
        if (text == "." && current.takeLastWhile { it.isDigit() || it == '.' }.contains('.')) return
        expressionData.value = current + text
    }

    fun deleteDigit(input: String) {
        expressionData.value = input.dropLast(1)
        // Deleting the last character also clears the result.
        if (input.length <= 1) resultData.value = ""
    }

    fun clear() {
        expressionData.value = ""
        resultData.value = ""
    }

    /**
     * Works out input. On "=" (isFinal) the expression becomes the value; a value above
     * 9,999,999,999 shows bigNumMessage, an expression that can't be read shows formatErrorMessage,
     * and result is then "".
     */
    fun validate(input: String, isFinal: Boolean, bigNumMessage: String, formatErrorMessage: String) {
        val value = try {
            // Commas are dropped, so "1,250" reads as 1250.
            evaluate(input.replace(",", ""))
        } catch (e: ArithmeticException) {
            null
        } catch (e: NumberFormatException) {
            null
        }
        if (value == null) {
            resultData.value = ""
            if (isFinal) expressionData.value = formatErrorMessage
            return
        }
        // The limit is checked after rounding to 10 places. Negative values always pass it.
        if (value > MAX_AMOUNT) {
            resultData.value = ""
            if (isFinal) expressionData.value = bigNumMessage
            return
        }
        // Shows 2.5000000000 as 2.5, and 100.0000000000 as 100 rather than 1E+2.
        val text = value.stripTrailingZeros().toPlainString()
        resultData.value = text
        if (isFinal) expressionData.value = text
    }

    private fun evaluate(text: String): BigDecimal {
        // Numbers and operators in order; a leading "-" belongs to the first number.
        val numbers = ArrayList<BigDecimal>()
        val operators = ArrayList<Char>()
        var i = 0
        while (i < text.length) {
            val start = i
            // A "-" is a sign only where a number is due, i.e. when numbers and operators are
            // equal in count. In "5×-2" it belongs to -2.
            if (text[i] == '-' && numbers.size == operators.size) i++
            while (i < text.length && (text[i].isDigit() || text[i] == '.')) i++
            var number = BigDecimal(text.substring(start, i))
            while (i < text.length && text[i] == '%') {
                // Each "%" divides exactly by 100: "50%" is 0.5, and "50%%" is 0.005.
                number = number.divide(HUNDRED)
                i++
            }
            numbers.add(number)
            if (i < text.length) operators.add(text[i++])
        }
        // The text must hold one more number than operators. Empty text or a trailing operator
        // fails here.
        if (numbers.size != operators.size + 1) throw NumberFormatException(text)
        // "×" and "÷" first, then "+" and "-" from left to right.
        var k = 0
        while (k < operators.size) {
            val op = operators[k]
            if (op == '×' || op == '÷') {
                val left = numbers[k]
                // Removing the right operand and the operator keeps the lists paired. k stays put,
                // so a chain like 2×3÷4 is folded in turn.
                val right = numbers.removeAt(k + 1)
                // Division keeps 16 digits (DECIMAL64), and dividing by zero throws
                // ArithmeticException.
                numbers[k] = if (op == '×') left.multiply(right) else left.divide(right, MathContext.DECIMAL64)
                operators.removeAt(k)
            } else k++
        }
        var total = numbers[0]
        for (j in operators.indices) {
            total = when (operators[j]) {
                '+' -> total.add(numbers[j + 1])
                '-' -> total.subtract(numbers[j + 1])
                else -> throw NumberFormatException(text)
            }
        }
        // Rounds half up to 10 places: 1÷3 ends as 0.3333333333.
        return total.setScale(10, RoundingMode.HALF_UP)
    }

    private companion object {
        val OPERATORS = setOf("+", "-", "×", "÷", "%")
        val HUNDRED = BigDecimal(100)
        val MAX_AMOUNT = BigDecimal("9999999999")
    }
}
