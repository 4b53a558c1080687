package app.map.nearby

import com.jalratix.fangyouquan.main.data.response.StoreData

/** The store's score as shown on its marker and row (one decimal; no score shows 0.0). */
fun StoreData.scoreValueString(): String = String.format("%.1f", ScoreValue ?: 0.0)
