/*
 * Static helpers and caches behind the promo lookup. getConfig parses the config once and keeps it
 * in a static field, preferring JSON saved in preferences over the bundled asset. readAssetConfig
 * reads that asset and XOR-decodes it with a key derived from the channel. isPackageInstalled
 * fills a shared installed-package list on demand, and clearPackageCache empties it; both lock on
 * that list.
 */
package app.promo;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

public class PromoUtils {
    public static PromoConfig config;
    public static String assetName = "";
    public static List<String> installedPackages = new ArrayList<String>();
    public static void setAssetName(String name) {
        assetName = name;
    }

    /**
     * Returns null when the asset cannot be read or is empty; otherwise returns the decoded text.
     */
    public static String readAssetConfig(Context context) {
        String content = null;
        ByteArrayOutputStream fos = new ByteArrayOutputStream();
        byte[] data = new byte[1024];
        InputStream ins = null;
        int count = -1;
        try {
            ins = context.getAssets().open(assetName);
            while((count = ins.read(data)) != -1) {
                fos.write(data, 0, count);
            }
            content = fos.toString("UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            content = "";
        } finally {
            try {
                fos.close();
                if (ins != null) {
                    ins.close();
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }

        if (content == null || "".equals(content)) {
            return null;
        }

        // decrypt
        String key = PromoApplication.channel;
        String md5 = "";
        MessageDigest messageDigest = null;
        try {
            messageDigest = MessageDigest.getInstance("");
            messageDigest.update(key.getBytes("UTF-8"));
            byte[] digests = messageDigest.digest();
            StringBuilder builder = new StringBuilder();
            for (byte digit : digests) {
                // Masking makes each byte unsigned before hex formatting, so -1 becomes "ff" and
                // 10 becomes "a", padded to "0a".
                String hex = Integer.toHexString(digit & 0xff);
                if (hex.length() == 1) {
                    builder.append("0");
                }
                builder.append(hex);
            }
            md5 = builder.toString();
        } catch (NoSuchAlgorithmException ex) {
        } catch (UnsupportedEncodingException ex) {
        }
        // Each character is XORed with the key character at the same position modulo the key
        // length, so with an n-character key, position n uses key character 0 again. Applying the
        // same key twice restores the text.
        char[] contentArr = content.toCharArray();
        char[] keyArr = md5.toCharArray();
        int index = 0;
        for (int i = 0; i < contentArr.length; i++) {
            contentArr[i] = (char)(contentArr[i] ^ keyArr[index]);
            index++;
            if (index == keyArr.length) {
                index = 0;
            }
        }
        content = String.valueOf(contentArr);
        return content;
    }

    public static boolean isNetworkAvailable(Context context) {
        if (context != null) {
            // Returns false for a null context or when there is no active network.
            ConnectivityManager manager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = manager.getActiveNetworkInfo();
            if (networkInfo != null) {
                return networkInfo.isAvailable();
            }
        }
        return false;
    }

    public static PromoConfig getConfig(Context context) {
        // Once a config is cached, later saved preferences are not reparsed by this method.
        if (config != null) {
            return config;
        }
        String onlineConfig = PromoPrefs.getOnlineConfig(context);
        if (onlineConfig == null || "".equals(onlineConfig)) {
            onlineConfig = readAssetConfig(context);
        }
        try {
            // Gson returns null for null input, so a missing asset yields null and leaves the
            // cache empty for the next call to try again; a parse error does the same.
            config = new Gson().fromJson(onlineConfig, PromoConfig.class);
        } catch (Exception ex) {
            return null;
        }
        return config;
    }

    public static boolean isPackageInstalled(Context context, String pkg) {
        boolean result;
        synchronized (installedPackages) {
            // Refills only while empty, so PromoHelper reads the list once per lookup until
            // clearPackageCache empties it. A device reporting no packages leads to a query on
            // every call.
            if (installedPackages.size() == 0) {
                PackageManager packageManager = context.getPackageManager();
                List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
                if (packageInfos != null) {
                    for (int i = 0; i < packageInfos.size(); i++ ) {
                        installedPackages.add(packageInfos.get(i).packageName);
                    }
                }
            }
            result = installedPackages.contains(pkg);
        }
        return result;
    }

    public static void clearPackageCache() {
        synchronized(installedPackages) {
            installedPackages.clear();
        }
    }
}
