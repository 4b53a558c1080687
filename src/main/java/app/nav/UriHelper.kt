/*
 * Splits a Uri's query string into a key/value map, and opens a transit route between two points
 * through BaiduMapRoutePlan.
 */
package app.nav

import android.content.Context
import android.net.Uri
import android.util.Log

import app.ui.ext.showToastText

import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.utils.route.BaiduMapRoutePlan
import com.baidu.mapapi.utils.route.RouteParaOption

internal object UriHelper {
    /**
     * 获得请求参数
     *
     * @param uri 待解析的Uri
     * @return 请求参数Map
     */
    fun parseQueryParams(uri: Uri): Map<String, String> {
        val queryPairs: MutableMap<String, String> = HashMap()
        val query = uri.encodedQuery
        if (query != null) {
            // Keys and values stay percent-encoded because encodedQuery is read. A repeated key
            // keeps its last value, and a pair without = is logged and left out.
            for (pair in query.split("&".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()) {
                val idx = pair.indexOf("=")
                if (idx != -1) {
                    val key = pair.substring(0, idx)
                    val value = pair.substring(idx + 1)
                    queryPairs[key] = value
                } else {
                    Log.w("ParametersParseError", "query: $query")
                }
            }
        }
        return queryPairs
    }

    /**
     * 打开百度公交路线规划页
     *
     */
    fun openTransitRoute(context: Context, currentPosition: LatLng, destination: LatLng) {
        // 构建 导航参数
        val para = RouteParaOption()
            .startPoint(currentPosition)// 起点
            .endPoint(destination)// 终点
            .busStrategyType(RouteParaOption.EBusStrategyType.bus_recommend_way)// 公交换乘策略
        // A failure to open the route is shown as a toast with the exception message. finish is
        // called afterwards in either case.
        try {
            //   打开公交路线规划页
            BaiduMapRoutePlan.openBaiduMapTransitRoute(para, context)
        } catch (e: Exception) {
            showToastText(context, e.message.toString())
        }
        // 结束路线规划调起
        BaiduMapRoutePlan.finish(context)
    }
}
