/*
 * Wraps a cache library in a single shared instance so callers can store and read strings and
 * objects by key. init must run first with the Application. It configures the cache and replaces
 * any earlier instance, and getInstance returns null until init has run. Each other method passes
 * its key straight to the matching CacheUtils call.
 */
package com.lorvono.android.finance.component.utils;

import android.app.Application;
import android.content.Context;

import com.lifeofcoding.cacheutlislibrary.CacheUtils;

import java.lang.reflect.Type;

public class StorageCacheManager {

    private static StorageCacheManager ourInstance;
    private Context applicationContext;

    public static void init(Application application) {
        ourInstance = new StorageCacheManager(application);
    }

    public static StorageCacheManager getInstance() {
        return ourInstance;
    }

    private StorageCacheManager(Application application) {
        applicationContext = application;
        CacheUtils.configureCache(applicationContext);
    }

    public void putObject(String key, Object obj) {
        CacheUtils.writeObjectFile(key, obj);
    }

    /**
     * Because the cast is unchecked, a wrong T only fails later, at the point where the caller
     * uses the result.
     */
    @SuppressWarnings("unchecked")
    public <T> T getObject(String key, Type type) {
        return (T) CacheUtils.readObjectFile(key, type);
    }

    public void putString(String key, String str) {
        CacheUtils.writeFile(key, str);
    }

    public String getString(String key) {
        return CacheUtils.readFile(key);
    }

    public boolean exists(String key) {
        return CacheUtils.hasCache(key);
    }

    public void remove(String key) {
        CacheUtils.deleteFile(key);
    }
}
