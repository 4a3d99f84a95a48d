/*
 * Describes a currency as an immutable value holding a display name, a code, a symbol and a
 * drawable icon, and builds a fixed catalogue of sixteen of them. An item is created either from
 * all four values or, through the no-argument constructor, as the rupee entry that also appears in
 * the catalogue. The class does not override equals, so two items with the same values are still
 * different objects when compared.
 */
package saving.tracker.expense.planner.model;

import checks.Checks;
import java.io.Serializable;
import java.util.ArrayList;

import saving.tracker.expense.planner.R;

public final class CurrencyItem implements Serializable {

    /**
     * Full display name, for example "US Dollar".
     */
    private final String name;

    /**
     * Drawable resource id of the currency's icon.
     */
    private final int iconRes;

    private final String code;


    /**
     * Symbol shown beside amounts. It is not unique: JPY and CNY both use "¥", and USD and MXN
     * both use "$", so only the code tells those entries apart.
     */
    private final String unit;

    public CurrencyItem() {
        // Delegates with the rupee values. The result matches the INR catalogue entry field by
        // field, but it is not equal to it under equals.
        this("Indian Rupee", "INR", "₹", R.drawable.ic_currency_inr);
    }

    public CurrencyItem(String name, String code, String unit, int iconRes) {
        // The three null checks throw before any field is assigned. The icon id is a primitive
        // int, so it needs no check.
        Checks.checkNotNullParameter(name, "name");
        Checks.checkNotNullParameter(code, "code");
        Checks.checkNotNullParameter(unit, "unit");
        this.name = name;
        this.code = code;
        this.unit = unit;
        this.iconRes = iconRes;
    }

    public final String getCode() {
        return this.code;
    }

    public final int getIconRes() {
        return this.iconRes;
    }

    public final String getName() {
        return this.name;
    }

    public final String getUnit() {
        return this.unit;
    }
    /**
     * The one currency list every screen reads; a new list each call, so callers may clear it.
     */
    public static ArrayList<CurrencyItem> getCurrencies() {
        // The order of the add calls is the order callers see; for example, index 0 is USD and
        // index 3 is INR.
        ArrayList<CurrencyItem> list = new ArrayList<>();
        list.add(new CurrencyItem("US Dollar", "USD", "$", R.drawable.ic_currency_usd));
        list.add(new CurrencyItem("Euro", "EUR", "€", R.drawable.ic_currency_eur));
        list.add(new CurrencyItem("British Pound", "GBP", "£", R.drawable.ic_currency_gbp));
        list.add(new CurrencyItem("Indian Rupee", "INR", "₹", R.drawable.ic_currency_inr));
        list.add(new CurrencyItem("Japanese Yen", "JPY", "¥", R.drawable.ic_currency_jpy));
        list.add(new CurrencyItem("Chinese Yuan", "CNY", "¥", R.drawable.ic_currency_cny));
        list.add(new CurrencyItem("South Korean Won", "KRW", "₩", R.drawable.ic_currency_krw));
        list.add(new CurrencyItem("Thai Baht", "THB", "฿", R.drawable.ic_currency_thb));
        list.add(new CurrencyItem("Vietnamese Dong", "VND", "₫", R.drawable.ic_currency_vnd));
        list.add(new CurrencyItem("Brazilian Real", "BRL", "R$", R.drawable.ic_currency_brl));
        list.add(new CurrencyItem("Mexican Peso", "MXN", "$", R.drawable.ic_currency_mxn));
        list.add(new CurrencyItem("Australian Dollar", "AUD", "A$", R.drawable.ic_currency_aud));
        list.add(new CurrencyItem("Canadian Dollar", "CAD", "C$", R.drawable.ic_currency_cad));
        list.add(new CurrencyItem("Russian Ruble", "RUB", "₽", R.drawable.ic_currency_rub));
        list.add(new CurrencyItem("Indonesian Rupiah", "IDR", "Rp", R.drawable.ic_currency_idr));
        list.add(new CurrencyItem("Philippine Peso", "PHP", "₱", R.drawable.ic_currency_php));
        return list;
    }
}
