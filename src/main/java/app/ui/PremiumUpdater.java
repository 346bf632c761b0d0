package app.ui;

import d.f.d.o.p;

public class PremiumUpdater  {
    public d.f.d.q.f_2 reference;
    public p user;


    public PremiumUpdater(p user) {
        this.user = user;
    }

    public void setPremium(final boolean premium) {
        reference = d.f.d.q.i.b().c("/users/" + user.O() + "/premium");
        reference.d(premium)
                .c(new d.f.b.b.l.d_2() {
                    @Override
                    public void b(Exception e) {
                        e.printStackTrace();
                    }
                })
                .e(new d.f.b.b.l.e_2() {
                    @Override
                    public void c(Object aVoid) {
                        System.out.println("Succedd");
                    }
                });
    }
}
