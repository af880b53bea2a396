/*
 * Reads a text file from the app's assets into one string.
 */
package com.pribero.personal.starfinder.util;

import android.content.Context;
import android.content.res.AssetManager;

import com.scwang.smartrefresh.header.flyrefresh.CommonUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public final class AssetUtils {

    public static String readAsset(Context context, String filename) {
        StringBuilder buf = new StringBuilder();
        BufferedReader bf = null;
        try {
            AssetManager assetManager = context.getAssets();
            bf = new BufferedReader(new InputStreamReader(assetManager.open(filename)));
            String line;
            while ((line = bf.readLine()) != null) {
                // Lines are joined without separators, so a file holding "a" and "b" on two lines
                // yields "ab".
                buf.append(line);
            }
        } catch (IOException e) {
            // On a read error it returns the text read so far, which is empty if the file could
            // not be opened.
            e.printStackTrace();
        } finally {
            CommonUtils.close(bf);
        }
        return buf.toString();
    }
}
