/*
 * A value type for a quick-help category: an id, a label id, an icon id, and two lists of integer
 * ids for titles and suggestions. equals and hashCode both cover all five fields, so categories
 * built from the same values match in hash-based collections. The lists are kept by reference, so
 * changing them after construction also changes the hash.
 */
package saving.tracker.expense.planner.model;

import checks.Checks;

import java.io.Serializable;
import java.util.ArrayList;

public final class QuickHelpCategory implements Serializable {

    private final int id;

    private final int name;


    private final int iconRes;

    private final ArrayList<Integer> titles;

    private final ArrayList<Integer> suggests;

    /**
     * Both lists are stored exactly as passed, with no copy and no null check. The getters return
     * these same list objects.
     */
    public QuickHelpCategory(int id, int name, int iconRes, ArrayList titles, ArrayList suggests) {
        this.id = id;
        this.name = name;
        this.iconRes = iconRes;
        this.titles = titles;
        this.suggests = suggests;
    }

    public final int getIconRes() {
        return this.iconRes;
    }

    public final int getName() {
        return this.name;
    }

    public final ArrayList getSuggests() {
        return this.suggests;
    }

    public final ArrayList getTitles() {
        return this.titles;
    }

    /**
     * Computes suggests + 31 * (titles + 31 * ((id * 31 + name) * 31 + iconRes)). For example, id
     * 1, name 0, icon 0 and two empty lists (each with hash 1) give 31 * (1 + 961) + 1 = 29823.
     */
    public final int hashCode() {
        return this.suggests.hashCode() + ((this.titles.hashCode() + ((Integer.hashCode(this.id) * 31 + Integer.hashCode(this.name)) * 31 + Integer.hashCode(this.iconRes)) * 31) * 31);
    }

    /**
     * Produces text such as QuickHelpCategory(id=1, name=2, iconRes=3, title=[...],
     * suggests=[...]), printing the lists with their own toString.
     */
    public final String toString() {
        int id = this.id;
        int name = this.name;
        int iconRes = this.iconRes;
        ArrayList<Integer> titles = this.titles;
        ArrayList<Integer> suggests = this.suggests;
        StringBuilder text = new StringBuilder("QuickHelpCategory(id=").append(id).append(", name=").append(name).append(", iconRes=");
        text.append(iconRes);
        text.append(", title=");
        text.append(titles);
        text.append(", suggests=");
        text.append(suggests);
        text.append(")");
        return text.toString();
    }

    /**
     * Checks identity first, then the type, then the three ints, and the two lists last. It
     * returns false at the first field that differs.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof QuickHelpCategory)) {
            return false;
        }
        QuickHelpCategory quickHelpCategory = (QuickHelpCategory) obj;
        if (this.id != quickHelpCategory.id) {
            return false;
        }
        if (this.name != quickHelpCategory.name) {
            return false;
        }
        if (this.iconRes != quickHelpCategory.iconRes) {
            return false;
        }
        if (!Checks.areEqual(this.titles, quickHelpCategory.titles)) {
            return false;
        }
        return Checks.areEqual(this.suggests, quickHelpCategory.suggests);
    }
}
