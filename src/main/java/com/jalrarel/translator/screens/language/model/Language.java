/*
 * A selectable language row identified only by its code. It can be put in an Intent as a
 * Parcelable, and it resolves its display name through LanguageUsageManager and its flag image
 * from app assets. Equality and hashing use the code alone, so two instances with the same code
 * count as one in lists and sets.
 */
package com.jalrarel.translator.screens.language.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.jalrarel.translator.screens.language.adapter.MultiItem;
import com.jalrarel.translator.screens.language.manager.LanguageUsageManager;

public class Language implements MultiItem, Parcelable {
    private String langCode;

    public Language(String langCode) {
        this.langCode = langCode;
    }

    /**
     * Reads back the single string that writeToParcel writes. Any added field must be written and
     * read in the same order.
     */
    protected Language(Parcel in) {
        langCode = in.readString();
    }

    /**
     * Parcelable needs this static CREATOR to rebuild instances, for example from the broadcast
     * extra sent by LanguageActivity.
     */
    public static final Creator<Language> CREATOR = new Creator<Language>() {
        @Override
        public Language createFromParcel(Parcel in) {
            return new Language(in);
        }

        @Override
        public Language[] newArray(int size) {
            return new Language[size];
        }
    };

    public String getLangCode() {
        return langCode;
    }

    public String getLangName(Context context) {
        return LanguageUsageManager.getInstance(context).getDisplayTextForLanguage(langCode);
    }

    // flag art shipped in assets/flags
    public String getLangIcon() {
        // For example, code "en" gives en.png under the flags asset folder.
        return "file:///android_asset/flags/" + langCode + ".png";
    }

    @Override
    public int getType() {
        return TYPE_ITEMS;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Language)) {
            return false;
        }
        Language language = (Language) o;
        // Null-safe, so two languages with null codes are equal.
        return langCode != null ? langCode.equals(language.langCode) : language.langCode == null;
    }

    @Override
    public int hashCode() {
        // Matches equals: equal codes give equal hashes, and a null code hashes to 0.
        return langCode != null ? langCode.hashCode() : 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(langCode);
    }
}
