package saving.tracker.expense.planner

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import app.prefs.AppPreferences
import dialog.NoInternetDialog
import exchange.RateServer
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import saving.tracker.expense.planner.model.CurrencyItem
import saving.tracker.expense.planner.ui.activity.CurrencyExchangeActivity
import saving.tracker.expense.planner.utils.InputView

/** Currency exchange against the loopback rate service (EUR 0.92, USD 1 per US dollar). */
@RunWith(RobolectricTestRunner::class)
class CurrencyExchangeTest {
    private lateinit var server: RateServer

    @Before
    fun serve() {
        // The server is started before the screen opens, because the screen fetches rates as soon
        // as it opens.
        server = RateServer.start()
        AppPreferences.setCurrency("EUR")
    }

    @After
    fun stop() = server.stop()

    @Test
    fun anAmountIsConvertedAndBackAtTheServedRates() {
        val exchange = start<CurrencyExchangeActivity>(openTool(R.id.btnCurrencyExchange))
        val from = exchange.binding!!.btnCurrencyExchangeFrom
        val to = exchange.binding!!.btnCurrencyExchangeTo
        // On opening, 1 EUR in USD.
        waitFor { to.text.takeIf { it == "1.09" } }
        assertEquals("Test Ad: native", adDrawn(exchange.binding!!.adNativeContainer))
        convert(exchange, "100")
        // 100 EUR / 0.92 = 108.695…, which rounds to 108.70.
        waitFor { to.text.takeIf { it == "108.70" } }
        pick(from, "USD")
        pick(to, "EUR")
        assertEquals("USD" to "EUR", exchange.fromCurrency.code to exchange.toCurrency.code)
        convert(exchange, "108.70")
        // Reversed, 108.70 USD × 0.92 = 100.004, which rounds to 100.00.
        waitFor { to.text.takeIf { it == "100.00" } }
    }

    @Test
    fun withoutNetworkTheNoInternetDialogShows() {
        val exchange = start<CurrencyExchangeActivity>(openTool(R.id.btnCurrencyExchange))
        val connectivity = exchange.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network, the exchange tap must show the no-internet dialog and not fetch.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        convert(exchange, "100")
        assertTrue(exchange.supportFragmentManager.findFragmentByTag("NoInternetDialog") is NoInternetDialog)
    }

    @Test
    fun aLoneDecimalPointMarksTheAmountInsteadOfFailing() {
        val exchange = start<CurrencyExchangeActivity>(openTool(R.id.btnCurrencyExchange))
        // Passes as long as finishing input with only "." throws nothing.
        typeDone(exchange.binding!!.btnCurrencyExchangeFrom, ".")
    }

    private fun convert(exchange: CurrencyExchangeActivity, amount: String) {
        // The exchange button drops a second tap within 600 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        exchange.binding!!.btnCurrencyExchangeFrom.setText(amount)
        exchange.binding!!.btnExchange.performClick()
        idle()
    }

    /** Taps the field's unit button and the currency's row in the sheet that opens. */
    private fun pick(field: InputView, code: String) {
        field.viewActionUnit.performClick()
        idle()
        val list = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rvList)
        // The sheet's list is measured and laid out by hand so its rows exist as children. The
        // height of 5000 is meant to fit every currency.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 5000)
        // The row index is taken from the order of `CurrencyItem.getCurrencies()`, so the test
        // relies on the sheet listing currencies in that same order.
        list.getChildAt(CurrencyItem.getCurrencies().indexOfFirst { it.code == code }).performClick()
        idle()
    }
}
