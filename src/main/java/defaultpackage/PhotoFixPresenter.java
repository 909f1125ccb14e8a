package defaultpackage;

import com.components.CameraApp;
import com.evvemex.camera.bean.request.PhotoFixRequest;

import io.reactivex.Observable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Sends a photo to the backend's photo fix and hands the view the fixed photo, written to a file
 * in the app's cache folder. Showing the loading view is left to the caller.
 */
public class PhotoFixPresenter extends Module<ReportContract.ReportView> {
    private static final String TAG = "PhotoFixPresenter";

    public PhotoFixPresenter(ReportContract.ReportView view) {
        attach(view);
    }

    /** Calls back on the main thread with onRequestSuccess, or onRequestFailed with the reason. */
    public void requestPhotoFix(PhotoFixRequest request) {
        Observable.fromCallable(() -> fix(request))
                .compose(SchedulerProvider.getInstance().<String>applySchedulers())
                .subscribe(path -> {
                    if (view != null) {
                        view.onRequestSuccess(path);
                    }
                }, throwable -> {
                    Logger.e(TAG, "requestPhotoFix: " + throwable);
                    if (view != null) {
                        view.onRequestFailed(throwable.getMessage() != null ? throwable.getMessage() : throwable.toString());
                    }
                });
    }

    private static String fix(PhotoFixRequest request) throws IOException {
        if (request == null || request.getImage() == null) {
            throw new IOException("unreadable image");
        }
        byte[] image = ReportContract.post("/photo/fix", ReportContract.GSON.toJson(request));
        File file = new File(CameraApp.getContext().getCacheDir(), "photo_fix_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(image);
        }
        return file.getPath();
    }
}
