package app.listeners;

import com.jalletra.arzoo.Activities.ArSelectionPage;

public final class ReviewCompleteListener implements d.f.b.d.a.i.a_2 {

    public final ArSelectionPage page;

    @Override
    public final void a(d.f.b.d.a.i.r reviewTask) {
        // Set whatever the review task's result. apply() writes the preference asynchronously.
        this.page.prefsEditor.putBoolean("reviewAsked", true).apply();
    }

    public ReviewCompleteListener(ArSelectionPage arSelectionPage) {
        this.page = arSelectionPage;
    }
}
