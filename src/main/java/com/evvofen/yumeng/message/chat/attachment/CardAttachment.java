/*
 * Holds a post-card message as two integers, card and actionType, plus a title and a url, each
 * kept under its own key in the inner data object.
 */
package com.evvofen.yumeng.message.chat.attachment;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CardAttachment extends CustomAttachment {
	private final String KEY_ACTION_TYPE = "actionType";
	private final String KEY_TITLE = "title";
	private final String KEY_CARD = "card";
	private final String KEY_URL = "url";
	private int actionType;
	private int card;
	private String title;
	private String url;

	@Override
	public JSONObject packData() {
		JSONObject data = new JSONObject();
		try {
			data.put(KEY_CARD, card);
			data.put(KEY_ACTION_TYPE, actionType);
			data.put(KEY_TITLE, title);
			data.put(KEY_URL, url);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return data;
	}

	@Override
	public void parseData(JSONObject data) {
		// optInt gives 0 for a missing or non-numeric value and converts numeric text, so
		// "actionType":"3" reads as 3; optString gives an empty string when a key is absent.
		actionType = data.optInt(KEY_ACTION_TYPE);
		card = data.optInt(KEY_CARD);
		url = data.optString(KEY_URL);
		title = data.optString(KEY_TITLE);
	}

	/**
	 * Returns an empty string in place of null, for example on an object made with the no-argument
	 * constructor and never parsed.
	 */
	public String getTitle() {
		if (TextUtils.isEmpty(title)) {
			return "";
		}
		return title;
	}

	public CardAttachment() {
		super(CustomAttachmentType.card);
	}

	public CardAttachment(JSONObject data) {
		this();
		actionType = data.optInt(KEY_ACTION_TYPE);
		card = data.optInt(KEY_CARD);
		url = data.optString(KEY_URL);
		title = data.optString(KEY_TITLE);
	}

	public int getActionType() {
		return actionType;
	}

	public int getCard() {
		return card;
	}

	public String getUrl() {
		return url;
	}
}
