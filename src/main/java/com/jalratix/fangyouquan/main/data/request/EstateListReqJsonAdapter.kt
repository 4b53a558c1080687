/*
 * Converts EstateListReq to and from a JSON object with twelve keys, one per constructor
 * parameter. fromJson reads the keys in any order through selectName, stores each value in a local
 * and clears that property's bit in a 12-bit mask. When the object closes, a mask with all twelve
 * bits cleared means every property was given, so the primary constructor is called. Otherwise the
 * cached reflective defaults constructor receives the mask, so absent properties take their
 * declared defaults. Four adapters from Moshi are shared by the fields of matching type, and
 * toJson writes all twelve keys in declaration order.
 */
package com.jalratix.fangyouquan.main.data.request

import jsonutil.JsonErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class EstateListReqJsonAdapter(moshi: Moshi) : JsonAdapter<EstateListReq>() {

    /**
     * The defaults constructor is resolved on the first partial object and then reused; volatile
     * makes the cached reference visible across threads, and a concurrent first call just resolves
     * it twice.
     */
    @Volatile
    private var constructorRef: Constructor<EstateListReq>? = null

    /**
     * The position in this list is what selectName returns, so the when branches in fromJson
     * depend on this order.
     */
    private val options = JsonReader.Options.of(
        "CityName",
        "DistrictName",
        "IsGetReportDocker",
        "LineName",
        "MaxPrice",
        "MinPrice",
        "OrderType",
        "PageIndex",
        "PageSize",
        "PropertyUsage",
        "RoomType",
        "SearchTest",
    )

    /**
     * One adapter serves all five nullable String fields; the boolean, nullable Int and Int
     * adapters below are likewise reused for every field of their type.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "CityName")
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "IsGetReportDocker")
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "MaxPrice")
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "PageIndex")

    override fun toString(): String = "GeneratedJsonAdapter(EstateListReq)"

    override fun fromJson(reader: JsonReader): EstateListReq {
        var cityName: String? = null
        var districtName: String? = null
        var isGetReportDocker: Boolean? = false
        var lineName: String? = null
        var maxPrice: Int? = null
        var minPrice: Int? = null
        var orderType: Int? = null
        // The 0 and false starting values only fill the constructor slots; when the matching key
        // is absent, its mask bit stays set and the declared default (1, 10, false) replaces them.
        var pageIndex: Int? = 0
        var pageSize: Int? = 0
        var propertyUsage: String? = null
        var roomType: String? = null
        var searchTest: String? = null
        // Bit n (0x1 shifted left by n) belongs to parameter n in declaration order; it starts set
        // and is cleared when the key is read, even if the value is an explicit JSON null.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null clears the bit and stores null, which here matches the
                    // declared default of null.
                    cityName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    districtName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    isGetReportDocker = booleanAdapter.fromJson(reader)
                        ?: throw JsonErrors.unexpectedNull(
                            "IsGetReportDocker", "IsGetReportDocker", reader
                        )
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    lineName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    maxPrice = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    minPrice = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    orderType = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    // PageIndex and PageSize are non-null Ints, so a null result fails with
                    // unexpectedNull instead of falling back to the default.
                    pageIndex = intAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull(
                        "PageIndex", "PageIndex", reader
                    )
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    pageSize = intAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull(
                        "PageSize", "PageSize", reader
                    )
                    mask = mask and 0x100.inv()
                }
                9 -> {
                    propertyUsage = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x200.inv()
                }
                10 -> {
                    roomType = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x400.inv()
                }
                11 -> {
                    searchTest = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x800.inv()
                }
                -1 -> {
                    // Keys outside options are skipped with their values; a repeated known key
                    // overwrites the earlier value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Example: a body with all twelve keys leaves mask == ~0xfff;
        // {"CityName":"X","PageIndex":2} leaves mask == ~0x81, so the other branch builds it with
        // PageIndex 2 and PageSize 10.
        if (mask == 0xfff.inv()) {
            return EstateListReq(
                CityName = cityName,
                DistrictName = districtName,
                IsGetReportDocker = isGetReportDocker!!,
                LineName = lineName,
                MaxPrice = maxPrice,
                MinPrice = minPrice,
                OrderType = orderType,
                PageIndex = pageIndex!!,
                PageSize = pageSize!!,
                PropertyUsage = propertyUsage,
                RoomType = roomType,
                SearchTest = searchTest,
            )
        } else {
            // Properties missing from the JSON keep their defaults via the synthetic defaults constructor
            val localConstructor = constructorRef ?: EstateListReq::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Boolean::class.java,
                String::class.java,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.java,
                Int::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.java,
                JsonErrors.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorRef = it }
            // The parameter types above must match EstateListReq's parameters in order, with boxed
            // Integer for the nullable Ints, followed by the Int mask and the marker, which is
            // passed as null.
            return localConstructor.newInstance(
                cityName,
                districtName,
                isGetReportDocker,
                lineName,
                maxPrice,
                minPrice,
                orderType,
                pageIndex,
                pageSize,
                propertyUsage,
                roomType,
                searchTest,
                mask,
                null,
            )
        }
    }

    /**
     * A null value is rejected; the name of every key is written before its value, including
     * nullable properties that hold null, which are handed to their adapters unchanged.
     */
    override fun toJson(writer: JsonWriter, value_: EstateListReq?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("CityName")
        nullableStringAdapter.toJson(writer, value_.CityName)
        writer.name("DistrictName")
        nullableStringAdapter.toJson(writer, value_.DistrictName)
        writer.name("IsGetReportDocker")
        booleanAdapter.toJson(writer, value_.IsGetReportDocker)
        writer.name("LineName")
        nullableStringAdapter.toJson(writer, value_.LineName)
        writer.name("MaxPrice")
        nullableIntAdapter.toJson(writer, value_.MaxPrice)
        writer.name("MinPrice")
        nullableIntAdapter.toJson(writer, value_.MinPrice)
        writer.name("OrderType")
        nullableIntAdapter.toJson(writer, value_.OrderType)
        writer.name("PageIndex")
        intAdapter.toJson(writer, value_.PageIndex)
        writer.name("PageSize")
        intAdapter.toJson(writer, value_.PageSize)
        writer.name("PropertyUsage")
        nullableStringAdapter.toJson(writer, value_.PropertyUsage)
        writer.name("RoomType")
        nullableStringAdapter.toJson(writer, value_.RoomType)
        writer.name("SearchTest")
        nullableStringAdapter.toJson(writer, value_.SearchTest)
        writer.endObject()
    }
}
