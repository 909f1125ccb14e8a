/*
 * Stores upload records as JSON strings in a DiskCache and reads them back as typed beans. put
 * serializes with Gson. get picks the CacheUploadBean element type from the first marker the key
 * contains, then deserializes. getRaw deletes an entry and returns whatever DiskCache.remove gives
 * back.
 */
package defaultpackage;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.money.common.service.bean.AbsUploadBean;
import com.money.common.service.bean.CacheUploadBean;

import java.lang.reflect.Type;

public class UploadCache {

    public static UploadCache getInstance() {
        return UploadCache.InstanceHolder.instance;
    }

    /**
     * Created on the first getInstance call. Its constructor opens the DiskCache and the Gson
     * instance before any other method can run.
     */
    static class InstanceHolder {
        static UploadCache instance = new UploadCache();
    }

    private Gson gson;

    /**
     * A null bean is skipped, so nothing is written for it.
     */
    public <T extends AbsUploadBean> void put(@NonNull String key, CacheUploadBean<T> cacheUploadBean) {
        if (null == cacheUploadBean) return;
        String value = gson.toJson(cacheUploadBean);
        diskCache.put(key, value);
    }

    /**
     * Returns null when nothing is stored under the key or the stored string is empty, so callers
     * must check for null.
     */
    public CacheUploadBean get(@NonNull String key) {
        String value = diskCache.getString(key);
        Type cacheUploadBeanType = null;
        CacheUploadBean cacheUploadBean = null;
        if (TextUtils.isEmpty(value)) return cacheUploadBean;

        // Markers are tested in order and the first one contained in the key selects the type.
        // Keys built by buildCacheKey start with the record type, which is what these checks rely
        // on.
        if (key.contains(StringCrypt.decrypt(""))) {
            cacheUploadBeanType = new ActiveUploadCacheType(this).getType();
        } else if (key.contains(StringCrypt.decrypt(""))) {
            cacheUploadBeanType = new RequestUploadCacheType(this).getType();
        } else if (key.contains(StringCrypt.decrypt(""))) {
            cacheUploadBeanType = new FillUploadCacheType(this).getType();
        } else if (key.contains(StringCrypt.decrypt(""))) {
            cacheUploadBeanType = new ShowUploadCacheType(this).getType();
        } else if (key.contains(StringCrypt.decrypt(""))) {
            cacheUploadBeanType = new ClickUploadCacheType(this).getType();
        } else if (key.contains(StringCrypt.decrypt(""))) {
            cacheUploadBeanType = new DownloadUploadCacheType(this).getType();
        } else if (key.contains(StringCrypt.decrypt(""))) {
            cacheUploadBeanType = new InstallUploadCacheType(this).getType();
        }
        // Malformed JSON makes Gson throw here, and the exception propagates to the caller.
        // CacheRetryUploader catches it and purges the key.
        cacheUploadBean = gson.fromJson(value, cacheUploadBeanType);
        return cacheUploadBean;
    }

    public Object getRaw(@NonNull String key) {
        return diskCache.remove(key);
    }

    private DiskCache diskCache;

    /**
     * Calling CacheKeys.defaultKey() also initializes CacheKeys, which reads the app's files
     * directory, so a Context must already be available.
     */
    private UploadCache() {
        diskCache = DiskCache.open(CacheKeys.defaultKey());
        gson = new GsonBuilder().create();
    }
}
