/*
 * Shares a card in chat as two strings, a WeChat id and an avatar URL, written to and read from
 * the inner data object under the keys wechat and headurl.
 */
package com.evvofen.yumeng.message.chat.attachment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分享名片
 */
public class BizcardAttachment extends CustomAttachment {
	private static final String KEY_TYPE_WECHAT = "wechat";
	private static final String KEY_TYPE_HEADURL = "headurl";

	/*
	1.   微信
	信件发表期间，收开私信互动，系统会出现「发布人名称」,「复制微信」显示复制发布人微信 该 功能
	2.   头像跳转至 发布人主页
	3.  如果发布人微信填的不为空的话，那么 聊天氛围自动开启。
	* */
	private String bizcard_wechat = "*****";
	//头像
	private String bizcard_headurl = "";

	/**
	 * A null set through a setter is dropped from the output, since org.json's put removes a key
	 * given null.
	 */
	@Override
	public JSONObject packData() {
		JSONObject object = new JSONObject();
		try {
			object.put(KEY_TYPE_WECHAT, bizcard_wechat);
			object.put(KEY_TYPE_HEADURL, bizcard_headurl);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return object;
	}

	@Override
	public void parseData(JSONObject jsonObject) {
		// Missing keys become empty strings, so parsing always replaces the initial wechat value
		// that the no-argument constructor keeps.
		bizcard_wechat = jsonObject.optString(KEY_TYPE_WECHAT);
		bizcard_headurl = jsonObject.optString(KEY_TYPE_HEADURL);
	}

	public BizcardAttachment() {
		/* 额外添加的类型标识 */
		super(CustomAttachmentType.bizcard);
	}

	/**
	 * Reads both keys directly; when the parser builds this, fromJson then reads the same object
	 * again with the same result.
	 */
	public BizcardAttachment(JSONObject jsonObject) {
		/* 额外添加的类型标识 */
		super(CustomAttachmentType.bizcard);
		bizcard_wechat = jsonObject.optString(KEY_TYPE_WECHAT);
		bizcard_headurl = jsonObject.optString(KEY_TYPE_HEADURL);
	}

	public String getBizcard_headurl() {
		return bizcard_headurl;
	}

	public String getBizcard_wechat() {
		return bizcard_wechat;
	}

	public void setBizcard_headurl(String bizcard_headurl) {
		this.bizcard_headurl = bizcard_headurl;
	}

	public void setBizcard_wechat(String bizcard_wechat) {
		this.bizcard_wechat = bizcard_wechat;
	}
}
