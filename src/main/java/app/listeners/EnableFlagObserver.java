package app.listeners;

import androidx.lifecycle.Observer;

import com.jalletra.arzoo.Activities.ArSelectionPage;

import java.util.Objects;

public final class EnableFlagObserver implements Observer {

    public final ArSelectionPage page;

    @Override
    public final void onChanged(Object obj) {
        ArSelectionPage page2 = this.page;
        Boolean bool = (Boolean) obj;
        Objects.requireNonNull(page2);
        // wasStopped limits downloadViewModel.startRefresh() to a single call while the flag stays true.
        if (bool.booleanValue() && !page2.wasStopped) {
            page2.downloadViewModel.startRefresh();
            page2.wasStopped = true;
        }
    }

    public EnableFlagObserver(ArSelectionPage arSelectionPage) {
        this.page = arSelectionPage;
    }
}
