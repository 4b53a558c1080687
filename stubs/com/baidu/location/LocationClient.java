// Stand-in for the Baidu location SDK (not served). The device's position comes from the setting
// (system property) "baidu.location": "lat,lng" or "lat,lng,city,address", in bd09ll, the type the
// app asks for. With address wanted and no city/address given, the nearest known place
// (PlaceBook, setting "baidu.places") within 50 km gives them. With no position set, the fix fails
// (locType 62). Fixes come on the main thread: one per start(), or every scanSpan ms (1000 and up)
// until stop() unless the option asks for a single fix.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PlaceBook;
import com.baidu.mapapi.search.core.PoiInfo;
import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
    }

    public LocationClientOption getLocOption() {
        return option;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option == null ? new LocationClientOption() : option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void start() {
        started = true;
        handler.removeCallbacks(fix);
        handler.post(fix);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(fix);
    }

    private final Runnable fix = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            BDLocation location = locate();
            boolean repeat = !option.isOnceLocation() && option.getScanSpan() >= 1000;
            started = repeat;
            for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
            if (repeat && started) {
                handler.postDelayed(this, option.getScanSpan());
            }
        }
    };

    private BDLocation locate() {
        BDLocation location = new BDLocation();
        String[] f = System.getProperty("baidu.location", "").split(",", 4);
        if (f.length < 2) {
            return location;
        }
        try {
            location.latitude = Double.parseDouble(f[0].trim());
            location.longitude = Double.parseDouble(f[1].trim());
        } catch (NumberFormatException e) {
            return new BDLocation();
        }
        location.locType = 161;
        location.radius = 10f;
        if (option.needAddress) {
            location.city = f.length > 2 ? f[2].trim() : null;
            location.addrStr = f.length > 3 ? f[3].trim() : null;
            List<PoiInfo> near = PlaceBook.near(new LatLng(location.latitude, location.longitude), 50000);
            if (!near.isEmpty()) {
                if (location.city == null) {
                    location.city = near.get(0).city;
                }
                if (location.addrStr == null) {
                    location.addrStr = near.get(0).address;
                }
            }
        }
        return location;
    }
}
