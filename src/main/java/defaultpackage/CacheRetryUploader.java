/*
 * Re-sends upload records left in the cache. Stored keys come from CacheKeyStore, and each record
 * is loaded through UploadCache.get. Records at most three days old are merged into one combined
 * bean per event type. Old, missing or unreadable entries are removed from both the key store and
 * the disk cache. Once every key has been read, each non-empty merged bean goes out through its
 * own UploadTask, in a fixed type order.
 */
package defaultpackage;

import android.text.TextUtils;

import com.money.common.service.bean.CacheUploadBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CacheRetryUploader {

    public void execute() {
        uploadCachedBeans();
    }

    /**
     * Returns without logging or uploading when the key store has no keys, or only empty ones.
     */
    protected void uploadCachedBeans() {
        String[] keys = CacheKeyStore.getKeys();
        if (null == keys || keys.length == 0) return;
        List<String> cacheKeys = new ArrayList();
        for (String key : keys) {
            // Empty keys are dropped here, so UploadCache.get never receives one.
            if (!TextUtils.isEmpty(key)) {
                cacheKeys.add(key);
            }
        }
        if (cacheKeys.isEmpty()) return;

        AppEnvironment.getInstance().log(StringCrypt.decrypt(""));
        Iterator iterator = cacheKeys.iterator();
        // 1000*60*60*24*3 = 259,200,000 ms. This fits in an int, far below 2,147,483,647, so the
        // int arithmetic does not overflow before widening to long.
        long threeDaysMills = 1000 * 60 * 60 * 24 * 3;
        CacheUploadBean activeUploadBeans = null;
        CacheUploadBean requestUploadBeans = null;
        CacheUploadBean fillUploadBeans = null;
        CacheUploadBean showUploadBeans = null;
        CacheUploadBean clickUploadBeans = null;
        CacheUploadBean downloadUploadBeans = null;
        CacheUploadBean installUploadBeans = null;
        // Taken once, so every record's age is measured against the same moment.
        long time = System.currentTimeMillis();
        while (iterator.hasNext()) {
            String key = (String) iterator.next();
            try {
                CacheUploadBean cacheUploadBean = UploadCache.getInstance().get(key);
                // Example: a record cached two days ago is 172,800,000 ms old, which is within the
                // limit, so it is kept. One cached exactly three days ago is still kept. A
                // cacheTime later than time gives a negative age and is kept as well.
                if (null != cacheUploadBean && time - cacheUploadBean.cacheTime <= threeDaysMills) {
                    // Each type branch overwrites the merged bean's cacheTime, so it ends up with
                    // the cacheTime of the last record merged. cacheKeys gathers every source key.
                    // A fresh record whose type matches none of the seven branches is neither
                    // merged nor removed, so it is read again on the next run.
                    if (TextUtils.equals(cacheUploadBean.type, StringCrypt.decrypt(""))) {
                        if (null == activeUploadBeans) activeUploadBeans = new CacheUploadBean();
                        activeUploadBeans.type = StringCrypt.decrypt("");
                        activeUploadBeans.cacheTime = cacheUploadBean.cacheTime;
                        activeUploadBeans.cacheKeys.add(key);
                        activeUploadBeans.uploadBeans.addAll(cacheUploadBean.uploadBeans);
                    } else if (TextUtils.equals(cacheUploadBean.type, StringCrypt.decrypt(""))) {
                        if (null == requestUploadBeans) requestUploadBeans = new CacheUploadBean();
                        requestUploadBeans.type = StringCrypt.decrypt("");
                        requestUploadBeans.cacheTime = cacheUploadBean.cacheTime;
                        requestUploadBeans.cacheKeys.add(key);
                        requestUploadBeans.uploadBeans.addAll(cacheUploadBean.uploadBeans);
                    } else if (TextUtils.equals(cacheUploadBean.type, StringCrypt.decrypt(""))) {
                        if (null == fillUploadBeans) fillUploadBeans = new CacheUploadBean();
                        fillUploadBeans.type = StringCrypt.decrypt("");
                        fillUploadBeans.cacheTime = cacheUploadBean.cacheTime;
                        fillUploadBeans.cacheKeys.add(key);
                        fillUploadBeans.uploadBeans.addAll(cacheUploadBean.uploadBeans);
                    } else if (TextUtils.equals(cacheUploadBean.type, StringCrypt.decrypt(""))) {
                        if (null == showUploadBeans) showUploadBeans = new CacheUploadBean();
                        showUploadBeans.type = StringCrypt.decrypt("");
                        showUploadBeans.cacheTime = cacheUploadBean.cacheTime;
                        showUploadBeans.cacheKeys.add(key);
                        showUploadBeans.uploadBeans.addAll(cacheUploadBean.uploadBeans);
                    } else if (TextUtils.equals(cacheUploadBean.type, StringCrypt.decrypt(""))) {
                        if (null == clickUploadBeans) clickUploadBeans = new CacheUploadBean();
                        clickUploadBeans.type = StringCrypt.decrypt("");
                        clickUploadBeans.cacheTime = cacheUploadBean.cacheTime;
                        clickUploadBeans.cacheKeys.add(key);
                        clickUploadBeans.uploadBeans.addAll(cacheUploadBean.uploadBeans);
                    } else if (TextUtils.equals(cacheUploadBean.type, StringCrypt.decrypt(""))) {
                        if (null == downloadUploadBeans) downloadUploadBeans = new CacheUploadBean();
                        downloadUploadBeans.type = StringCrypt.decrypt("");
                        downloadUploadBeans.cacheTime = cacheUploadBean.cacheTime;
                        downloadUploadBeans.cacheKeys.add(key);
                        downloadUploadBeans.uploadBeans.addAll(cacheUploadBean.uploadBeans);
                    } else if (TextUtils.equals(cacheUploadBean.type, StringCrypt.decrypt(""))) {
                        if (null == installUploadBeans) installUploadBeans = new CacheUploadBean();
                        installUploadBeans.type = StringCrypt.decrypt("");
                        installUploadBeans.cacheTime = cacheUploadBean.cacheTime;
                        installUploadBeans.cacheKeys.add(key);
                        installUploadBeans.uploadBeans.addAll(cacheUploadBean.uploadBeans);
                    }
                } else {
                    // getRaw calls diskCache.remove, so an expired or missing record is deleted
                    // from the disk cache as well as from the key store.
                    CacheKeyStore.removeKey(key);
                    UploadCache.getInstance().getRaw(key);
                }
            } catch (Exception e) {
                // A failure while loading, such as a Gson parse error, purges the key too, so the
                // same bad entry is not read again on later runs.
                CacheKeyStore.removeKey(key);
                UploadCache.getInstance().getRaw(key);
                AppEnvironment.getInstance().log(StringCrypt.decrypt("") +
                        e.getMessage());
            }
        }

        // Uploads start only after the loop, so each type is sent at most once per run, however
        // many cached records were merged into it.
        if (null != activeUploadBeans) {
            new UploadTask(activeUploadBeans).upload();
        }
        if (null != requestUploadBeans) {
            new UploadTask(requestUploadBeans).upload();
        }
        if (null != fillUploadBeans) {
            new UploadTask(fillUploadBeans).upload();
        }
        if (null != showUploadBeans) {
            new UploadTask(showUploadBeans).upload();
        }
        if (null != clickUploadBeans) {
            new UploadTask(clickUploadBeans).upload();
        }
        if (null != downloadUploadBeans) {
            new UploadTask(downloadUploadBeans).upload();
        }
        if (null != installUploadBeans) {
            new UploadTask(installUploadBeans).upload();
        }
    }

}
