// Stands in for the NetEase NIM SDK; the IM server is replaced in-process (see NimServer).
package com.netease.nimlib.sdk.msg.attachment;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

/** A file carried by a message: local path (after upload or download), remote url, size and md5. */
public class FileAttachment implements MsgAttachment {
    protected String path;
    protected String thumbPath;
    protected long size;
    protected String md5;
    protected String url;
    protected String extension;

    public FileAttachment() {
    }

    protected void load(JSONObject json) {
        path = json.optString("path", null);
        md5 = json.optString("md5", null);
        url = json.optString("url", null);
        size = json.optLong("size");
        extension = json.optString("ext", null);
    }

    @Override
    public String toJson(boolean send) {
        JSONObject json = new JSONObject();
        try {
            if (!send && !TextUtils.isEmpty(path)) {
                json.put("path", path);
            }
            json.put("md5", md5);
            json.put("url", url);
            json.put("size", size);
            json.put("ext", extension);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
        if (extension == null && path != null && path.lastIndexOf('.') > path.lastIndexOf('/')) {
            extension = path.substring(path.lastIndexOf('.') + 1);
        }
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getExtension() {
        return extension;
    }

    /** Name of the local file without its extension. */
    public String getFileName() {
        String name = path != null ? new File(path).getName() : md5;
        if (name != null && extension != null && name.endsWith("." + extension)) {
            name = name.substring(0, name.length() - extension.length() - 1);
        }
        return name;
    }
}
