package daterange;

import java.util.Calendar;
import java.util.Date;

/**
 * The month range the expense, income and statistics lists read. The month pickers
 * (DatePickerCallback) write both bounds; until then it is the current month, from the 1st at
 * 00:00:00.000 to the last day at 23:59:59.999.
 */
public final class DateRange {
    /**
     * These are static and mutable, so every screen reading them sees the last month picked.
     */
    public static Date start;
    public static Date end;

    static {
        // Built once, when the class loads, in the default time zone.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        start = calendar.getTime();
        // getActualMaximum gives the month's real length, e.g. 28 or 29 for February.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        end = calendar.getTime();
    }

    private DateRange() {
    }
}
