/*
 * A lazily created singleton that wraps the platform TextToSpeech engine and SpeechRecognizer.
 * configWithApplication must run first because it builds both engines: until then speak returns
 * false, and speechToText ends in its catch. Each speak or speechToText call replaces the single
 * stored listener, and the engine callbacks forward progress, results and errors to whichever
 * listener is current. The isListening flag, set by recognizer callbacks, makes speechToText
 * toggle between starting and stopping.
 */
package com.jalrarel.translator.modules.core;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.widget.Toast;

import com.jalrarel.translator.application.ATApplication;

import java.util.ArrayList;
import java.util.Locale;

public class TSTextToSpeech {

    private static TSTextToSpeech tsTextToSpeech;

    private TextToSpeech textToSpeech;
    private TextToSpeechListener textToSpeechListener;

    private SpeechRecognizerListener recognizerListener;

    private TranslateListener translateListener;

    private SpeechRecognizer speechRecognizer;
    /**
     * True from onReadyForSpeech until end of speech, an error or results, and speechToText reads
     * it to choose between stopping and starting.
     */
    private boolean isListening = false;

    private Locale currentLocale;

    public static TSTextToSpeech getInstance() {
        if (tsTextToSpeech == null) {
            tsTextToSpeech = new TSTextToSpeech();
        }

        return tsTextToSpeech;
    }

    public void configWithApplication(Context context) {
        this.initComponent(context);
    }


