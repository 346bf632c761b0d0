/*
 * Init callback for the TextToSpeech held by the AR activity.
 */
package app.listeners;

import android.speech.tts.TextToSpeech;

import com.jalletra.arzoo.Activities.AugmentedReality;

import java.util.Locale;

/**
 * Sets the AR screen's speech engine to US English once it has started.
 */
public final class TtsInitListener implements TextToSpeech.OnInitListener {

    public final AugmentedReality reality;

    @Override
    public final void onInit(int status) {
        // Any status other than ERROR, such as SUCCESS, is taken as a started engine.
        if (status != TextToSpeech.ERROR) {
            reality.tts.setLanguage(Locale.US);
        }
    }

    public TtsInitListener(AugmentedReality augmentedReality) {
        this.reality = augmentedReality;
    }
}
