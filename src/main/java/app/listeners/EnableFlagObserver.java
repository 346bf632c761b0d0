package app.listeners;

import com.jalletra.arzoo.Activities.ArSelectionPage;

import java.util.Objects;

public final class EnableFlagObserver implements c.o.m {

    public final ArSelectionPage page;

    @Override
    public final void a(Object obj) {
        ArSelectionPage page2 = this.page;
        Boolean bool = (Boolean) obj;
        Objects.requireNonNull(page2);
        // wasStopped limits downloadViewModel.c() to a single call while the flag stays true.
        if (bool.booleanValue() && !page2.wasStopped) {
            page2.downloadViewModel.c();
            page2.wasStopped = true;
        }
    }

    public EnableFlagObserver(ArSelectionPage arSelectionPage) {
        this.page = arSelectionPage;
    }
}
