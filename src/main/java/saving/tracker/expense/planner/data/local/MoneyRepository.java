package saving.tracker.expense.planner.data.local;

/** The name the screens use for MoneyManagerRepository. */
public final class MoneyRepository extends MoneyManagerRepository {
    public MoneyRepository(MoneyManagerDatabase db) {
        super(db);
    }
}
