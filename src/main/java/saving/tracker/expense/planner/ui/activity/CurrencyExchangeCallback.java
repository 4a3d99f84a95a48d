package saving.tracker.expense.planner.ui.activity;

import android.view.View;
import android.widget.Toast;

import exchange.ExchangeRateRequest;
import exchange.RateListener;
import kotlinx.coroutines.Job;
import app.model.ProgressState;

import saving.tracker.expense.planner.R;
import saving.tracker.expense.planner.databinding.ActivityCurrencyExchangeBinding;
import saving.tracker.expense.planner.utils.InputView;
import saving.tracker.expense.planner.utils.loan.LoanCurrencyFormatter;

public final class CurrencyExchangeCallback implements RateListener
{
    public final CurrencyExchangeActivity activity;
    public final ExchangeRateRequest callback;

    public CurrencyExchangeCallback(CurrencyExchangeActivity currencyexchangeactivity, ExchangeRateRequest exchangeraterequest)
    {
        activity = currencyexchangeactivity;
        callback = exchangeraterequest;
    }

    @Override
    public final void onRateFetched(ProgressState progressstate)
    {
        Job job = activity.job;
        View view = null;
        if(job != null)
            job.cancel(null);
        // A null state means the exchange produced no result. The loading view is hidden and a
        // long error toast is shown, and the request callback is destroyed.
        if(progressstate == null) {
            ActivityCurrencyExchangeBinding currencyexchange30binding = (ActivityCurrencyExchangeBinding) activity.binding;
            if(currencyexchange30binding != null)
                view = currencyexchange30binding.viewLoading;
            // Visibility 8 is View.GONE, so the loading view takes up no layout space.
            if(view != null)
                view.setVisibility(8);
            Toast.makeText(activity, activity.getString(R.string.exchange_error), Toast.LENGTH_LONG).show();
            callback.destroy();
            return;
        }
        ActivityCurrencyExchangeBinding currencyexchange30binding1 = (ActivityCurrencyExchangeBinding) activity.binding;
        if(currencyexchange30binding1 != null)
            view = currencyexchange30binding1.viewLoading;
        if(view != null)
            view.setVisibility(8);
        ActivityCurrencyExchangeBinding currencyexchange30binding2 = (ActivityCurrencyExchangeBinding) activity.binding;
        if(currencyexchange30binding2 != null) {
            InputView inputview = currencyexchange30binding2.btnCurrencyExchangeTo;
            if(inputview != null)
                inputview.setText(LoanCurrencyFormatter.formatDouble(progressstate.progress, activity.toCurrency.getCode(), 8));
        }
        // The request callback is destroyed once the result has been shown.
        callback.destroy();
    }
}
