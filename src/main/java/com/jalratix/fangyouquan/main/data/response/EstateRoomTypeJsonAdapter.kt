/*
 * Converts EstateRoomType to and from a JSON object with the keys CountF and RoomTypeList, both
 * required. fromJson skips unknown keys and fails at once on an explicit null. It fails after the
 * object closes if either key never appeared. toJson writes both keys in order and rejects a null
 * value.
 */
package com.jalratix.fangyouquan.main.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class EstateRoomTypeJsonAdapter(moshi: Moshi) : JsonAdapter<EstateRoomType>() {
    /**
     * The JSON names are capitalized while the Kotlin properties are not, so this table decides
     * the wire names. Index 0 is CountF and index 1 is RoomTypeList.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("CountF", "RoomTypeList")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "CountF")

    private val listOfRoomTypeItemAdapter: JsonAdapter<List<RoomTypeItem>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, RoomTypeItem::class.java),
                    emptySet(), "RoomTypeList")

    /**
     * 21 characters of prefix, 14 for "EstateRoomType" and 1 for ')' give the 36 capacity.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("EstateRoomType").append(')')
    }

    override fun fromJson(reader: JsonReader): EstateRoomType {
        var countF: Int? = null
        var roomTypeList: List<RoomTypeItem>? = null

        reader.run {
            beginObject()
            while (hasNext()) {
                when (selectName(options)) {
                    -1->{
                        skipName()
                        skipValue()
                    }
                    0 -> {
                        countF = intAdapter.fromJson(this)
                        // A present key holding null fails here, naming the key, rather than later
                        // being reported as missing.
                        if (countF == null) {
                            throw Util.unexpectedNull("CountF", "CountF", this)
                        }
                    }
                    1 -> {
                        roomTypeList = listOfRoomTypeItemAdapter.fromJson(this)
                        if (roomTypeList == null) {
                            throw Util.unexpectedNull("RoomTypeList", "RoomTypeList", this)
                        }
                    }
                }
            }
            endObject()
        }

        // A key absent from the input leaves its variable null, so the elvis throws a
        // missing-property error. For example, {"CountF":3} fails here on RoomTypeList.
        return EstateRoomType(
                countF = countF ?: throw Util.missingProperty("CountF", "CountF", reader),
                roomTypeList = roomTypeList ?: throw Util.missingProperty("RoomTypeList", "RoomTypeList", reader)
        )
    }

    /**
     * Null is rejected instead of written as JSON null; callers needing that wrap the adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, type: EstateRoomType?) {
        if (type == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.run {
            beginObject()
            name("CountF")
            intAdapter.toJson(this, type.countF)
            name("RoomTypeList")
            listOfRoomTypeItemAdapter.toJson(this, type.roomTypeList)
            endObject()
        }
    }
}
