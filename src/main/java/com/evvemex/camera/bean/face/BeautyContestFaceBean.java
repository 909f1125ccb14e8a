package com.evvemex.camera.bean.face;

import com.evvemex.base.framework.BaseEntity;

/**
 * The scores of one detected face, as the backend's face detection answers them.
 */
public class BeautyContestFaceBean extends BaseEntity {
    public int face;
    public int eye;
    public int nose;
    public int mouth;
    public int smile;
    public int skin;
}
