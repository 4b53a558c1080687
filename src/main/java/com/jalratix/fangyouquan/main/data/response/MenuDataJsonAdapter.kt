/*
 * Converts MenuData to and from a JSON object whose keys are the thirteen names in options, using
 * child adapters obtained from Moshi once at construction. fromJson copies each recognised key
 * into a local variable and tracks four optional keys in a bitmask. It then builds MenuData with a
 * direct call or, if any of those four keys were absent, through a reflectively found constructor
 * that takes the mask. toJson writes the same thirteen keys in the same order, so its output uses
 * the names that fromJson reads.
 */
package com.jalratix.fangyouquan.main.data.response

import bg.JsonErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

class MenuDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MenuData>() {
    /**
     * selectName returns a key's position in this list, so this order fixes which when branch in
     * fromJson handles each key; matching is exact, so a key spelled "menuName" would fall to the
     * unknown branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("GroupName", "MenuId",
        "MenuName", "TargetType", "TargetUrl", "IconUrl", "RemindCount", "DispIndex",
        "MiniProgramId", "MiniProgramType", "Menus", "isEdit", "isAdd")

    /**
     * Shared by all five nullable string fields; the last argument only names a field for error
     * messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "GroupName")

    /**
     * The boxed Integer type lets a JSON null come back as null for MenuId, RemindCount and
     * MiniProgramType.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "MenuId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "TargetType")

    /**
     * Primitive-int adapter used only for DispIndex, which fromJson treats as required and
     * non-null.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "DispIndex")

    /**
     * The element type is MenuData itself, so nested Menus arrays are read and written through the
     * adapter Moshi supplies for MenuData.
     */
    private val nullableListOfMenuDataAdapter: JsonAdapter<List<MenuData>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, MenuData::class.java),
                emptySet(), "Menus")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "isEdit")

    /**
     * Caches the mask-taking constructor after its first reflective lookup; volatile makes the
     * stored reference visible to other threads, and threads racing on first use each look up and
     * store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<MenuData>? = null

    /**
     * Capacity 30 is exactly the length of "GeneratedJsonAdapter(MenuData)".
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("MenuData").append(')')
    }

    override fun fromJson(reader: JsonReader): MenuData {
        var groupName: String? = null
        var menuId: Int? = null
        var menuName: String? = null
        var targetType: String? = null
        var targetUrl: String? = null
        var iconUrl: String? = null
        var remindCount: Int? = null
        var dispIndex: Int? = null
        var miniProgramId: String? = null
        var miniProgramType: Int? = null
        var menus: List<MenuData>? = null
        // These start as false and are only ever replaced by non-null values, so the !! assertions
        // below cannot fail.
        var isEdit: Boolean? = false
        var isAdd: Boolean? = false
        // Starts with every bit set; reading MiniProgramId, MiniProgramType, isEdit or isAdd
        // clears the bit at that parameter's position (8, 9, 11, 12). A bit still set tells the
        // mask-taking constructor to use that parameter's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> groupName = nullableStringAdapter.fromJson(reader)
                1 -> menuId = nullableIntAdapter.fromJson(reader)
                2 -> menuName = nullableStringAdapter.fromJson(reader)
                // A JSON null for TargetType fails here with unexpectedNull; an absent key is
                // caught after endObject with missingProperty.
                3 -> targetType = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("TargetType",
                    "TargetType", reader)
                4 -> targetUrl = nullableStringAdapter.fromJson(reader)
                5 -> iconUrl = nullableStringAdapter.fromJson(reader)
                6 -> remindCount = nullableIntAdapter.fromJson(reader)
                7 -> dispIndex = intAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("DispIndex",
                    "DispIndex", reader)
                8 -> {
                    miniProgramId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    miniProgramType = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> menus = nullableListOfMenuDataAdapter.fromJson(reader)
                11 -> {
                    isEdit = booleanAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("isEdit",
                        "isEdit", reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    isAdd = booleanAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("isAdd",
                        "isAdd", reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffe4ff is every bit except 8, 9, 11 and 12, meaning all four optional keys were
        // read. Example: JSON with isEdit and isAdd but neither MiniProgram key gives 0xffffe7ff,
        // which differs, so the reflective path runs and both MiniProgram parameters take their
        // defaults.
        if (mask0 == 0xffffe4ff.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return MenuData(
                GroupName = groupName,
                MenuId = menuId,
                menuName = menuName,
                TargetType = targetType ?: throw JsonErrors.missingProperty("TargetType", "TargetType", reader),
                TargetUrl = targetUrl,
                IconUrl = iconUrl,
                RemindCount = remindCount,
                DispIndex = dispIndex ?: throw JsonErrors.missingProperty("DispIndex", "DispIndex", reader),
                MiniProgramId = miniProgramId,
                MiniProgramType = miniProgramType,
                menus = menus,
                isEdit = isEdit!!,
                isAdd = isAdd!!
            )
        } else {
            // The parameter list is the thirteen field types, then the int mask, then the marker
            // type; any change to MenuData's constructor must be matched here and in the argument
            // list below.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<MenuData> = this.constructorRef ?:
                    MenuData::class.java.getDeclaredConstructor(String::class.java,
                        Int::class.javaObjectType, String::class.java, String::class.java, String::class.java,
                        String::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType, String::class.java,
                        Int::class.javaObjectType, List::class.java, Boolean::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, JsonErrors.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
            // Missing TargetType or DispIndex still throws before construction; values passed for
            // masked parameters are ignored, the mask follows the thirteen values, and null fills
            // the marker slot.
            return localConstructor.newInstance(
                groupName,
                menuId,
                menuName,
                targetType ?: throw JsonErrors.missingProperty("TargetType", "TargetType", reader),
                targetUrl,
                iconUrl,
                remindCount,
                dispIndex ?: throw JsonErrors.missingProperty("DispIndex", "DispIndex", reader),
                miniProgramId,
                miniProgramType,
                menus,
                isEdit,
                isAdd,
                mask0,
                null
            )
        }
    }

    /**
     * A null value is rejected; callers that need null written must wrap this adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: MenuData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All thirteen keys are written every time in the order of options; whether null-valued
        // ones appear depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("GroupName")
        nullableStringAdapter.toJson(writer, value_.GroupName)
        writer.name("MenuId")
        nullableIntAdapter.toJson(writer, value_.MenuId)
        writer.name("MenuName")
        nullableStringAdapter.toJson(writer, value_.menuName)
        writer.name("TargetType")
        stringAdapter.toJson(writer, value_.TargetType)
        writer.name("TargetUrl")
        nullableStringAdapter.toJson(writer, value_.TargetUrl)
        writer.name("IconUrl")
        nullableStringAdapter.toJson(writer, value_.IconUrl)
        writer.name("RemindCount")
        nullableIntAdapter.toJson(writer, value_.RemindCount)
        writer.name("DispIndex")
        intAdapter.toJson(writer, value_.DispIndex)
        writer.name("MiniProgramId")
        nullableStringAdapter.toJson(writer, value_.MiniProgramId)
        writer.name("MiniProgramType")
        nullableIntAdapter.toJson(writer, value_.MiniProgramType)
        writer.name("Menus")
        nullableListOfMenuDataAdapter.toJson(writer, value_.menus)
        writer.name("isEdit")
        booleanAdapter.toJson(writer, value_.isEdit)
        writer.name("isAdd")
        booleanAdapter.toJson(writer, value_.isAdd)
        writer.endObject()
    }
}