    private void initText2Speech(Context context) {
        // The engine initializes asynchronously, so onInit may report failure only after speak has
        // already been called.
        textToSpeech = new TextToSpeech(context.getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status != TextToSpeech.SUCCESS) {
                    Toast.makeText(context, "Cannot Init Text To Speech Engine", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // onDone and onError both map to onStop, so the listener gets onStop whether the utterance
        // finishes or fails.
        textToSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
                if (textToSpeechListener != null) {
                    textToSpeechListener.onStart();
                }
            }

            @Override
            public void onDone(String utteranceId) {
                if (textToSpeechListener != null) {
                    textToSpeechListener.onStop();
                }
            }

            @Override
            public void onError(String utteranceId) {
                if (textToSpeechListener != null) {
                    textToSpeechListener.onStop();
                }
            }
        });
    }

    private void iniSpeechReg(Context context) {
        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(context);
        speechRecognizer.setRecognitionListener(new RecognitionListener() {
            @Override
            public void onReadyForSpeech(Bundle params) {
                isListening = true;
                if (recognizerListener != null) {
                    recognizerListener.onStart();
                }
            }

            @Override
            public void onBeginningOfSpeech() {
                isListening = true;
            }

            @Override
            public void onRmsChanged(float rmsdB) {

            }

            @Override
            public void onBufferReceived(byte[] buffer) {

            }

            @Override
            public void onEndOfSpeech() {
                isListening = false;

            }

            @Override
            public void onError(int error) {
                isListening = false;
                // After any error except missing permission, the recognizer is destroyed and
                // rebuilt with the same context, so the next speechToText uses a fresh instance.
                if (error != SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS) {
                    speechRecognizer.destroy();
                    iniSpeechReg(context);
                }
                // client errors are not reported
                if (error != SpeechRecognizer.ERROR_CLIENT) {
                    if(recognizerListener!=null){
                        recognizerListener.onFailed(error);
                    }
                    // Busy and speech-timeout errors still reach the listener but show no toast,
                    // and any code not listed gets the generic toast.
                    switch (error) {
                        case SpeechRecognizer.ERROR_NETWORK:
                            Toast.makeText(context, "NETWORK ERROR", Toast.LENGTH_SHORT).show();
                            break;
                        case SpeechRecognizer.ERROR_NETWORK_TIMEOUT:
                            Toast.makeText(context, "NETWORK TIMEOUT ERROR", Toast.LENGTH_SHORT).show();
                            break;
                        case SpeechRecognizer.ERROR_NO_MATCH:
                            Toast.makeText(context, "NO MATCH ERROR", Toast.LENGTH_SHORT).show();
                            break;
                        case SpeechRecognizer.ERROR_RECOGNIZER_BUSY:
                            break;
                        case SpeechRecognizer.ERROR_SPEECH_TIMEOUT:
                            break;
                        case SpeechRecognizer.ERROR_SERVER:
                            Toast.makeText(context, "SERVER ERROR", Toast.LENGTH_SHORT).show();
                            break;
                        default:
                            Toast.makeText(context, "UNKNOWN ERROR", Toast.LENGTH_SHORT).show();
                            break;
                    }
                }

            }

            @Override
            public void onResults(Bundle results) {
                isListening = false;
                // Only the first entry is forwarded, and a missing or empty list produces no
                // callback, so the listener hears nothing after onStart.
                ArrayList<String> matches = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
                if (matches != null && !matches.isEmpty()) {
                    if (TSTextToSpeech.getInstance().recognizerListener != null) {
                        TSTextToSpeech.getInstance().recognizerListener.onRecognizer(matches.get(0));
                    }
                }
            }

            @Override
            public void onPartialResults(Bundle partialResults) {

            }

            @Override
            public void onEvent(int eventType, Bundle params) {

            }
        });
    }

    private void initComponent(Context context) {
        this.initText2Speech(context);
        this.iniSpeechReg(context);
    }

    /**
     * The listener is stored before the engine check, so even a false return replaces it.
     * Otherwise any current speech is stopped, the language switched if needed and the text
     * queued.
     */
    public boolean speak(String content, String lang, TextToSpeechListener listener) {
        if ((content == null) || (content.isEmpty())) {
            return false;
        }
        textToSpeechListener = listener;
        if (textToSpeech == null) {
            return false;
        } else {
            if (textToSpeech.isSpeaking()) {
                textToSpeech.stop();
            }
            if (!this.setLanguage(lang)) {
                return false;
            }
            // The utterance id is the text's hashCode, so identical texts share an id, which the
            // progress listener ignores anyway.
            textToSpeech.speak(content, TextToSpeech.QUEUE_ADD, null, String.valueOf(content.hashCode()));
        }
        return true;
    }

    /**
     * stop does not pass through onDone or onError here, so onStop is called directly, and only
     * when something was actually speaking.
     */
    public void stopSpeak() {
        if (textToSpeech == null) {
            return;
        }
        if (textToSpeech.isSpeaking()) {
            textToSpeech.stop();

            if (this.textToSpeechListener != null) {
                this.textToSpeechListener.onStop();
            }
        }
    }

    public boolean isSpeaking(){
        if(this.textToSpeech == null) return  false;
        return this.textToSpeech.isSpeaking();
    }

    public boolean isListening(){
        return this.isListening;
    }

    /**
     * Compares only the language part of the cached locale, ignoring case, so repeated calls with
     * one code skip the engine. If the engine does not return LANG_AVAILABLE, English is cached
     * instead: asking for "xx" caches "en", and the next "xx" tries the engine again because "en"
     * does not match.
     */
    private boolean setLanguage(String lang) {
        if (currentLocale == null || !currentLocale.getLanguage().equalsIgnoreCase(lang)) {
            currentLocale = new Locale(lang);
            int result = textToSpeech.setLanguage(currentLocale);
            if (result != TextToSpeech.LANG_AVAILABLE) {
                Toast.makeText(ATApplication.application, "LANGUAGE NOT AVAILABLE, USE ENGLISH INSTEAD", Toast.LENGTH_SHORT).show();
                currentLocale = new Locale("en");
                textToSpeech.setLanguage(currentLocale);
            }
        }
        return true;
    }

    /**
     * A call while listening stops the session and ignores both arguments, keeping the earlier
     * listener. Otherwise it starts free-form recognition and adds the language extra only for a
     * non-empty code. Exceptions are swallowed, so a failed start gives no callback.
     */
    public void speechToText(String languageCode, SpeechRecognizerListener listener) {
        try{
            if (this.isListening) {
                if (this.speechRecognizer != null) {
                    speechRecognizer.stopListening();
                }
            } else {
                this.recognizerListener = listener;
                Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                if (languageCode != null && languageCode.length() > 0) {
                    intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, languageCode);
                }
                speechRecognizer.startListening(intent);
            }
        } catch (Exception e){

        }


    }

    public interface TranslateListener {
        public void onTranslate(String text, String sourceLang, String destinationLang, String translated);

        public void onFailed(int status, String message);
    }

    public interface TextToSpeechListener {
        public void onStart();

        public void onStop();
    }

    /**
     * onStart fires when the recognizer is ready, onRecognizer gets the first result, and onFailed
     * gets the error code for every error except ERROR_CLIENT.
     */
    public interface SpeechRecognizerListener {
        public void onStart();
        public void onRecognizer(String text);
        public void onFailed(int error);
    }
}
