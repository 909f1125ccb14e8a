package defaultpackage;

import com.money.common.service.bean.CacheUploadBean;
import com.money.common.service.bean.ClickUploadBean;

class ClickUploadCacheType extends TypeReference<CacheUploadBean<ClickUploadBean>> {
    final UploadCache owner;

    ClickUploadCacheType(UploadCache owner) {
        super();
        this.owner = owner;
    }
}
