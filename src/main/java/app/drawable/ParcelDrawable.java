package app.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;

/**
 * Every Drawable callback here is a no-op, so draw renders nothing.
 */
public class ParcelDrawable extends ParcelDrawableBase {
    @Override
    public void setAlpha(int param) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        // 0 is PixelFormat.UNKNOWN.
        return 0;
    }

    @Override
    public void draw(Canvas canvas) {

    }
}
