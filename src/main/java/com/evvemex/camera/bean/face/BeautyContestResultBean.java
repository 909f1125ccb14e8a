package com.evvemex.camera.bean.face;

import com.evvemex.base.framework.BaseEntity;

/**
 * The scores of the user's face ("You") beside the rival's ("Rival"), feature by feature.
 */
public class BeautyContestResultBean extends BaseEntity {
    public int faceYou;
    public int faceRival;
    public int eyeYou;
    public int eyeRival;
    public int noseYou;
    public int noseRival;
    public int mouthYou;
    public int mouthRival;
    public int smileYou;
    public int smileRival;
    public int skinYou;
    public int skinRival;
}
