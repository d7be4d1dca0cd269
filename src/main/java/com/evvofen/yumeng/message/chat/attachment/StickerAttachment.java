/*
 * Sticker attachment: packData writes the catalog and chartlet into a new JSON object under
 * "catalog" and "chartlet", and parseData reads them back under the same keys, so the two methods
 * must stay in step.
 */
package com.evvofen.yumeng.message.chat.attachment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sticker message, type 3: the sticker's catalog and its name (chartlet) inside the data object.
 */
public class StickerAttachment extends CustomAttachment {
	private final String KEY_CATALOG = "catalog";
	private final String KEY_CHARTLET = "chartlet";
	private String catalog;
	private String chartlet;

	public StickerAttachment() {
		super(CustomAttachmentType.Sticker);
	}

	@Override
	public JSONObject packData() {
		JSONObject data = new JSONObject();
		try {
			data.put(KEY_CATALOG, catalog);
			data.put(KEY_CHARTLET, chartlet);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return data;
	}

	@Override
	public void parseData(JSONObject data) {
		// optString gives an empty string, not null, when a key is missing.
		catalog = data.optString(KEY_CATALOG);
		chartlet = data.optString(KEY_CHARTLET);
	}

	public String getCatalog() {
		return catalog;
	}

	public String getChartlet() {
		return chartlet;
	}
}
