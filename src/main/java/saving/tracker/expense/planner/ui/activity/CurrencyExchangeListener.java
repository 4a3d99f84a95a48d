/*
 * Routes callbacks from the two currency inputs of the exchange screen back into
 * CurrencyExchangeActivity, with type choosing the side: 0 acts on the from field and
 * fromCurrency, and any other value acts on the to field and toCurrency. A tap on a unit opens the
 * currency picker with a new listener for the same side, and the picker later calls
 * onCurrencySelected. That call stores the chosen item in the activity and updates the field's
 * unit code and flag icon. Only the from amount is range-checked. All shared state lives in the
 * activity's fields and binding, which this class reads and writes directly.
 */
package saving.tracker.expense.planner.ui.activity;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.LinearLayout;

import java.io.IOException;
import java.io.InputStream;

import ads.UnitPickers;
import callbacks.InputViewListener;
import currency.CurrencyPickerListener;
import checks.Checks;
import saving.tracker.expense.planner.databinding.ActivityCurrencyExchangeBinding;
import saving.tracker.expense.planner.model.CurrencyItem;
import saving.tracker.expense.planner.utils.InputView;

public final class CurrencyExchangeListener implements CurrencyPickerListener, InputViewListener {
    /**
     * Picks the side and is fixed at construction: 0 means the from input, and any other value
     * means the to input.
     */
    public final int type;
    /**
     * The owning screen; every callback reads or writes its binding, fromCurrency or toCurrency.
     */
    public final CurrencyExchangeActivity activity;

    public CurrencyExchangeListener(CurrencyExchangeActivity currencyExchangeActivity, int type) {
        this.type = type;
        this.activity = currencyExchangeActivity;
    }

    @Override
    public void validate() {
        // Only type 0 checks anything; any other type returns at once, so this method never flags
        // the to field.
        switch (this.type) {
            case 0:
                CurrencyExchangeActivity currencyExchangeActivity = this.activity;
                ActivityCurrencyExchangeBinding viewBinding = currencyExchangeActivity.binding;
                Checks.checkNotNull(viewBinding);
                // An empty field is not flagged; the check runs only once text exists.
                // isValid marks text that is no number and skips it, before the parse below.
                if (viewBinding.btnCurrencyExchangeFrom.isValid()) {
                    ActivityCurrencyExchangeBinding viewBinding2 = currencyExchangeActivity.binding;
                    Checks.checkNotNull(viewBinding2);
                    // The accepted range is above zero up to 999,999,999,999 inclusive. For
                    // example, 500 passes, while 0, -3 or 1000000000000 lead to showError below.
                    double amount = Double.parseDouble(viewBinding2.btnCurrencyExchangeFrom.getText());
                    // the amount must be positive and within the supported limit
                    if (amount <= 0.0d || amount > 9.99999999999E11d) {
                        ActivityCurrencyExchangeBinding currencyExchangeBinding = currencyExchangeActivity.binding;
                        if (currencyExchangeBinding != null) {
                            InputView inputView = currencyExchangeBinding.btnCurrencyExchangeFrom;
                            if (inputView != null) {
                                inputView.showError();
                            }
                        }
                    }
                }
                return;
            default:
                return;
        }
    }

    /**
     * Starting an edit has no effect on either side.
     */
    @Override
    public void onEditStart() {
    }

