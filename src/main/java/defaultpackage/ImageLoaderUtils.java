package defaultpackage;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class ImageLoaderUtils {

    /** Loads url into view, showing the placeholder drawable until it is ready. */
    public static void load(Activity activity, String url, int placeholderResId, ImageView view) {
        // The placeholder is resolved here: Glide 4.9 resolves a resource id through appcompat,
        // which this app does not ship.
        Glide.with(activity).load(url)
                .apply(new RequestOptions().placeholder(ContextCompat.getDrawable(activity, placeholderResId)))
                .into(view);
    }
}
