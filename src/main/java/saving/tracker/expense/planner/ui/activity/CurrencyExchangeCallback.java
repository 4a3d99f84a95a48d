package saving.tracker.expense.planner.ui.activity;

import android.view.View;
import android.widget.Toast;

import exchange.ExchangeRateRequest;
import exchange.RateListener;
import kotlinx.coroutines.Job;
import app.model.ExchangeRate;

import saving.tracker.expense.planner.R;
import saving.tracker.expense.planner.databinding.ActivityCurrencyExchangeBinding;
import saving.tracker.expense.planner.utils.InputView;
import saving.tracker.expense.planner.utils.loan.LoanCurrencyFormatter;

public final class CurrencyExchangeCallback implements RateListener
{
    public final CurrencyExchangeActivity activity;
    public final ExchangeRateRequest request;

    public CurrencyExchangeCallback(CurrencyExchangeActivity currencyExchangeActivity, ExchangeRateRequest exchangeRateRequest)
    {
        activity = currencyExchangeActivity;
        request = exchangeRateRequest;
    }

    @Override
    public final void onRateFetched(ExchangeRate exchangeRate)
    {
        Job job = activity.job;
        View view = null;
        if(job != null)
            job.cancel(null);
        // A null state means the exchange produced no result. The loading view is hidden and a
        // long error toast is shown, and the request is destroyed.
        if(exchangeRate == null) {
            ActivityCurrencyExchangeBinding exchangeBinding = activity.binding;
            if(exchangeBinding != null)
                view = exchangeBinding.viewLoading;
            // GONE, so the loading view takes up no layout space.
            if(view != null)
                view.setVisibility(View.GONE);
            Toast.makeText(activity, activity.getString(R.string.exchange_error), Toast.LENGTH_LONG).show();
            request.destroy();
            return;
        }
        ActivityCurrencyExchangeBinding loadingBinding = activity.binding;
        if(loadingBinding != null)
            view = loadingBinding.viewLoading;
        if(view != null)
            view.setVisibility(View.GONE);
        ActivityCurrencyExchangeBinding resultBinding = activity.binding;
        if(resultBinding != null) {
            InputView toInput = resultBinding.btnCurrencyExchangeTo;
            if(toInput != null)
                toInput.setText(LoanCurrencyFormatter.formatDouble(exchangeRate.value, activity.toCurrency.getCode(), 8));
        }
        // The request is destroyed once the result has been shown.
        request.destroy();
    }
}
