/*
 * Reads and writes app settings through the static SharedPreferences field, which callers must
 * assign before any accessor runs. Each Pair field names a stored key first and its fallback
 * second; most getters pass that fallback to SharedPreferences, and setters write through an
 * editor with apply(). defaultOf finds a key's default by reflecting over the public static
 * fields, and also covers three interstitial keys that have no Pair. getLang adds a device-locale
 * fallback, and the per-placement interstitial getters combine their own flag with inters_all.
 */
package app.prefs;

import android.content.SharedPreferences;

import java.util.Locale;

import kotlin.Pair;
import kotlin.collections.ArraysKt;

// Preference keys paired with their default values, and typed accessors over them.
public abstract class AppPreferences {
    /**
     * Left null, every getter and setter here throws NullPointerException.
     */
    public static SharedPreferences preferences;
    /**
     * Codes getLang accepts from the device locale when no language is saved; only membership is
     * checked, so order does not matter.
     */
    public static final String[] supportedLanguages = {"en", "hi", "es", "th", "pt"};
    /**
     * Raw Pair types mean accessors cast the first element to String and the second to the stored
     * type; a default of the wrong type fails with ClassCastException when its accessor runs.
     */
    public static final Pair openHomeCounter;
    public static final Pair countRate;
    public static final Pair alreadyClickObAds;
    public static final Pair alreadyClickLanguageAds;
    public static final Pair lang;
    public static final Pair currency;
    public static final Pair nativeLanguage;
    public static final Pair secondNativeLanguageAds;
    public static final Pair nativeOb1;
    public static final Pair nativeOb3;
    public static final Pair nativeFullOb1;
    public static final Pair nativeFullOb2;
    public static final Pair firstOpenApp;
    public static final Pair intersAll;
    public static final Pair nativeHome;
    public static final Pair nativeTool;
    public static final Pair nativePersonal;
    public static final Pair nativeCurrency;
    public static final Pair nativeCurrency2;
    public static final Pair nativeSaving;
    public static final Pair nativeCurrencyExchange;
    public static final Pair interNativeFullSplash;
    public static final Pair<String, Boolean> appResumeAds;
    public static final Pair reloadBanner;
    public static final Pair<String, Boolean> splashInter;
    public static final Pair<String, Integer> safeTimeoutForOtherInters;
    public static final Pair loanAmount;
    public static final Pair personalAmount;
    public static final Pair carAmount;
    public static final Pair initialDeposit;
    public static final Pair nativeLanguageSize;
    public static final Pair nativeCurrencySize;
    public static final Pair nativePersonalPlanSize;
    public static final Pair timeChat;
    public static final Pair countChat;
    public static final Pair timeLimitChat;
    public static final Pair countLimitChat;
    public static final Pair endPoint;

