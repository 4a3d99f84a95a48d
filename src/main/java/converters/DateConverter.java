package converters;

import java.util.Date;

/** Room type converter: a Date is stored as epoch milliseconds; null stays null. */
public final class DateConverter {
    private DateConverter() {
    }

    public static Long toTimestamp(Date date) {
        // A null date stays null, so a nullable column keeps its null.
        return date == null ? null : date.getTime();
    }
}
