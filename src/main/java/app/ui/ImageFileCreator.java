/*
 * Creates a new JPEG entry in the shared Pictures collection through MediaStore and opens it for
 * reading and writing. The caller receives the ParcelFileDescriptor and is responsible for closing
 * it.
 */
package app.ui;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.FileNotFoundException;
import java.util.Calendar;

public class ImageFileCreator {
    public Context context;
    public Calendar calendar;

    public ImageFileCreator(Context context) {
        this.context = context;
        // The calendar is captured once here, so every name from this instance carries the
        // construction date, while the millisecond suffix keeps the names distinct.
        calendar = Calendar.getInstance();
    }

    public ParcelFileDescriptor openImageDescriptor() throws FileNotFoundException {
        ContentResolver resolver = context.getContentResolver();
        ContentValues contentValues = new ContentValues();
        // Names follow Img-<day>-<month>-<year>-<millis>.jpeg. Calendar.MONTH is zero-based, so a
        // raw 2 is written as 3.
        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, "Img-" +
                calendar.get(Calendar.DAY_OF_MONTH) + "-" + (calendar.get(Calendar.MONTH) + 1) +
                "-" + calendar.get(Calendar.YEAR) + "-" + System.currentTimeMillis() + ".jpeg");
        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        // RELATIVE_PATH requires API 29 or later. insert returns the new row's URI, which
        // openFileDescriptor then opens in "rw" mode.
        Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        return context.getContentResolver().openFileDescriptor(imageUri, "rw");

    }
}
