package defaultpackage;

import com.money.common.service.bean.CacheUploadBean;
import com.money.common.service.bean.ShowUploadBean;

class ShowUploadCacheType extends TypeReference<CacheUploadBean<ShowUploadBean>> {
    final UploadCache owner;

    ShowUploadCacheType(UploadCache owner) {
        super();
        this.owner = owner;
    }
}
