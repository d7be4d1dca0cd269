/*
 * Writes a non-empty string to template.txt under the app output directory, creating the directory
 * when missing, and returns the File, or null for empty input or an IOException.
 */
package app.storage;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import app.files.AppDirectories;

/**
 * 將模板文字寫入檔案 template.txt
 */
public final class TemplateFileWriter {

    /**
     * @param context  上下文
     * @param dataText 資料文字
     * @return 寫入的檔案，文字為空或發生 IOException 時為 null
     */
    public static File writeTemplateFile(final Context context, String dataText) {
        // TextUtils.isEmpty treats both null and "" as empty, so neither case touches the disk or
        // overwrites an existing template.txt.
        if (TextUtils.isEmpty(dataText)) {
            return null;
        }
        String destPath = AppDirectories.getOutputDirectory(context).getAbsolutePath();
        //File.separator是一个与平台相关的字符串，其值是文件路径名中使用的分隔符
        final String filePath = destPath + File.separator + "template.txt";
        FileWriter fw = null;
        BufferedWriter bw = null;
        //生成文件儲存內容
        try {
            File f1 = new File(destPath);
            if (!f1.exists()) {
                // The mkdirs result is not checked; a failed creation surfaces as an IOException
                // from the FileWriter below.
                f1.mkdirs();
            }
            // FileWriter truncates any earlier template.txt, so only the latest text survives.
            fw = new FileWriter(filePath);
            bw = new BufferedWriter(fw);
            bw.write(dataText);
            // The buffered text reaches disk when bw is closed in finally, before this File goes
            // back to the caller.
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
        // This is reached only after an IOException has been printed.
        return null;
    }

}
