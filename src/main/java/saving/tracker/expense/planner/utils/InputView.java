/*
 * The row is built in code: the flag icon, the EditText, then the unit button. Typing clears any
 * error and reports the text to actionListener. Gaining focus reports onEditStart, while losing
 * focus or pressing Done calls validate. A tap on the unit button ends editing through
 * prepareAction before the listener hears of it. The error flag and the background colour change
 * together, through showError and clearError only.
 */
package saving.tracker.expense.planner.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import callbacks.InputViewListener;
import saving.tracker.expense.planner.model.CurrencyItem;

/**
 * A number field with an optional flag icon on the left and a unit button on the right (currency
 * or term unit). Its listener validates when editing ends and opens a picker from the unit button.
 */
public class InputView extends LinearLayout {
    /**
     * This is the background while the field is valid; ERROR_COLOR replaces it while the error
     * flag is set.
     */
    private static final int NORMAL_COLOR = Color.parseColor("#F6F6F6");
    private static final int ERROR_COLOR = Color.parseColor("#FDE2E0");

    public final EditText editText;
    public final ImageView iconLeft;
    public final TextView unitText;
    public LinearLayout viewActionUnit;
    public InputViewListener actionListener;
    public CurrencyItem currency;
    /**
     * Set by showError and cleared by clearError or by any text change; while it is true, isValid
     * fails even for a number.
     */
    private boolean error;

    public InputView(Context context) {
        this(context, null);
    }

    public InputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(NORMAL_COLOR);
        iconLeft = new ImageView(context);
        iconLeft.setVisibility(GONE);
        // 48 by 48 pixels, since sizes given to LayoutParams in code are raw pixels.
        addView(iconLeft, new LayoutParams(48, 48));
        editText = new EditText(context);
        // The default input is a decimal number; an inputType given in XML replaces it below.
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        editText.setSingleLine(true);
        editText.setTextColor(Color.BLACK);
        if (attrs != null) {
            // Sorted by id, as obtainStyledAttributes needs: a field may narrow its input (a term takes whole numbers).
            TypedArray attributes = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.hint, android.R.attr.inputType});
            // Indexes 0 and 1 follow the order of the array above; without an XML inputType, the
            // decimal default is kept.
            editText.setHint(attributes.getText(0));
            editText.setInputType(attributes.getInt(1, editText.getInputType()));
            // recycle hands the TypedArray back for reuse, so it must not be read after this.
            attributes.recycle();
        }
        // Zero width with weight 1 lets the field take all the width that the icon and the unit
        // button leave.
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        viewActionUnit = new LinearLayout(context);
        viewActionUnit.setBackgroundColor(Color.parseColor("#1C4341"));
        unitText = new TextView(context);
        unitText.setTextColor(Color.WHITE);
        unitText.setPadding(16, 8, 16, 8);
        viewActionUnit.addView(unitText);
        addView(viewActionUnit, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        viewActionUnit.setOnClickListener(v -> {
            // Clearing focus first fires the focus listener's validate before the picker opens.
            prepareAction();
            if (actionListener != null) {
                actionListener.onUnitClick(viewActionUnit);
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit, typed or made through setText, clears the error before the listener
                // hears the new text.
                clearError();
                if (actionListener != null) {
                    actionListener.onInputChanged(s.toString());
                }
            }
        });
        editText.setOnFocusChangeListener((v, hasFocus) -> {
            if (actionListener == null) {
                return;
            }
            if (hasFocus) {
                actionListener.onEditStart();
            } else {
                actionListener.validate();
            }
        });
        editText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionListener != null) {
                actionListener.validate();
            }
            // Returning false lets the EditText's own Done handling run after validation.
            return false;
        });
    }

    /** Returns false and marks the field when it is empty or holds no number. */
    public static boolean checkNotEmpty(InputView inputView) {
        // A filled field is checked by isValid. An empty one is marked and fails; e.g. "  " trims
        // to empty.
        if (inputView.hasText()) {
            return inputView.isValid();
        }
        inputView.showError();
        return false;
    }

    public String getText() {
        // The text is trimmed, so spaces alone count as empty in hasText.
        return editText.getText().toString().trim();
    }

    public void setText(String text) {
        editText.setText(text);
    }

    public void setHint(String hint) {
        editText.setHint(hint);
    }

    public void setActionUnit(String unit) {
        unitText.setText(unit);
    }

    public void setCurrency(CurrencyItem currencyItem) {
        currency = currencyItem;
    }

    public void setIconLeft(Bitmap bitmap) {
        iconLeft.setImageBitmap(bitmap);
        iconLeft.setVisibility(bitmap == null ? GONE : VISIBLE);
    }

    public void setInputViewListener(InputViewListener listener) {
        actionListener = listener;
    }

    public boolean hasText() {
        return getText().length() > 0;
    }

    public boolean hasInput() {
        return hasText();
    }

    /** A number that parses and no error shown. */
    public boolean isValid() {
        // An existing error fails without parsing. For example, "12.5" passes, while "1.2.3"
        // throws NumberFormatException, marks the field and fails.
        if (error || !hasText()) {
            return false;
        }
        try {
            Double.parseDouble(getText());
            return true;
        } catch (NumberFormatException e) {
            showError();
            return false;
        }
    }

    public boolean isError() {
        return error;
    }

    public void showError() {
        error = true;
        setBackgroundColor(ERROR_COLOR);
    }

    public void clearError() {
        error = false;
        setBackgroundColor(NORMAL_COLOR);
    }

    public void clearInput() {
        setText("");
        // This comes after setText, whose watcher would otherwise clear it, so the field is left
        // empty and marked as an error.
        showError();
    }

    /** Ends editing before the unit picker opens. */
    public void prepareAction() {
        editText.clearFocus();
        // The keyboard is hidden only when the service is available, using this view's window
        // token.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }
}
