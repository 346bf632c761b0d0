package app.ui;

import d.f.d.o.p;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

public class PremiumUpdater  {
    public d.f.d.q.f_2 reference;
    public p user;


    public PremiumUpdater(p user) {
        this.user = user;
    }

    public void setPremium(final boolean premium) {
        reference = d.f.d.q.i.b().c("/users/" + user.O() + "/premium");
        reference.d(premium)
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        e.printStackTrace();
                    }
                })
                .addOnSuccessListener(new OnSuccessListener() {
                    @Override
                    public void onSuccess(Object aVoid) {
                        System.out.println("Succedd");
                    }
                });
    }
}
