/*
 * Gson target for one entry of the "sentence-pair" array, holding a sentence, its translation,
 * tagged forms of both, and speech data, all as plain strings.
 */
package com.jalrarel.translator.api.models.concise;

import com.google.gson.annotations.SerializedName;

public class SentencePairModel{

	@SerializedName("sentence")
	private String sentence;

	/**
	 * Most JSON keys here contain hyphens, which Java names cannot, so the annotations alone bind
	 * them; dropping one leaves its field null.
	 */
	@SerializedName("taged-sentence")
	private String tagedsentence;

	@SerializedName("taged-translation")
	private String tagedtranslation;

	@SerializedName("speech")
	private String speech;

	@SerializedName("translation")
	private String translation;

	/**
	 * Typed as String, so Gson stores the value as text and callers must parse it themselves for
	 * any arithmetic.
	 */
	@SerializedName("speech-size")
	private String speechsize;

	@SerializedName("source")
	private String source;

	/**
	 * Absent keys leave the matching field null, so every getter in this class may return null.
	 */
	@SerializedName("speech-text")
	private String speechtext;

	public String getSentence(){
		return sentence;
	}

	public void setSentence(String sentence) {
		this.sentence = sentence;
	}

	public String getTagedsentence() {
		return tagedsentence;
	}

	public void setTagedsentence(String tagedsentence) {
		this.tagedsentence = tagedsentence;
	}

	public String getTagedtranslation() {
		return tagedtranslation;
	}

	public void setTagedtranslation(String tagedtranslation) {
		this.tagedtranslation = tagedtranslation;
	}

	public String getSpeech(){
		return speech;
	}

	public void setSpeech(String speech) {
		this.speech = speech;
	}

	public String getTranslation(){
		return translation;
	}

	public void setTranslation(String translation) {
		this.translation = translation;
	}

	public String getSpeechsize(){
		return speechsize;
	}

	public void setSpeechsize(String speechsize) {
		this.speechsize = speechsize;
	}

	public String getSource(){
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getSpeechtext(){
		return speechtext;
	}

	public void setSpeechtext(String speechtext) {
		this.speechtext = speechtext;
	}
}
