/*
 * Converts DockerReq to and from a JSON object with the single key EmpNameMobile, reading and
 * writing the value through a nullable string adapter.
 */
package com.jalratix.fangyouquan.main.data.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DockerReqJsonAdapter(
		moshi: Moshi
) : JsonAdapter<DockerReq>() {
	private val options: JsonReader.Options = JsonReader.Options.of("EmpNameMobile")

	private val nullableStringAdapter: JsonAdapter<String?> =
			moshi.adapter(String::class.java, emptySet(), "EmpNameMobile")

	override fun toString(): String = "GeneratedJsonAdapter(" + "DockerReq" + ")"

	override fun fromJson(reader: JsonReader): DockerReq {
		reader.beginObject()
		var EmpNameMobile: String? = null
		// A missing key leaves the field null, and a repeated key keeps the last value read.
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> EmpNameMobile = nullableStringAdapter.fromJson(reader)
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		return DockerReq(
				empNameMobile = EmpNameMobile
		)
	}

	override fun toJson(writer: JsonWriter, value_: DockerReq?) {
		// Only the object itself must be non-null; a null empNameMobile is passed on to the
		// nullable adapter.
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("EmpNameMobile")
		nullableStringAdapter.toJson(writer, value_.empNameMobile)
		writer.endObject()
	}
}
