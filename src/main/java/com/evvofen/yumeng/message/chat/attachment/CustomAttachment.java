/*
 * Base for the app's custom chat attachments: toJson wraps the subclass's packData output with the
 * numeric type, and fromJson passes the inner data object to parseData, doing nothing for null.
 */
package com.evvofen.yumeng.message.chat.attachment;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import org.json.JSONObject;

public abstract class CustomAttachment implements MsgAttachment {
	public static final String KEY_TYPE = "type";

	public int type;

	public CustomAttachment(int type) {
		this.type = type;
	}

	@Override
	public String toJson(boolean send) {
		return CustomAttachParser.packData(type, packData());
	}

	public void fromJson(JSONObject data) {
		if (data != null) {
			parseData(data);
		}
	}

	public abstract JSONObject packData();

	public abstract void parseData(JSONObject data);

	public int getType() {
		return type;
	}
}
