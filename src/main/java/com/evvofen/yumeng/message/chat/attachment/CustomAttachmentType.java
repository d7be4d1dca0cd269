package com.evvofen.yumeng.message.chat.attachment;

/**
 * type values choose the class in CustomAttachParser. Only 2, 3, 5, 6, 7 and 9 have their own
 * classes. ACTION_TYPE values travel inside the data object as actionType.
 */
public interface CustomAttachmentType {
	/**
	 * 以下设计的意义是为了区分接收到的消息
	 * 没有具体的意义，如果不需要区分则无视
	 */

	int Guess = 1;
	//点对点自定义阅后即焚图片 2
	int SnapChat = 2;
	/**
	 * The parser builds this one empty and fills it through fromJson.
	 */
	int Sticker = 3;
	/**
	 * No parser case exists for this value, so it arrives as a SystemMessageAttachment, as Guess
	 * and the 101–112 types do.
	 */
	int RTS = 4;

	//方案变更收款账户变化3项此消息提交时间取
	//修改微信/支付宝   5
	int account = 5;
	//赛事相关系统消息   6
	int play = 6;
	//帖卡消息    7
	int card = 7;

	//分享名片
	int bizcard=9;
	/**
	 * ------  收信
	 */
	//收益提现(提现到账了) 转圈圈 101
	int TYPE_INCOME = 101;
	//报名申请（先手动审核)表情去掉 102
	int TYPE_APPLY = 102;
	//发布（已发布广播信件/明信片/宣传物料)表情去掉 103
	int TYPE_BROADCAST = 103;
	//话筒(来话筒了)表情去掉  104
	int TYPE_MICROPHONE = 104;
	//评价(收到新的评价/申诉审核结果)表情去掉  105
	int TYPE_APPRAISE = 105;
	//成就（槑）表情去掉 106
	int TYPE_FOREST = 106;
	//账户(收款账号确认/正在提现/提现成功/提现失败）  107
	int TYPE_ACCOUNT = 107;
	//点赞（收到新的点赞） 表情去掉 108
	int TYPE_PRAISE = 108;
	//评论（收到新的评论）表情去掉  109
	int TYPE_COMMENT = 109;
	//报名(支付报名或全返费用成功/报名/审核通过/退赛审核通过) 表情去掉 110
	int TYPE_SIGN_UP = 110;
	//点赞（点赞了你/你的心愿/你的游戏）表情去掉  111
	int TYPE_LIKE = 111;
	//视频（上传视频操作失败提醒）表情去掉  112
	int TYPE_VIDEO = 112;

	/**
	 * 消息
	 */
	//收益提现
	//提现金额到账了
	int ACTION_TYPE_WITHDRAW_BALANCE = 10104;
	//提现金币到账了自定义 10105
	int ACTION_TYPE_WITHDRAW_COIN = 10105;
	//提现审核不通过了自定义 10106
	int ACTION_TYPE_WITHDRAW_REJECTED = 10106;

	//报名申请
	//报名追加申请自定义 10201
	int ACTION_TYPE_LOOK_APPLIED = 10201;
	//报名追加申请同意自定义 10202
	int ACTION_TYPE_LOOK_APPLIED_ALLOW = 10202;
	//报名追加申请拒绝自定义 10203
	int ACTION_TYPE_LOOK_APPLIED_REJECT = 10203;
	//申请已同意自定义 10204
	int ACTION_TYPE_LOOK_APPLY_ALLOWED = 10204;
	//申请未通过自定义 10205
	int ACTION_TYPE_LOOK_APPLY_REJECTED = 10205;

	//发布 广播
	//广播通过审核撤回
	int ACTION_TYPE_BROADCAST_RECEIVE = 10301;
	//广播被赞
	int ACTION_TYPE_BROADCAST_PRAISED = 10302;
	//广播被报名
	int ACTION_TYPE_BROADCAST_ENROLL = 10303;
	//广播被回复
	int ACTION_TYPE_BROADCAST_REPLIED = 10304;
	//广播被评论
	int ACTION_TYPE_BROADCAST_COMMENTED = 10306;
	//用户发布广播信件
	int ACTION_TYPE_DYNAMIC_RECEIVE = 10307;

