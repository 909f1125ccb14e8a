package defaultpackage;

import com.money.common.service.bean.CacheUploadBean;
import com.money.common.service.bean.FillUploadBean;

class FillUploadCacheType extends TypeReference<CacheUploadBean<FillUploadBean>> {
    final UploadCache owner;

    FillUploadCacheType(UploadCache owner) {
        super();
        this.owner = owner;
    }
}
