/*
 * Robolectric tests that drive BeautyContestPresenter and PhotoFixPresenter against the local
 * backend process started before each test. Each test polls with TestSupport.await until the
 * recording views receive a callback, then reads their fields. Photos are small PNGs that
 * TestSupport.png writes into a per-test temporary folder, so different base colours and gradients
 * give different face scores.
 */
package defaultpackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static defaultpackage.TestSupport.await;
import static defaultpackage.TestSupport.png;

import com.components.CameraApp;
import com.evvemex.camera.bean.face.BabyPredictResultBean;
import com.evvemex.camera.bean.face.BeautyContestFaceBean;
import com.evvemex.camera.bean.request.PhotoFixRequest;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BackendPresenterTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void startBackend() throws Exception {
        // Launches the backend process only when nothing answers at the app's backend_url, so
        // later tests reuse the first process. It returns once the port accepts connections.
        BackendServer.start();
    }

    @Test
    public void twoPhotosGiveTwoFacesOfTheirOwnInTheGivenOrder() throws Exception {
        // png adds x*(y+1)*spread/1056 to every channel. At x=31, y=31 that is 31*32*8/1056 = 7
        // for you and 31*32*60/1056 = 56 for rival, so the photos differ in colour and gradient.
        String you = png(folder.getRoot(), "you.png", 0x203040, 8), rival = png(folder.getRoot(), "rival.png", 0xa08060, 60);
        FaceView view = new FaceView();
        new BeautyContestPresenter(view, false).detectFaces(you, rival);
        FaceView swapped = new FaceView();
        new BeautyContestPresenter(swapped, false).detectFaces(rival, you);
        await(() -> view.faces != null && swapped.faces != null);
        assertEquals(2, view.faces.size());
        // The first check shows each photo gets scores of its own. The second shows the scores
        // follow argument order: swapping the arguments moves the face of you from index 0 to
        // index 1.
        assertFalse(Arrays.equals(scores(view.faces.get(0)), scores(view.faces.get(1))));
        assertTrue(Arrays.equals(scores(view.faces.get(0)), scores(swapped.faces.get(1))));
    }

    @Test
    public void anUndecodableImageFailsDetectionAndFixWithTheReason() throws Exception {
        File garbage = folder.newFile("garbage.png");
        Files.write(garbage.toPath(), "not an image".getBytes());
        FaceView faceView = new FaceView();
        new BeautyContestPresenter(faceView, false).detectFaces(png(folder.getRoot(), "you.png", 0x203040, 8), garbage.getPath());
        FixView fixView = new FixView();
        new PhotoFixPresenter(fixView).requestPhotoFix(new PhotoFixRequest(ImageBase64Encoder.encode(garbage.getPath())));
        // Nothing is reported during requestPhotoFix itself; the failure arrives only later, on
        // the main looper that await runs.
        assertNull(fixView.reason);
        await(() -> faceView.failed && fixView.reason != null);
        assertNull(faceView.faces);
        assertNull(fixView.path);
        // The reason checked is the text of the backend's 400 answer for an image that does not
        // decode.
        assertTrue(fixView.reason, fixView.reason.contains("does not decode"));
    }

    @Test
    public void theFixedPhotoIsWrittenToTheAppAndDiffersFromThePostedOne() throws Exception {
        String posted = png(folder.getRoot(), "dull.png", 0x606060, 16);
        FixView view = new FixView();
        new PhotoFixPresenter(view).requestPhotoFix(new PhotoFixRequest(ImageBase64Encoder.encode(posted)));
        await(() -> view.path != null);
        assertTrue(view.path.startsWith(CameraApp.getContext().getCacheDir().getPath()));
        BufferedImage before = ImageIO.read(new File(posted)), after = ImageIO.read(new File(view.path));
        assertEquals(before.getWidth(), after.getWidth());
        // The backend stretches each channel to 0..255. Here channels run from 0x60 (96) to 96 +
        // 31*32*16/1056 = 111, so 96 becomes 0 and 111 becomes 255 and the pixels must change.
        assertFalse(Arrays.equals(before.getRGB(0, 0, 32, 32, null, 0, 32), after.getRGB(0, 0, 32, 32, null, 0, 32)));
    }

    /**
     * Reads the six scores in a fixed order so two faces can be compared with Arrays.equals.
     */
    private static int[] scores(Object face) {
        BeautyContestFaceBean f = (BeautyContestFaceBean) face;
        return new int[]{f.face, f.eye, f.nose, f.mouth, f.smile, f.skin};
    }

    /**
     * Records only the results the tests read; the other callbacks do nothing.
     */
    private static class FaceView implements FacePresenter.Callback {
        List faces;
        boolean failed;

        public void onFacesDetected(List items) { faces = items; }
        public void onBabyPredicted(BabyPredictResultBean bean) { }
        public void onDetectCancelled() { }
        public void onDetectFailed() { failed = true; }
        public void showLoading() { }
        public void hideLoading() { }
    }

    private static class FixView implements ReportContract.ReportView {
        String path;
        String reason;

        public void onRequestSuccess(String path) { this.path = path; }
        public void onRequestFailed(String reason) { this.reason = reason; }
        public void showLoading() { }
        public void hideLoading() { }
    }
}
