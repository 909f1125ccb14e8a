package defaultpackage;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class ImageLoaderUtils {

    public static void load(Activity activity, String url, int placeholderResId, ImageView view) {
        Glide.with(activity).load(url).apply(new RequestOptions().placeholder(placeholderResId)).into(view);
    }
}
