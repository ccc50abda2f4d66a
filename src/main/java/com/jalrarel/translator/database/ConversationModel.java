/*
 * Models a saved two-language conversation as one document that holds its sentences as an embedded
 * array of TranslateModel dictionaries, not as separate documents. It is built either from caller
 * values, in which case DBManager assigns the id on save, or from a stored document.
 * getAllProperties produces the map that DBManager saves. Its hashCode, which DBManager matches to
 * find a conversation already stored in a folder, comes from the creation date whenever no nonzero
 * value is stored.
 */
package com.jalrarel.translator.database;

import com.couchbase.lite.Array;
import com.couchbase.lite.Dictionary;
import com.couchbase.lite.Document;
import com.couchbase.lite.MutableArray;
import com.couchbase.lite.MutableDictionary;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class ConversationModel extends FileModel {

    private String lang1;
    private String lang2;
    private List<TranslateModel> sentences;

    public ConversationModel(String lang1, String lang2, Date createdDate, List<TranslateModel> sentences) {
        // Passes hashCode 0, so for new conversations the key is always derived from the creation
        // date.
        this(null, lang1, lang2, createdDate != null ? createdDate : new Date(), 0, sentences);

    }
    ConversationModel(Document document) {
        this(document.getId(),
                document.getString("lang1"),
                document.getString("lang2"),
                document.getDate("createdDate"),
                document.getInt("hashCode"),
                ConversationModel._getTranslateModelList(document.getArray("elements")));
    }

    ConversationModel(String id, String lang1, String lang2, Date createdDate, int hashCode, List<TranslateModel> sentences) {
        this.id = id;
        this.lang1 = lang1;
        this.lang2 = lang2;
        this.createdDate = createdDate != null ? createdDate : new Date();
        // A stored nonzero hashCode is kept, and zero means derive it from createdDate. For
        // example, new Date(5) gives 5, because Date.hashCode XORs the high and low 32 bits of its
        // millisecond time.
        if (hashCode != 0) this.hashCode = hashCode;
        else this.hashCode = this.createdDate.hashCode();
        this.type = TYPE();
        // Copies the list so later changes to the caller's list do not reach the model; a null
        // list throws here.
        this.sentences = new ArrayList<>(sentences);
    }

    /**
     * Embedded sentences have no document ids, so each gets its array index as a string id: "0",
     * "1", and so on. A document without an elements array fails here.
     */
    static List<TranslateModel> _getTranslateModelList(Array array) {
        List<TranslateModel> sentences = new ArrayList<>();
        for (int i=0;i<array.count();i++) {
            Dictionary dictionary = array.getDictionary(i);
            TranslateModel tm = new TranslateModel(dictionary);
            tm.setID(i+"");
            sentences.add(tm);
        }
        return sentences;
    }

    public String getLang1() {
        return lang1;
    }

    public String getLang2() {
        return lang2;
    }

    /**
     * Returns the internal list itself, so changes made through it are included by the next
     * getAllProperties.
     */
    public List<TranslateModel> getSentences() {
        return sentences;
    }

    public void addSentence(TranslateModel sentence) {
        sentences.add(sentence);
    }

    @Override
    HashMap<String, Object> getAllProperties() {
        HashMap<String, Object> properties = new HashMap<>();
        properties.put ("type", this.type);
        properties.put ("lang1", this.lang1);
        properties.put ("lang2", this.lang2);
        properties.put ("createdDate", this.createdDate);
        properties.put("hashCode", this.hashCode);
        // Written even when null, unlike TranslateModel, which leaves parentID out when it is
        // null.
        properties.put("parentID", this.parentID);
        MutableArray array = new MutableArray();
        for (int i=0;i<sentences.size();i++) {
            MutableDictionary dictionary = new MutableDictionary(sentences.get(i).getAllProperties());
            array.addDictionary(dictionary);
        }
        properties.put("elements", array);

        return properties;
    }

    public static String TYPE() {
        return "CONVERSATION";
    }
}
