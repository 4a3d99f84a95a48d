package exchange;

import app.model.ProgressState;

/** Receives the fetched rate (in progress), or null when the rate could not be had. */
public interface RateListener {
    void onRateFetched(ProgressState progressState);
}
