/*
 * Converts ReqUpdateStore to and from a JSON object with 32 fixed keys, using Moshi sub-adapters
 * created once per adapter instance. fromJson reads keys in any order and matches each against the
 * options table by index. It keeps each value in a local and, for each property that has a
 * constructor default, clears a bit in mask0. After the object ends, the mask picks one of two
 * paths: the primary constructor when every defaulted property appeared, or a reflectively found
 * Kotlin default-argument constructor, cached in constructorRef, that fills in the absent ones.
 * toJson writes all 32 keys in the same order from the object's properties.
 */
package com.jalratix.fangyouquan.main.data.request

import bg.JsonErrors
import com.jalratix.fangyouquan.main.data.response.DeptFile
import com.jalratix.fangyouquan.main.data.response.DockerData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

/**
 * Each sub-adapter is requested from the given Moshi once, at construction, so one instance serves
 * every later read and write.
 */
class ReqUpdateStoreJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ReqUpdateStore>() {
    /**
     * The position of each key here is the index selectName returns, and the when branches and
     * mask bits in fromJson depend on it. Inserting or reordering a key shifts every later branch.
     * Names match exactly, so "isNewAdd" and "IsConfirmComSubmit" must be spelled so in the JSON.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("ParentDeptId", "ParentName", "DeptId", "Name", "Hroc_Code",
                    "Address", "ShopOwnerId", "ShopOwnerName", "ManagerMobile",
                    "ShopOwnerMobileValue", "ShopOwnerMobileCode", "CompanyDockers", "BaiduLat",
                    "BaiduLng", "SignerEmpName", "SignerEmpMobile", "SignerEmpMobileCode",
                    "LegalPperson", "TaxIdentNumber", "BankAccountOwner", "BankName", "BankCard",
                    "BankCity", "BankArea", "InvoiceType", "InvoiceTaxRatio", "FileRelations",
                    "FlagBelong", "FlagType", "isNewAdd", "OldCyrotor",
                    "IsConfirmComSubmit")

    /**
     * Used only for ParentDeptId; a null it returns becomes an unexpectedNull error because the
     * property is non-nullable.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "ParentDeptId")

    /**
     * Shared by every nullable String property; a JSON null yields a Kotlin null without error.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "ParentName")

    /**
     * Built for MutableList<DockerData>; a null result is rejected for CompanyDockers, so that key
     * must hold an array.
     */
    private val mutableListOfDockerDataAdapter: JsonAdapter<MutableList<DockerData>> =
            moshi.adapter(Types.newParameterizedType(MutableList::class.java, DockerData::class.java),
                    emptySet(), "CompanyDockers")

    /**
     * Uses the boxed Double type so a JSON null can map to null for BaiduLat, BaiduLng and
     * InvoiceTaxRatio.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
            emptySet(), "BaiduLat")

    /**
     * Unlike the DockerData list, a null result is kept, so FileRelations may be null.
     */
    private val nullableListOfDeptFileAdapter: JsonAdapter<MutableList<DeptFile>?> =
            moshi.adapter(Types.newParameterizedType(MutableList::class.java,
                    DeptFile::class.java), emptySet(), "FileRelations")

    /**
     * Shared by FlagBelong and FlagType; a null result from it raises unexpectedNull.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "FlagBelong")

    /**
     * Non-null Boolean for isNewAdd, where a null result is rejected.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "isNewAdd")

    /**
     * Uses the boxed Boolean type so IsConfirmComSubmit can be null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "IsConfirmComSubmit")

    @Volatile
    private var constructorRef: Constructor<ReqUpdateStore>? = null

    /**
     * The capacity 36 is the exact length: 21 characters for "GeneratedJsonAdapter(", 14 for
     * "ReqUpdateStore" and 1 for ')'.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("ReqUpdateStore").append(')')
    }

    /**
     * Expects the reader at the start of an object and consumes it through the matching end; a key
     * seen twice keeps its last value.
     */
    override fun fromJson(reader: JsonReader): ReqUpdateStore {
        // Locals start as null or a placeholder, so a key that was read can be told apart from one
        // that was absent.
        var ParentDeptId: String? = null
        var ParentName: String? = null
        var DeptId: String? = null
        var Name: String? = null
        var Hroc_Code: String? = null
        var Address: String? = null
        var ShopOwnerId: String? = null
        var ShopOwnerName: String? = null
        var ManagerMobile: String? = null
        var ShopOwnerMobileValue: String? = null
        var ShopOwnerMobileCode: String? = null
        var CompanyDockers: MutableList<DockerData>? = null
        var BaiduLat: Double? = null
        var BaiduLng: Double? = null
        var SignerEmpName: String? = null
        var SignerEmpMobile: String? = null
        var SignerEmpMobileCode: String? = null
        var LegalPperson: String? = null
        var TaxIdentNumber: String? = null
        var BankAccountOwner: String? = null
        var BankName: String? = null
        var BankCard: String? = null
        var BankCity: String? = null
        var BankArea: String? = null
        var InvoiceType: String? = null
        var InvoiceTaxRatio: Double? = null
        var FileRelations: MutableList<DeptFile>? = null
        // These placeholders reach the constructor only when the key was absent; there the set
        // mask bit makes the default constructor ignore them.
        var FlagBelong: Int? = 0
        var FlagType: Int? = 0
        var isNewAdd: Boolean? = false
        var OldCyrotor: String? = null
        var IsConfirmComSubmit: Boolean? = null
        // Starts with all 32 bits set; bit n stands for options index n and is cleared only for
        // defaulted properties when their key is read. Indices 0, 1, 2, 10 and 11 are never
        // cleared, so when every defaulted key appears the mask ends as 1+2+4+0x400+0x800 =
        // 0x00000c07.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Returns the matching index in options, or -1 for a name not listed.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null fails here at once, while an absent key fails only
                    // after endObject.
                    ParentDeptId = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("ParentDeptId",
                            "ParentDeptId", reader)
                }

