/*
 * Supplies the generic type CacheUploadBean<ActiveUploadBean> through getType(), which
 * UploadCache.get hands to Gson for active-record keys.
 */
package defaultpackage;

import com.money.common.service.bean.ActiveUploadBean;
import com.money.common.service.bean.CacheUploadBean;

class ActiveUploadCacheType extends TypeReference<CacheUploadBean<ActiveUploadBean>> {
    final UploadCache owner;

    ActiveUploadCacheType(UploadCache owner) {
        super();
        this.owner = owner;
    }
}
