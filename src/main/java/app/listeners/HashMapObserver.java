package app.listeners;

import com.jalletra.arzoo.Activities.ArSelectionPage;

import java.util.HashMap;

public final class HashMapObserver implements c.o.m {

    public final ArSelectionPage page;

    @Override
    public final void a(Object obj) {
        // Replaces downloadUrls with each emitted map. The raw cast lets null through unchanged.
        this.page.downloadUrls = (HashMap) obj;
    }

    public HashMapObserver(ArSelectionPage arSelectionPage) {
        this.page = arSelectionPage;
    }
}
