/*
 * Public string fields only, with no methods; any field never assigned stays null.
 */
package com.evvofen.yumeng.bean.respond;

public class AuthFaceidBean {
	public String appId;
	public String appVersion;
	public String faceId;
	public String faceType;
	public String licence;
	public String nonce;
	public String orderNo;
	public String sign;
	public String userId;
}