    static {
        // zero, falseValue and trueValue are each assigned inside the first pair that uses them,
        // so moving a later pair above that point fails Java's definite-assignment check at
        // compile time.
        Integer zero;
        openHomeCounter = new Pair<>("open_home_counter", zero = 0);
        countRate = new Pair<>("count_rate", zero);
        Boolean falseValue;
        alreadyClickObAds = new Pair<>("already_click_ob_ads", falseValue = Boolean.FALSE);
        alreadyClickLanguageAds = new Pair<>("already_click_language_ads", falseValue);
        // An empty default means no saved language; getLang then checks the device locale.
        lang = new Pair<>("lang", "");
        currency = new Pair<>("currency", "");
        Boolean trueValue;
        nativeLanguage = new Pair<>("native_language", trueValue = Boolean.TRUE);
        secondNativeLanguageAds = new Pair<>("second_native_language_ads", trueValue);
        nativeOb1 = new Pair<>("native_ob1", trueValue);
        nativeOb3 = new Pair<>("native_ob3", trueValue);
        nativeFullOb1 = new Pair<>("native_full_ob1", trueValue);
        nativeFullOb2 = new Pair<>("native_full_ob2", trueValue);
        firstOpenApp = new Pair<>("is_first_open_app", trueValue);
        intersAll = new Pair<>("inters_all", trueValue);
        nativeHome = new Pair<>("native_home", trueValue);
        nativeTool = new Pair<>("native_tool", trueValue);
        nativePersonal = new Pair<>("native_personal", trueValue);
        nativeCurrency = new Pair<>("native_currency", trueValue);
        nativeCurrency2 = new Pair<>("native_currency2", trueValue);
        nativeSaving = new Pair<>("native_saving", trueValue);
        nativeCurrencyExchange = new Pair<>("native_currency_exchange", trueValue);
        interNativeFullSplash = new Pair<>("inter_native_full_splash", trueValue);
        appResumeAds = new Pair<>("app_resume_ads", trueValue);
        // Boxed as Long, unlike the Integer defaults, so defaultOf reports a Long for
        // reload_banner and a reader must use getLong.
        reloadBanner = new Pair<>("reload_banner", 30000L);
        splashInter = new Pair<>("splash_inter", trueValue);
        safeTimeoutForOtherInters = new Pair<>("safe_timeout_for_other_inters", 15000);
        loanAmount = new Pair<>("loan_amount", "");
        personalAmount = new Pair<>("personal_amount", "");
        carAmount = new Pair<>("car_amount", "");
        initialDeposit = new Pair<>("initial_deposit", "");
        // Size defaults are strings; getNativeLanguageSize falls back to "large".
        nativeLanguageSize = new Pair<>("native_language_size", "large");
        nativeCurrencySize = new Pair<>("native_currency_size", "medium");
        nativePersonalPlanSize = new Pair<>("native_personal_plan_size", "medium");
        timeChat = new Pair<>("time_chat", "");
        countChat = new Pair<>("count_chat", zero);
        timeLimitChat = new Pair<>("time_limit_chat", 1);
        countLimitChat = new Pair<>("count_limit_chat", 10);
        endPoint = new Pair<>("end_point", "https://chat.example/stream");
    }

    /**
     * The default of a key kept here (its value's type is the type the key is stored in), or null
     * for a key this class does not keep.
     */
    public static Object defaultOf(String key) {
        // getFields lists public fields only; all are static here, so field.get(null) reads them,
        // and non-Pair fields such as preferences and supportedLanguages are passed over by the
        // instanceof test.
        for (java.lang.reflect.Field field : AppPreferences.class.getFields()) {
            try {
                Object value = field.get(null);
                // Keys are distinct, so at most one field matches; a null key throws
                // NullPointerException. Example: "is_first_open_app" matches firstOpenApp and
                // returns true, and "count_rate" returns Integer 0.
                if (value instanceof Pair && key.equals(((Pair) value).getFirst())) {
                    return ((Pair) value).getSecond();
                }
            } catch (IllegalAccessException ignored) {
            }
        }
        // The three placement interstitial keys have no Pair, so their default of true, matching
        // the literal fallback in their getters, is supplied here; any other unmatched key gives
        // null.
        return key.equals("inter_back") || key.equals("inter_home") || key.equals("inter_others") ? Boolean.TRUE : null;
    }

    public static int getTimeLimitChat() {
        Pair pair = timeLimitChat;
        // Falls back to 1 when unset; the default is cast to Number and narrowed with intValue, so
        // any boxed numeric default would work.
        return preferences.getInt((String) pair.getFirst(), ((Number) pair.getSecond()).intValue());
    }

    public static boolean isFirstOpenApp() {
        Pair pair = firstOpenApp;
        // Returns true until setFirstOpenApp(false) is stored, since the default is TRUE.
        return preferences.getBoolean((String) pair.getFirst(), (Boolean) pair.getSecond());
    }

