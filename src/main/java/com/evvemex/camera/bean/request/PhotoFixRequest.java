package com.evvemex.camera.bean.request;

import com.evvemex.base.framework.BaseEntity;

/**
 * A photo-fix request: the photo as Base64 text, posted to the backend as {"image": ...}.
 */
public class PhotoFixRequest extends BaseEntity {
    private String image;

    public PhotoFixRequest(String base64Image) {
        this.image = base64Image;
    }

    public String getImage() {
        return image;
    }
}
