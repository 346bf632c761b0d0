package app.assets;

import android.app.Activity;
import android.view.View;

import com.jalletra.arzoo.R;

import java.util.Collections;

/**
 * Shows three tutorial targets in a fixed order: photo, character, delete.
 */
public class TutorialOverlay {

    public TutorialOverlay(Activity activity, View characterButton, View deleteButton, View displayView){

        d.e.a.d_2 sequence = new d.e.a.d_2(activity);
        d.e.a.c_2 photoTarget = d.e.a.c_2.c(displayView, "Tap to take photo\nLong press to record video");
        photoTarget.f = true;
        photoTarget.g = true;
        photoTarget.e = R.color.orange;
        // This later assignment wins, so f ends false on every target.
        photoTarget.f = false;
        d.e.a.c_2 characterTarget = d.e.a.c_2.c(characterButton, "Tap to know about a character");
        characterTarget.f = true;
        characterTarget.g = true;
        characterTarget.e = R.color.orange;
        characterTarget.f = false;
        d.e.a.c_2 deleteTarget = d.e.a.c_2.c(deleteButton, "Tap to remove a character");
        deleteTarget.f = true;
        deleteTarget.g = true;
        deleteTarget.e = R.color.orange;
        deleteTarget.f = false;
        // The add order decides the order the targets are shown.
        Collections.addAll(sequence.b, photoTarget, characterTarget, deleteTarget);
        // Start the sequence only once and only when it has targets
        if (!sequence.b.isEmpty() && !sequence.c) {
            sequence.c = true;
            sequence.a();
        }
    }
}
