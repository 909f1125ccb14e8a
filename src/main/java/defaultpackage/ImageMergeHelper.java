package defaultpackage;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;

/**
 * Loads the images the reports show.
 */
public class ImageMergeHelper {

    /** The image file as a Bitmap; throws when it does not decode, since an Rx map can't take null. */
    public static Bitmap decode(String path) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            throw new IOException("cannot decode " + path);
        }
        return bitmap;
    }
}
