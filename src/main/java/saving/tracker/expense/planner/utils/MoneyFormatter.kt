package saving.tracker.expense.planner.utils

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Currency
import java.util.Locale
import saving.tracker.expense.planner.model.CurrencyItem

/**
 * Money text for a currency code: the currency's symbol (when showSymbol is set), then the amount
 * with "," between thousands and two decimals, e.g. "$1,234.50" or "-$40.00". The edit screens
 * strip the "," and the symbol to read a typed amount back. maxLength is kept from the callers
 * (16 or 24): amounts are capped at 9,999,999,999, so the text never reaches it.
 */
object MoneyFormatter {

    /**
     * The app's own currency list is checked first. Then the JDK symbol for the device locale is
     * used. An unknown code makes Currency.getInstance throw, and the code itself is shown.
     */
    @JvmStatic
    fun symbolOf(code: String): String =
        CurrencyItem.getCurrencies().firstOrNull { it.code == code }?.unit
            ?: runCatching { Currency.getInstance(code).getSymbol(Locale.getDefault()) }.getOrDefault(code)

    @JvmStatic
    @JvmOverloads
    fun formatDecimal(amount: BigDecimal, code: String, showSymbol: Boolean, maxLength: Int = 24): String {
        // US symbols always give "," and "." whatever the device locale; the edit screens rely on
        // that when they strip the "," back out.
        val number = DecimalFormat("#,##0.00", DecimalFormatSymbols(Locale.US))
            .format(amount.abs().setScale(2, RoundingMode.HALF_UP))
        // The sign goes before the symbol because the number is formatted from abs: -40 gives
        // "-$40.00".
        val sign = if (amount.signum() < 0) "-" else ""
        return sign + (if (showSymbol) symbolOf(code) else "") + number
    }

    /** A text that is not a number is returned as it is. */
    @JvmStatic
    @JvmOverloads
    fun formatString(amount: String, code: String, showSymbol: Boolean, maxLength: Int = 24): String {
        // Only "," is stripped: "1,234.5" gives "$1,234.50", but a text that still carries a
        // symbol is not a number and comes back unchanged.
        val value = amount.replace(",", "").toBigDecimalOrNull() ?: return amount
        return formatDecimal(value, code, showSymbol, maxLength)
    }

    /**
     * BigDecimal.valueOf goes through Double.toString, so 0.125 stays 0.125 before rounding.
     */
    @JvmStatic
    @JvmOverloads
    fun formatDouble(amount: Double, code: String, showSymbol: Boolean = true, maxLength: Int = 24): String =
        formatDecimal(BigDecimal.valueOf(amount), code, showSymbol, maxLength)
}
