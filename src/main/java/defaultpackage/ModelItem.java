package defaultpackage;

import android.net.Uri;

/** One image of the device's media store. */
public class ModelItem {
    private final Uri imageUrl;

    public ModelItem(Uri imageUrl) {
        this.imageUrl = imageUrl;
    }

    public Uri getImageUrl() {
        return imageUrl;
    }
}
