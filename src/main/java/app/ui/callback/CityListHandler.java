/*
 * Declares onCitiesLoaded, a handler for a loaded Province.City list.
 */
package app.ui.callback;

import com.evvofen.yumeng.bean.Province;

import java.util.List;

public class CityListHandler
{
	public void onCitiesLoaded(List<Province.City> cityList)
	{
		throw null;
	}


}
