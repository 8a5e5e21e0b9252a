/*
 * Reads text assets and checks whether an asset exists, logging failures through MkLog instead of
 * throwing.
 */
package com.taldalio.gamesdk.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class FileUtils {

    /**
     * Every line read gets "\r\n" appended, so a file holding "a\nb" returns "a\r\nb\r\n". On any
     * failure the text read so far is returned, possibly empty.
     */
    public static String getFileInfo4Assets(Context context, String filePath, String charsetName
    ) {
        StringBuffer sb = new StringBuffer();
        BufferedInputStream in = null;
        BufferedReader reader = null;
        try {
            in = new BufferedInputStream(context.getResources().getAssets().open(filePath));
            reader = new BufferedReader(new InputStreamReader(in, charsetName));
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line + "\r\n");
            }
        } catch (Exception e) {
            MkLog.e(e.getMessage(), e);
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
                MkLog.e(e.getMessage(), e);
            }
        }

        return sb.toString();
    }

    public static boolean assetsFileIsExists(Activity activity, String fileName) {
        boolean result = true;

        AssetManager assetManager = activity.getAssets();

        try {
            // Existence is tested by opening the asset and closing it at once; any IOException,
            // such as a missing file, yields false.
            assetManager.open(fileName).close();
        } catch (IOException e) {
            MkLog.e("找不到对应的assets文件 " + e.getMessage());
            result = false;
        }
        return result;
    }

}
