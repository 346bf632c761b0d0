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
        ArSelectionPage page2 = this.page;
        page2.categories = list;
        if (page2.adapter == null) {
            // Card heights are derived from the screen height.
            page2.adapter = new AssetAdapter(list, page2, R.layout.category_card, page2.screenHeight);
            page2.recyclerView.setAdapter(page2.adapter);
        } else {
            page2.adapter.items = list;
            page2.adapter.notifyDataSetChanged();
        }
        page2.progressBar.setVisibility(View.GONE);
    }

    public ArSelectionListListener(ArSelectionPage arSelectionPage) {
        this.page = arSelectionPage;
    }
}
