/*
 * Gson target for a JSON object whose "sentence-pair" array is read into a list of
 * SentencePairModel entries.
 */
package com.jalrarel.translator.api.models.concise;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BilingualSentencesModel{

	/**
	 * The hyphenated key cannot be a Java name, so only this annotation binds it; the field stays
	 * null when the key is absent.
	 */
	@SerializedName("sentence-pair")
	private List<SentencePairModel> sentencepair;

	public List<SentencePairModel> getSentencepair(){
		return sentencepair;
	}

	public void setSentencepair(List<SentencePairModel> sentencepair) {
		this.sentencepair = sentencepair;
	}
}
