/*
 * Shows short toasts on the app context, from given text or from a string resource id.
 */
package defaultpackage;

import android.widget.Toast;

import com.components.CameraApp;

public class ToastUtils {
    public static void show(String text) {
        Toast.makeText(CameraApp.getContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(int resId) {
        show(CameraApp.getContext().getString(resId));
    }
}
