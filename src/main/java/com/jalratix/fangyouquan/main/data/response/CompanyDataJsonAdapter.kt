/*
 * Converts between JSON objects and CompanyData values using Moshi, with one delegate adapter per
 * field type built once from the supplied Moshi instance. Reading goes through fromJson, which
 * matches each key against a fixed name table, collects values into locals and then builds the
 * object. It calls the primary constructor when both tracked defaulted keys were present, and
 * otherwise calls the Kotlin synthetic defaults constructor by reflection, cached in
 * constructorRef. Writing goes through toJson, which emits every field under the same JSON keys
 * and in the same order as the name table. The two directions share only the delegate adapters and
 * the key spelling.
 */
package com.jalratix.fangyouquan.main.data.response

import bg.JsonErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

/**
 * The Moshi instance is used only during construction to resolve the delegate adapters below, so
 * an adapter of this class can be reused for many reads and writes without holding on to Moshi.
 */
internal class CompanyDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CompanyData>() {
  /**
   * The position of each name here is the index that selectName returns in fromJson, so the when
   * branches 0 to 70 depend on this exact order; inserting or removing a name shifts every later
   * branch. Keys are case sensitive, and "isExpand" is the only one starting with a lower-case
   * letter.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("DeptId", "DeptPath", "CityName",
      "Hroc_Code", "Name", "ParentDeptId", "ParentPath", "ParentName", "IsSigned", "CompanyType",
      "CompanyTypeText", "CompanyName", "Address", "FlagType", "FlagBelong", "ManagerEmpId",
      "ManagerMobile", "ManagerMobileValue", "ManagerMobileCode", "Intro", "FileId", "FileUrl",
      "FilePathUrl", "ShopOwnerId", "ShopOwnerName", "ShopOwnerMobile", "ShopOwnerMobileValue",
      "ShopOwnerMobileCode", "ManagementInfo", "DockerName", "DockerMobile", "CompanyDockers",
      "CanEdit", "CanDelete", "HasMore", "CanAddEmployee", "IsHaveNext", "BaiduLng", "BaiduLat",
      "LegalPperson", "SignerEmpName", "SignerEmpMobile", "TaxIdentNumber", "BankAccountOwner",
      "BankName", "BankCard", "BankCity", "BankArea", "InvoiceType", "InvoiceTaxRatio",
      "FileRelations", "OldCyrotor", "ContractStatus", "ContractStatusStr", "StartDate",
      "EndDate", "ContractNo", "FullContractSubject", "HasPlaceFileRecord", "StatusContent",
      "WFTypeValue", "WFType", "RecodeType", "IsHaveAncillaryContentBtn", "AncillaryContentUrl",
      "IsHaveFollowBtn", "IsStopCooperate", "StoreType", "StoreBtnConfigs", "isExpand",
      "DockerChangeDays")

  /**
   * Non-null String delegate, used for the fields that must be present: DeptId, DeptPath and Name.
   * The third argument to moshi.adapter is the field name Moshi uses when reporting a failed
   * adapter lookup.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "DeptId")

  /**
   * Nullable String delegate shared by every optional text field, so a JSON null simply becomes a
   * Kotlin null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "CityName")

  /**
   * Boxed Int delegate, so a JSON null can be stored as null for optional numeric fields such as
   * IsSigned or StoreType.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "IsSigned")

  /**
   * Primitive Int delegate, used only for FlagType, which the constructor takes as a non-null Int.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "FlagType")

  /**
   * Reads and writes CompanyDockers as a list of DockerData, delegating each element to whatever
   * adapter Moshi supplies for DockerData.
   */
  private val nullableListOfDockerDataAdapter: JsonAdapter<List<DockerData>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DockerData::class.java),
          emptySet(), "CompanyDockers")

  /**
   * Boxed Boolean delegate for the optional flags such as CanEdit and IsHaveFollowBtn.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "CanEdit")

  /**
   * Boxed Double delegate, shared by BaiduLng, BaiduLat and InvoiceTaxRatio.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "BaiduLng")

  /**
   * List delegate for FileRelations, with each element handled by Moshi's adapter for DeptFile.
   */
  private val nullableListOfDeptFileAdapter: JsonAdapter<List<DeptFile>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DeptFile::class.java), emptySet(),
          "FileRelations")

  /**
   * List delegate for StoreBtnConfigs, with each element handled by Moshi's adapter for
   * StoreBtnConfig.
   */
  private val nullableListOfStoreBtnConfigAdapter: JsonAdapter<List<StoreBtnConfig>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, StoreBtnConfig::class.java),
          emptySet(), "StoreBtnConfigs")

  /**
   * Primitive Boolean delegate, used only for isExpand, whose constructor parameter is a non-null
   * Boolean.
   */
  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isExpand")

  /**
   * Caches the reflective defaults constructor after the first lookup. Volatile makes a stored
   * reference visible to other threads; concurrent first calls may each perform the lookup, and
   * the last write is the one that stays.
   */
  @Volatile
  private var constructorRef: Constructor<CompanyData>? = null

  /**
   * The capacity of 33 equals the length of the result: "GeneratedJsonAdapter(" is 21 characters,
   * "CompanyData" is 11, and ")" is 1.
   */
  override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("CompanyData").append(')') } 

  /**
   * Expects the reader to be positioned at the start of a JSON object. Keys may arrive in any
   * order and repeated keys overwrite earlier values, so the last occurrence wins. Required keys
   * are checked only after the whole object has been read, which means a missing DeptId is
   * reported at the end rather than where it would have appeared.
   */
  override fun fromJson(reader: JsonReader): CompanyData {
    var deptId: String? = null
    var deptPath: String? = null
    var cityName: String? = null
    var hroc_Code: String? = null
    var name: String? = null
    var parentDeptId: String? = null
    var parentPath: String? = null
    var parentName: String? = null
    var IsSigned: Int? = null
    var companyType: String? = null
    var companyTypeText: String? = null
    var companyName: String? = null
    var address: String? = null
    var flagType: Int? = null
    var flagBelong: Int? = null
    var managerEmpId: String? = null
    var managerMobile: String? = null
    var managerMobileValue: String? = null
    var managerMobileCode: String? = null
    var intro: String? = null
    var fileId: String? = null
    var fileUrl: String? = null
    var filePathUrl: String? = null
    var shopOwnerId: String? = null
    var shopOwnerName: String? = null
    var shopOwnerMobile: String? = null
    var shopOwnerMobileValue: String? = null
    var shopOwnerMobileCode: String? = null
    var managementInfo: String? = null
    var dockerName: String? = null
    var dockerMobile: String? = null
    var companyDockers: List<DockerData>? = null
    var canEdit: Boolean? = null
    var canDelete: Boolean? = null
    var hasMore: Boolean? = null
    var canAddEmployee: Boolean? = null
    var IsHaveNext: Boolean? = null
    var baiduLng: Double? = null
    var baiduLat: Double? = null
    var legalPperson: String? = null
    var signerEmpName: String? = null
    var signerEmpMobile: String? = null
    var taxIdentNumber: String? = null
    var bankAccountOwner: String? = null
    var bankName: String? = null
    var bankCard: String? = null
    var bankCity: String? = null
    var bankArea: String? = null
    var invoiceType: String? = null
    var invoiceTaxRatio: Double? = null
    var fileRelations: List<DeptFile>? = null
    var oldCyrotor: String? = null
    var contractStatus: String? = null
    var contractStatusStr: String? = null
    var startDate: String? = null
    var endDate: String? = null
    var contractNo: String? = null
    var fullContractSubject: String? = null
    var hasPlaceFileRecord: Int? = null
    var statusContent: String? = null
    var wFTypeValue: String? = null
    var wFType: String? = null
    var recodeType: Int? = null
    var IsHaveAncillaryContentBtn: Boolean? = null
    var ancillaryContentUrl: String? = null
    var IsHaveFollowBtn: Boolean? = null
    var isStopCooperate: Int? = null
    var storeType: Int? = null
    var storeBtnConfigs: List<StoreBtnConfig>? = null
    // Starts as false rather than null, so the direct-constructor path can use isExpand!! and the
    // reflective path always has a value for its primitive Boolean slot, even when the key is
    // absent.
    var isExpand: Boolean? = false
    var dockerChangeDays: Int? = null
    // Each set bit tells the synthetic constructor to use the parameter's default value. Both
    // masks start at -1 (all bits set), and a bit is cleared only when its key is actually read.
    // mask0 covers constructor parameters 32 to 63 and mask1 covers parameters 64 to 70;
    // parameters 0 to 31 get a literal -1 at the reflective call.
    var mask0 = -1
    var mask1 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index of the key in options, or -1 for a key that is not in the
      // table.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are dropped together with their whole value, including nested objects or
          // arrays, so extra server fields never cause an error.
          reader.skipValue()
        }
        // A JSON null for a required string fails immediately with the unexpected-null error. A
        // missing key instead leaves the local null and fails later with the missing-property
        // error.
        0 -> deptId = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("DeptId",
            "DeptId", reader)
        1 -> deptPath = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("DeptPath",
            "DeptPath", reader)
        // Optional fields accept both an absent key and an explicit null, and both end up as null
        // in the result.
        2 -> cityName = nullableStringAdapter.fromJson(reader)
        3 -> hroc_Code = nullableStringAdapter.fromJson(reader)
        4 -> name = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("Name", "Name",
            reader)
        5 -> parentDeptId = nullableStringAdapter.fromJson(reader)
        6 -> parentPath = nullableStringAdapter.fromJson(reader)
        7 -> parentName = nullableStringAdapter.fromJson(reader)
        8 -> IsSigned = nullableIntAdapter.fromJson(reader)
        9 -> companyType = nullableStringAdapter.fromJson(reader)
        10 -> companyTypeText = nullableStringAdapter.fromJson(reader)
        11 -> companyName = nullableStringAdapter.fromJson(reader)
        12 -> address = nullableStringAdapter.fromJson(reader)
        // FlagType is the only required number; an explicit null here throws, just as it does for
        // the required strings.
        13 -> flagType = intAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("FlagType",
            "FlagType", reader)
        14 -> flagBelong = nullableIntAdapter.fromJson(reader)
        15 -> managerEmpId = nullableStringAdapter.fromJson(reader)
        16 -> managerMobile = nullableStringAdapter.fromJson(reader)
        17 -> managerMobileValue = nullableStringAdapter.fromJson(reader)
        18 -> managerMobileCode = nullableStringAdapter.fromJson(reader)
        19 -> intro = nullableStringAdapter.fromJson(reader)
        20 -> fileId = nullableStringAdapter.fromJson(reader)
        21 -> fileUrl = nullableStringAdapter.fromJson(reader)
        22 -> filePathUrl = nullableStringAdapter.fromJson(reader)
        23 -> shopOwnerId = nullableStringAdapter.fromJson(reader)
        24 -> shopOwnerName = nullableStringAdapter.fromJson(reader)
        25 -> shopOwnerMobile = nullableStringAdapter.fromJson(reader)
        26 -> shopOwnerMobileValue = nullableStringAdapter.fromJson(reader)
        27 -> shopOwnerMobileCode = nullableStringAdapter.fromJson(reader)
        28 -> managementInfo = nullableStringAdapter.fromJson(reader)
        29 -> dockerName = nullableStringAdapter.fromJson(reader)
        30 -> dockerMobile = nullableStringAdapter.fromJson(reader)
        31 -> companyDockers = nullableListOfDockerDataAdapter.fromJson(reader)
        32 -> canEdit = nullableBooleanAdapter.fromJson(reader)
        33 -> canDelete = nullableBooleanAdapter.fromJson(reader)
        34 -> hasMore = nullableBooleanAdapter.fromJson(reader)
        35 -> canAddEmployee = nullableBooleanAdapter.fromJson(reader)
        36 -> IsHaveNext = nullableBooleanAdapter.fromJson(reader)
        37 -> baiduLng = nullableDoubleAdapter.fromJson(reader)
        38 -> baiduLat = nullableDoubleAdapter.fromJson(reader)
        39 -> legalPperson = nullableStringAdapter.fromJson(reader)
        40 -> signerEmpName = nullableStringAdapter.fromJson(reader)
        41 -> signerEmpMobile = nullableStringAdapter.fromJson(reader)
        42 -> taxIdentNumber = nullableStringAdapter.fromJson(reader)
        // BankAccountOwner is one of the two fields whose presence is recorded, which lets a
        // present key, even with a null value, override the constructor default.
        43 -> {
          bankAccountOwner = nullableStringAdapter.fromJson(reader)
          // Clears bit 11 of mask0. Bankaccountowner is constructor parameter 43, and 43 - 32 =
          // 11, so 0xfffff7ff removes exactly the bit 0x800.
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        44 -> bankName = nullableStringAdapter.fromJson(reader)
        45 -> bankCard = nullableStringAdapter.fromJson(reader)
        46 -> bankCity = nullableStringAdapter.fromJson(reader)
        47 -> bankArea = nullableStringAdapter.fromJson(reader)
        48 -> invoiceType = nullableStringAdapter.fromJson(reader)
        49 -> invoiceTaxRatio = nullableDoubleAdapter.fromJson(reader)
        50 -> fileRelations = nullableListOfDeptFileAdapter.fromJson(reader)
        51 -> oldCyrotor = nullableStringAdapter.fromJson(reader)
        52 -> contractStatus = nullableStringAdapter.fromJson(reader)
        53 -> contractStatusStr = nullableStringAdapter.fromJson(reader)
        54 -> startDate = nullableStringAdapter.fromJson(reader)
        55 -> endDate = nullableStringAdapter.fromJson(reader)
        56 -> contractNo = nullableStringAdapter.fromJson(reader)
        57 -> fullContractSubject = nullableStringAdapter.fromJson(reader)
        58 -> hasPlaceFileRecord = nullableIntAdapter.fromJson(reader)
        59 -> statusContent = nullableStringAdapter.fromJson(reader)
        60 -> wFTypeValue = nullableStringAdapter.fromJson(reader)
        61 -> wFType = nullableStringAdapter.fromJson(reader)
        62 -> recodeType = nullableIntAdapter.fromJson(reader)
        63 -> IsHaveAncillaryContentBtn = nullableBooleanAdapter.fromJson(reader)
        64 -> ancillaryContentUrl = nullableStringAdapter.fromJson(reader)
        65 -> IsHaveFollowBtn = nullableBooleanAdapter.fromJson(reader)
        66 -> isStopCooperate = nullableIntAdapter.fromJson(reader)
        67 -> storeType = nullableIntAdapter.fromJson(reader)
        68 -> storeBtnConfigs = nullableListOfStoreBtnConfigAdapter.fromJson(reader)
        69 -> {
          // A JSON null for isExpand throws, because the target is a primitive Boolean. Only a
          // real true or false value is accepted.
          isExpand = booleanAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("isExpand",
              "isExpand", reader)
          // Clears bit 5 of mask1. isExpand is constructor parameter 69, and 69 - 64 = 5, so
          // 0xffffffdf removes exactly the bit 0x20.
          mask1 = mask1 and 0xffffffdf.toInt()
        }
        70 -> dockerChangeDays = nullableIntAdapter.fromJson(reader)
      }
    }
    // Consumes the closing brace, leaving the reader positioned after this object for the caller.
    reader.endObject()
    // Because each mask ever loses at most one bit, equality with these exact values means both
    // BankAccountOwner and isExpand were present. For example, if only BankAccountOwner was read,
    // mask0 is 0xfffff7ff but mask1 is still -1, so the reflective path runs and isExpand takes
    // its constructor default.
    if (mask0 == 0xfffff7ff.toInt() && mask1 == 0xffffffdf.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly

      return CompanyData(
          deptId = deptId ?: throw JsonErrors.missingProperty("DeptId", "DeptId", reader),
          deptPath = deptPath ?: throw JsonErrors.missingProperty("DeptPath", "DeptPath", reader),
          cityName = cityName,
          hroc_Code = hroc_Code,
          name = name ?: throw JsonErrors.missingProperty("Name", "Name", reader),
          parentDeptId = parentDeptId,
          parentPath = parentPath,
          parentName = parentName,
          IsSigned = IsSigned,
          companyType = companyType,
          companyTypeText = companyTypeText,
          companyName = companyName,
          address = address,
          flagType = flagType ?: throw JsonErrors.missingProperty("FlagType", "FlagType", reader),
          flagBelong = flagBelong,
          managerEmpId = managerEmpId,
          managerMobile = managerMobile,
          managerMobileValue = managerMobileValue,
          managerMobileCode = managerMobileCode,
          intro = intro,
          fileId = fileId,
          fileUrl = fileUrl,
          filePathUrl = filePathUrl,
          shopOwnerId = shopOwnerId,
          shopOwnerName = shopOwnerName,
          shopOwnerMobile = shopOwnerMobile,
          shopOwnerMobileValue = shopOwnerMobileValue,
          shopOwnerMobileCode = shopOwnerMobileCode,
          managementInfo = managementInfo,
          dockerName = dockerName,
          dockerMobile = dockerMobile,
          companyDockers = companyDockers,
          canEdit = canEdit,
          canDelete = canDelete,
          hasMore = hasMore,
          canAddEmployee = canAddEmployee,
          isHaveNext = IsHaveNext,
          baiduLng = baiduLng,
          baiduLat = baiduLat,
          legalPperson = legalPperson,
          signerEmpName = signerEmpName,
          signerEmpMobile = signerEmpMobile,
          taxIdentNumber = taxIdentNumber,
          bankAccountOwner = bankAccountOwner,
          bankName = bankName,
          bankCard = bankCard,
          bankCity = bankCity,
          bankArea = bankArea,
          invoiceType = invoiceType,
          invoiceTaxRatio = invoiceTaxRatio,
          fileRelations = fileRelations,
          oldCyrotor = oldCyrotor,
          contractStatus = contractStatus,
          contractStatusStr = contractStatusStr,
          startDate = startDate,
          endDate = endDate,
          contractNo = contractNo,
          fullContractSubject = fullContractSubject,
          hasPlaceFileRecord = hasPlaceFileRecord,
          statusContent = statusContent,
          wFTypeValue = wFTypeValue,
          wFType = wFType,
          recodeType = recodeType,
          IsHaveAncillaryContentBtn = IsHaveAncillaryContentBtn,
          ancillaryContentUrl = ancillaryContentUrl,
          IsHaveFollowBtn = IsHaveFollowBtn,
          isStopCooperate = isStopCooperate,
          storeType = storeType,
          storeBtnConfigs = storeBtnConfigs,
          isExpand = isExpand!!,
          DockerChangeDays = dockerChangeDays
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.

      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<CompanyData> = this.constructorRef ?:
          CompanyData::class.java.getDeclaredConstructor(
              String::class.java,
              String::class.java,
              String::class.java,
              String::class.java,
              String::class.java,
              String::class.java,
              String::class.java,
              String::class.java,
              Int::class.javaObjectType,
              String::class.java,
              String::class.java,
              String::class.java,
              String::class.java,
              Int::class.javaPrimitiveType,
              Int::class.javaObjectType,
              String::class.java,
              String::class.java,
              String::class.java,
              String::class.java,
              String::class.java,
              String::class.java,
              String::class.java,
              String::class.java,
              String::class.java,
              String::class.java,
              String::class.java,
              String::class.java,
              String::class.java,
              String::class.java,
              String::class.java,
              String::class.java,
              List::class.java,
              Boolean::class.javaObjectType,
              Boolean::class.javaObjectType,
              Boolean::class.javaObjectType,
              Boolean::class.javaObjectType,
              Boolean::class.javaObjectType,
              Double::class.javaObjectType,
              Double::class.javaObjectType,
              String::class.java,
              String::class.java,
              String::class.java,
              String::class.java,
              String::class.java,
              String::class.java,
              String::class.java,
              String::class.java,
              String::class.java,
              String::class.java,
              Double::class.javaObjectType,
              List::class.java,
              String::class.java,
              String::class.java,
              String::class.java,
              String::class.java,
              String::class.java,
              String::class.java,
              String::class.java,
              Int::class.javaObjectType,
              String::class.java,
              String::class.java,
              String::class.java,
              Int::class.javaObjectType,
              Boolean::class.javaObjectType,
              String::class.java,
              Boolean::class.javaObjectType,
              Int::class.javaObjectType,
              Int::class.javaObjectType,
              List::class.java,
              Boolean::class.javaPrimitiveType,
              Int::class.javaObjectType,
              Int::class.javaPrimitiveType,
              Int::class.javaPrimitiveType,
              Int::class.javaPrimitiveType,
              JsonErrors.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Passes the 71 field values, then three masks and a null marker slot. The leading -1 marks
      // every one of parameters 0 to 31 for defaulting; a set bit has an effect only for
      // parameters that declare a default value. Required fields are still checked here with
      // missingProperty, exactly as on the direct path. With a bit still set, the value passed in
      // that slot (for example the placeholder false for isExpand) is replaced by the default.
      return localConstructor.newInstance(
          deptId ?: throw JsonErrors.missingProperty("DeptId", "DeptId", reader),
          deptPath ?: throw JsonErrors.missingProperty("DeptPath", "DeptPath", reader),
          cityName,
          hroc_Code,
          name ?: throw JsonErrors.missingProperty("Name", "Name", reader),
          parentDeptId,
          parentPath,
          parentName,
          IsSigned,
          companyType,
          companyTypeText,
          companyName,
          address,
          flagType ?: throw JsonErrors.missingProperty("FlagType", "FlagType", reader),
          flagBelong,
          managerEmpId,
          managerMobile,
          managerMobileValue,
          managerMobileCode,
          intro,
          fileId,
          fileUrl,
          filePathUrl,
          shopOwnerId,
          shopOwnerName,
          shopOwnerMobile,
          shopOwnerMobileValue,
          shopOwnerMobileCode,
          managementInfo,
          dockerName,
          dockerMobile,
          companyDockers,
          canEdit,
          canDelete,
          hasMore,
          canAddEmployee,
          IsHaveNext,
          baiduLng,
          baiduLat,
          legalPperson,
          signerEmpName,
          signerEmpMobile,
          taxIdentNumber,
          bankAccountOwner,
          bankName,
          bankCard,
          bankCity,
          bankArea,
          invoiceType,
          invoiceTaxRatio,
          fileRelations,
          oldCyrotor,
          contractStatus,
          contractStatusStr,
          startDate,
          endDate,
          contractNo,
          fullContractSubject,
          hasPlaceFileRecord,
          statusContent,
          wFTypeValue,
          wFType,
          recodeType,
          IsHaveAncillaryContentBtn,
          ancillaryContentUrl,
          IsHaveFollowBtn,
          isStopCooperate,
          storeType,
          storeBtnConfigs,
          isExpand,
          dockerChangeDays,
          -1,
          mask0,
          mask1,
          null
      )
    }
  }

  /**
   * Writes a single object whose keys match the options table one for one, so output from this
   * method can be read back by fromJson.
   */
  override fun toJson(writer: JsonWriter, value_: CompanyData?) {
    if (value_ == null) {
      // The adapter refuses a null root value; a caller that needs to write null must wrap the
      // adapter with nullSafe() so null is handled before reaching here.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every field is written, including null ones. Whether a null entry actually appears in the
    // output depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("DeptId")
    stringAdapter.toJson(writer, value_.deptId)
    writer.name("DeptPath")
    stringAdapter.toJson(writer, value_.deptPath)
    writer.name("CityName")
    nullableStringAdapter.toJson(writer, value_.cityName)
    writer.name("Hroc_Code")
    nullableStringAdapter.toJson(writer, value_.hroc_Code)
    writer.name("Name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("ParentDeptId")
    nullableStringAdapter.toJson(writer, value_.parentDeptId)
    writer.name("ParentPath")
    nullableStringAdapter.toJson(writer, value_.parentPath)
    writer.name("ParentName")
    nullableStringAdapter.toJson(writer, value_.parentName)
    writer.name("IsSigned")
    nullableIntAdapter.toJson(writer, value_.IsSigned)
    writer.name("CompanyType")
    nullableStringAdapter.toJson(writer, value_.companyType)
    writer.name("CompanyTypeText")
    nullableStringAdapter.toJson(writer, value_.companyTypeText)
    writer.name("CompanyName")
    nullableStringAdapter.toJson(writer, value_.companyName)
    writer.name("Address")
    nullableStringAdapter.toJson(writer, value_.address)
    writer.name("FlagType")
    intAdapter.toJson(writer, value_.flagType)
    writer.name("FlagBelong")
    nullableIntAdapter.toJson(writer, value_.flagBelong)
    writer.name("ManagerEmpId")
    nullableStringAdapter.toJson(writer, value_.managerEmpId)
    writer.name("ManagerMobile")
    nullableStringAdapter.toJson(writer, value_.managerMobile)
    writer.name("ManagerMobileValue")
    nullableStringAdapter.toJson(writer, value_.managerMobileValue)
    writer.name("ManagerMobileCode")
    nullableStringAdapter.toJson(writer, value_.managerMobileCode)
    writer.name("Intro")
    nullableStringAdapter.toJson(writer, value_.intro)
    writer.name("FileId")
    nullableStringAdapter.toJson(writer, value_.fileId)
    writer.name("FileUrl")
    nullableStringAdapter.toJson(writer, value_.fileUrl)
    writer.name("FilePathUrl")
    nullableStringAdapter.toJson(writer, value_.filePathUrl)
    writer.name("ShopOwnerId")
    nullableStringAdapter.toJson(writer, value_.shopOwnerId)
    writer.name("ShopOwnerName")
    nullableStringAdapter.toJson(writer, value_.shopOwnerName)
    writer.name("ShopOwnerMobile")
    nullableStringAdapter.toJson(writer, value_.shopOwnerMobile)
    writer.name("ShopOwnerMobileValue")
    nullableStringAdapter.toJson(writer, value_.shopOwnerMobileValue)
    writer.name("ShopOwnerMobileCode")
    nullableStringAdapter.toJson(writer, value_.shopOwnerMobileCode)
    writer.name("ManagementInfo")
    nullableStringAdapter.toJson(writer, value_.managementInfo)
    writer.name("DockerName")
    nullableStringAdapter.toJson(writer, value_.dockerName)
    writer.name("DockerMobile")
    nullableStringAdapter.toJson(writer, value_.dockerMobile)
    writer.name("CompanyDockers")
    nullableListOfDockerDataAdapter.toJson(writer, value_.companyDockers)
    writer.name("CanEdit")
    nullableBooleanAdapter.toJson(writer, value_.canEdit)
    writer.name("CanDelete")
    nullableBooleanAdapter.toJson(writer, value_.canDelete)
    writer.name("HasMore")
    nullableBooleanAdapter.toJson(writer, value_.hasMore)
    writer.name("CanAddEmployee")
    nullableBooleanAdapter.toJson(writer, value_.canAddEmployee)
    writer.name("IsHaveNext")
    // The constructor parameter and property are isHaveNext, while the fromJson local and the JSON
    // key keep the IsHaveNext spelling; only the key string matters for the JSON.
    nullableBooleanAdapter.toJson(writer, value_.isHaveNext)
    writer.name("BaiduLng")
    nullableDoubleAdapter.toJson(writer, value_.baiduLng)
    writer.name("BaiduLat")
    nullableDoubleAdapter.toJson(writer, value_.baiduLat)
    writer.name("LegalPperson")
    nullableStringAdapter.toJson(writer, value_.legalPperson)
    writer.name("SignerEmpName")
    nullableStringAdapter.toJson(writer, value_.signerEmpName)
    writer.name("SignerEmpMobile")
    nullableStringAdapter.toJson(writer, value_.signerEmpMobile)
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
    nullableListOfDeptFileAdapter.toJson(writer, value_.fileRelations)
    writer.name("OldCyrotor")
    nullableStringAdapter.toJson(writer, value_.oldCyrotor)
    writer.name("ContractStatus")
    nullableStringAdapter.toJson(writer, value_.contractStatus)
    writer.name("ContractStatusStr")
    nullableStringAdapter.toJson(writer, value_.contractStatusStr)
    writer.name("StartDate")
    nullableStringAdapter.toJson(writer, value_.startDate)
    writer.name("EndDate")
    nullableStringAdapter.toJson(writer, value_.endDate)
    writer.name("ContractNo")
    nullableStringAdapter.toJson(writer, value_.contractNo)
    writer.name("FullContractSubject")
    nullableStringAdapter.toJson(writer, value_.fullContractSubject)
    writer.name("HasPlaceFileRecord")
    nullableIntAdapter.toJson(writer, value_.hasPlaceFileRecord)
    writer.name("StatusContent")
    nullableStringAdapter.toJson(writer, value_.statusContent)
    writer.name("WFTypeValue")
    nullableStringAdapter.toJson(writer, value_.wFTypeValue)
    writer.name("WFType")
    nullableStringAdapter.toJson(writer, value_.wFType)
    writer.name("RecodeType")
    nullableIntAdapter.toJson(writer, value_.recodeType)
    writer.name("IsHaveAncillaryContentBtn")
    nullableBooleanAdapter.toJson(writer, value_.IsHaveAncillaryContentBtn)
    writer.name("AncillaryContentUrl")
    nullableStringAdapter.toJson(writer, value_.ancillaryContentUrl)
    writer.name("IsHaveFollowBtn")
    nullableBooleanAdapter.toJson(writer, value_.IsHaveFollowBtn)
    writer.name("IsStopCooperate")
    nullableIntAdapter.toJson(writer, value_.isStopCooperate)
    writer.name("StoreType")
    nullableIntAdapter.toJson(writer, value_.storeType)
    writer.name("StoreBtnConfigs")
    nullableListOfStoreBtnConfigAdapter.toJson(writer, value_.storeBtnConfigs)
    writer.name("isExpand")
    // Written with the primitive delegate, matching the non-null property, and under the
    // lower-case key that fromJson expects.
    booleanAdapter.toJson(writer, value_.isExpand)
    writer.name("DockerChangeDays")
    // The DockerChangeDays property is read here under its capitalized property name, which is
    // also the constructor parameter name used on the direct path.
    nullableIntAdapter.toJson(writer, value_.DockerChangeDays)
    writer.endObject()
  }
}
