/*
 * A CardView subclass that adds no behaviour: its three constructors pass straight to CardView's,
 * for creation from code, from layout XML, and from XML with a default style attribute.
 */
package app.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

/**
 * The card of one category in the selection grid; AssetAdapter sizes it per row.
 */
public class AssetCardView extends CardView {

    public AssetCardView(Context context) {
        super(context);
    }

    public AssetCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AssetCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
