package saving.tracker.expense.planner.utils

import saving.tracker.expense.planner.utils.loan.LoanCurrencyFormatter
import java.math.BigDecimal
import java.util.Currency
import java.util.Locale

/**
 * Money text for lists and results: the figure formatted as LoanCurrencyFormatter does, with the
 * currency's symbol in front when asked. The trailing ints of the Java calls are default masks.
 */
object MoneyFormatter {
    @JvmStatic
    @JvmOverloads
    fun formatDouble(value: Double, code: String, withSymbol: Boolean = false, mask: Int = 0): String {
        val text = LoanCurrencyFormatter.formatDouble(value, code, mask)
        if (!withSymbol) return text
        val symbol = runCatching { Currency.getInstance(code).getSymbol(Locale.getDefault()) }.getOrDefault(code)
        return if (value < 0) "-$symbol" + text.removePrefix("-") else symbol + text
    }

    @JvmStatic
    fun formatDecimal(value: BigDecimal, code: String, withSymbol: Boolean, mask: Int): String =
        formatDouble(value.toDouble(), code, withSymbol, mask)

    @JvmStatic
    fun formatString(value: String, code: String, withSymbol: Boolean, mask: Int): String =
        formatDouble(value.toDoubleOrNull() ?: 0.0, code, withSymbol, mask)
}
