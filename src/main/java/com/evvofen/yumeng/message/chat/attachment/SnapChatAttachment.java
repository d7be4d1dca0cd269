/*
 * Carries a view-once image as a NetEase FileAttachment, reusing its path, md5, url and size
 * fields. Its JSON is wrapped with type SnapChat through CustomAttachParser.packData, so the
 * parser can route it back to the JSON constructor here.
 */
package com.evvofen.yumeng.message.chat.attachment;

import android.text.TextUtils;

import com.netease.nimlib.sdk.msg.attachment.FileAttachment;

import org.json.JSONObject;

public class SnapChatAttachment extends FileAttachment {
	private static final String KEY_PATH = "path";
	private static final String KEY_MD5 = "md5";
	private static final String KEY_URL = "url";
	private static final String KEY_SIZE = "size";

	public SnapChatAttachment() {
		super();
	}

	@Override
	public void load(JSONObject jsonObject) {
		path = jsonObject.optString(KEY_PATH);
		md5 = jsonObject.optString(KEY_MD5);
		url = jsonObject.optString(KEY_URL);
		size = jsonObject.optLong(KEY_SIZE);
	}

	/**
	 * path is written only when send is false and path is non-empty, and md5 only when non-empty;
	 * url and size are always put, though a null url is dropped by org.json's put.
	 */
	@Override
	public String toJson(boolean send) {
		JSONObject json = new JSONObject();
		try {
			if (!send && !TextUtils.isEmpty(path)) {
				json.put(KEY_PATH, path);
			}
			if (!TextUtils.isEmpty(md5)) {
				json.put(KEY_MD5, md5);
			}
			json.put(KEY_URL, url);
			json.put(KEY_SIZE, size);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return CustomAttachParser.packData(CustomAttachmentType.SnapChat, json);
	}

	// 反序列化，接收到消息时加载附件用
	public SnapChatAttachment(JSONObject jsonObject) {
		load(jsonObject);
	}
}
