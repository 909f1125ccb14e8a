package defaultpackage;

import com.evvemex.camera.bean.face.BeautyContestFaceBean;

import io.reactivex.Observable;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Sends two photos to the backend's face detection and hands their faces to the view: the user's
 * first, the rival's second. Showing and hiding the loading view is left to the caller.
 */
public class BeautyContestPresenter extends FacePresenter {
    private static final String TAG = "BeautyContestPresenter";
    private final boolean flag;

    public BeautyContestPresenter(FacePresenter.Callback callback, boolean flag) {
        attach(callback);
        this.flag = flag;
    }

    /** Calls back on the main thread with onFacesDetected, or onDetectFailed on any failure. */
    public void detectFaces(String youPath, String rivalPath) {
        Observable.fromCallable(() -> detect(youPath, rivalPath))
                .compose(SchedulerProvider.getInstance().<List<BeautyContestFaceBean>>applySchedulers())
                .subscribe(faces -> {
                    if (view != null) {
                        view.onFacesDetected(faces);
                    }
                }, throwable -> {
                    Logger.e(TAG, "detectFaces: " + throwable);
                    if (view != null) {
                        view.onDetectFailed();
                    }
                });
    }

    private static List<BeautyContestFaceBean> detect(String... paths) throws IOException {
        List<String> images = new ArrayList<>();
        for (String path : paths) {
            String image = ImageBase64Encoder.encode(path);
            if (image == null) {
                throw new IOException("unreadable image " + path);
            }
            images.add(image);
        }
        byte[] answer = ReportContract.post("/face/detect",
                ReportContract.GSON.toJson(Collections.singletonMap("images", images)));
        BeautyContestFaceBean[] faces = ReportContract.GSON.fromJson(
                new String(answer, StandardCharsets.UTF_8), BeautyContestFaceBean[].class);
        if (faces == null || faces.length != paths.length) {
            throw new IOException("expected " + paths.length + " faces");
        }
        return Arrays.asList(faces);
    }
}
