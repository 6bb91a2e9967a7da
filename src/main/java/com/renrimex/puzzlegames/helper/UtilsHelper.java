/*
 * Holds one static helper that deletes each file directly inside the app's external cache folder;
 * a non-empty folder there stays, because File.delete fails on it.
 */
package com.renrimex.puzzlegames.helper;

import android.content.Context;

import java.io.File;

public class UtilsHelper {

    /**
     * Deletes the files that earlier shares left in the external cache folder, so only the newest
     * share stays there.
     */
    public static void ClearCache(Context context) {
        for (File file : context.getExternalCacheDir().listFiles()) {
            file.delete();
        }
    }
}
