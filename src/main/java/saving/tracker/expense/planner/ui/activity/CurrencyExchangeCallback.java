package saving.tracker.expense.planner.ui.activity;

import android.view.View;
import android.widget.Toast;

import kotlinx.coroutines.l1_2;
import app.model.ProgressState;

import saving.tracker.expense.planner.R;
import saving.tracker.expense.planner.utils.InputView;
import saving.tracker.expense.planner.utils.loan.LoanCurrencyFormatter;

public final class CurrencyExchangeCallback implements listener.ExchangeResultListener
{
    public final CurrencyExchangeActivity activity;
    public final listener.ExchangeRateRequest callback;

    public CurrencyExchangeCallback(CurrencyExchangeActivity currencyexchangeactivity, listener.ExchangeRateRequest exchangeraterequest)
    {
        activity = currencyexchangeactivity;
        callback = exchangeraterequest;
    }

    @Override
    public final void onExchangeResult(ProgressState progressstate)
    {
        l1_2 job = activity.exchangeJob;
        View view = null;
        if(job != null)
            job.a(null);
        // A null state means the exchange produced no result. The loading view is hidden and a
        // long error toast is shown, and this path returns without destroying the callback.
        if(progressstate == null) {
            databinding.CurrencyExchange30Binding currencyexchange30binding = (databinding.CurrencyExchange30Binding) activity.binding;
            if(currencyexchange30binding != null)
                view = currencyexchange30binding.loadingView;
            // Visibility 8 is View.GONE, so the loading view takes up no layout space.
            if(view != null)
                view.setVisibility(8);
            Toast.makeText(activity, activity.getString(R.string.exchange_error), Toast.LENGTH_LONG).show();
            return;
        }
        databinding.CurrencyExchange30Binding currencyexchange30binding1 = (databinding.CurrencyExchange30Binding) activity.binding;
        if(currencyexchange30binding1 != null)
            view = currencyexchange30binding1.loadingView;
        if(view != null)
            view.setVisibility(8);
        databinding.CurrencyExchange30Binding currencyexchange30binding2 = (databinding.CurrencyExchange30Binding) activity.binding;
        if(currencyexchange30binding2 != null) {
            InputView inputview = currencyexchange30binding2.resultInput;
            if(inputview != null)
                inputview.setText(LoanCurrencyFormatter.formatDouble(progressstate.progress, activity.targetCurrency.getCode(), 8));
        }
        // The request callback is destroyed only after a successful result has been shown.
        callback.destroy();
    }
}
