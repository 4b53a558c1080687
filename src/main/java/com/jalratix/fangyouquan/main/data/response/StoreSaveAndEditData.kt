/*
 * Holds a store's fields as a data class that can travel in a Parcel and be read by Moshi. Every
 * constructor parameter has a default, so missing JSON keys become null, or 0 for
 * dockerChangeDays.
 */
package com.jalratix.fangyouquan.main.data.response

import android.os.Parcelable
import com.squareup.moshi.JsonClass

@kotlinx.android.parcel.Parcelize
@JsonClass(generateAdapter = true)
public data class StoreSaveAndEditData(
        val CurrBtn: CurrBtn? = null,
        var deptId: String? = null,
        val deptPath: String? = null,
        val HROC_Code: String? = null,
        var name: String? = null,
        val WFTypeValue: String? = null,
        val WFType: String? = null,
        val RecodeType: Int? = null,
        var parentName: String? = null,
        var parentId: String? = null,
        val AncillaryContentUrl: String? = null,
        val storeType: Int? = null,
        var dockerChangeDays: Int = 0,
) : Parcelable
