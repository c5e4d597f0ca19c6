/*
 * Reads a file from the app's assets into one string. The stream is copied in 4096-byte chunks
 * into a memory buffer and decoded as UTF-8, and any IOException becomes an empty string.
 */
package com.sylezo.complextoolkit.assets;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 讀取 assets 裡的文字檔
 */
public class AssetsOpenFile {
    private Context context;

    public AssetsOpenFile(Context context) {
        this.context = context;
    }

    /**
     * 回傳檔案內容(UTF-8)，讀取失敗時回傳空字串
     */
    public String setAssetsFile(String fileName) {
        try {
            InputStream is = context.getAssets().open(fileName);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // read returns -1 only at the end of the stream, and n can be smaller than the buffer,
            // so only the first n bytes are written.
            while ((n = is.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            is.close();
            // Decoding only once every byte is in keeps multi-byte characters that were split
            // across chunks intact.
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
