package calculator

import kotlin.math.pow

/**
 * Standard amortisation: the level payment that repays [principal] at [annualRate] percent a year
 * over [years] payments (the callers pass the number of payments: months for "monthly", years for
 * "yearly"). After calculate(), payment × term − principal is the interest.
 */
class LoanCalculator(
    val principal: Double,
    val annualRate: Float,
    val years: Int,
    val paymentFrequency: String
) {
    var payment = 0.0
        private set
    var term = 0
        private set

    fun calculate() {
        term = years
        // Any frequency other than "monthly" counts as one period a year.
        val periodsPerYear = if (paymentFrequency == "monthly") 12 else 1
        val rate = annualRate.toDouble() / 100 / periodsPerYear
        // Example: 1000 at 12 % monthly over 12 gives rate 0.01 and a payment of about 88.85.
        payment = when {
            term <= 0 -> 0.0
            // A zero rate is an even split, e.g. 1200 over 12 is 100. The formula would divide by
            // zero.
            rate == 0.0 -> principal / term
            else -> principal * rate / (1 - (1 + rate).pow(-term))
        }
    }
}
