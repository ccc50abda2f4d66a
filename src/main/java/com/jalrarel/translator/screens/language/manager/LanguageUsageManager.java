/*
 * Keeps the supported language list and the user's language choices, backed by preferences. The
 * first getInstance call builds the single instance from two parallel string arrays, filling a
 * code-to-name map and the static list of languages. The recent list is stored as comma-separated
 * codes, most recent first. recordUsageLanguage reads that list back through getRecentlyLanguages,
 * moves the chosen language to the front and writes it again. The two current sides are kept under
 * separate keys and fall back to the codes en and es when unset.
 */
package com.jalrarel.translator.screens.language.manager;

import android.content.Context;
import android.text.TextUtils;

import com.google.firebase.util.PrefsUtils;
import com.jalrarel.translator.R;
import com.jalrarel.translator.screens.language.model.Language;

import java.util.ArrayList;
import java.util.HashMap;

public class LanguageUsageManager {
    private static LanguageUsageManager languageUsageManager;
    private static ArrayList<Language> languages = new ArrayList<>();
    private static ArrayList<Language> recentLanguages = new ArrayList<>();
    private HashMap<String, String> countries = new HashMap<>();

    public static LanguageUsageManager getInstance(Context context) {
        if (languageUsageManager == null) {
            languageUsageManager = new LanguageUsageManager(context);
        }
        return languageUsageManager;
    }

    /**
     * Codes and names are paired by index, so the names array must be at least as long as the
     * codes array.
     */
    public LanguageUsageManager(Context context) {
        String[] countryCode = context.getResources().getStringArray(R.array.countries_code);
        String[] countryName = context.getResources().getStringArray(R.array.countries_name);
        for (int i = 0; i < countryCode.length; i++) {
            countries.put(countryCode[i], countryName[i]);
            Language language = new Language(countryCode[i]);
            languages.add(language);
        }
    }

    public ArrayList<Language> getRecentlyLanguages(int numberOfItems) {
        recentLanguages.clear();
        String storedLanguages = PrefsUtils.getString("RecentlyLanguages", null);
        if (storedLanguages != null) {
            // For example, stored "fr,de,en" with numberOfItems 2 yields fr and de.
            for (String langCode : storedLanguages.split(",")) {
                Language language = new Language(langCode);
                recentLanguages.add(language);
            }
        } else {
            recentLanguages.add(defaultLang1());
            recentLanguages.add(defaultLang2());
        }
        // When the list is short enough, the shared static list itself is returned, and the next
        // call clears and refills that same list.
        if (recentLanguages.size() <= numberOfItems)
            return recentLanguages;
        return new ArrayList<>(recentLanguages.subList(0, numberOfItems));
    }

    public ArrayList<Language> getAllSupportLanguages() {
        return languages;
    }

    public String getDisplayTextForLanguage(String languageCode) {
        String languageName = countries.get(languageCode);
        // Codes missing from the arrays resolve to "Undefined".
        if (languageName == null)
            languageName = "Undefined";
        return languageName;
    }

    public String getLanguageIconForLanguage(String languageCode) {
        Language language = new Language(languageCode);
        return language.getLangIcon();
    }

    //Stored languages are sorted by usage and separated by ","
    public void recordUsageLanguage(Language language) {
        // A cap this large returns the whole stored list; with nothing stored, it starts from the
        // two defaults, which then get saved too.
        ArrayList<Language> usageLanguages = getRecentlyLanguages(100000);
        usageLanguages.remove(language);
        // For example, stored "en,es" and a new fr gives "fr,en,es"; the remove above drops the
        // first entry that Language.equals matches before the insert.
        usageLanguages.add(0, language);
        ArrayList<String> stringLanguages = new ArrayList<>();
        for (Language element : usageLanguages) {
            stringLanguages.add(element.getLangCode());
        }
        PrefsUtils.putString("RecentlyLanguages", TextUtils.join(",", stringLanguages));
    }

    public Language getCurrentLang1() {
        String lang1Code = PrefsUtils.getString("LANG1", null);
        if (lang1Code == null) {
            return defaultLang1();
        }
        return new Language(lang1Code);
    }

    public Language getCurrentLang2() {
        String lang2Code = PrefsUtils.getString("LANG2", null);
        if (lang2Code == null) {
            return defaultLang2();
        }
        return new Language(lang2Code);
    }

    public void recordLang1(Language language) {
        PrefsUtils.putString("LANG1", language.getLangCode());
    }

    public void recordLang2(Language language) {
        PrefsUtils.putString("LANG2", language.getLangCode());
    }

    private Language defaultLang1() {
        return new Language("en");
    }

    private Language defaultLang2() {
        return new Language("es");
    }
}