    public static void setFirstOpenApp(boolean value) {
        // apply() updates the in-memory map at once, so a following isFirstOpenApp sees the new
        // value, while the disk write happens in the background.
        preferences.edit().putBoolean((String) firstOpenApp.getFirst(), value).apply();
    }

    public static void setAlreadyClickLanguageAds(boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean((String) alreadyClickLanguageAds.getFirst(), value);
        editor.apply();
    }

    public static void setAlreadyClickObAds(boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean((String) alreadyClickObAds.getFirst(), value);
        editor.apply();
    }

    public static void setCountChat(int value) {
        SharedPreferences.Editor editor = preferences.edit();
        // Stored as int; getCountChat reads it back with getInt and a default of 0.
        editor.putInt((String) countChat.getFirst(), value);
        editor.apply();
    }

    public static void setCurrency(String value) {
        SharedPreferences.Editor editor = preferences.edit();
        // Under SharedPreferences rules a null value removes the key, after which getCurrency
        // returns the empty default.
        editor.putString((String) currency.getFirst(), value);
        editor.apply();
    }

    public static void setInitialDeposit(String value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString((String) initialDeposit.getFirst(), value);
        editor.apply();
    }

    public static void setLoanAmount(String value) {
        preferences.edit().putString((String) loanAmount.getFirst(), value).apply();
    }

    public static void setPersonalAmount(String value) {
        preferences.edit().putString((String) personalAmount.getFirst(), value).apply();
    }

    public static void setLang(String value) {
        SharedPreferences.Editor editor = preferences.edit();
        // Saving an empty string sends getLang back to the device-language fallback.
        editor.putString((String) lang.getFirst(), value);
        editor.apply();
    }

    public static void setTimeChat(String value) {
        SharedPreferences.Editor editor = preferences.edit();
        // Kept as a string rather than a number; getTimeChat returns it unchanged.
        editor.putString((String) timeChat.getFirst(), value);
        editor.apply();
    }

    public static int getCountChat() {
        Pair pair = countChat;
        return preferences.getInt((String) pair.getFirst(), ((Number) pair.getSecond()).intValue());
    }

    public static String getCurrency() {
        Pair pair = currency;
        String value = preferences.getString((String) pair.getFirst(), (String) pair.getSecond());
        // Guarantees a non-null result by substituting the empty default if getString yields null.
        return value == null ? (String) pair.getSecond() : value;
    }

    public static String getInitialDeposit() {
        Pair pair = initialDeposit;
        // Unlike getCurrency, returns getString's result without a null check; empty when unset.
        return preferences.getString((String) pair.getFirst(), (String) pair.getSecond());
    }

    // The per-placement interstitial flags below only apply while "inters_all" is on.
    public static boolean isInterBack() {
        // Both flags must be true: with inter_back unset (true) and inters_all stored false, this
        // returns false.
        return preferences.getBoolean("inter_back", true) && isIntersAll();
    }

    public static boolean isInterHome() {
        return preferences.getBoolean("inter_home", true) && isIntersAll();
    }

    public static boolean isInterNativeFullSplash() {
        Pair pair = interNativeFullSplash;
        // Not combined with isIntersAll, unlike the three placement getters.
        return preferences.getBoolean((String) pair.getFirst(), (Boolean) pair.getSecond());
    }

    public static boolean isInterOthers() {
        return preferences.getBoolean("inter_others", true) && isIntersAll();
    }

    public static boolean isIntersAll() {
        Pair pair = intersAll;
        // Defaults to true, so placement interstitials stay on until inters_all is stored false.
        return preferences.getBoolean((String) pair.getFirst(), (Boolean) pair.getSecond());
    }

