/*
 * Delivers search results from any thread to their listeners on the main looper, through one
 * lazily created shared handler. A sender fills a Message whose arg1 picks a static dispatch
 * method, whose what picks the result kind or carries the status code, and whose obj holds the
 * listener itself, a list of listeners, or a holder pairing a listener with its result. Results
 * arrive either inside a holder or as a parcelable under "result" in the message data. Depending
 * on the search type, the status code comes from what, from arg2 or from the data's "errorCode"
 * int.
 */
package app.config2;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.amap.api.services.busline.BusLineResult;
import com.amap.api.services.busline.BusLineSearch;
import com.amap.api.services.busline.BusStationResult;
import com.amap.api.services.busline.BusStationSearch;
import com.amap.api.services.cloud.CloudItemDetail;
import com.amap.api.services.cloud.CloudResult;
import com.amap.api.services.cloud.CloudSearch;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.district.DistrictResult;
import com.amap.api.services.district.DistrictSearch;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.nearby.NearbySearch;
import com.amap.api.services.nearby.NearbySearchResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DistanceResult;
import com.amap.api.services.route.DistanceSearch;
import com.amap.api.services.route.DriveRoutePlanResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.DriveRouteResultV2;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.RouteSearchV2;
import com.amap.api.services.route.TruckRouteRestult;
import com.amap.api.services.route.WalkRouteResult;
import com.amap.api.services.routepoisearch.RoutePOISearch;
import com.amap.api.services.routepoisearch.RoutePOISearchResult;
import com.amap.api.services.share.ShareSearch;
import com.amap.api.services.weather.LocalWeatherForecastResult;
import com.amap.api.services.weather.LocalWeatherLiveResult;
import com.amap.api.services.weather.WeatherSearch;

import java.util.Iterator;
import java.util.List;

/**
 * Delivers search results to their listeners on the main thread.
 * msg.arg1 selects the search type, msg.what the result kind or status code.
 */
public final class SearchResultHandler extends Handler {

    /**
     * Set by the first getInstance call; later calls return this same handler.
     */
    public static SearchResultHandler sharedInstance;

    /**
     * Synchronized so two threads calling at once cannot both create a handler. Both branches bind
     * to the main looper: on the main thread the no-argument constructor takes the calling
     * thread's looper, which is the main one; elsewhere the main looper is passed explicitly,
     * because a worker thread may have no looper or a different one.
     */
    public static synchronized SearchResultHandler getInstance() {
        if (sharedInstance == null) {
            if (Looper.myLooper() != null && Looper.myLooper() == Looper.getMainLooper()) {
                sharedInstance = new SearchResultHandler();
            } else {
                sharedInstance = new SearchResultHandler(Looper.getMainLooper());
            }
        }

        return sharedInstance;
    }

    /**
     * Binds to the calling thread's looper; getInstance uses it only when that looper is the main
     * one.
     */
    public SearchResultHandler() {
    }

    /**
     * Binds to the given looper; getInstance passes the main looper here.
     */
    public SearchResultHandler(Looper looper) {
        super(looper);
    }

    @Override
    public final void handleMessage(Message msg) {
        // Any Throwable from a dispatcher or listener, including a ClassCastException when obj
        // does not match the type that arg1 implies, is reported and swallowed so it does not
        // escape into the looper.
        try {
            // An arg1 value with no case, such as 15, drops the message silently. For example,
            // arg1 6 with what 602 goes to dispatchPoiResult and from there to onPoiItemSearched.
            switch (msg.arg1) {
                case 1:
                    dispatchRouteResult(msg);
                    return;

                case 2:
                    dispatchGeocodeResult(msg);
                    return;

                case 3:
                    dispatchBusLineResult(msg);
                    return;

                case 4:
                    dispatchDistrictResult(msg);
                    return;

                case 5:
                    dispatchInputtipsResult(msg);
                    return;

                case 6:
                    dispatchPoiResult(msg);
                    return;

                case 7:
                    dispatchBusStationResult(msg);
                    return;

                case 8:
                    dispatchNearbyUserCleared(msg);
                    return;

                case 9:
                    dispatchNearbyResult(msg);
                    return;

                case 10:
                    dispatchNearbyUploaded(msg);
                    return;

                case 11:
                    dispatchShareResult(msg);
                    return;

                case 12:
                    dispatchCloudResult(msg);
                    return;

                case 13:
                    dispatchWeatherResult(msg);
                    return;

                case 14:
                    dispatchRoutePoiResult(msg);
                    return;

                case 16:
                    dispatchDistanceResult(msg);
                    return;

                case 17:
                    dispatchTruckRouteResult(msg);
                    return;

                case 101:
                    dispatchDriveRouteV2Result(msg);
                    return;

                case 18:
                    dispatchDriveRoutePlanResult(msg);
                    return;

            }
        } catch (Throwable e) {
            ErrorReporter.report(e, "MessageHandler", "handleMessage");
        }
    }

