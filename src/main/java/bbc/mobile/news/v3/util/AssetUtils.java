/*
 * Reads a text file bundled in the app's assets through the application's AssetManager and returns
 * its whole content as one string. If opening or reading fails, it returns the
 * LOAD_ASSET_FILE_FAILED sentinel instead.
 */
package bbc.mobile.news.v3.util;

import android.content.res.AssetManager;

import bbc.mobile.news.v3.app.BBCNewsApp;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class AssetUtils {
    
    public static final String ASSET_FILE_PREFIX = "file:///android_asset/";
    public static final String LOAD_ASSET_FILE_FAILED = "404";
    
    public static String loadFileFromAssets(String filename) {
        StringBuilder sb = new StringBuilder();
        AssetManager mgr = BBCNewsApp.get().getAssets();
        BufferedReader bf = null;
        try {
            InputStream is = mgr.open(filename);
            bf = new BufferedReader(new InputStreamReader(is, "UTF-8"));
            String line = "";
            while ((line = bf.readLine()) != null) {
                // readLine drops line terminators, so a file holding "a\nb" comes back as "ab".
                sb.append(line);
            }
        } catch (IOException e) {
            // Callers detect failure by comparing the result with LOAD_ASSET_FILE_FAILED.
            return LOAD_ASSET_FILE_FAILED;
        } finally {
            // bf stays null when open failed. Closing the reader also closes the asset stream.
            if (bf != null) {
                try {
                    bf.close();
                } catch (IOException e) {
                    // Just catch, nothing to do
                }
            }
        }
        return sb.toString();
    }

}
