/*
 * Reporting periods, each with a fixed day count (week 7, month 30, quarter 90, year 365). A
 * period can be turned into a localized label, and a day count can be turned back into a period.
 */
package saving.tracker.expense.planner.ui.activity;

import android.content.Context;

import checks.Checks;

import saving.tracker.expense.planner.R;

public enum TypePeriod {
    WEEK(7),
    MONTH(30),
    QUARTER(90),
    YEAR(365);

    private final int days;

    TypePeriod(int days) {
        this.days = days;
    }

    public final int getDays() {
        return this.days;
    }

    /**
     * Labels come from the context's resources, so their language follows that context's
     * configuration.
     */
    public final String getLabel(Context context) {
        Checks.checkNotNullParameter(context, "context");
        if (this == WEEK) {
            return context.getResources().getString(R.string.this_week);
        }
        if (this == MONTH) {
            return context.getResources().getString(R.string.this_month);
        }
        if (this == QUARTER) {
            return context.getResources().getString(R.string.this_quarter);
        }
        if (this == YEAR) {
            return context.getResources().getString(R.string.this_year);
        }
        return "";
    }

    // Unknown day counts fall back to WEEK
    public static final TypePeriod fromDays(int days) {
        TypePeriod week = WEEK;
        if (days == week.days) {
            return week;
        }
        TypePeriod month = MONTH;
        if (days == month.days) {
            return month;
        }
        TypePeriod quarter = QUARTER;
        if (days == quarter.days) {
            return quarter;
        }
        TypePeriod year = YEAR;
        return days == year.days ? year : week;
    }
}
