package com.lorvono.android.finance.component.utils;

import android.content.Context;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

/**
 * A file cache with its own folder: each key is one file under the app's files directory, holding
 * a string, or an object as JSON.
 */
public class CustomCacheUtils {
    private File dir;
    private final Gson gson = new Gson();

    /** folder: sub-folder of the files directory; null keeps the files directly in it. */
    public void configureCache(Context context, String folder) {
        dir = folder == null ? context.getFilesDir() : new File(context.getFilesDir(), folder);
        dir.mkdirs();
    }

    private File file(String key) {
        return new File(dir, key);
    }

    public void writeObjectFile(String key, Object object) {
        writeFile(key, gson.toJson(object));
    }

    public <T> T readObjectFile(String key, Type type) {
        String json = readFile(key);
        return json == null ? null : gson.<T>fromJson(json, type);
    }

    public void writeFile(String key, String content) {
        try (FileOutputStream out = new FileOutputStream(file(key))) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
            file(key).delete();
        }
    }

    /** The stored text, or null when the key has no file. */
    public String readFile(String key) {
        File f = file(key);
        if (!f.exists()) {
            return null;
        }
        try (FileInputStream in = new FileInputStream(f)) {
            byte[] bytes = new byte[(int) f.length()];
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) break;
                read += n;
            }
            return new String(bytes, 0, read, StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public boolean hasCache(String key) {
        return file(key).exists();
    }

    public void deleteFile(String key) {
        file(key).delete();
    }
}
