package app.ui;

public class FailureLogger implements d.f.b.b.l.d_2 {

    public FailureLogger(PremiumUpdater updater) {
    }

    @Override
    public void b(Exception exception) {
        exception.printStackTrace();
    }



}