    @Override
    public void onCurrencySelected(CurrencyItem currencyItem) {
        // Both branches store the item, show its code as the field's unit, load its flag as the
        // left icon and clear the hint of the to field. Only the from branch also calls
        // setCurrency. Even a change on the from side clears the to field's hint, which is where
        // CurrencyRateCallback shows the fetched value.
        switch (this.type) {
            case 0: {
                CurrencyExchangeActivity currencyExchangeActivity = this.activity;
                // This is stored first because the steps below read fromCurrency from the
                // activity, not from the parameter.
                currencyExchangeActivity.fromCurrency = currencyItem;
                ActivityCurrencyExchangeBinding currencyExchangeBinding = currencyExchangeActivity.binding;
                if (currencyExchangeBinding != null) {
                    InputView inputView = currencyExchangeBinding.btnCurrencyExchangeFrom;
                    if (inputView != null) {
                        inputView.setActionUnit(currencyItem.getCode());
                    }
                }
                ActivityCurrencyExchangeBinding currencyExchangeBinding2 = currencyExchangeActivity.binding;
                if (currencyExchangeBinding2 != null) {
                    InputView inputView = currencyExchangeBinding2.btnCurrencyExchangeFrom;
                    if (inputView != null) {
                        inputView.setCurrency(currencyExchangeActivity.fromCurrency);
                    }
                }
                ActivityCurrencyExchangeBinding currencyExchangeBinding3 = currencyExchangeActivity.binding;
                if (currencyExchangeBinding3 != null) {
                    InputView inputView = currencyExchangeBinding3.btnCurrencyExchangeFrom;
                    if (inputView != null) {
                        // The flag is an asset named after the currency code; for example, code
                        // EUR gives flags/EUR.png.
                        String flagPath = "flags/" + currencyExchangeActivity.fromCurrency.getCode() + ".png";
                        Checks.checkNotNullParameter(flagPath, "strName");
                        AssetManager assets = currencyExchangeActivity.getAssets();
                        Checks.checkNotNullExpressionValue(assets, "context.assets");
                        InputStream inputStream = null;
                        try {
                            // An IOException here is only printed, and inputStream is still null
                            // when it reaches decodeStream.
                            inputStream = assets.open(flagPath);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                        try {
                            // The stream is closed right after decoding, because the Bitmap
                            // already holds the pixels. A failure to close is only printed.
                            if (inputStream != null) inputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        Checks.checkNotNullExpressionValue(bitmap, "decodeStream(istr)");
                        inputView.setIconLeft(bitmap);
                    }
                }
                ActivityCurrencyExchangeBinding currencyExchangeBinding4 = currencyExchangeActivity.binding;
                if (currencyExchangeBinding4 != null) {
                    InputView toInput = currencyExchangeBinding4.btnCurrencyExchangeTo;
                    if (toInput != null) {
                        toInput.setHint("");
                    }
                }
                return;
            }
            default: {
                // Any type other than 0 updates toCurrency and the to field in the same way, but
                // it does not call setCurrency.
                CurrencyExchangeActivity currencyExchangeActivity = this.activity;
                // This is stored first because the flag path below reads toCurrency from the
                // activity.
                currencyExchangeActivity.toCurrency = currencyItem;
                ActivityCurrencyExchangeBinding currencyExchangeBinding5 = currencyExchangeActivity.binding;
                if (currencyExchangeBinding5 != null) {
                    InputView toInput = currencyExchangeBinding5.btnCurrencyExchangeTo;
                    if (toInput != null) {
                        toInput.setActionUnit(currencyItem.getCode());
                    }
                }
                ActivityCurrencyExchangeBinding currencyExchangeBinding6 = currencyExchangeActivity.binding;
                if (currencyExchangeBinding6 != null) {
                    InputView toInput = currencyExchangeBinding6.btnCurrencyExchangeTo;
                    if (toInput != null) {
                        // This is the same asset lookup as on the from side, keyed by the to
                        // currency code.
                        String toFlagPath = "flags/" + currencyExchangeActivity.toCurrency.getCode() + ".png";
                        Checks.checkNotNullParameter(toFlagPath, "strName");
                        AssetManager assets = currencyExchangeActivity.getAssets();
                        Checks.checkNotNullExpressionValue(assets, "context.assets");
                        InputStream inputStream = null;
                        try {
                            inputStream = assets.open(toFlagPath);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                        try {
                            if (inputStream != null) inputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        Checks.checkNotNullExpressionValue(bitmap, "decodeStream(istr)");
                        toInput.setIconLeft(bitmap);
                    }
                }
                ActivityCurrencyExchangeBinding currencyExchangeBinding7 = currencyExchangeActivity.binding;
                if (currencyExchangeBinding7 != null) {
                    InputView toInput = currencyExchangeBinding7.btnCurrencyExchangeTo;
                    if (toInput != null) {
                        toInput.setHint("");
                    }
                }
                return;
            }
        }
    }

    @Override
    public void onUnitClick(LinearLayout linearLayout) {
        // Each call gives UnitPickers a fresh listener for the same side: 0 for type 0 and 1 for any
        // other type.
        switch (this.type) {
            case 0:
                CurrencyExchangeActivity currencyExchangeActivity = this.activity;
                UnitPickers.showCurrencyDialog(currencyExchangeActivity, linearLayout, new CurrencyExchangeListener(currencyExchangeActivity, 0));
                return;
            default:
                CurrencyExchangeActivity currencyExchangeActivity2 = this.activity;
                UnitPickers.showCurrencyDialog(currencyExchangeActivity2, linearLayout, new CurrencyExchangeListener(currencyExchangeActivity2, 1));
                return;
        }
    }

    @Override
    public void onInputChanged(String text) {
        // Both branches only pass text to Checks.checkNotNullParameter, so typing causes no
        // conversion or validation here.
        switch (this.type) {
            case 0:
                Checks.checkNotNullParameter(text, "text");
                return;
            default:
                Checks.checkNotNullParameter(text, "text");
                return;
        }
    }
}