                // ParentName, DeptId and ShopOwnerMobileCode clear no mask bit, so an absent key
                // passes null straight to the constructor.
                1 -> ParentName = nullableStringAdapter.fromJson(reader)
                2 -> DeptId = nullableStringAdapter.fromJson(reader)
                3 -> {
                    Name = nullableStringAdapter.fromJson(reader)
                    // Bit 0x8 is 1 shl 3, matching options index 3; each branch below clears 1 shl
                    // its own index.
                    mask0 = mask0 and 0x8.inv()
                }

                4 -> {
                    Hroc_Code = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }

                5 -> {
                    Address = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }

                6 -> {
                    ShopOwnerId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }

                7 -> {
                    ShopOwnerName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }

                8 -> {
                    ManagerMobile = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }

                9 -> {
                    ShopOwnerMobileValue = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }

                // Index 10 clears no bit, so 0x400 stays set in the final mask.
                10 -> ShopOwnerMobileCode = nullableStringAdapter.fromJson(reader)

                11 -> {
                    // Like ParentDeptId, CompanyDockers clears no bit and is required: a null
                    // fails here, and absence fails after the object ends.
                    CompanyDockers = mutableListOfDockerDataAdapter.fromJson(reader)
                            ?: throw JsonErrors.unexpectedNull("CompanyDockers", "CompanyDockers", reader)
                }

                12 -> {
                    BaiduLat = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1000.inv()
                }

                13 -> {
                    BaiduLng = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2000.inv()
                }

                14 -> {
                    SignerEmpName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4000.inv()
                }

                15 -> {
                    SignerEmpMobile = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8000.inv()
                }

                16 -> {
                    SignerEmpMobileCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10000.inv()
                }

                17 -> {
                    LegalPperson = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20000.inv()
                }

                18 -> {
                    TaxIdentNumber = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40000.inv()
                }

                19 -> {
                    BankAccountOwner = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80000.inv()
                }

                20 -> {
                    BankName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100000.inv()
                }

                21 -> {
                    BankCard = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200000.inv()
                }

                22 -> {
                    BankCity = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400000.inv()
                }

                23 -> {
                    BankArea = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x800000.inv()
                }

                24 -> {
                    InvoiceType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1000000.inv()
                }

                25 -> {
                    InvoiceTaxRatio = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2000000.inv()
                }

                26 -> {
                    // A null result still clears bit 26, so an explicit JSON null replaces the
                    // constructor default with null.
                    FileRelations = nullableListOfDeptFileAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4000000.inv()
                }

                27 -> {
                    // The null check runs before the bit is cleared, so a null FlagBelong never
                    // reaches the constructor.
                    FlagBelong = intAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("FlagBelong",
                            "FlagBelong", reader)
                    mask0 = mask0 and 0x8000000.inv()
                }

                28 -> {
                    FlagType = intAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("FlagType",
                            "FlagType", reader)
                    mask0 = mask0 and 0x10000000.inv()
                }

                29 -> {
                    isNewAdd = booleanAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("isNewAdd",
                            "isNewAdd", reader)
                    mask0 = mask0 and 0x20000000.inv()
                }

                30 -> {
                    OldCyrotor = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40000000.inv()
                }

