package saving.tracker.expense.planner.utils.loan

import java.text.DecimalFormat
import java.util.Currency

/**
 * Formats a loan, saving or exchange figure with grouping and exactly the currency's usual
 * number of decimals (two when the code is unknown), e.g. 10,661.85 USD, 150 JPY.
 */
object LoanCurrencyFormatter {
    /** The int is a default-argument mask; the defaults apply. */
    @JvmStatic
    fun formatDouble(value: Double, code: String, mask: Int): String {
        // An unknown code throws and falls back to two decimals. Pseudo-currencies report -1, and
        // the next line maps that to 2.
        val digits = runCatching { Currency.getInstance(code).defaultFractionDigits }.getOrDefault(2)
        // This uses the device locale, unlike MoneyFormatter, so separators follow the user's
        // settings. DecimalFormat rounds HALF_EVEN: 0.125 USD gives "0.12" and 150.5 JPY gives
        // "150".
        val format = DecimalFormat("#,##0")
        format.maximumFractionDigits = if (digits < 0) 2 else digits
        // Min equals max, so 150 USD prints as "150.00".
        format.minimumFractionDigits = format.maximumFractionDigits
        return format.format(value)
    }
}