    public static String getLang() {
        Pair pair = lang;
        // Reads with a literal empty default, the same value as the pair's second element.
        String saved = preferences.getString((String) pair.getFirst(), "");
        // Looked up on each call, so a device locale change applies while nothing is saved.
        String language = Locale.getDefault().getLanguage();
        // Without a saved choice, use the device language if it is supported.
        if ("".equals(saved)) {
            // Example: nothing saved and device language hi returns hi; device fr is not in
            // supportedLanguages, so the empty default comes back.
            return !ArraysKt.contains(supportedLanguages, language) ? (String) pair.getSecond() : language;
        }
        // A saved code is returned as is, even one outside supportedLanguages.
        return saved;
    }

    public static String getLoanAmount() {
        Pair pair = loanAmount;
        // Empty string until setLoanAmount stores a value.
        return preferences.getString((String) pair.getFirst(), (String) pair.getSecond());
    }

    public static boolean isNativeCurrency() {
        Pair pair = nativeCurrency;
        // Like every native flag getter below, reads only its own key and returns true when unset.
        return preferences.getBoolean((String) pair.getFirst(), (Boolean) pair.getSecond());
    }

    public static boolean isNativeCurrency2() {
        Pair pair = nativeCurrency2;
        return preferences.getBoolean((String) pair.getFirst(), (Boolean) pair.getSecond());
    }

    public static boolean isNativeCurrencyExchange() {
        Pair pair = nativeCurrencyExchange;
        return preferences.getBoolean((String) pair.getFirst(), (Boolean) pair.getSecond());
    }

    public static boolean isNativeHome() {
        Pair pair = nativeHome;
        return preferences.getBoolean((String) pair.getFirst(), (Boolean) pair.getSecond());
    }

    public static boolean isNativeLanguage() {
        Pair pair = nativeLanguage;
        return preferences.getBoolean((String) pair.getFirst(), (Boolean) pair.getSecond());
    }

    public static String getNativeLanguageSize() {
        Pair pair = nativeLanguageSize;
        String value = preferences.getString((String) pair.getFirst(), (String) pair.getSecond());
        // Falls back to "large" when the key is unset or getString yields null.
        return value == null ? (String) pair.getSecond() : value;
    }

    public static boolean isNativeOb1() {
        Pair pair = nativeOb1;
        return preferences.getBoolean((String) pair.getFirst(), (Boolean) pair.getSecond());
    }

    public static boolean isNativeFullOb1() {
        Pair pair = nativeFullOb1;
        return preferences.getBoolean((String) pair.getFirst(), (Boolean) pair.getSecond());
    }

    public static boolean isNativeFullOb2() {
        Pair pair = nativeFullOb2;
        return preferences.getBoolean((String) pair.getFirst(), (Boolean) pair.getSecond());
    }

    public static boolean isNativeOb3() {
        Pair pair = nativeOb3;
        return preferences.getBoolean((String) pair.getFirst(), (Boolean) pair.getSecond());
    }

    public static boolean isNativePersonal() {
        Pair pair = nativePersonal;
        return preferences.getBoolean((String) pair.getFirst(), (Boolean) pair.getSecond());
    }

    public static boolean isNativeSaving() {
        Pair pair = nativeSaving;
        return preferences.getBoolean((String) pair.getFirst(), (Boolean) pair.getSecond());
    }

    public static boolean isNativeTool() {
        Pair pair = nativeTool;
        return preferences.getBoolean((String) pair.getFirst(), (Boolean) pair.getSecond());
    }

    public static String getPersonalAmount() {
        Pair pair = personalAmount;
        // Empty string until setPersonalAmount stores a value.
        return preferences.getString((String) pair.getFirst(), (String) pair.getSecond());
    }

    public static boolean isSecondNativeLanguageAds() {
        Pair pair = secondNativeLanguageAds;
        // True when unset, read independently of nativeLanguage.
        return preferences.getBoolean((String) pair.getFirst(), (Boolean) pair.getSecond());
    }

    public static String getTimeChat() {
        Pair pair = timeChat;
        // Raw stored string, empty when unset.
        return preferences.getString((String) pair.getFirst(), (String) pair.getSecond());
    }
}
