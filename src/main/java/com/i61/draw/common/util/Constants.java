/*
 * Keeps a list of local paths in shared preferences as one JSON string. Saving reads the whole
 * list, appends the new path and writes it back.
 */
package com.i61.draw.common.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.i61.module.base.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

public class Constants {
    private static String PREPARE_DOWNLOAD_DIALOG = "prepare_download_dialog";
    public static List<String> getPrepareDownloadDialog(){
        Gson gson = new Gson();
        String prepareDownloadDialog = SharedPreferencesUtil.getInstance().getString(PREPARE_DOWNLOAD_DIALOG,"");
        // When nothing is stored yet, a new mutable list is returned, so callers can add to it.
        if("".equals(prepareDownloadDialog)){
            return new ArrayList<>();
        }
        java.lang.reflect.Type type = new TypeToken<List<String>>(){}.getType();
        List<String> dialogLocalPathList = gson.fromJson(prepareDownloadDialog, type);
        return dialogLocalPathList;
    }

    public static void savePrepareDownloadDialog(String localPath){
        Gson gson = new Gson();
        List<String> hasSavePrepareDownloadDialog = getPrepareDownloadDialog();
        // Duplicates are not filtered out; saving the same path twice stores it twice.
        hasSavePrepareDownloadDialog.add(localPath);
        SharedPreferencesUtil.getInstance().putString(PREPARE_DOWNLOAD_DIALOG,gson.toJson(hasSavePrepareDownloadDialog));
    }
}
