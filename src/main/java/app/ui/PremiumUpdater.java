/*
 * Writes the premium flag for one signed-in user to the Firebase Realtime Database and logs the
 * outcome. The path is resolved on every call, and the write completes asynchronously, so
 * setPremium returns before the value is stored.
 */
package app.ui;

import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

public class PremiumUpdater  {
    public DatabaseReference reference;
    public FirebaseUser user;


    public PremiumUpdater(FirebaseUser user) {
        this.user = user;
    }

    public void setPremium(final boolean premium) {
        // The target path is /users/<uid>/premium. The user passed to the constructor must be
        // non-null, because getUid is called on it here.
        reference = FirebaseDatabase.getInstance().getReference("/users/" + user.getUid() + "/premium");
        reference.setValue(premium)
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
