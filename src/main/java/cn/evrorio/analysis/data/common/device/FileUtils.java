/*
 * Small I/O helpers: they parse colon-separated key and value text files into a map, close streams
 * while only logging close errors, read a whole stream into bytes, and gzip or gunzip bytes in
 * memory. readMapFile and decompressStream close the streams they wrap; readStreamBytes leaves its
 * stream open for the caller.
 */
package cn.evrorio.analysis.data.common.device;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class FileUtils {

    /**
     * Reads "key : value" lines (as in /proc/cpuinfo and /proc/meminfo) into a map; both sides
     * trimmed, a later key replacing an earlier one. An unreadable file gives an empty map.
     */
    public static Map<String, String> readMapFile(File file) {
        Map<String, String> map = new HashMap<>();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                int colon = line.indexOf(':');
                // Skips lines with no colon, and lines that start with one, since those would give
                // an empty key; ": x" is skipped, while "cpu cores : 4" gives "cpu cores" mapped
                // to "4".
                if (colon <= 0) {
                    continue;
                }
                // Only the first colon splits the line, so the value may hold more colons: "a:
                // b:c" gives "a" mapped to "b:c".
                map.put(line.substring(0, colon).trim(), line.substring(colon + 1).trim());
            }
        } catch (IOException e) {
            // An error partway through keeps the entries already read, so the map can be partial.
            Logger.logThrowable(e);
        } finally {
            // closeQuietly accepts null, which covers the case where opening the file failed
            // before reader was set.
            closeQuietly(reader);
        }
        return map;
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                Logger.logThrowable(e);
            }
        }
    }

    /**
     * Reads a gzip stream to its end and returns the unpacked bytes.
     */
    public static byte[] decompressStream(InputStream in) throws IOException {
        // The GZIPInputStream constructor reads the gzip header, so a stream that is not gzip
        // fails here, before the try, and in is then not closed by this method.
        GZIPInputStream gzip = new GZIPInputStream(in);
        try {
            return readStreamBytes(gzip);
        } finally {
            // Closing the gzip stream also closes the underlying stream in.
            closeQuietly(gzip);
        }
    }

    public static byte[] readStreamBytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        // Each round copies up to 4096 bytes until read returns -1; the whole content is held in
        // memory.
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /**
     * Packs the bytes with gzip.
     */
    public static byte[] compressBytes(byte[] data) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        GZIPOutputStream gzip = new GZIPOutputStream(out);
        try {
            gzip.write(data);
        } finally {
            // close writes the gzip trailer, so it must run before toByteArray; reading out before
            // that would give incomplete data.
            gzip.close();
        }
        return out.toByteArray();
    }
}
