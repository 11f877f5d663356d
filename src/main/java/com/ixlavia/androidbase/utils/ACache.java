/*
 * Stores string values as files under an "ACache" folder of the app's files directory, one file
 * per key named by the key's hash code. Each file holds an expiry time in milliseconds on its
 * first line and the value after the newline. get hands out one instance per folder path, and
 * write, getAsString and clear synchronize on that instance so reads and writes of one cache do
 * not interleave. An expiry of 0 means the value never expires; an expired entry is deleted when
 * it is next read.
 */
package com.ixlavia.androidbase.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

/**
 * Key/value cache kept in files of the app's private folder, so values survive restarts. A value
 * saved with a time in seconds is dropped once that time has passed.
 */
public class ACache {

    private static final String DIR_NAME = "ACache";
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    /**
     * Instances keyed by absolute folder path; get always builds the same path from the
     * application context, so repeated calls return the same instance.
     */
    private static final Map<String, ACache> INSTANCES = new HashMap<>();

    private final File cacheDir;

    private ACache(File cacheDir) {
        this.cacheDir = cacheDir;
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
    }

    public static ACache get(Context context) {
        File dir = new File(context.getApplicationContext().getFilesDir(), DIR_NAME);
        // Lookup and insert happen under one lock, so two threads cannot each create an instance
        // for the same folder.
        synchronized (INSTANCES) {
            ACache cache = INSTANCES.get(dir.getAbsolutePath());
            if (cache == null) {
                cache = new ACache(dir);
                INSTANCES.put(dir.getAbsolutePath(), cache);
            }
            return cache;
        }
    }

    /**
     * Saves the value with no expiry.
     */
    public void put(String key, String value) {
        write(key, value, 0);
    }

    /**
     * Saves the value for saveTime seconds.
     */
    public void put(String key, String value, int saveTime) {
        // The expiry is an absolute wall-clock time: saveTime 60 at a current time of 1,000,000 ms
        // stores 1,060,000. The 1000L keeps the multiplication in long arithmetic so large
        // saveTime values do not overflow an int.
        write(key, value, System.currentTimeMillis() + saveTime * 1000L);
    }

    /**
     * The saved value, or null when there is none or its time has passed.
     */
    public synchronized String getAsString(String key) {
        File file = fileOf(key);
        if (!file.exists()) {
            return null;
        }
        String content;
        try {
            content = new String(readAll(file), UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        // A file with no newline has no expiry header and is treated as missing.
        int lineEnd = content.indexOf('\n');
        if (lineEnd < 0) {
            return null;
        }
        long expiresAt;
        try {
            expiresAt = Long.parseLong(content.substring(0, lineEnd));
        } catch (NumberFormatException e) {
            // A header that is not a number is also treated as missing, but the file is left in
            // place.
            return null;
        }
        // 0 marks no expiry (written by put without a time); a past time deletes the file so later
        // reads miss without parsing it again.
        if (expiresAt > 0 && System.currentTimeMillis() > expiresAt) {
            file.delete();
            return null;
        }
        // Everything after the first newline is the value, so a value may itself contain newlines.
        return content.substring(lineEnd + 1);
    }

    /**
     * Drops every saved value.
     */
    public synchronized void clear() {
        File[] files = cacheDir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    private synchronized void write(String key, String value, long expiresAt) {
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        File file = fileOf(key);
        // A null value deletes the entry instead of writing, so put(key, null) removes the key.
        if (value == null) {
            file.delete();
            return;
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // FileOutputStream truncates the file, so the header and value replace any earlier
            // entry rather than being appended.
            out.write((expiresAt + "\n" + value).getBytes(UTF_8));
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private File fileOf(String key) {
        // Keys map to files by hashCode, so two keys with equal hash codes share one file and the
        // later write replaces the earlier; a null key throws NullPointerException.
        return new File(cacheDir, String.valueOf(key.hashCode()));
    }

    private static byte[] readAll(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Reads in 4 KB chunks until end of stream and gathers them in memory.
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