    /**
     * The status comes from what, and the holder's result is forwarded only when what is 1000;
     * with any other code the listener receives null together with that code.
     */
    public static void dispatchBusStationResult(Message msg) {
        BusStationHolder holder = (BusStationHolder) msg.obj;
        if (holder == null) {
            return;
        }
        if (holder.listener == null) {
            return;
        }

        BusStationSearch.OnBusStationSearchListener listener = holder.listener;
        int code = msg.what;
        listener.onBusStationSearched(code == 1000 ? holder.result : null, code);
    }

    /**
     * Same rule as bus stations: a result only with what 1000, null otherwise, and what passed as
     * the code.
     */
    public static void dispatchBusLineResult(Message msg) {
        BusLineHolder holder = (BusLineHolder) msg.obj;
        if (holder == null) {
            return;
        }

        BusLineSearch.OnBusLineSearchListener listener = holder.listener;
        if (listener == null) {
            return;
        }
        int code = msg.what;
        listener.onBusLineSearched(code == 1000 ? holder.result : null, code);
    }

    /**
     * obj is the listener itself, not a holder, and no status code is passed. The result is read
     * from the data under "result", and Bundle.getParcelable gives null when that key is absent.
     */
    public static void dispatchDistrictResult(Message msg) {
        DistrictSearch.OnDistrictSearchListener obj =
                (DistrictSearch.OnDistrictSearchListener) msg.obj;
        if (obj == null) {
            return;
        }

        Bundle bundle = msg.getData();
        obj.onDistrictSearched((DistrictResult) bundle.getParcelable("result"));
    }

    /**
     * what 600 carries a whole PoiResult and what 602 a single PoiItem, each in its own holder
     * type. Unlike the bus searches, the holder's result is forwarded whatever the code. The code
     * is read from the data's "errorCode" int, which Bundle.getInt reports as 0 when the key is
     * missing.
     */
    public static void dispatchPoiResult(Message msg) {
        if (msg.what == 600) {
            PoiResultHolder holder = (PoiResultHolder) msg.obj;
            if (holder == null) {
                return;
            }

            PoiSearch.OnPoiSearchListener listener = holder.listener;
            if (listener == null) {
                return;
            }

            Bundle bundle = msg.getData();
            if (bundle == null) {
                return;
            }

            int errorCode = bundle.getInt("errorCode");
            listener.onPoiSearched(holder.result, errorCode);
            return;

        } else if (msg.what == 602) {
            PoiItemHolder holder = (PoiItemHolder) msg.obj;
            if (holder == null) {
                return;
            }

            PoiSearch.OnPoiSearchListener listener = holder.listener;
            Bundle bundle = msg.getData();
            if (bundle == null) {
                return;
            }

            int errorCode = bundle.getInt("errorCode");
            listener.onPoiItemSearched(holder.result, errorCode);
        }
    }

    /**
     * Same shape as the what 600 branch of dispatchPoiResult: the holder's result is passed as is
     * with "errorCode" from the data, and what is not examined.
     */
    public static void dispatchRoutePoiResult(Message msg) {
        RoutePoiResultHolder holder = (RoutePoiResultHolder) msg.obj;
        if (holder == null) {
            return;
        }

        RoutePOISearch.OnRoutePOISearchListener listener = holder.listener;
        if (listener == null) {
            return;
        }

        Bundle bundle = msg.getData();
        if (bundle == null) {
            return;
        }

        int errorCode = bundle.getInt("errorCode");
        listener.onRoutePoiSearched(holder.result, errorCode);
    }

