/*
 * Handles the About button on the AR screen. It reads a text file chosen from the selected node's
 * name and the activity's subCategory, then speaks it through the activity's TextToSpeech, cutting
 * off anything still queued. Without a selected node it shows a toast instead.
 */
package app.listeners;

import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.Toast;

import com.jalletra.arzoo.Activities.AugmentedReality;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/**
 * About button of the AR screen: speaks the About text of the selected model, or "Unknown origin"
 * when it has none.
 */
public final class ReadAboutClickListener implements View.OnClickListener {

    public final AugmentedReality reality;

    @Override
    public final void onClick(View view) {
        String fileInfo = "Unknown origin";
        if (reality.sceneNode != null) {
            // The asset name is the node name up to its first dot, so "lion.glb" reads
            // files/Assests/<subCategory>/About/lion.txt.
            String nodeName = reality.sceneNode.getName();
            // A node name without a dot makes substring throw StringIndexOutOfBoundsException,
            // because indexOf returns -1.
            String assetName = nodeName.substring(0, nodeName.indexOf("."));
            File sourceFile = new File(reality.getFilesDir().getAbsolutePath() + "/Assests/" + reality.subCategory + "/About/" + assetName + ".txt");
            if (sourceFile.exists()) {
                StringBuilder content = new StringBuilder();
                // try-with-resources closes the reader even when reading fails part way.
                try (BufferedReader fileReader = new BufferedReader(new FileReader(sourceFile))) {
                    String line;
                    while ((line = fileReader.readLine()) != null) {
                        // Every line gets a trailing newline, so a two-line file yields both
                        // lines, each followed by a newline.
                        content.append(line).append("\n");
                    }
                } catch (IOException e) {
                    // A read error keeps whatever was read so far, possibly nothing, and that text
                    // is still spoken instead of "Unknown origin".
                    e.printStackTrace();
                }
                fileInfo = content.toString();
            }
            // QUEUE_FLUSH drops anything still being spoken, so repeated taps restart the reading
            // rather than stacking it.
            reality.tts.speak(fileInfo, TextToSpeech.QUEUE_FLUSH, null, null);
        } else {
            Toast.makeText(reality, "Select a model first!", Toast.LENGTH_SHORT).show();
        }
    }

    public ReadAboutClickListener(AugmentedReality augmentedReality) {
        this.reality = augmentedReality;
    }
}
