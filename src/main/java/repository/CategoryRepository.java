/*
 * Holds static helpers only. Three converters map database values to BigDecimal or Date and keep
 * null as null. The other methods build the fixed category lists, and each list call returns a new
 * ArrayList. getAllCategories relies on that when it appends the income entries to the expense
 * list it gets back.
 */
package repository;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;

import saving.tracker.expense.planner.R;
import saving.tracker.expense.planner.model.TransactionItem;

/**
 * Room's type converters for the DAO (BigDecimal as TEXT, Date from epoch milliseconds), and the
 * category lists: expense categories have ids 1 to 8, income categories 101 to 105, so one id names
 * one category in money_transaction and budget.
 */
public final class CategoryRepository {
    private CategoryRepository() {
    }

    public static Date toDate(Long millis) {
        return millis == null ? null : new Date(millis);
    }

    /**
     * Stored text that is not a number makes the BigDecimal constructor throw
     * NumberFormatException, while null stays null.
     */
    public static BigDecimal toBigDecimal(String text) {
        return text == null ? null : new BigDecimal(text);
    }

    /**
     * toPlainString writes the value without exponent notation, so 1E+3 is stored as "1000" and
     * reads back as an equal value.
     */
    public static String fromBigDecimal(BigDecimal amount) {
        return amount == null ? null : amount.toPlainString();
    }

    /**
     * Each entry is an id, a name string, an icon and a hex color. AddMoneyActivity takes the
     * first three entries (food, shopping, transport) as its shortcut tiles.
     */
    public static ArrayList<TransactionItem> getExpenseCategories() {
        ArrayList<TransactionItem> list = new ArrayList<>();
        list.add(new TransactionItem(1, R.string.food, R.drawable.ic_food, "#F44336"));
        list.add(new TransactionItem(2, R.string.shopping, R.drawable.ic_shopping, "#E91E63"));
        list.add(new TransactionItem(3, R.string.transport, R.drawable.ic_transport, "#3F51B5"));
        list.add(new TransactionItem(4, R.string.bills, R.drawable.ic_bills, "#FF9800"));
        list.add(new TransactionItem(5, R.string.health, R.drawable.ic_health, "#4CAF50"));
        list.add(new TransactionItem(6, R.string.entertainment, R.drawable.ic_entertainment, "#9C27B0"));
        list.add(new TransactionItem(7, R.string.education, R.drawable.ic_education, "#009688"));
        list.add(new TransactionItem(8, R.string.other_expense, R.drawable.ic_other_expense, "#607D8B"));
        return list;
    }

    /**
     * For income the shortcut tiles are therefore salary, bonus and gift.
     */
    public static ArrayList<TransactionItem> getIncomeCategories() {
        ArrayList<TransactionItem> list = new ArrayList<>();
        list.add(new TransactionItem(101, R.string.salary, R.drawable.ic_salary, "#2E7D32"));
        list.add(new TransactionItem(102, R.string.bonus, R.drawable.ic_bonus, "#1565C0"));
        list.add(new TransactionItem(103, R.string.gift, R.drawable.ic_gift, "#AD1457"));
        list.add(new TransactionItem(104, R.string.investment, R.drawable.ic_investment, "#6A1B9A"));
        list.add(new TransactionItem(105, R.string.other_income, R.drawable.ic_other_income, "#795548"));
        return list;
    }

    /**
     * Thirteen entries, expenses first. DetailBudgetActivity looks up a budget's category by id in
     * this list.
     */
    public static ArrayList<TransactionItem> getAllCategories() {
        ArrayList<TransactionItem> list = getExpenseCategories();
        list.addAll(getIncomeCategories());
        return list;
    }
}
