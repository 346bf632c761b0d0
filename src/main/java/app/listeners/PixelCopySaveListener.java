package app.listeners;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.view.PixelCopy;

import app.ui.ImageFileCreator;
import com.jalletra.arzoo.Activities.SceneReality;

import java.io.File;
import java.io.IOException;
import java.io.FileOutputStream;
import java.util.Calendar;

/**
 * Writes the copied scene bitmap to an image file through SaveBitmapTask.
 */
public final class PixelCopySaveListener implements PixelCopy.OnPixelCopyFinishedListener {
    public final SceneReality reality;
    public final Bitmap bitmap;

    public PixelCopySaveListener(SceneReality reality, Bitmap bitmap) {
        this.reality = reality;
        this.bitmap = bitmap;
    }

    @Override
    public final void onPixelCopyFinished(int copyResult) {
        try {
            // A failed copy leaves a blank bitmap, which is not saved.
            if (copyResult != PixelCopy.SUCCESS) {
                throw new IOException("Pixel copy failed: " + copyResult);
            }
            FileOutputStream stream;
            // From Android Q on, the file comes from ImageFileCreator as a descriptor instead of a
            // path.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ParcelFileDescriptor descriptor = new ImageFileCreator(reality).openImageDescriptor();
                stream = new ParcelFileDescriptor.AutoCloseOutputStream(descriptor);
            } else {
                // Older devices write straight into the public pictures folder
                Calendar calendar = Calendar.getInstance();
                String dirPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/ARzoo";
                File dir = new File(dirPath);
                if (!dir.exists()) {
                    // mkdir creates only the last folder, so the public Pictures folder must
                    // already exist.
                    dir.mkdir();
                }
                // Name is Img-day-month-year-millis.jpeg, January written as 1.
                String filePath = dir.getAbsolutePath() + "/Img-" + calendar.get(Calendar.DAY_OF_MONTH) + "-"
                        + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.YEAR) + "-"
                        + System.currentTimeMillis() + ".jpeg";
                File file = new File(filePath);
                stream = new FileOutputStream(file);
            }
            // The open stream is handed to the activity for SaveBitmapTask; this listener does not
            // close it.
            reality.outputStream = stream;
            reality.new SaveBitmapTask().execute(new Bitmap[]{bitmap});
        } catch (Exception e) {
            // A failed copy or a file that cannot be opened shows a toast on the UI thread, and the
            // next capture may start.
            reality.canSave = true;
            reality.runOnUiThread(new SceneCaptureErrorTask(reality));
        }
    }
}