	//话筒
	//纸笔大放送收听音频自定义 10401
	int ACTION_TYPE_MICROPHONE_OPEN = 10401;
	//百万网友五分半自定义 10402
	int ACTION_TYPE_MICROPHONE_BROKEN = 10402;
	//随机来一通自定义 10403
	int ACTION_TYPE_MICROPHONE_AUTO = 10403;

	//评价
	//邀请评价
	int ACTION_TYPE_INVITE_APPRAISE = 10501;
	//收到评价
	int ACTION_TYPE_RECEIVE_APPRAISE = 10502;
	//收到专员申诉之后的评价
	int ACTION_TYPE_RECEIVE_APPRAISE_APPEALED = 10503;


	//消息通知
	int ACTION_TYPE_LOOK_ABLUM = 10101;
	//*我要广播- 通过审核
	int ACTION_TYPE_LOOK_PIC = 10102;
	/**
	 * These sit in the same 101xx range as the withdrawal codes 10104–10106. A new code there must
	 * be checked against both blocks.
	 */
	int ACTION_TYPE_LOOK_ACCOUNT = 10103;
	/**
	 * Most action codes begin with the three digits of their group's type, for example 10201–10205
	 * under TYPE_APPLY 102.
	 */
	int ACTION_TYPE_LOOK_VIDEO = 10107;
	//绑定你的游戏
	int ACTION_TYPE_SYSTEM_INVITATION_CODE = 10602;
	//认证成会员过期
	int ACTION_TYPE_SYSTEM_MESSAGE_MEMBER_EXPIRE = 10603;
	int ACTION_TYPE_SYSTEM_HEAD = 10610;
	//举报- 文字消息举报审核结果反馈
	int ACTION_TYPE_SYSTEM_REPORT = 10606;
	//验证2 审核拒绝提示
	int ACTION_TYPE_SYSTEM_VERIFICATION2 = 10605;

	//赛事相关
	//邀请专员审核求赛房间收到新的赛事
	int ACTION_TYPE_SYSTEM_PLAY_RECEIVE = 11001;
	//邀请专员审核赛事发布被专员驳回
	int ACTION_TYPE_SYSTEM_PLAY_PUBLISH_REJECTION = 11002;
	//提交结算审核赛事被扣除额度自定义 邀请专员审核赛事提交结算被专员驳回
	int ACTION_TYPE_SYSTEM_PLAY_SUBMIT_REJECTION = 11003;
	//个人赛预约审核完成自定义 个人赛预约审核完成
	int ACTION_TYPE_SYSTEM_PLAY_COMPLETE = 11007;

	//视频赛事
	//点赞自定  11201
	int ACTION_TYPE_VIDEO_LIKE = 11201;
	//收到新视频自定义 11202
	int ACTION_TYPE_VIDEO_RECEIVE = 11202;

	//帖子动态
	//点赞自定  10801
	int ACTION_TYPE_DYNAMIC_PRAISE = 10801;
	//评论自定义   10802
	int ACTION_TYPE_DYNAMIC_COMMENTED = 10802;
	//回复自定义 10803
	int ACTION_TYPE_DYNAMIC_REPLIED = 10803;

	//广告
	//他获得新的点赞，快去看看吧！一般可以视为广告信息（手动推送
	int ACTION_TYPE_LIKE = 10901;


	//赛事
	int VIEW_TYPE_PLAY = 10003;
	/**
	 * View types 10003–10005 fall below the lowest action code, 10101, so the two sets do not
	 * overlap.
	 */
	int VIEW_TYPE_PLAY_REWARD = 10004;//领币
	int VIEW_TYPE_PLAY_RED = 10005;//红包消息
}
