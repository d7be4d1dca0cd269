// Stand-in for the AMap SDK (com.amap.api.services.help.Inputtips): not served (search server). Suggestions come from the
// setting (see SearchServerSetting): the known place is suggested when its address or city contains the caller's
// keyword and the caller's city (if given) is its city; otherwise the list is empty. No setting gives the
// network error code.
package com.amap.api.services.help;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.SearchServerSetting;

import java.util.ArrayList;
import java.util.List;

public class Inputtips {
    private final InputtipsQuery query;
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    public void requestInputtipsAsyn() {
        final InputtipsListener target = listener;
        SearchServerSetting.answer(() -> {
            if (target == null) {
                return;
            }
            SearchServerSetting place = SearchServerSetting.read();
            if (place == null) {
                target.onGetInputtips(null, AMapException.CODE_AMAP_CLIENT_NETWORK_EXCEPTION);
                return;
            }
            List<Tip> tips = new ArrayList<>();
            String keyword = query.keyword == null ? "" : query.keyword.trim();
            boolean cityMatches = query.city == null || query.city.isEmpty() || place.city.isEmpty()
                    || place.city.contains(query.city) || query.city.contains(place.city);
            if (!keyword.isEmpty() && cityMatches
                    && (place.address.contains(keyword) || place.city.contains(keyword))) {
                String name = place.address.isEmpty() ? place.city : place.address;
                tips.add(new Tip(name, place.city, place.address, place.point));
            }
            target.onGetInputtips(tips, AMapException.CODE_AMAP_SUCCESS);
        });
    }

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int rCode);
    }
}
