/*
 * Reads a whole text file into one string and turns every failure into an empty result, so callers
 * test for "" instead of catching exceptions.
 */
package cn.valnonix.paysdk.servicebase.tools.tool;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * 文件读取工具
 */
public class FileTools {

    /**
     * Whole text of the file (UTF-8, lines joined with "\n"); "" when it is missing or unreadable.
     */
    public static String getData(File file) {
        // A missing file and a null argument give the same "" as an empty file.
        if (file == null || !file.exists()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // The separator goes only between lines, so "a\nb\n" comes back as "a\nb" without
                // the trailing newline.
                if (sb.length() > 0) {
                    sb.append("\n");
                }
                sb.append(line);
            }
        } catch (Exception e) {
            LogUtil.e("getData: " + e);
            // A read that fails partway throws away any text already gathered.
            return "";
        }
        return sb.toString();
    }
}