    /**
     * obj is the listener directly. what picks the travel-mode callback (100 bus, 101 drive, 102
     * walk, 103 ride), and the parcelable under "result" is cast to that mode's type. A sender
     * must store the matching class, or the cast throws and handleMessage reports it. Any other
     * what value calls nothing.
     */
    public static void dispatchRouteResult(Message msg) {
        RouteSearch.OnRouteSearchListener obj = (RouteSearch.OnRouteSearchListener) msg.obj;
        if (obj == null) {
            return;
        }

        if (msg.what == 100) {
            Bundle bundle = msg.getData();
            if (bundle == null) {
                return;
            }

            int errorCode = bundle.getInt("errorCode");
            obj.onBusRouteSearched((BusRouteResult) msg.getData().getParcelable("result"), errorCode);

        } else if (msg.what == 101) {
            Bundle bundle = msg.getData();
            if (bundle == null) {
                return;
            }

            int errorCode = bundle.getInt("errorCode");
            obj.onDriveRouteSearched((DriveRouteResult) msg.getData().getParcelable("result"), errorCode);

        } else if (msg.what == 102) {
            Bundle bundle = msg.getData();
            if (bundle == null) {
                return;
            }

            int errorCode = bundle.getInt("errorCode");
            obj.onWalkRouteSearched((WalkRouteResult) msg.getData().getParcelable("result"), errorCode);

        } else if (msg.what == 103) {
            Bundle bundle = msg.getData();
            if (bundle == null) {
                return;
            }

            int errorCode = bundle.getInt("errorCode");
            obj.onRideRouteSearched((RideRouteResult) msg.getData().getParcelable("result"), errorCode);

        } else if (msg.what == 104) {
            Bundle bundle = msg.getData();
            if (bundle == null) {
                return;
            }
            int errorCode = bundle.getInt("errorCode");
            obj.onRideRouteSearched((RideRouteResult) msg.getData().getParcelable("result"), errorCode);
        }
    }

    /**
     * The list is read only for what 1000; for any other code the listener gets null. Either way,
     * what itself is passed as the code.
     */
    public static void dispatchInputtipsResult(Message msg) {
        Inputtips.InputtipsListener obj = (Inputtips.InputtipsListener) msg.obj;
        if (obj == null) {
            return;
        }

        List result = null;
        if (msg.what == 1000) {
            Bundle bundle = msg.getData();
            result = bundle.getParcelableArrayList("result");
        }

        obj.onGetInputtips(result, msg.what);
    }

    /**
     * The code comes from arg2 rather than the data bundle. what 200 is a forward geocode and what
     * 201 a reverse one, each with its own holder type.
     */
    public static void dispatchGeocodeResult(Message msg) {
        if (msg.what == 201) {
            RegeocodeHolder holder = (RegeocodeHolder) msg.obj;
            if (holder == null) {
                return;
            }

            GeocodeSearch.OnGeocodeSearchListener listener = holder.listener;
            if (listener == null) {
                return;
            }

            int rCode = msg.arg2;
            listener.onRegeocodeSearched(holder.result, rCode);
            return;

        } else if (msg.what == 200) {
            GeocodeHolder holder = (GeocodeHolder) msg.obj;
            if (holder == null) {
                return;
            }

            GeocodeSearch.OnGeocodeSearchListener listener = holder.listener;
            if (listener == null) {
                return;
            }

            int rCode = msg.arg2;
            listener.onGeocodeSearched(holder.result, rCode);
        }
    }

    /**
     * One result fans out to every listener in the holder's list, in list order. It is passed only
     * when what is 1000; otherwise each listener gets null with the code. A null or empty list
     * ends the call early.
     */
    public static void dispatchNearbyResult(Message msg) {
        NearbyHolder holder = (NearbyHolder) msg.obj;
        if (holder == null) {
            return;
        }

        List<NearbySearch.NearbyListener> nearbyList = holder.nearbyList;
        if (nearbyList == null || nearbyList.size() == 0) {
            return;
        }

        int code = msg.what;
        NearbySearchResult result = null;
        if (code == 1000) {
            result = holder.result;
        }

        for (NearbySearch.NearbyListener listener : nearbyList) {
            listener.onNearbyInfoSearched(result, msg.what);
        }
    }

    /**
     * obj is a plain list of listeners rather than a holder, and each listener is told the code
     * held in what. Elements are cast one at a time, so an element that is not a listener throws
     * partway through, after the earlier listeners have already been called.
     */
    public static void dispatchNearbyUploaded(Message msg) {
        List list = (List) msg.obj;
        if (list == null || list.size() == 0) {
            return;
        }

        NearbySearch.NearbyListener obj = null;

        for (Iterator iterator = list.iterator(); iterator.hasNext(); ) {
            obj = (NearbySearch.NearbyListener) iterator.next();
            obj.onNearbyInfoUploaded(msg.what);
        }
    }

