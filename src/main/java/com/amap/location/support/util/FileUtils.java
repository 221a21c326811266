/*
 * Reads and writes UTF-8 text files for the SDK and extracts zip archives into a directory. Every
 * I/O failure is logged through ALLog under "FileUtils" rather than thrown, so callers see only
 * the result. A missing or null file gives an empty list from readLines, null from readString, and
 * no action from writeToFile. getInnerStoragePath needs AmapContext to hold an Android Context.
 */
package com.amap.location.support.util;

import android.content.Context;

import com.amap.location.support.AmapContext;
import com.amap.location.support.log.ALLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class FileUtils {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * The app's private files directory.
     */
    public static String getInnerStoragePath() {
        // The cast expects AmapContext.getContext() to return an Android Context; any other object
        // throws ClassCastException to the caller.
        return ((Context) AmapContext.getContext()).getFilesDir().getAbsolutePath();
    }

    /**
     * A missing or unreadable file gives the lines read so far, possibly none.
     */
    public static List<String> readLines(File file) {
        List<String> lines = new ArrayList<>();
        if (file == null || !file.exists()) {
            return lines;
        }
        // Try-with-resources closes the reader, and with it the file stream, even when reading
        // stops with an exception.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), UTF8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                lines.add(line);
            }
        } catch (Exception e) {
            // Lines read before the failure stay in the returned list.
            ALLog.w("FileUtils", e);
        }
        return lines;
    }

    public static void writeToFile(String text, File file, boolean append) {
        if (file == null) {
            return;
        }
        // When append is false the file is truncated first; a missing file is created, but its
        // parent directories are not.
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file, append), UTF8)) {
            writer.write(text);
        } catch (Exception e) {
            ALLog.w("FileUtils", e);
        }
    }

    /**
     * The whole file as UTF-8 text; null when it is missing or unreadable.
     */
    public static String readString(File file) {
        if (file == null || !file.exists()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            // The buffer is sized from the length at open time; if the file grows meanwhile, only
            // that many bytes are read.
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                // End of stream before the buffer fills, as when the file shrinks, stops the loop
                // with what was read so far.
                if (n < 0) {
                    break;
                }
                read += n;
            }
            // Only the bytes actually read are decoded: with a length of 10 and 7 bytes read, the
            // string comes from those 7.
            return new String(data, 0, read, UTF8);
        } catch (Exception e) {
            ALLog.w("FileUtils", e);
            return null;
        }
    }

    /**
     * Extracts the zip file into outDir; an existing file is replaced only when overwrite is set.
     * Failures are logged.
     */
    public static void unZipFolder(String zipPath, String outDir, boolean overwrite) {
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(zipPath))) {
            ZipEntry entry;
            byte[] buffer = new byte[8192];
            while ((entry = zip.getNextEntry()) != null) {
                File target = new File(outDir, entry.getName());
                // An entry whose canonical path falls outside outDir, such as "../x", is skipped;
                // the appended separator stops a sibling such as "out2" from matching "out".
                if (!target.getCanonicalPath().startsWith(new File(outDir).getCanonicalPath() + File.separator)) {
                    continue;
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                } else if (overwrite || !target.exists()) {
                    // A file entry may arrive with no directory entry before it, so its parent
                    // directories are made here.
                    target.getParentFile().mkdirs();
                    try (FileOutputStream out = new FileOutputStream(target)) {
                        int n;
                        // zip.read returns -1 at the end of the current entry, so this copies one
                        // entry only.
                        while ((n = zip.read(buffer)) > 0) {
                            out.write(buffer, 0, n);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // The first failure ends the whole extraction; entries written before it stay on disk.
            ALLog.w("FileUtils", e);
        }
    }
}
