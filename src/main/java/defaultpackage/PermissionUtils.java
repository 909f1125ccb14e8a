package defaultpackage;

import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.components.CameraApp;

public class PermissionUtils {

    public static boolean lacksPermission(String permission) {
        return ContextCompat.checkSelfPermission(CameraApp.getContext(), permission)
                != PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Asks for the permissions; the answer reaches the fragment's onRequestPermissionsResult.
     * False when the request cannot be made (the fragment is not added to an activity).
     */
    public static boolean requestPermission(Fragment fragment, int requestCode, String... permissions) {
        if (!fragment.isAdded()) {
            return false;
        }
        fragment.requestPermissions(permissions, requestCode);
        return true;
    }
}
