/*
 * Called when PixelCopy has finished grabbing the AR view into bitmap. On success it opens an
 * output stream and stores it on the activity, then starts ImageSaveTask with the bitmap. From
 * Android Q on the stream comes through MediaStore; before that it is a file in the public
 * Pictures folder. Any failure, a failed copy included, sets imageSaveDone and shows an error
 * toast.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.view.PixelCopy;

import app.ui.ImageFileCreator;
import com.jalletra.arzoo.Activities.AugmentedReality;

import java.io.File;
import java.io.IOException;
import java.io.FileOutputStream;
import java.util.Calendar;

/**
 * Writes the copied AR scene bitmap to an image file through ImageSaveTask.
 */
public final class ArPixelCopySaveListener implements PixelCopy.OnPixelCopyFinishedListener {
    public final AugmentedReality reality;
    /**
     * Filled by PixelCopy before onPixelCopyFinished runs, then handed unchanged to ImageSaveTask.
     */
    public final Bitmap bitmap;

    public ArPixelCopySaveListener(AugmentedReality reality, Bitmap bitmap) {
        this.reality = reality;
        this.bitmap = bitmap;
    }

    @Override
    public final void onPixelCopyFinished(int copyResult) {
        try {
            // A failed copy leaves a blank bitmap, which is not saved.
            if (copyResult != PixelCopy.SUCCESS) {
                // Throwing sends a failed copy to the same catch as write errors, so there is one
                // error path.
                throw new IOException("Pixel copy failed: " + copyResult);
            }
            FileOutputStream stream;
            // From Android Q on, the image goes through MediaStore.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ParcelFileDescriptor descriptor = new ImageFileCreator(reality).openImageDescriptor();
                // AutoCloseOutputStream closes the descriptor when the stream is closed, so
                // ImageSaveTask's close releases both.
                stream = new ParcelFileDescriptor.AutoCloseOutputStream(descriptor);
            } else {
                // Older devices write straight into the public pictures folder
                Calendar calendar = Calendar.getInstance();
                File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/ARzoo");
                if (!dir.exists()) {
                    // If mkdir fails, the FileOutputStream below throws and the catch shows the
                    // error toast.
                    dir.mkdir();
                }
                // Name is Img-day-month-year-millis.jpeg, January written as 1.
                String filePath = dir.getAbsolutePath() + "/Img-" + calendar.get(Calendar.DAY_OF_MONTH) + "-"
                        + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.YEAR) + "-"
                        + System.currentTimeMillis() + ".jpeg";
                stream = new FileOutputStream(new File(filePath));
            }
            // ImageSaveTask writes and closes the stream.
            reality.outputStream = stream;
            // outputStream is assigned before execute, so the task finds it when it runs.
            reality.new ImageSaveTask().execute(bitmap);
        } catch (Exception e) {
            // imageSaveDone is set even though nothing was saved. runOnUiThread runs the toast at
            // once when already on the UI thread and otherwise posts it.
            reality.imageSaveDone = true;
            reality.runOnUiThread(new CaptureErrorRunnable(reality));
        }
    }
}
