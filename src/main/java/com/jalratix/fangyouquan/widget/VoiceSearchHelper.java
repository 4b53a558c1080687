/*
 * Runs a voice search. start asks the requester for the microphone and listens once it is granted
 * and the device has a recognition service. A single SpeechRecognizer is made on the first listen
 * and reused until release destroys it. Results come back through its listener, which passes only
 * the top candidate on. Errors show a toast and pass nothing.
 */
package com.jalratix.fangyouquan.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.widget.Toast;

import com.jalratix.fangyouquan.app.PermissionRequester;

import java.util.ArrayList;

/**
 * Voice search: asks for the microphone through the requester, then listens once and hands the
 * best recognized text to the listener.
 */
public class VoiceSearchHelper {
    private final Activity activity;
    private final PermissionRequester requester;
    private final VoiceResultListener listener;
    /**
     * Null until the first listen, and null again after release.
     */
    private SpeechRecognizer recognizer;

    public VoiceSearchHelper(Activity activity, PermissionRequester requester, VoiceResultListener listener) {
        this.activity = activity;
        this.requester = requester;
        this.listener = listener;
    }

    public void start() {
        // Each outcome ends in a toast or a listen; nothing reaches the result listener without
        // the grant.
        requester.requestPermission(granted -> {
            if (!granted) {
                Toast.makeText(activity, "需要录音权限才能语音搜索", Toast.LENGTH_SHORT).show();
            } else if (!SpeechRecognizer.isRecognitionAvailable(activity)) {
                Toast.makeText(activity, "本机不支持语音识别", Toast.LENGTH_SHORT).show();
            } else {
                listen();
            }
        });
    }

    private void listen() {
        // Made lazily, so one recognizer and one recognition listener serve every later start.
        if (recognizer == null) {
            recognizer = SpeechRecognizer.createSpeechRecognizer(activity);
            recognizer.setRecognitionListener(new RecognitionListener() {
                @Override
                public void onResults(Bundle results) {
                    ArrayList<String> texts = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
                    // The first entry is the recognizer's best match; a null or empty list gives
                    // no callback.
                    if (texts != null && !texts.isEmpty()) listener.onResult(texts.get(0));
                }

                @Override
                public void onError(int error) {
                    // Every error code gives the same toast, and the result listener hears
                    // nothing.
                    Toast.makeText(activity, "没有听清，请再说一次", Toast.LENGTH_SHORT).show();
                }

                // The remaining callbacks are required by the interface and do nothing here.
                @Override
                public void onReadyForSpeech(Bundle params) {
                }

                @Override
                public void onBeginningOfSpeech() {
                }

                @Override
                public void onRmsChanged(float rmsdB) {
                }

                @Override
                public void onBufferReceived(byte[] buffer) {
                }

                @Override
                public void onEndOfSpeech() {
                }

                @Override
                public void onPartialResults(Bundle partialResults) {
                }

                @Override
                public void onEvent(int eventType, Bundle params) {
                }
            });
        }
        // No language extra is set, so the recognizer's default language applies.
        recognizer.startListening(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM));
    }

    public void release() {
        if (recognizer != null) {
            recognizer.destroy();
            // Cleared so that a later start makes a new recognizer instead of using the destroyed
            // one.
            recognizer = null;
        }
    }

    public interface VoiceResultListener {
        void onResult(String text);
    }
}