    /**
     * Same walk as dispatchNearbyUploaded, but each listener receives onUserInfoCleared with the
     * code from what.
     */
    public static void dispatchNearbyUserCleared(Message msg) {
        List list = (List) msg.obj;
        if (list == null || list.size() == 0) {
            return;
        }

        NearbySearch.NearbyListener obj = null;

        for (Iterator iterator = list.iterator(); iterator.hasNext(); ) {
            obj = (NearbySearch.NearbyListener) iterator.next();
            obj.onUserInfoCleared(msg.what);
        }
    }

    /**
     * The code comes from arg2 and the link from the data's "shareurlkey" string. what chooses the
     * callback: 1100 POI, 1101 location, 1102 navigation, 1103 bus route, 1104 driving route, 1105
     * walking route. Any other what reaches no callback.
     */
    public static void dispatchShareResult(Message msg) {
        int rCode = msg.arg2;
        ShareSearch.OnShareSearchListener listener = (ShareSearch.OnShareSearchListener) msg.obj;
        // Read before the listener check; Bundle.getString gives null when the key is absent, and
        // that null is passed on.
        String shareUrl = msg.getData().getString("shareurlkey");
        if (listener == null) {
            return;
        }

        switch (msg.what) {
            case 1102:
                listener.onNaviShareUrlSearched(shareUrl, rCode);
                return;
            case 1104:
                listener.onDrivingRouteShareUrlSearched(shareUrl, rCode);
                return;
            case 1103:
                listener.onBusRouteShareUrlSearched(shareUrl, rCode);
                return;
            case 1100:
                listener.onPoiShareUrlSearched(shareUrl, rCode);
                return;
            case 1101:
                listener.onLocationShareUrlSearched(shareUrl, rCode);
                return;
            case 1105:
                listener.onWalkRouteShareUrlSearched(shareUrl, rCode);
                break;
        }
        return;
    }

    /**
     * what 700 carries a CloudResult and what 701 the details of one item, each in its own holder.
     * The code comes from arg2, and the holder's result is passed whatever that code is.
     */
    public static void dispatchCloudResult(Message msg) {
        if (msg.what == 701) {
            CloudItemHolder holder = (CloudItemHolder) msg.obj;
            if (holder == null) {
                return;
            }

            CloudSearch.OnCloudSearchListener listener = holder.listener;
            int rCode = msg.arg2;
            listener.onCloudItemDetailSearched(holder.result, rCode);

        } else if (msg.what == 700) {
            CloudResultHolder holder = (CloudResultHolder) msg.obj;
            if (holder == null) {
                return;
            }

            CloudSearch.OnCloudSearchListener listener = holder.listener;
            int rCode = msg.arg2;
            listener.onCloudSearched(holder.result, rCode);
        }
    }

    /**
     * what 1301 is live weather and what 1302 a forecast. Both take the code from the data's
     * "errorCode" and forward the holder's result unchanged.
     */
    public static void dispatchWeatherResult(Message msg) {
        if (msg.what == 1301) {
            WeatherLiveHolder holder = (WeatherLiveHolder) msg.obj;
            if (holder == null) {
                return;
            }

            WeatherSearch.OnWeatherSearchListener listener = holder.listener;
            if (listener == null) {
                return;
            }

            Bundle bundle = msg.getData();
            if (bundle == null) {
                return;
            }
            int rCode = bundle.getInt("errorCode");
            listener.onWeatherLiveSearched(holder.result, rCode);

        } else if (msg.what == 1302) {
            WeatherForecastHolder holder = (WeatherForecastHolder) msg.obj;
            if (holder == null) {
                return;
            }

            WeatherSearch.OnWeatherSearchListener listener = holder.listener;
            if (listener == null) {
                return;
            }

            Bundle bundle = msg.getData();
            if (bundle == null) {
                return;
            }
            int rCode = bundle.getInt("errorCode");
            listener.onWeatherForecastSearched(holder.result, rCode);
        }

    }

