/*
 * Holds any notice whose type the parser does not map to another class. It keeps a message id, a
 * sender User, a title, a time in milliseconds, an action type, an image, a post id, an account
 * and a SkipBean link, and round-trips them through the inner data object. The two nested objects
 * travel as JSON text: user through Gson and skip through fastjson, while the rest are plain keys.
 */
package com.evvofen.yumeng.message.chat.attachment;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.annotations.SerializedName;

import com.google.gson.Gson;

/**
 * 系统消息
 */
public class SystemMessageAttachment extends CustomAttachment {
	//消息id
	private final String KEY_MSG_ID = "msgId";
	//用户信息
	private final String KEY_USER = "user";
	//消息内容
	private final String KEY_TITLE = "title";
	//时间(毫秒)
	private final String KEY_TIME = "time";
	//消息类型
	private final String KEY_ACTION_TYPE = "actionType";
	//图片
	private final String KEY_IMAGE = "image";
	//帖子id
	private final String KEY_POST_ID = "post_id";
	//帐号
	private final String KEY_ACCOUNT = "acount";
	//其他跳转类型
	private final String KEY_SKIP = "skip";


	/*
	*   skip: {
        url: "",
        title: "",
		internal_url:"#/zoneDetail"
        content: "",
        param: {uid: userID}
        }
	*
	* */
	//消息id
	private int msgId;
	//用户信息
	private User user;
	//消息内容
	private String title;
	//时间(毫秒)
	private long time;
	//消息类型
	private int actionType;
	//图片
	private String image;
	//帖子id
	@SerializedName("post_id")
	private String postId;
	//帐号
	private String account;
	//其他跳转类型
	private SkipBean skip;

	/**
	 * Sender fields that Gson fills from the user text, matching them by field name.
	 */
	public static class User implements Serializable {
		public String userID;
		public String avatar;
		public String nickName;
		public int gender;
	}

	/**
	 * fastjson fills these public fields, and it sets ParamBean's private uid through its setter.
	 */
	public static class SkipBean implements Serializable {
		public String url;
		public String title;
		public String content;
		public String internal_url;
		public ParamBean param;

		public static class ParamBean implements Serializable {
			private long uid;

			public long getUid() {
				return uid;
			}

			public void setUid(long uid) {
				this.uid = uid;
			}
		}
	}

	/**
	 * type goes into the inner data as well as the outer wrapper, so parseData can restore it;
	 * user is stored as a Gson string, which is the text "null" when user is null.
	 */
	@Override
	public JSONObject packData() {
		JSONObject data = new JSONObject();
		try {
			data.put(KEY_TYPE, type);
			data.put(KEY_MSG_ID, msgId);
			data.put(KEY_USER, new Gson().toJson(user));
			data.put(KEY_TITLE, title);
			data.put(KEY_TIME, time);
			data.put(KEY_ACTION_TYPE, actionType);
			data.put(KEY_IMAGE, image);
			data.put(KEY_POST_ID, postId);
			data.put(KEY_ACCOUNT, account);
			data.put(KEY_SKIP, JSON.toJSON(skip));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return data;
	}

	@Override
	public void parseData(JSONObject data) {
		// Replaces the type given to the constructor with the inner data's type, or with 0 when
		// that key is absent, so a notice parsed from {"type":104,"data":{}} ends up with type 0.
		type = data.optInt(KEY_TYPE);
		msgId = data.optInt(KEY_MSG_ID);
		// A missing user key gives an empty string and Gson returns null for it, so getUser can
		// return null.
		user = new Gson().fromJson(data.optString(KEY_USER), User.class);
		title = data.optString(KEY_TITLE);
		time = data.optLong(KEY_TIME);
		actionType = data.optInt(KEY_ACTION_TYPE);
		image = data.optString(KEY_IMAGE);
		postId = data.optString(KEY_POST_ID);
		account = data.optString(KEY_ACCOUNT);
		skip = JSON.parseObject(data.optString(KEY_SKIP), SkipBean.class);
	}

	public SystemMessageAttachment(int type) {
		super(type);
	}

	/**
	 * Sets every field except skip, which stays null until setSkip is called.
	 */
	public SystemMessageAttachment(int type, int msgId, User user, String title, long time, int actionType, String image, String postId, String account) {
		super(type);
		this.msgId = msgId;
		this.user = user;
		this.title = title;
		this.time = time;
		this.actionType = actionType;
		this.image = image;
		this.postId = postId;
		this.account = account;
	}

	public String getAccount() {
		return account;
	}

	public int getActionType() {
		return actionType;
	}

	public String getImage() {
		return image;
	}

	public int getMsgId() {
		return msgId;
	}

	public String getPostId() {
		return postId;
	}

	public SkipBean getSkip() {
		return skip;
	}

	public long getTime() {
		return time;
	}

	public String getTitle() {
		return title;
	}

	public User getUser() {
		return user;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public void setActionType(int actionType) {
		this.actionType = actionType;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setMsgId(int msgId) {
		this.msgId = msgId;
	}

	public void setPostId(String postId) {
		this.postId = postId;
	}

	public void setSkip(SkipBean skip) {
		this.skip = skip;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUser(User user) {
		this.user = user;
	}
}
