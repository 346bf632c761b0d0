package app.listeners;

import androidx.lifecycle.Observer;

import com.jalletra.arzoo.Activities.ArSelectionPage;

public final class EnableFlagObserver implements Observer {

    public final ArSelectionPage page;

    @Override
    public final void onChanged(Object obj) {
        Boolean bool = (Boolean) obj;
        // wasStopped limits downloadViewModel.startRefresh() to a single call while the flag stays true.
        if (bool && !page.wasStopped) {
            page.downloadViewModel.startRefresh();
            page.wasStopped = true;
        }
    }

    public EnableFlagObserver(ArSelectionPage arSelectionPage) {
        this.page = arSelectionPage;
    }
}
