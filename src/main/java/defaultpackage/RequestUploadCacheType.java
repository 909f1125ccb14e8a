package defaultpackage;

import com.money.common.service.bean.CacheUploadBean;
import com.money.common.service.bean.RequestUploadBean;

class RequestUploadCacheType extends TypeReference<CacheUploadBean<RequestUploadBean>> {
    final UploadCache owner;

    RequestUploadCacheType(UploadCache owner) {
        super();
        this.owner = owner;
    }
}
