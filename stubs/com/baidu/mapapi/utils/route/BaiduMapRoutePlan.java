// Stand-in for the Baidu map SDK (not served): hands a transit route to whatever map app on the
// device takes a "baidumap://map/direction" link (an ACTION_VIEW intent).
package com.baidu.mapapi.utils.route;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class BaiduMapRoutePlan {
    private BaiduMapRoutePlan() {
    }

    public static boolean openBaiduMapTransitRoute(RouteParaOption option, Context context) {
        if (option == null || option.start == null || option.end == null) {
            throw new IllegalArgumentException("start and end points are required");
        }
        Uri uri = Uri.parse("baidumap://map/direction").buildUpon()
            .appendQueryParameter("origin", option.start.latitude + "," + option.start.longitude)
            .appendQueryParameter("destination", option.end.latitude + "," + option.end.longitude)
            .appendQueryParameter("coord_type", "bd09ll")
            .appendQueryParameter("mode", "transit")
            .build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }

    /** Ends the route hand-off; the stand-in holds nothing to release. */
    public static void finish(Context context) {
    }
}
