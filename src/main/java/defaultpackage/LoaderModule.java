/*
 * Supplies the photo-select screens: loadResources returns the bundled model items, loadData
 * queries the media store for image ids, newest first, and sends the resulting content uris to the
 * attached view. The query runs on the scheduler the SchedulerProvider applies, and results come
 * back only while a view is attached.
 */
package defaultpackage;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/** Loads what the photo-select screens offer: the bundled model photos and the device's images. */
public class LoaderModule extends Module<SelectContract.SelectContractView> {
    private final Context context;

    public LoaderModule(Context context) {
        this.context = context;
    }

    public List<ResourceItem> loadResources() {
        return ResourceManager.getInstance().getResourceItems();
    }

    /** Reads the device's images, newest first, off the main thread and hands them to the view. */
    public void loadData() {
        // applySchedulers moves the query off the main thread and the delivery back to it.
        Observable.fromCallable(this::queryImages)
                .compose(SchedulerProvider.getInstance().<List<ModelItem>>applySchedulers())
                .subscribe(this::deliver, error -> {
                    Logger.e("LoaderModule", "loading images failed: " + error);
                    // On failure the view gets null rather than an empty list, so showModels must
                    // accept null.
                    deliver(null);
                });
    }

    private void deliver(List<ModelItem> models) {
        if (view != null) {
            view.showModels(models);
        }
    }

    private List<ModelItem> queryImages() {
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        // A null cursor becomes an error, which the failure branch turns into deliver(null).
        if (cursor == null) {
            throw new IllegalStateException("no media store");
        }
        List<ModelItem> models = new ArrayList<>();
        try {
            // Order follows the query's DATE_ADDED DESC, so the newest image comes first.
            while (cursor.moveToNext()) {
                models.add(new ModelItem(ContentUris.withAppendedId(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0))));
            }
        } finally {
            cursor.close();
        }
        return models;
    }
}