                31 -> {
                    IsConfirmComSubmit = nullableBooleanAdapter.fromJson(reader)
                    // Index 31 is the sign bit, so 0x80000000 is a Long literal and needs toInt()
                    // before inv(); the result is 0x7FFFFFFF.
                    mask0 = mask0 and 0x80000000.toInt().inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value keeps the reader aligned on the next name for any unknown
                    // key, including nested objects or arrays.
                    reader.skipValue()
                }
            }
        }
        // Confirms the object closed before the mask is examined.
        reader.endObject()
        // Every property that has a default value was present, so the primary constructor can be used.
        if (mask0 == 0x00000c07) {
            // On this path every defaulted key was read, so FlagBelong, FlagType and isNewAdd
            // already passed their non-null checks and the !! cannot fail. For example,
            // {"ParentDeptId":"1","CompanyDockers":[]} alone leaves mask0 = -1, not 0x00000c07,
            // and takes the other branch.
            return ReqUpdateStore(
                    parentDeptId = ParentDeptId ?: throw JsonErrors.missingProperty("ParentDeptId",
                            "ParentDeptId", reader),
                    parentName = ParentName,
                    deptId = DeptId,
                    name = Name,
                    Hroc_Code = Hroc_Code,
                    address = Address,
                    shopOwnerId = ShopOwnerId,
                    shopOwnerName = ShopOwnerName,
                    managerMobile = ManagerMobile,
                    shopOwnerMobileValue = ShopOwnerMobileValue,
                    shopOwnerMobileCode = ShopOwnerMobileCode,
                    companyDockers = CompanyDockers ?: throw JsonErrors.missingProperty("CompanyDockers",
                            "CompanyDockers", reader),
                    baiduLat = BaiduLat,
                    baiduLng = BaiduLng,
                    signerEmpName = SignerEmpName,
                    signerEmpMobile = SignerEmpMobile,
                    signerEmpMobileCode = SignerEmpMobileCode,
                    legalPperson = LegalPperson,
                    taxIdentNumber = TaxIdentNumber,
                    bankAccountOwner = BankAccountOwner,
                    bankName = BankName,
                    bankCard = BankCard,
                    bankCity = BankCity,
                    bankArea = BankArea,
                    invoiceType = InvoiceType,
                    invoiceTaxRatio = InvoiceTaxRatio,
                    fileRelations = FileRelations,
                    FlagBelong = FlagBelong!!,
                    FlagType = FlagType!!,
                    isNewAdd = isNewAdd!!,
                    oldCyrotor = OldCyrotor,
                    isConfirmComSubmit = IsConfirmComSubmit
            )
        } else {
            // Looks up the Kotlin default-argument constructor. Its parameters are the 32 property
            // types, then an Int mask, then the DefaultConstructorMarker type. Primitive and boxed
            // types must match the declared ones exactly, or getDeclaredConstructor throws
            // NoSuchMethodException.
            val localConstructor: Constructor<ReqUpdateStore> = this.constructorRef ?:
            ReqUpdateStore::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                            String::class.java, String::class.java, String::class.java,
                            String::class.java, String::class.java, String::class.java,
                            String::class.java, String::class.java, String::class.java,
                            MutableList::class.java, Double::class.javaObjectType,
                            Double::class.javaObjectType, String::class.java, String::class.java,
                            String::class.java, String::class.java, String::class.java,
                            String::class.java, String::class.java, String::class.java,
                            String::class.java, String::class.java, String::class.java,
                            Double::class.javaObjectType, MutableList::class.java,
                            Int::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!,
                            Boolean::class.javaPrimitiveType!!, String::class.java,
                            Boolean::class.javaObjectType, Int::class.javaPrimitiveType!!, JsonErrors.DEFAULT_CONSTRUCTOR_MARKER).also {
                        // Caches the lookup so later reads skip reflection.
                        this.constructorRef = it
                    }
            // Passing mask0 tells the constructor which arguments to replace: each defaulted
            // property whose bit is still set had an absent key, and the constructor uses its
            // default instead of the passed placeholder. ParentDeptId and CompanyDockers are
            // checked non-null here, as on the primary path.
            return localConstructor.newInstance(
                    ParentDeptId ?: throw JsonErrors.missingProperty("ParentDeptId", "ParentDeptId",
                            reader),
                    ParentName,
                    DeptId,
                    Name,
                    Hroc_Code,
                    Address,
                    ShopOwnerId,
                    ShopOwnerName,
                    ManagerMobile,
                    ShopOwnerMobileValue,
                    ShopOwnerMobileCode,
                    CompanyDockers ?: throw JsonErrors.missingProperty("CompanyDockers", "CompanyDockers",
                            reader),
                    BaiduLat,
                    BaiduLng,
                    SignerEmpName,
                    SignerEmpMobile,
                    SignerEmpMobileCode,
                    LegalPperson,
                    TaxIdentNumber,
                    BankAccountOwner,
                    BankName,
                    BankCard,
                    BankCity,
                    BankArea,
                    InvoiceType,
                    InvoiceTaxRatio,
                    FileRelations,
                    FlagBelong,
                    FlagType,
                    isNewAdd,
                    OldCyrotor,
                    IsConfirmComSubmit,
                    mask0,
                    /* DefaultConstructorMarker */ null)
        }
    }

    /**
     * Emits a name for every property in the same order as options, so fromJson can read the
     * output back. Whether a null value appears depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: ReqUpdateStore?) {
        // Rejects a null value instead of writing JSON null; wrapping this adapter with nullSafe()
        // handles null before it reaches here.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ParentDeptId")
        // parentDeptId goes through the non-null adapter because the property cannot be null.
        stringAdapter.toJson(writer, value_.parentDeptId)
        writer.name("ParentName")
        nullableStringAdapter.toJson(writer, value_.parentName)
        writer.name("DeptId")
        nullableStringAdapter.toJson(writer, value_.deptId)
        writer.name("Name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("Hroc_Code")
        nullableStringAdapter.toJson(writer, value_.Hroc_Code)
        writer.name("Address")
        nullableStringAdapter.toJson(writer, value_.address)
        writer.name("ShopOwnerId")
        nullableStringAdapter.toJson(writer, value_.shopOwnerId)
        writer.name("ShopOwnerName")
        nullableStringAdapter.toJson(writer, value_.shopOwnerName)
        writer.name("ManagerMobile")
        nullableStringAdapter.toJson(writer, value_.managerMobile)
        writer.name("ShopOwnerMobileValue")
        nullableStringAdapter.toJson(writer, value_.shopOwnerMobileValue)
        writer.name("ShopOwnerMobileCode")
        nullableStringAdapter.toJson(writer, value_.shopOwnerMobileCode)
        writer.name("CompanyDockers")
        // companyDockers is non-null in the model, matching the read side, which rejects null for
        // this key.
        mutableListOfDockerDataAdapter.toJson(writer, value_.companyDockers)
        writer.name("BaiduLat")
        nullableDoubleAdapter.toJson(writer, value_.baiduLat)
        writer.name("BaiduLng")
        nullableDoubleAdapter.toJson(writer, value_.baiduLng)
        writer.name("SignerEmpName")
        nullableStringAdapter.toJson(writer, value_.signerEmpName)
        writer.name("SignerEmpMobile")
        nullableStringAdapter.toJson(writer, value_.signerEmpMobile)
        writer.name("SignerEmpMobileCode")
        nullableStringAdapter.toJson(writer, value_.signerEmpMobileCode)
        writer.name("LegalPperson")
        nullableStringAdapter.toJson(writer, value_.legalPperson)
        writer.name("TaxIdentNumber")
        nullableStringAdapter.toJson(writer, value_.taxIdentNumber)
        writer.name("BankAccountOwner")
        nullableStringAdapter.toJson(writer, value_.bankAccountOwner)
        writer.name("BankName")
        nullableStringAdapter.toJson(writer, value_.bankName)
        writer.name("BankCard")
        nullableStringAdapter.toJson(writer, value_.bankCard)
        writer.name("BankCity")
        nullableStringAdapter.toJson(writer, value_.bankCity)
        writer.name("BankArea")
        nullableStringAdapter.toJson(writer, value_.bankArea)
        writer.name("InvoiceType")
        nullableStringAdapter.toJson(writer, value_.invoiceType)
        writer.name("InvoiceTaxRatio")
        nullableDoubleAdapter.toJson(writer, value_.invoiceTaxRatio)
        writer.name("FileRelations")
        // fileRelations may be null, unlike companyDockers above.
        nullableListOfDeptFileAdapter.toJson(writer, value_.fileRelations)
        writer.name("FlagBelong")
        // FlagBelong and FlagType are both written through the shared Int adapter.
        intAdapter.toJson(writer, value_.FlagBelong)
        writer.name("FlagType")
        intAdapter.toJson(writer, value_.FlagType)
        writer.name("isNewAdd")
        booleanAdapter.toJson(writer, value_.isNewAdd)
        writer.name("OldCyrotor")
        nullableStringAdapter.toJson(writer, value_.oldCyrotor)
        writer.name("IsConfirmComSubmit")
        // IsConfirmComSubmit is the last key, matching options index 31 and mask bit 31.
        nullableBooleanAdapter.toJson(writer, value_.isConfirmComSubmit)
        writer.endObject()
    }
}
