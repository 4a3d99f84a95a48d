package repository;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Room's type converters for the DAO (BigDecimal as TEXT, Date from epoch milliseconds).
 * The instances made with (18, 0) and (19, 0) are the companions of CurrencyItem and LoanItem.
 */
public final class CategoryRepository {
    public final int kind;

    public CategoryRepository(int kind, int unused) {
        this.kind = kind;
    }

    public static Date toDate(Long millis) {
        return millis == null ? null : new Date(millis);
    }

    public static BigDecimal toBigDecimal(String text) {
        return text == null ? null : new BigDecimal(text);
    }

    public static String fromBigDecimal(BigDecimal amount) {
        return amount == null ? null : amount.toPlainString();
    }
}
