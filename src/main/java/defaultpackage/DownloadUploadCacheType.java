package defaultpackage;

import com.money.common.service.bean.CacheUploadBean;
import com.money.common.service.bean.DownloadUploadBean;

class DownloadUploadCacheType extends TypeReference<CacheUploadBean<DownloadUploadBean>> {
    final UploadCache owner;

    DownloadUploadCacheType(UploadCache owner) {
        super();
        this.owner = owner;
    }
}
