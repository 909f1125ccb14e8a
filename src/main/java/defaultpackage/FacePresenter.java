package defaultpackage;

import com.evvemex.camera.bean.face.BabyPredictResultBean;

import java.util.List;

/**
 * Base of the presenters that send photos to the backend's face services and report back to a
 * face report screen.
 */
public class FacePresenter extends Module<FacePresenter.Callback> {

    public interface Callback {
        /** One BeautyContestFaceBean per photo, in the order the photos were given. */
        void onFacesDetected(List items);

        void onBabyPredicted(BabyPredictResultBean bean);

        void onDetectCancelled();

        void onDetectFailed();

        void showLoading();

        void hideLoading();
    }
}