    /**
     * Reached with arg1 18. Only what 105 is handled, reading a DriveRoutePlanResult from the data
     * under "result".
     */
    public static void dispatchDriveRoutePlanResult(Message msg) {
        RouteSearch.OnRoutePlanSearchListener obj =
                (RouteSearch.OnRoutePlanSearchListener) msg.obj;
        if (obj == null) {
            return;
        }

        if (msg.what == 105) {
            Bundle bundle = msg.getData();
            if (bundle == null) {
                return;
            }

            int errorCode = bundle.getInt("errorCode");
            obj.onDriveRoutePlanSearched((DriveRoutePlanResult) msg.getData().getParcelable("result"), errorCode);
        }
    }

    /**
     * Reached with arg1 17. Only what 104 is handled; the same what value means a ride route
     * inside dispatchRouteResult, so arg1 alone tells the two apart.
     */
    public static void dispatchTruckRouteResult(Message msg) {
        RouteSearch.OnTruckRouteSearchListener obj =
                (RouteSearch.OnTruckRouteSearchListener) msg.obj;
        if (obj == null) {
            return;
        }

        if (msg.what == 104) {
            Bundle bundle = msg.getData();
            if (bundle == null) {
                return;
            }

            int code = bundle.getInt("errorCode");
            obj.onTruckRouteSearched((TruckRouteRestult) msg.getData().getParcelable("result"), code);
        }
    }

    /**
     * Reached with arg1 16. Only what 400 is handled, with a DistanceResult under "result" and the
     * code from "errorCode".
     */
    public static void dispatchDistanceResult(Message msg) {
        DistanceSearch.OnDistanceSearchListener obj =
                (DistanceSearch.OnDistanceSearchListener) msg.obj;
        if (obj == null) {
            return;
        }

        if (msg.what == 400) {
            Bundle bundle = msg.getData();
            if (bundle == null) {
                return;
            }

            int code = bundle.getInt("errorCode");
            obj.onDistanceSearched((DistanceResult) msg.getData().getParcelable("result"), code);
        }

    }

    /**
     * Reached with arg1 101 and a listener type separate from RouteSearch's. Only what 101 is
     * handled, with a DriveRouteResultV2 under "result".
     */
    public static void dispatchDriveRouteV2Result(Message msg) {
        RouteSearchV2.OnRouteSearchListener obj = (RouteSearchV2.OnRouteSearchListener) msg.obj;
        if (obj == null) {
            return;
        }

        if (msg.what == 101) {
            Bundle bundle = msg.getData();
            if (bundle == null) {
                return;
            }

            int errorCode = bundle.getInt("errorCode");
            obj.onDriveRouteSearched((DriveRouteResultV2) msg.getData().getParcelable("result"), errorCode);
        }
    }

    /**
     * Holders like this one travel in msg.obj and pair a result with the listener meant to receive
     * it. The sender fills both fields before posting, and each dispatcher returns early when the
     * holder itself is null.
     */
    public static final class RegeocodeHolder {
        public RegeocodeResult result;
        public GeocodeSearch.OnGeocodeSearchListener listener;
    }

    public static final class GeocodeHolder {
        public GeocodeSearch.OnGeocodeSearchListener listener;
        public GeocodeResult result;
    }

    public static final class PoiResultHolder {
        public PoiSearch.OnPoiSearchListener listener;
        public PoiResult result;
    }

    public static final class PoiItemHolder {
        public PoiSearch.OnPoiSearchListener listener;
        public PoiItem result;
    }

    /**
     * Holds a list of listeners rather than a single one; all of them receive the same result.
     */
    public static final class NearbyHolder {
        public List<NearbySearch.NearbyListener> nearbyList;
        public NearbySearchResult result;
    }

    public static final class CloudResultHolder {
        public CloudResult result;
        public CloudSearch.OnCloudSearchListener listener;
    }

    public static final class CloudItemHolder {
        public CloudItemDetail result;
        public CloudSearch.OnCloudSearchListener listener;
    }

    public static final class BusLineHolder {
        public BusLineResult result;
        public BusLineSearch.OnBusLineSearchListener listener;
    }

    public static final class BusStationHolder {
        public BusStationResult result;
        public BusStationSearch.OnBusStationSearchListener listener;
    }

    public static final class RoutePoiResultHolder {
        public RoutePOISearchResult result;
        public RoutePOISearch.OnRoutePOISearchListener listener;
    }

    public static final class WeatherLiveHolder {
        public LocalWeatherLiveResult result;
        public WeatherSearch.OnWeatherSearchListener listener;
    }

    public static final class WeatherForecastHolder {
        public LocalWeatherForecastResult result;
        public WeatherSearch.OnWeatherSearchListener listener;
    }

}
