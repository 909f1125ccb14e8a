package com.evvemex.camera.bean.face;

import com.evvemex.base.framework.BaseEntity;

import java.util.List;

/**
 * The paths of the photos a report works on; for a contest the user's photo comes first.
 */
public class ScanInfo extends BaseEntity {
    private List<String> imgList;

    public ScanInfo(List<String> imgList) {
        this.imgList = imgList;
    }

    public List<String> getImgList() {
        return imgList;
    }
}
