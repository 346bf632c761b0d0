package app.drawable;

import android.graphics.drawable.Drawable;

/**
 * Abstract base for ParcelDrawable that adds nothing to Drawable.
 */
public abstract class ParcelDrawableBase extends Drawable {
}
