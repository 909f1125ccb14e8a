package defaultpackage;

import com.money.common.service.bean.CacheUploadBean;
import com.money.common.service.bean.InstallUploadBean;

class InstallUploadCacheType extends TypeReference<CacheUploadBean<InstallUploadBean>> {
    final UploadCache owner;

    InstallUploadCacheType(UploadCache owner) {
        super();
        this.owner = owner;
    }
}
