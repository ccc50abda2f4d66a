/*
 * Models one translation, an original TextModel and its destination TextModel. It is stored either
 * as a TRANSLATION document or as an element inside a ConversationModel. Its hashCode, built from
 * both languages and both texts, is what DBManager matches to detect a translation already saved
 * in a folder.
 */
package com.jalrarel.translator.database;

import com.couchbase.lite.Dictionary;
import com.couchbase.lite.Document;
import com.couchbase.lite.MutableDictionary;

import java.util.HashMap;

public class TranslateModel extends FileModel {

    private TextModel originalText;
    private TextModel destinationText;
    /**
     * Public, and not written by getAllProperties, so it is lost on save.
     */
    public String rateMessage;

    public TranslateModel(TextModel originalText, TextModel destinationText) {
        this(null, originalText, destinationText);
    }

    TranslateModel(Document doc) {
        this(doc.getId(), new TextModel(doc.getDictionary("originalText")), new TextModel(doc.getDictionary("destinationText")));
    }

    /**
     * Used for sentences embedded in a conversation, which have no document id of their own.
     */
    TranslateModel(Dictionary dic) {
        this(null, new TextModel(dic.getDictionary("originalText")),
                new TextModel(dic.getDictionary("destinationText")));
    }

    TranslateModel(String id, TextModel originalText, TextModel destinationText) {
        this.id = id;
        this.originalText = originalText;
        this.destinationText = destinationText;
        // String hashCode of the four parts joined without separators. For example, EN, hi, VN and
        // chao hash the text ENhiVNchao, so parts that split that same text differently give the
        // same value.
        this.hashCode = (this.originalText.getLanguage() + this.originalText.getText() + this.destinationText.getLanguage() + this.destinationText.getText()).hashCode();
        // Takes the original text's date, which TextModel fills with the current time when none is
        // given.
        this.createdDate = this.originalText.getCreatedDate();
        this.type = TranslateModel.TYPE();
    }

    public TextModel getOriginalText() {
        return originalText;
    }

    public TextModel getDestinationText() {
        return destinationText;
    }

    @Override
    public String toString() {
        return originalText.toString() + " -> " + destinationText.toString();
    }

    @Override
    int getHashCode() {
        return (originalText.getLanguage() + originalText.getText() + destinationText.getLanguage() + destinationText.getText()).hashCode();
    }

    @Override
    HashMap<String, Object> getAllProperties() {
        HashMap<String, Object> properties = new HashMap<>();
        properties.put ("type", this.type);
        if (this.parentID != null) properties.put("parentID", this.parentID);
        properties.put ("createdDate", this.createdDate);

        MutableDictionary dicori = new MutableDictionary(this.originalText.getAllProperties());
        properties.put ("originalText", dicori);

        MutableDictionary dicdes = new MutableDictionary(this.destinationText.getAllProperties());
        properties.put ("destinationText", dicdes);

        properties.put("hashCode", this.hashCode);

        return properties;
    }

    public static String TYPE() {
        return "TRANSLATION";
    }
}
