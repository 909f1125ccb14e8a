/*
 * Copies each feature score of the user's face and the rival's into one result, with no
 * arithmetic.
 */
package defaultpackage;

import com.evvemex.camera.bean.face.BeautyContestFaceBean;
import com.evvemex.camera.bean.face.BeautyContestResultBean;

/**
 * Puts the user's face and the rival's side by side, feature by feature.
 */
public class BeautyContestScorer {

    /**
     * Either argument being null throws a NullPointerException on its first field read.
     */
    public static BeautyContestResultBean compare(BeautyContestFaceBean you, BeautyContestFaceBean rival) {
        BeautyContestResultBean result = new BeautyContestResultBean();
        result.faceYou = you.face;
        result.faceRival = rival.face;
        result.eyeYou = you.eye;
        result.eyeRival = rival.eye;
        result.noseYou = you.nose;
        result.noseRival = rival.nose;
        result.mouthYou = you.mouth;
        result.mouthRival = rival.mouth;
        result.smileYou = you.smile;
        result.smileRival = rival.smile;
        result.skinYou = you.skin;
        result.skinRival = rival.skin;
        return result;
    }
}
