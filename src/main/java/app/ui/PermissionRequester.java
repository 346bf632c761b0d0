/*
 * Checks a set of runtime permissions and asks the system only for those still denied. A true
 * result means everything is already granted and the caller can proceed. False means a system
 * dialog was launched, and the answer arrives later through the activity's permission result,
 * matched by the stored requestCode. Subclasses supply onPermissionsReady.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

public abstract class PermissionRequester {

    public Context context;
    public Activity activity;
    public ArrayList<String> pendingPermissions = new ArrayList<>();
    public int requestCode;

    public PermissionRequester(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }


    public abstract void  onPermissionsReady();

    public boolean requestPermissions(String[] permissions, int requestCode) {
        this.requestCode =requestCode;
        boolean requested = false;
        // The list is rebuilt on every call, so only permissions denied at this moment are
        // requested. For example, [CAMERA, RECORD_AUDIO] with camera already granted requests only
        // RECORD_AUDIO.
        pendingPermissions.clear();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context,
                    permission) == PackageManager.PERMISSION_DENIED) {
                pendingPermissions.add(permission);
                requested = true;
            }
        }
        if (requested) {
            ActivityCompat.requestPermissions(activity, pendingPermissions.toArray(new
                    String[pendingPermissions.size()]), this.requestCode);
            System.out.println("@@@requested");
            return false;
        }
        return true;
    }


}
