package com.evvemex.camera.bean.face;

import com.evvemex.base.framework.BaseEntity;

/**
 * The result type of the photo-fix report, which reads no member of it.
 */
public class AgeCameraResultBean extends BaseEntity {
}
