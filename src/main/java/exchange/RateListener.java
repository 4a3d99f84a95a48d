package exchange;

import app.model.ExchangeRate;

/** Receives the fetched rate (in value), or null when the rate could not be had. */
public interface RateListener {
    /**
     * Runs on the main thread. Null means no rate was had.
     */
    void onRateFetched(ExchangeRate exchangeRate);
}
