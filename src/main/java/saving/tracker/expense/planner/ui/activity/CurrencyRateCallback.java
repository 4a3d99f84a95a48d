package saving.tracker.expense.planner.ui.activity;

import android.view.View;
import android.widget.Toast;

import exchange.ExchangeRateRequest;
import exchange.RateListener;
import saving.tracker.expense.planner.databinding.ActivityCurrencyExchangeBinding;
import kotlinx.coroutines.Job;
import app.model.ExchangeRate;
import saving.tracker.expense.planner.R;
import saving.tracker.expense.planner.utils.InputView;
import saving.tracker.expense.planner.utils.loan.LoanCurrencyFormatter;

/**
 * Applies a fetched value to the to field. The field amount holds the number that the fetched value
 * is multiplied by.
 */
public final class CurrencyRateCallback implements RateListener {
    public final CurrencyExchangeActivity activity;
    public final double amount;
    public final ExchangeRateRequest request;

    public CurrencyRateCallback(CurrencyExchangeActivity currencyExchangeActivity, double amount, ExchangeRateRequest exchangeRateRequest) {
        this.activity = currencyExchangeActivity;
        this.amount = amount;
        this.request = exchangeRateRequest;
    }

    @Override
    public final void onRateFetched(ExchangeRate exchangeRate) {
        CurrencyExchangeActivity currencyExchangeActivity = this.activity;
        ActivityCurrencyExchangeBinding currencyExchangeBinding = currencyExchangeActivity.binding;
        View view = currencyExchangeBinding != null ? currencyExchangeBinding.viewLoading : null;
        if (view != null) {
            // The progress view is hidden before the null check, so it also
            // disappears on failure.
            view.setVisibility(View.GONE);
        }
        Job job = currencyExchangeActivity.job;
        if (job != null) {
            job.cancel(null);
        }
        // A null state means nothing was fetched. It shows a long toast and returns before request.destroy().
        if (exchangeRate == null) {
            Toast.makeText(currencyExchangeActivity, currencyExchangeActivity.getString(R.string.exchange_error), Toast.LENGTH_LONG).show();
            return;
        }
        ActivityCurrencyExchangeBinding currencyExchangeBinding2 = currencyExchangeActivity.binding;
        if (currencyExchangeBinding2 != null) {
            InputView toInput = currencyExchangeBinding2.btnCurrencyExchangeTo;
            if (toInput != null) {
                // The hint shows the fetched value alone, and the text shows amount times that
                // value. For example, amount 100 and value 0.92 give hint 0.92 and text 92 before
                // formatting.
                toInput.setHint(LoanCurrencyFormatter.formatDouble(exchangeRate.value, currencyExchangeActivity.toCurrency.getCode(), 8));
            }
        }
        ActivityCurrencyExchangeBinding currencyExchangeBinding3 = currencyExchangeActivity.binding;
        if (currencyExchangeBinding3 != null) {
            InputView toInput = currencyExchangeBinding3.btnCurrencyExchangeTo;
            if (toInput != null) {
                toInput.setText(LoanCurrencyFormatter.formatDouble(this.amount * exchangeRate.value, currencyExchangeActivity.toCurrency.getCode(), 8));
            }
        }
        // destroy is reached only after both fields have been updated.
        this.request.destroy();
    }
}
