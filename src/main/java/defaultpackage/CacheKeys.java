/*
 * Holds the decrypted key strings for the upload cache and maps incoming keys onto them.
 * buildCacheKey derives a storage key from a record's type, cache time and item keys.
 * resolveCacheKey and resolveExactKey walk an ordered chain of markers, return the constant tied
 * to the first marker that matches, and fall back to CACHE_KEY_15 when none matches.
 */
package defaultpackage;

import android.text.TextUtils;

import com.money.common.service.bean.AbsUploadBean;
import com.money.common.service.bean.CacheUploadBean;

import java.io.File;

public class CacheKeys {

    /**
     * Each constant is decrypted once, when the class is first initialized, and every later read
     * returns that same String.
     */
    public static final String CACHE_KEY_01 = StringCrypt.decrypt("");
    public static final String CACHE_KEY_02 = StringCrypt.decrypt("");
    public static final String CACHE_KEY_03 = StringCrypt.decrypt("");
    public static final String CACHE_KEY_04 = StringCrypt.decrypt("");
    public static final String CACHE_KEY_05 = StringCrypt.decrypt("");
    public static final String CACHE_KEY_06 = StringCrypt.decrypt("");
    public static final String CACHE_KEY_07 = StringCrypt.decrypt("");
    public static final String CACHE_KEY_08 = StringCrypt.decrypt("");
    static final String CACHE_KEY_09 = StringCrypt.decrypt("");
    static final String CACHE_KEY_10 = StringCrypt.decrypt("");
    static final String CACHE_KEY_11 = StringCrypt.decrypt("");
    static final String CACHE_KEY_12 = StringCrypt.decrypt("");
    static final String CACHE_KEY_13 = StringCrypt.decrypt("");
    static final String CACHE_KEY_14 = StringCrypt.decrypt("");
    public static final String CACHE_KEY_15 = StringCrypt.decrypt("");
    static final String CACHE_KEY_16 = StringCrypt.decrypt("");
    static final String CACHE_KEY_17 = StringCrypt.decrypt("");
    static final String CACHE_KEY_18 = StringCrypt.decrypt("");
    static final String CACHE_KEY_19 = StringCrypt.decrypt("");
    static final String CACHE_KEY_20 = StringCrypt.decrypt("");
    static final String CACHE_KEY_21 = StringCrypt.decrypt("");
    static final String CACHE_KEY_22 = StringCrypt.decrypt("");
    static final String CACHE_KEY_23 = StringCrypt.decrypt("");
    static final String CACHE_KEY_24 = StringCrypt.decrypt("");
    static final String CACHE_KEY_25 = StringCrypt.decrypt("");
    static final String CACHE_KEY_26 = StringCrypt.decrypt("");
    static final String CACHE_KEY_27 = StringCrypt.decrypt("");

    /**
     * Evaluated during class initialization, so AppEnvironment must already hold a Context before
     * CacheKeys is first touched, for example by UploadCache's constructor calling defaultKey();
     * otherwise initialization of the whole class fails.
     */
    private static final String CACHE_DIR = AppEnvironment.getInstance().getContext().getFilesDir().getAbsolutePath() +
            File.separator;

    /**
     * Name handed to DiskCache.open by UploadCache; unlike the constants, it is decrypted again on
     * every call.
     */
    public static String defaultKey() {
        return StringCrypt.decrypt("");
    }

    /**
     * Hashes the cache time followed by each item's getKey() in list order, then prefixes the
     * record type. For example, type T, cacheTime 1000 and items keyed a and b give T +
     * hash("1000ab"). Because the key starts with the type, the marker checks in UploadCache.get
     * can pick the right bean type. The same items in a different order give a different key, and
     * an empty list hashes the time alone.
     */
    public static <T extends AbsUploadBean> String buildCacheKey(CacheUploadBean<T> cacheUploadBean) {
        StringBuilder sb = new StringBuilder();
        sb.append(cacheUploadBean.cacheTime);
        for (T item : cacheUploadBean.uploadBeans) {
            sb.append(item.getKey());
        }
        return cacheUploadBean.type + HashUtils.hash(sb.toString());
    }

    /**
     * Markers are tested in order and the first substring match wins, so a key that holds two
     * markers maps by the earlier one. A null key throws NullPointerException on the first
     * contains call.
     */
    static String resolveCacheKey(String key) {
        if (key.contains(StringCrypt.decrypt(""))) {
            return CacheKeys.CACHE_KEY_09;
        } else if (key.contains(StringCrypt.decrypt(""))) {
            return CacheKeys.CACHE_KEY_10;
        } else if (key.contains(StringCrypt.decrypt(""))) {
            return CacheKeys.CACHE_KEY_11;
        } else if (key.contains(StringCrypt.decrypt(""))) {
            return CacheKeys.CACHE_KEY_12;
        } else if (key.contains(StringCrypt.decrypt(""))) {
            return CacheKeys.CACHE_KEY_13;
        } else if (key.contains(CacheKeys.CACHE_KEY_14)) {
            return CacheKeys.CACHE_KEY_14;

        } else
            return CACHE_KEY_15;
    }

    /**
     * The first three branches need whole-string equality and run before any substring test, so an
     * exact key wins even if it also contains a later marker. TextUtils.equals accepts null, but a
     * null key then throws at the first contains call.
     */
    static String resolveExactKey(String key) {
        if (TextUtils.equals(key, StringCrypt.decrypt(""))) {
            return CacheKeys.CACHE_KEY_26;
        } else if (TextUtils.equals(key, StringCrypt.decrypt(""))) {
            return CacheKeys.CACHE_KEY_25;
        } else if (TextUtils.equals(key, StringCrypt.decrypt(""))) {
            return CacheKeys.CACHE_KEY_27;
        } else if (key.contains(StringCrypt.decrypt(""))) {
            return CacheKeys.CACHE_KEY_16;
        } else if (key.contains(StringCrypt.decrypt(""))) {
            return CacheKeys.CACHE_KEY_17;
        } else if (key.contains(CacheKeys.CACHE_KEY_21)) {
            return CacheKeys.CACHE_KEY_21;
        } else if (key.contains(StringCrypt.decrypt(""))) {
            return CacheKeys.CACHE_KEY_22;
        } else if (key.contains(CacheKeys.CACHE_KEY_23)) {
            return CacheKeys.CACHE_KEY_23;
        } else if (key.contains(StringCrypt.decrypt(""))) {
            return CacheKeys.CACHE_KEY_24;
        } else if (key.contains(StringCrypt.decrypt(""))) {
            return CacheKeys.CACHE_KEY_18;
        } else if (key.contains(StringCrypt.decrypt(""))) {
            return CacheKeys.CACHE_KEY_19;
        } else if (key.contains(CacheKeys.CACHE_KEY_20)) {
            return CacheKeys.CACHE_KEY_20;
        } else {
            return CACHE_KEY_15;
        }
    }
}
