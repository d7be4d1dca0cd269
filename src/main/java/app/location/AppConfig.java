/*
 * Holds process-wide settings and device details as static volatile fields, so a value written on
 * one thread is seen by readers on others without locking. Most string setters ignore null and
 * keep the previous value. Each string field therefore starts as the empty string and stays
 * non-null, except that setUserToken and setPackageName store their argument unchanged. The
 * numeric fields are written and read through plain setters and getters with no checks.
 */
package app.location;

public final class AppConfig{
	
	public static final Object lock=new Object();
	
	public static volatile String appKey="";
	public static volatile String buildNumber="";
	public static volatile String channelId="";
	public static volatile String userToken="";
	public static volatile String referrer="";
	public static volatile String deviceId="";
	public static volatile String deviceName="";
	public static volatile String versionName="";
	
	public static volatile String hostName="";
	public static volatile String sdkVersion="";
	public static volatile String packageName="";
	public static volatile String language="";
	public static volatile String region="";
	public static volatile String brand="";
	public static volatile String serial="";
	public static volatile String model="";
	public static volatile String osVersion="";
	
	/**
	 * Written only through setStartTime; this class provides no getter for it.
	 */
	public static volatile long startTime;
	
	public static volatile int flags;
	
	/**
	 * Starts at -1 until setStatusFinished stores 4; nothing else in this class changes it.
	 */
	public static volatile byte statusCode=-1;
	
	/**
	 * A null argument is ignored, leaving the previous key, initially empty, in place.
	 */
	public static void setAppKey(String appKey){
		if(appKey!=null){
			AppConfig.appKey=appKey;
		}
	}
	
	public static String getAppKey(){
		return appKey;
	}
	
	public static void setChannelId(String channelId){
		if(channelId!=null){
			AppConfig.channelId=channelId;
		}
	}
	
	public static void setBuildNumber(String buildNumber){
		if(buildNumber!=null){
			AppConfig.buildNumber=buildNumber;
		}
	}
	
	public static String getBuildNumber(){
		return buildNumber;
	}
	
	/**
	 * Unlike the guarded setters, this stores null as given, replacing any earlier token.
	 */
	public static void setUserToken(String userToken){
		AppConfig.userToken=userToken;
	}
	
	public static String getChannelId(){
		return channelId;
	}
	
	public static void setReferrer(String referrer){
		if(referrer!=null) AppConfig.referrer=referrer;
	}
	
	public static void setSdkVersion(String sdkVersion){
		if(sdkVersion!=null) AppConfig.sdkVersion=sdkVersion;
	}
	
	public static void setDeviceId(String deviceId){
		if(deviceId!=null) AppConfig.deviceId=deviceId;
	}
	
	public static void setDeviceName(String deviceName){
		if(deviceName!=null) AppConfig.deviceName=deviceName;
	}
	
	public static void setVersionName(String versionName){
		if(versionName!=null) AppConfig.versionName=versionName;
	}
	
	public static byte getStatusCode(){
		return statusCode;
	}
	
	public static void setStatusFinished(){
		AppConfig.statusCode=4;
	}
	
	public static void setHostName(String hostName) {
		if(hostName!=null) AppConfig.hostName = hostName;
	}
	
	/**
	 * Accepts any long, including zero or negative values, without validation.
	 */
	public static void setStartTime(long startTime){
		AppConfig.startTime=startTime;
	}
	
	/**
	 * Replaces the whole flag set rather than merging bits, so callers must pass every bit they
	 * want kept.
	 */
	public static void setFlags(int flags){
		AppConfig.flags=flags;
	}
	
	public static int getFlags(){
		return flags;
	}
	
	/**
	 * Null is stored as given, so packageName can become null.
	 */
	public static void setPackageName(String packageName){
		AppConfig.packageName=packageName;
	}

	public static void setLanguage(String language) {
		if(language!=null) AppConfig.language = language;
	}

	public static void setRegion(String region) {
		if(region!=null) AppConfig.region = region;
	}

	public static void setBrand(String brand) {
		if(brand!=null) AppConfig.brand = brand;
	}

	public static void setSerial(String serial) {
		if(serial!=null) AppConfig.serial = serial;
	}
	public static void setModel(String model){
		if(model!=null) AppConfig.model=model;
	}
	
	public static String getModel(){
		return AppConfig.model;
	}
	
	public static void setOsVersion(String osVersion){
		if(osVersion!=null) AppConfig.osVersion=osVersion;
	}
	
	public static String getOsVersion(){
		return AppConfig.osVersion;
	}
	
	public static String getRegion() {
		return region;
	}

	public static String getVersionName() {
		return versionName;
	}

	public static String getBrand() {
		return brand;
	}

	public static String getSdkVersion() {
		return sdkVersion;
	}
	
	public static String getDeviceName() {
		return deviceName;
	}

	public static String getSerial() {
		return serial;
	}
	
}
