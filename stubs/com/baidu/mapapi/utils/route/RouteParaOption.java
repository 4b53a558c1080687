// Stand-in for the Baidu map SDK (not served): the start, end and strategy of a route to plan.
package com.baidu.mapapi.utils.route;

import com.baidu.mapapi.model.LatLng;

public class RouteParaOption {
    public enum EBusStrategyType {
        bus_recommend_way
    }

    LatLng start;
    LatLng end;
    EBusStrategyType busStrategy = EBusStrategyType.bus_recommend_way;

    public RouteParaOption startPoint(LatLng start) {
        this.start = start;
        return this;
    }

    public RouteParaOption endPoint(LatLng end) {
        this.end = end;
        return this;
    }

    public RouteParaOption busStrategyType(EBusStrategyType type) {
        this.busStrategy = type;
        return this;
    }
}
