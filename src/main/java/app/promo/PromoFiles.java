/*
 * Small helpers for the promotion code: a promote folder path in app-private storage, a drawable
 * lookup by file name, a file-existence check and an HTTP GET read into memory. getPromoteDir ends
 * in a separator, so its result joins directly with a bare file name in fileExists.
 */
package app.promo;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class PromoFiles {

    public static String getPromoteDir(Context context) {
        return context.getFilesDir().getAbsolutePath() + File.separator + "promote" + File.separator;
    }

    public static boolean hasDrawableResource(Context context, String fileName) {
        // Only the part before the first dot is looked up, so "banner.png" checks drawable
        // "banner"; getIdentifier gives 0 when there is none.
        return fileName != null && context.getResources().getIdentifier(fileName.split("\\.")[0], "drawable", context.getPackageName()) > 0;
    }

    public static boolean fileExists(String dir, String name) {
        return new File(dir + name).exists();
    }

    public static byte[] downloadBytes(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Any status but 200, including a redirect, gives null, as does any exception below.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] data = new byte[1024];
            int count;
            try (InputStream in = connection.getInputStream()) {
                while ((count = in.read(data)) != -1) {
                    out.write(data, 0, count);
                }
            }
            return out.toByteArray();
        } catch (Exception ex) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
