/*
 * Stores each emitted map of names per category on the page as installedAssetsByName. The new map
 * replaces the previous one rather than being merged, and a null emission clears it.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import com.jalletra.arzoo.Activities.ArSelectionPage;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Receives the premium asset names of each category; the page marks those assets when it opens
 * a category.
 */
public final class ArSelectionDataListener implements Observer<HashMap<String, ArrayList<String>>> {

    public final ArSelectionPage page;

    @Override
    public final void onChanged(HashMap<String, ArrayList<String>> premiumNames) {
        this.page.installedAssetsByName = premiumNames;
    }

    public ArSelectionDataListener(ArSelectionPage arSelectionPage) {
        this.page = arSelectionPage;
    }
}
