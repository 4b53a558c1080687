// Stand-in for the Baidu map SDK (not served): reverse geocoding against the stand-in's known
// places (PlaceBook). The answer comes on the main thread, as the SDK's does: the point, the
// address of the nearest place within the radius ("" when none) and those places, nearest first.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;
import com.baidu.mapapi.search.core.PlaceBook;
import com.baidu.mapapi.search.core.PoiInfo;
import java.util.List;

public class GeoCoder {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (option == null || option.location == null) {
            return false;
        }
        List<PoiInfo> near = PlaceBook.near(option.location, option.radius);
        String address = near.isEmpty() ? "" : near.get(0).address;
        ReverseGeoCodeResult result = new ReverseGeoCodeResult(option.location, address, near);
        handler.post(() -> {
            if (listener != null) {
                listener.onGetReverseGeoCodeResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }
}
