/*
 * Stand-in for CacheUtils (com.lifeofcoding.cacheutlislibrary), which the registry does not serve:
 * keeps strings and objects (as JSON, through Gson) in files of the app's cache folder, one file
 * per key. configureCache must run first.
 */
package com.lifeofcoding.cacheutlislibrary;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class CacheUtils {

    private static final String TAG = "CacheUtils";
    private static final Gson gson = new Gson();
    private static File folder;

    public static void configureCache(Context context) {
        folder = new File(context.getCacheDir(), "CacheUtils");
        folder.mkdirs();
    }

    private static File file(String key) {
        if (folder == null) {
            throw new IllegalStateException("CacheUtils.configureCache was not called");
        }
        return new File(folder, key);
    }

    public static void writeFile(String key, String content) {
        try {
            Files.write(file(key).toPath(), content.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            Log.e(TAG, "write " + key, e);
        }
    }

    /** The stored string, or null when nothing is stored under the key. */
    public static String readFile(String key) {
        File file = file(key);
        if (!file.isFile()) {
            return null;
        }
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            Log.e(TAG, "read " + key, e);
            return null;
        }
    }

    public static void writeObjectFile(String key, Object object) {
        writeFile(key, gson.toJson(object));
    }

    /** The stored object read back as the given type, or null when nothing is stored. */
    public static Object readObjectFile(String key, Type type) {
        String json = readFile(key);
        return json == null ? null : gson.fromJson(json, type);
    }

    public static boolean hasCache(String key) {
        return file(key).isFile();
    }

    public static void deleteFile(String key) {
        file(key).delete();
    }
}
