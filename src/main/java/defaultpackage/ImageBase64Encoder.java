package defaultpackage;

import android.util.Base64;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Turns an image file into the Base64 text the backend takes.
 */
public class ImageBase64Encoder {
    private static final String TAG = "ImageBase64Encoder";

    /** The file's bytes as Base64, or null when the file can't be read. */
    public static String encode(String path) {
        if (path == null) {
            return null;
        }
        File file = new File(path);
        byte[] bytes = new byte[(int) file.length()];
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            in.readFully(bytes);
            return Base64.encodeToString(bytes, Base64.NO_WRAP);
        } catch (IOException e) {
            Logger.e(TAG, "encode: " + e);
            return null;
        }
    }
}
