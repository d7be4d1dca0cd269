/*
 * Serializes a JSONObject as text into netFlow.txt under the app output directory, creating that
 * directory if needed, and returns the File or null after an IOException.
 */
package app.storage;

import android.content.Context;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import org.json.JSONObject;

import app.files.AppDirectories;

/**
 * 將 JSONObject 寫入網路流量檔案 netFlow.txt
 */
public final class NetFlowFileWriter {

    /**
     *
     * @param context 上下文
     * @param dataset 資料
     * @return 寫入的檔案，發生 IOException 時為 null
     */
    public static File writeNetFlowFile(final Context context, final JSONObject dataset) {
        String destPath = AppDirectories.getOutputDirectory(context).getAbsolutePath();
        //File.separator是一个与平台相关的字符串，其值是文件路径名中使用的分隔符
        final String filePath = destPath + File.separator + "netFlow.txt";
        FileWriter fw = null;
        BufferedWriter bw = null;
        //生成文件儲存內容
        try {
            File f1 = new File(destPath);
            // mkdirs' result is ignored; if the directory cannot be made, the FileWriter below
            // throws IOException and the method returns null.
            if (!f1.exists()) {
                f1.mkdirs();
            }
            // FileWriter truncates an existing netFlow.txt, so each call replaces the previous
            // content instead of appending.
            fw = new FileWriter(filePath);
            bw = new BufferedWriter(fw);
            //將 JSONObject 轉成字串寫入
            bw.write(dataset.toString());
            // The text is only flushed when bw is closed in finally, which runs before the caller
            // receives this File.
            return new File(filePath);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                //注意先关后开
                if (bw != null) bw.close();
                if (fw != null) fw.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

}
