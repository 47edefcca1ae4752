/*
 * Returns a bitmap for a URL. It first reads a cache file in the app cache directory, named by the
 * MD5 of the URL. If there is none, it downloads the image over HTTP and writes the decoded result
 * back as PNG for the next call. getCacheBitmap and saveBitmap are the read and write halves of
 * that cache, and each can be called on its own. The download runs on the calling thread, so this
 * must not be called from the main thread.
 */
package com.taldedor.sdk.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.taldedor.framework.utils.MD5Util;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ImageLoader {

    public static Bitmap getURLimage(Context context, String url) {
        Bitmap bitmap = null;
        // Hashing the URL gives a fixed-length file name with no slashes or query characters, so
        // each distinct URL maps to one cache file.
        String md5FileName = MD5Util.getMd5(url);
        String filePath = context.getCacheDir().getAbsolutePath() + File.separator + md5FileName;
        bitmap = getCacheBitmap(filePath);
        if (bitmap != null) {
            return bitmap;
        }
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url)
                    .openConnection();
            conn.setConnectTimeout(6000);// 设置超时时间
            conn.setDoInput(true);
            conn.setUseCaches(false);// 不缓存
            conn.connect();
            int code = conn.getResponseCode();
            // Any non-200 response leaves bitmap null and writes nothing to the cache.
            if (code == HttpURLConnection.HTTP_OK) {
                InputStream is = conn.getInputStream();// 获得图片的数据流
                // decodeStream returns null when the body is not a decodable image. saveBitmap
                // then returns false without creating a file.
                bitmap = BitmapFactory.decodeStream(is);
                is.close();
                // The image is stored as PNG whatever its original format. The boolean result is
                // ignored, so a failed cache write still returns the downloaded bitmap.
                saveBitmap(bitmap, filePath, Bitmap.CompressFormat.PNG);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Disconnecting also closes a stream left open by a failed decode.
            if (conn != null) {
                conn.disconnect();
            }
        }
        return bitmap;
    }

    public static Bitmap getCacheBitmap(String path) {
        File file = new File(path);
        Bitmap bitmap = null;
        if (!file.exists()) {
            return bitmap;
        }
        // A file that exists but cannot be decoded yields null. The caller then downloads the
        // image again and overwrites that file.
        return BitmapFactory.decodeFile(path);
    }

    public static boolean saveBitmap(Bitmap bitmap, String path,
                                     Bitmap.CompressFormat format) {
        if (bitmap == null || TextUtils.isEmpty(path)) {
            return false;
        }

        boolean result = false;
        OutputStream os = null;
        try {
            // Passing false truncates any earlier file instead of appending to it.
            os = new FileOutputStream(path, false);
            // PNG is lossless, so the quality value of 100 only matters for lossy formats.
            bitmap.compress(format, 100, os);
            result = true;
        } catch (FileNotFoundException e) {
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    // A failed close reports false even though compress already ran.
                    result = false;
                }
            }
        }
        return result;
    }
}
