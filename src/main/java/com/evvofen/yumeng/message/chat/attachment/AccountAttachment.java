/*
 * Holds two strings for a notice, content and click, which packData and parseData keep under the
 * keys tipsDesc and linkDesc of the inner data object that CustomAttachment wraps with the account
 * type.
 */
package com.evvofen.yumeng.message.chat.attachment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收款账户变化(绑定，解绑)
 */
public class AccountAttachment extends CustomAttachment {
	private final String KEY_CONTENT = "tipsDesc";
	private final String KEY_CLICK = "linkDesc";
	private String content;
	private String click;

	/**
	 * A null field is left out, because org.json's put removes the key when given null; reading it
	 * back then gives an empty string.
	 */
	@Override
	public JSONObject packData() {
		JSONObject data = new JSONObject();
		try {
			data.put(KEY_CONTENT, content);
			data.put(KEY_CLICK, click);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return data;
	}

	@Override
	public void parseData(JSONObject data) {
		content = data.optString(KEY_CONTENT);
		click = data.optString(KEY_CLICK);
	}

	public AccountAttachment() {
		super(CustomAttachmentType.account);
	}

	public AccountAttachment(String content, String click) {
		this();
		this.content = content;
		this.click = click;
	}

	/**
	 * Reads the same keys as parseData; the parser then calls fromJson on the same object, so both
	 * fields are set twice.
	 */
	public AccountAttachment(JSONObject data) {
		this();
		content = data.optString(KEY_CONTENT);
		click = data.optString(KEY_CLICK);
	}

	public String getClick() {
		return click;
	}

	public String getContent() {
		return content;
	}
}
