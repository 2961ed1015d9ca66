/*
 * Copies a map style file from the app's assets into its internal files directory and points the
 * map view at that copy. The enum picks both the asset and the target file name. The asset is read
 * fully into memory and written over any earlier copy. Only after that write does the path go to
 * MapView.setCustomMapStylePath.
 */
package com.android.baidu;

import android.content.Context;

import com.baidu.mapapi.map.MapView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class MapStyleTools {

    /**
     * Chooses the style pair: CUSTOMER selects one asset and target, and every other value selects
     * the satellite pair.
     */
    public enum ROUND_STYLE{
        CUSTOMER, SATELLITE;
    }

    /**
     * 初始化地图自定义样式
     *
     */
    public static void applyCustomMapStyle(ROUND_STYLE roundstyle, Context context) {
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null ;

        String mapRoundStyleFile = "";
        String filePath = "";

        // A null style throws NullPointerException here, before any stream is opened.
        if(roundstyle.equals(ROUND_STYLE.CUSTOMER)){
            mapRoundStyleFile = "custom_configdir.txt";
            filePath = "/map_style.txt";
        } else {
            mapRoundStyleFile = "custom_satellite_configdir.txt";
            filePath = "/map_satellite_style.txt";
        }

        try {
            inputStream = context.getAssets().open(mapRoundStyleFile);
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            // Reads in 4096-byte chunks, so a 10000-byte asset takes reads of 4096, 4096 and 1808
            // bytes before read returns -1.
            byte[] chunk = new byte[4096];
            int count;
            while ((count = inputStream.read(chunk)) != -1) {
                buffer.write(chunk, 0, count);
            }
            byte[] bytes = buffer.toByteArray();

            String bufferPath = context.getFilesDir().getAbsolutePath();
            File file = new File( bufferPath + filePath);

            // The old copy is deleted, so each call rewrites the file from the current asset.
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();

            fileOutputStream = new FileOutputStream(file);
            fileOutputStream.write(bytes);

            String logMessage = "setCustomMapStylePath->  " + bufferPath + filePath;

            // Reached only after the write succeeds; on an IOException this call is skipped.
            MapView.setCustomMapStylePath(bufferPath + filePath);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if(null != inputStream) {
                    inputStream.close();
                }

                if(null != fileOutputStream){
                    fileOutputStream.close();
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
