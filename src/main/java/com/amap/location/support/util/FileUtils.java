package com.amap.location.support.util;

import android.content.Context;

import com.amap.location.support.AmapContext;
import com.amap.location.support.log.ALLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

public class FileUtils {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * The app's private files directory.
     */
    public static String getInnerStoragePath() {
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
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), UTF8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                lines.add(line);
            }
        } catch (Exception e) {
            ALLog.w("FileUtils", e);
        }
        return lines;
    }

    public static void writeToFile(String text, File file, boolean append) {
        if (file == null) {
            return;
        }
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file, append), UTF8)) {
            writer.write(text);
        } catch (Exception e) {
            ALLog.w("FileUtils", e);
        }
    }
}
