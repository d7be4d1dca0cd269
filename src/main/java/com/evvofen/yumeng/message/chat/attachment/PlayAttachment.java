/*
 * Holds a contest-related chat message: a task id, message type, title, coin amount, image,
 * avatar, task type, works text and a duration in seconds, each under its own key in the inner
 * data object. packData writes all nine, and parseData and the JSON constructor read all nine back
 * with the optInt and optString defaults.
 */
package com.evvofen.yumeng.message.chat.attachment;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayAttachment extends CustomAttachment {
	private final String KEY_TASK_ID = "taskId";
	private final String KEY_ACTION_TYPE = "actionType";
	private final String KEY_TITLE = "title";
	private final String KEY_COIN = "coin";
	private final String KEY_ACTION_IMG = "actionImg";
	private final String KEY_AVATAR = "avatar";
	private final String KEY_TASK_TYPE = "taskType";
	private final String KEY_WORKS = "works";
	private final String KEY_DURATION = "duration";
	//	taskId: 任务id
	//	actionType: 消息类型
	//	title: 消息内容
	//	coin: 领币数量
	//	actionImg: 消息图片
	//	avatar: 消息头像
	private String taskId;
	private int actionType;
	private String title;
	private int coin;
	private String actionImg;
	private String avatar;

	//10:图片  11：视频  12：音频  20:文字
	private int taskType;
	private String works;

	//以秒为单位
	private int duration;

	/**
	 * Null string fields are dropped because org.json's put removes a key given null, while the
	 * four int fields are always written, 0 included.
	 */
	@Override
	public JSONObject packData() {
		JSONObject data = new JSONObject();
		try {
			data.put(KEY_TASK_ID, taskId);
			data.put(KEY_ACTION_TYPE, actionType);
			data.put(KEY_TITLE, title);
			data.put(KEY_COIN, coin);
			data.put(KEY_ACTION_IMG, actionImg);
			data.put(KEY_AVATAR, avatar);
			data.put(KEY_TASK_TYPE, taskType);
			data.put(KEY_WORKS, works);
			data.put(KEY_DURATION, duration);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return data;
	}

	/**
	 * Missing text keys become empty strings and missing numbers become 0; values of the other
	 * kind are converted, so "coin":"20" reads as 20 and "taskId":5 reads as "5".
	 */
	@Override
	public void parseData(JSONObject data) {
		taskId = data.optString(KEY_TASK_ID);
		actionType = data.optInt(KEY_ACTION_TYPE);
		title = data.optString(KEY_TITLE);
		coin = data.optInt(KEY_COIN);
		actionImg = data.optString(KEY_ACTION_IMG);
		avatar = data.optString(KEY_AVATAR);
		taskType = data.optInt(KEY_TASK_TYPE);
		works = data.optString(KEY_WORKS);
		duration = data.optInt(KEY_DURATION);
	}

	/**
	 * Gives an empty string in place of null, for example on an object built without parsing.
	 */
	public String getTitle() {
		if (TextUtils.isEmpty(title)) {
			return "";
		}
		return title;
	}

	public PlayAttachment() {
		super(CustomAttachmentType.play);
	}

	/**
	 * Same reads as parseData; when the parser builds this, fromJson then parses the same object a
	 * second time with identical results.
	 */
	public PlayAttachment(JSONObject data) {
		this();
		actionType = data.optInt(KEY_ACTION_TYPE);
		taskId = data.optString(KEY_TASK_ID);
		title = data.optString(KEY_TITLE);
		actionImg = data.optString(KEY_ACTION_IMG);
		avatar = data.optString(KEY_AVATAR);
		coin = data.optInt(KEY_COIN);
		taskType = data.optInt(KEY_TASK_TYPE);
		works = data.optString(KEY_WORKS);
		duration = data.optInt(KEY_DURATION);
	}

	public String getActionImg() {
		return actionImg;
	}

	public int getActionType() {
		return actionType;
	}

	public String getAvatar() {
		return avatar;
	}

	public int getCoin() {
		return coin;
	}

	public int getDuration() {
		return duration;
	}

	public String getTaskId() {
		return taskId;
	}

	public int getTaskType() {
		return taskType;
	}

	public String getWorks() {
		return works;
	}

	/**
	 * Only avatar, duration, taskType and works have setters; the other fields change only through
	 * parsing.
	 */
	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public void setTaskType(int taskType) {
		this.taskType = taskType;
	}

	public void setWorks(String works) {
		this.works = works;
	}
}
