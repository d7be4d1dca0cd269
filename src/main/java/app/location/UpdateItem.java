/*
 * Record stored in the update_item table, with each tagged field mapped to the named column using
 * type code 6 for text, 5 for long and 2 for int. formatAdcode and formatPinyin build selection
 * strings that find a row by adcode or by pinyin.
 */
package app.location;

import android.database.DatabaseUtils;

@Identified(key="update_item")
public class UpdateItem {
	@FieldTag(name="localPath", order=6)
	public String localPath;

	@FieldTag(name="title", order=6)
	public String title=null;

	/**
	 * Download url of this item.
	 */
	@FieldTag(name="url", order=6)
	public String url =null;

	@FieldTag(name="mAdcode", order=6)
	public String adcode =null;

	@FieldTag(name="fileName", order=6)
	public String fileName =null;
	/**
	 * Version string.
	 */
	@FieldTag(name="version", order=6)
	public String version ="";

	@FieldTag(name="lLocalLength", order=5)
	public long localLength =0l;

	@FieldTag(name="lRemoteLength", order=5)
	public long remoteLength =0l;

	/**
	 * Indicate whether the item is a province.
	 */
	@FieldTag(name="isProvince", order=2)
	public int state=0;

	@FieldTag(name="mCompleteCode", order=2)
	public int completeCode;
	
	@FieldTag(name="mCityCode", order=6)
	public String cityCode="";
	
	@FieldTag(name="mState", order=2)
	public int mState=0;
	
	@FieldTag(name="mPinyin", order=6)
	public String pinyin="";
	
	/**
	 * Required by readRow, which creates each row object through the declared no-argument
	 * constructor.
	 */
	public UpdateItem(){}
	

	public final String getPinyin(){
		return pinyin;
	}

	/**
	 * sqlEscapeString wraps the value in single quotes and doubles any inner quotes, so "110000"
	 * yields mAdcode='110000'; a null adcode becomes the text 'null' through String.valueOf.
	 */
	public static String formatAdcode(String adcode){
		return "mAdcode="+DatabaseUtils.sqlEscapeString(String.valueOf(adcode));
	}

	public static String formatPinyin(String pinyin){
		return "mPinyin="+DatabaseUtils.sqlEscapeString(String.valueOf(pinyin));
	}
	
	public final String getTitle(){
		return title;
	}
	
	public final String getUrl(){
		return url;
	}

	public final String getVersion(){
		return version;
	}

	
	public final void setAdcode(String adcode){
		this.adcode=adcode;
	}
	
	public final void setCityCode(String cityCode){
		this.cityCode=cityCode;
	}
	
	public final String getAdcode(){
		return adcode;
	}

	public final int getCompleteCode(){
		return completeCode;
	}

}
