/*
 * Observes the published list of catalogue items and keeps the page's categories field, its grid
 * adapter and its progress bar in step with it.
 */
package app.listeners;

import android.view.View;

import androidx.lifecycle.Observer;

import com.jalletra.arzoo.Activities.ArSelectionPage;
import com.jalletra.arzoo.R;

import app.adapter.AssetAdapter;
import app.model.ArSelectionItem;

import java.util.ArrayList;

/**
 * Puts each published category list on the page's grid: the first list gets a new AssetAdapter,
 * later ones refresh it. The progress bar is hidden once a list has arrived.
 */
public final class ArSelectionListListener implements Observer<ArrayList<ArSelectionItem>> {

    public final ArSelectionPage page;

    @Override
    public final void onChanged(ArrayList<ArSelectionItem> list) {
        page.categories = list;
        // Only the first list builds the adapter and attaches it to recyclerView. Later lists
        // reuse it, so page.adapter must stay null until then.
        if (page.adapter == null) {
            // Card heights are derived from the screen height.
            page.adapter = new AssetAdapter(list, page, R.layout.category_card, page.screenHeight);
            page.recyclerView.setAdapter(page.adapter);
        } else {
            // notifyDataSetChanged redraws the whole grid, since the new list may differ from the
            // old one in size and order.
            page.adapter.items = list;
            page.adapter.notifyDataSetChanged();
        }
        page.progressBar.setVisibility(View.GONE);
    }

    public ArSelectionListListener(ArSelectionPage arSelectionPage) {
        this.page = arSelectionPage;
    }
}
