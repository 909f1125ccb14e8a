package com.evvemex.camera.bean.face;

import com.evvemex.base.framework.BaseEntity;

/**
 * The result of a baby prediction; the face reports receive it but read no member of it.
 */
public class BabyPredictResultBean extends BaseEntity {
}
