/*
 * Converts DockerDepartmentReq to and from a JSON object with keys EmpId, StoreType and DeptName.
 * fromJson reads values through the delegate string adapters and clears a bit in a mask for each
 * key it reads. If all three keys were read, it uses the primary constructor; otherwise it uses a
 * cached reflective constructor that takes the mask.
 */
package com.jalratix.fangyouquan.main.data.request

import bg.JsonErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class DockerDepartmentReqJsonAdapter(
		moshi: Moshi
) : JsonAdapter<DockerDepartmentReq>() {
	/**
	 * Order matters: selectName returns the index of the matching key in this list, so 0, 1 and 2
	 * in fromJson refer to these names.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("EmpId",
			"StoreType", "DeptName")

	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
			emptySet(), "EmpId")

	private val nullableStringAdapter: JsonAdapter<String?> =
			moshi.adapter(String::class.java, emptySet(), "StoreType")

	@Volatile
	private var constructorRef: Constructor<DockerDepartmentReq>? = null

	override fun toString(): String = "GeneratedJsonAdapter(" + "DockerDepartmentReq" + ")"

	override fun fromJson(reader: JsonReader): DockerDepartmentReq {
		reader.beginObject()
		var EmpId: String? = null
		var StoreType: String? = null
		var DeptName: String? = null
		// Each bit cleared marks a property that was present in the JSON
		var mask0 = -1
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
					// A JSON null for EmpId is rejected, while StoreType and DeptName accept null.
					EmpId = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("EmpId",
							"EmpId", reader)
					mask0 = mask0 and 1.inv()
				}
				1 -> {
					StoreType = nullableStringAdapter.fromJson(reader)
					mask0 = mask0 and 2.inv()
				}
				2 -> {
					DeptName = nullableStringAdapter.fromJson(reader)
					mask0 = mask0 and 4.inv()
				}
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// -8 is -1 with bits 1, 2 and 4 cleared, meaning all three keys were read.
		if (mask0 == -8) {
			return DockerDepartmentReq(
					EmpId = EmpId as String,
					storeType = StoreType,
					DeptName = DeptName
			)
		}
		// Missing properties fall back to their defaults through the synthetic constructor
		val localConstructor: Constructor<DockerDepartmentReq> = this.constructorRef
				?: DockerDepartmentReq::class.java.getDeclaredConstructor(String::class.java,
						String::class.java, String::class.java, Int::class.javaPrimitiveType,
						JsonErrors.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
		// Bits still set in mask0 tell the constructor which arguments to replace with their
		// defaults; for example, with StoreType absent mask0 is -6, so bit 2 stays set.
		return localConstructor.newInstance(EmpId, StoreType, DeptName, mask0, null)
	}

	override fun toJson(writer: JsonWriter, value_: DockerDepartmentReq?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("EmpId")
		stringAdapter.toJson(writer, value_.EmpId)
		writer.name("StoreType")
		nullableStringAdapter.toJson(writer, value_.storeType)
		writer.name("DeptName")
		nullableStringAdapter.toJson(writer, value_.DeptName)
		writer.endObject()
	}
}
