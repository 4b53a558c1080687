// Stand-in for the Baidu map SDK (not served): a rectangle of bd09ll coordinates.
package com.baidu.mapapi.model;

public final class LatLngBounds {
    public final LatLng southwest;
    public final LatLng northeast;

    public LatLngBounds(LatLng southwest, LatLng northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }

    public boolean contains(LatLng point) {
        return point != null
            && point.latitude >= southwest.latitude && point.latitude <= northeast.latitude
            && point.longitude >= southwest.longitude && point.longitude <= northeast.longitude;
    }
}
