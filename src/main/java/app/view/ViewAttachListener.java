/*
 * A stateless two-method callback contract; implementers choose what each gesture does and must
 * handle a position of -1 before indexing adapter data.
 */
package app.view;

import android.view.View;

/**
 * Callbacks of RecyclerTouchListener: a tap on an item calls onViewAttached and a long press
 * calls onViewDetached, each with the item's view and adapter position (-1 when it has none).
 */
public interface ViewAttachListener {
    void onViewAttached(View view, int position);

    void onViewDetached(View view, int position);
}
