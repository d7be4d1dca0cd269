/*
 * Turns NetEase IM custom-message JSON of the form {"type":n,"data":{...}} into attachment
 * objects, and builds that same wrapper in packData, which CustomAttachment.toJson and
 * SnapChatAttachment.toJson call. parse picks a class by the type number, and any type not listed
 * falls through to SystemMessageAttachment.
 */
package com.evvofen.yumeng.message.chat.attachment;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomAttachParser implements MsgAttachmentParser {
	private static final String KEY_TYPE = "type";
	private static final String KEY_DATA = "data";

	/**
	 * When data is null the data key is omitted, and parse on that text then fails at
	 * getJSONObject and returns null.
	 */
	public static String packData(int type, JSONObject data) {
		JSONObject object = new JSONObject();
		try {
			object.put(KEY_TYPE, type);
			if (data != null) {
				object.put(KEY_DATA, data);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return object.toString();
	}

	@Override
	public MsgAttachment parse(String json) {
		CustomAttachment attachment = null;
		try {
			JSONObject object = new JSONObject(json);
			// getInt and getJSONObject throw when a key is missing or of the wrong kind; the catch
			// below then leaves the result null.
			int type = object.getInt(KEY_TYPE);
			JSONObject data = object.getJSONObject(KEY_DATA);
			switch (type) {
			case CustomAttachmentType.Sticker:// 贴图消息
				attachment = new StickerAttachment();
				break;
			case CustomAttachmentType.account:// 收款账户变化
				attachment = new AccountAttachment(data);
				break;
			case CustomAttachmentType.card:// 帖卡消息
				attachment = new CardAttachment(data);
				break;
			case CustomAttachmentType.play:// 赛事相关
				attachment = new PlayAttachment(data);
				break;
			case CustomAttachmentType.SnapChat:// 阅后即焚图片
				// Returns at once because this class is a FileAttachment rather than a
				// CustomAttachment, and its constructor already loads the fields.
				return new SnapChatAttachment(data);
			case CustomAttachmentType.bizcard://分享名片
				attachment = new BizcardAttachment(data);
				break;
			default:
				attachment = new SystemMessageAttachment(type);
				break;
			}
			if (attachment != null) {
				attachment.fromJson(data);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return attachment;
	}

}
