package exchange

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.model.ExchangeRate
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException

/**
 * Fetches the rate of one currency in another from the rate service and hands it to a
 * RateListener on the main thread (null on failure). The service address is the system property
 * `exchange.rate.url`, else a default local address.
 */
class ExchangeRateRequest(private val context: Context) {
    private var call: Call? = null
    private var listener: RateListener? = null
    private val handler = Handler(Looper.getMainLooper())

    fun fetch(from: String, to: String, listener: RateListener) {
        // A second fetch replaces the listener, so an earlier call's answer goes to the new one.
        this.listener = listener
        // Trailing slashes are dropped so the path joins with a single "/".
        val base = System.getProperty(URL_PROPERTY, DEFAULT_URL)!!.trimEnd('/')
        val request = Request.Builder().url("$base/latest?base=$from&symbols=$to").build()
        call = client.newCall(request).also {
            it.enqueue(object : Callback {
                // A network failure, a cancel included, is reported as null.
                override fun onFailure(call: Call, e: IOException) = deliver(null)

                override fun onResponse(call: Call, response: Response) {
                    val rate = response.use {
                        if (!it.isSuccessful) null
                        else runCatching { JSONObject(it.body!!.string()).getJSONObject("rates").getDouble(to) }.getOrNull()
                    }
                    deliver(rate?.let { fetched -> ExchangeRate().apply { value = fetched } })
                }
            })
        }
    }

    private fun deliver(exchangeRate: ExchangeRate?) {
        // The listener is read when the post runs, so a destroy before then drops the answer.
        handler.post { listener?.onRateFetched(exchangeRate) }
    }

    /** Cancels the call; a late answer is no longer delivered. */
    fun destroy() {
        listener = null
        call?.cancel()
    }

    companion object {
        const val URL_PROPERTY = "exchange.rate.url"
        const val DEFAULT_URL = "http://127.0.0.1:8089"
        /**
         * One client serves every request, so they share its connection pool.
         */
        private val client = OkHttpClient()
    }
}
