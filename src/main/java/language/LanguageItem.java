package language;

/**
 * One row of the language list: the flag drawable, the two-letter code saved as `lang`, and the
 * name shown.
 */
public final class LanguageItem {
    public final int flagRes;
    /**
     * This code is what gets saved; name is shown as written, in its own language.
     */
    public final String code;
    public final String name;

    public LanguageItem(int flagRes, String code, String name) {
        this.flagRes = flagRes;
        this.code = code;
        this.name = name;
    }
}
