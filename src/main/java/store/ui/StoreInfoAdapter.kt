/*
 * Drives a sectioned form for creating a company entry or editing an existing store, where `items`
 * holds plain view-type ints: a fixed run of section rows followed by one file row per `DeptFile`.
 * `initStore` builds a blank `ReqUpdateStore` with company sections, while `bindStore` copies an
 * existing `CompanyData` into an editable `ReqUpdateStore` with store sections. Holders read
 * `updateValue` when bound and report edits back through `textListener` and `clickListener`. The
 * `update*` methods mutate `updateValue` and refresh the affected row. Either `initStore` or
 * `bindStore` must run before binding or most updates; `updateAreaCodes` may run earlier, and the
 * code it records is used by a later `initStore`.
 */
package store.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.base.PlaceholderAdapter
import app.image.GlideStringImageLoader
import app.res.LayoutIds
import com.jalratix.fangyouquan.main.data.request.ReqUpdateStore
import com.jalratix.fangyouquan.main.data.response.CompanyData
import com.jalratix.fangyouquan.main.data.response.DeptFile
import com.jalratix.fangyouquan.main.data.response.DeptFileChild
import com.jalratix.fangyouquan.main.data.response.DeptFiletType
import com.jalratix.fangyouquan.main.data.response.DockerData
import com.jalratix.fangyouquan.main.data.response.PhoneAreaCodeData

class StoreInfoAdapter(
    private val imageLoad: GlideStringImageLoader,
    private val clickListener: (Int, Int) -> Unit,
    private val fileListener: (Int, Int, Int) -> Unit
) : PlaceholderAdapter<Int>() {

    /**
     * Set only by `bindStore`; binding a `StoreViewHolder` before that throws, and
     * `getCompanyData` guards it with `isInitialized`.
     */
    private lateinit var storeSource: CompanyData
    /**
     * The request being edited: replaced wholesale by `initStore` or `bindStore`, then changed in
     * place by holders and the `update*` methods.
     */
    private lateinit var updateValue: ReqUpdateStore
    /**
     * One entry per file row, in the same order as the file view types that follow the section
     * rows in `items`.
     */
    private val fileGroups = ArrayList<DeptFile>()
    /**
     * Number of section rows before the first file row: 4 after `initStore` and 3 after
     * `bindStore`.
     */
    private var headerCount = 0
    /**
     * Grows on every `updateAreaCodes` call; entries are appended, never replaced.
     */
    private val areaCodes = ArrayList<PhoneAreaCodeData>(5)
    //电话号码区号
    private var areaCode: String = ""

    /**
     * These ints are stored directly in `items`, so each must match a branch in
     * `createItemViewHolder`.
     */
    companion object {
        const val M_TYPE_COMPANY_INFO = 1
        const val M_TYPE_COMPANY_DOCKER = 2
        const val M_TYPE_COMPANY_LOCATION = 3
        const val M_TYPE_COMPANY_INVOICE = 4
        const val M_TYPE_COMPANY_FILE = 5

        const val M_TYPE_STORE_INFO = 10
        const val M_TYPE_STORE_INVOICE = 11
        const val M_TYPE_STORE_FILE = 24
    }

    /**
     * Maps an adapter position to a `fileGroups` index; for example, with `headerCount` 3,
     * position 5 gives index 2, while positions 0 to 2 give null.
     */
    private fun getFileAt(position: Int): DeptFile? {
        val fileIndex = position - headerCount
        if (fileIndex < 0 || fileIndex >= fileGroups.size) {
            return null
        }
        return fileGroups[fileIndex]
    }

    /**
     * Dockers are copied into a fresh list, so later merges by `updateCompanyDockers` change
     * `updateValue`'s list and not the list held by `data`.
     */
    private fun createUpdateValue(data: CompanyData) {
        val dockers = ArrayList<DockerData>()

        val companyDockers = data.companyDockers
        if (!companyDockers.isNullOrEmpty()) {
            dockers.addAll(companyDockers)
        }

        // A null parent id becomes an empty string; every other field is passed through as read
        // from `data`.
        updateValue = ReqUpdateStore(
            data.parentDeptId ?: "", data.parentName, data.deptId, data.name,
            data.hroc_Code, data.address, data.shopOwnerId, data.shopOwnerName,
            data.managerMobile, data.shopOwnerMobileValue, data.shopOwnerMobileCode, dockers,
            data.baiduLat, data.baiduLng,
            data.signerEmpName, data.signerEmpMobile, data.shopOwnerMobileCode,
            data.legalPperson, data.taxIdentNumber, data.bankAccountOwner,
            data.bankName, data.bankCard, data.bankCity, data.bankArea,
            data.invoiceType, data.invoiceTaxRatio, null,
            isNewAdd = false, oldCyrotor = data.oldCyrotor
        )
    }


    /**
     * The stored int is itself the view type.
     */
    override fun getDataViewType(position: Int): Int = items[position]

    override fun createItemViewHolder(
        parent: ViewGroup,
        viewType: Int,
        inflater: LayoutInflater
    ): RecyclerView.ViewHolder {
        // Both file types inflate the same layout and differ only in the boolean given to
        // `DeptFileHolder`.
        return when (viewType) {
            M_TYPE_COMPANY_INFO -> {
                val rootView = inflater.inflate(LayoutIds.itemCompanyInfo, parent, false)
                CompanyInfoHolder(rootView, clickListener, textListener)
            }
            M_TYPE_COMPANY_DOCKER -> {
                val rootView = inflater.inflate(LayoutIds.itemCompanyDocker, parent, false)
                DockerSectionHolder(rootView, true, clickListener)
            }
            M_TYPE_COMPANY_INVOICE -> {
                val rootView = inflater.inflate(LayoutIds.itemCompanyInvoice, parent, false)
                TaxInvoiceHolder(rootView, clickListener, textListener)
            }
            M_TYPE_COMPANY_LOCATION -> {
                val rootView = inflater.inflate(LayoutIds.itemCompanyLocation, parent, false)
                LocationHolder(rootView, clickListener, textListener)
            }
            M_TYPE_COMPANY_FILE -> {
                val rootView = inflater.inflate(LayoutIds.itemDeptFile, parent, false)
                DeptFileHolder(rootView, imageLoad, true, fileListener)
            }

            M_TYPE_STORE_INFO -> {
                val rootView = inflater.inflate(LayoutIds.itemStoreInfo, parent, false)
                StoreViewHolder(rootView, clickListener, textListener)
            }
            M_TYPE_STORE_INVOICE -> {
                val rootView = inflater.inflate(LayoutIds.itemStoreInvoice, parent, false)
                BankInvoiceHolder(rootView, clickListener, textListener)
            }
            M_TYPE_STORE_FILE -> {
                val rootView = inflater.inflate(LayoutIds.itemDeptFile, parent, false)
                DeptFileHolder(rootView, imageLoad, false, fileListener)
            }

            else -> throw RuntimeException("未找到类型")
        }
    }

    /**
     * Section holders read `updateValue`, so edits already written there survive rebinding after a
     * scroll.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            //公司
            is CompanyInfoHolder -> {
                holder.bind(updateValue)
            }
            is DockerSectionHolder -> {
                holder.setDockers(updateValue.companyDockers)
            }
            is LocationHolder -> {
                holder.bind(updateValue)
            }
            is TaxInvoiceHolder -> {
                holder.bind(updateValue)
            }
            //门店
            is StoreViewHolder -> {
                holder.bind(storeSource, updateValue)
            }
            is BankInvoiceHolder -> {
                holder.bind(updateValue)
            }
            //不可编辑
            is StoreInfoHolder -> {
                holder.bind(storeSource)
            }
            is StoreInvoiceHolder -> {
                holder.bind(storeSource)
            }
            is StoreAddressHolder -> {
                holder.bind(storeSource)
            }
            is DeptFileHolder -> {
                // A position that does not map into `fileGroups` binds nothing.
                getFileAt(position)?.let {
                    holder.bind(it)
                }
            }
        }
    }

    /**
     * Example: two types give `items` of [1, 2, 3, 4, 5, 5] with `headerCount` 4, and `isNewAdd`
     * is true whenever `companyID` is non-empty.
     */
    fun initStore(companyName: String, companyID: String, types: List<DeptFiletType>?) {
        // Holds whatever the last `updateAreaCodes` chose, or an empty string if it has not run
        // yet.
        val areaCode = areaCode
        val dockers = ArrayList<DockerData>()
        val isExisted = companyID.isNotEmpty()
        updateValue = ReqUpdateStore(companyID, companyName, null, shopOwnerMobileCode = areaCode,
            signerEmpMobileCode = areaCode, companyDockers = dockers, isNewAdd = isExisted)

        val modelList = ArrayList<Int>()
        modelList.add(M_TYPE_COMPANY_INFO)
        modelList.add(M_TYPE_COMPANY_DOCKER)
        modelList.add(M_TYPE_COMPANY_LOCATION)
        modelList.add(M_TYPE_COMPANY_INVOICE)
        // Set before file rows are appended, so it counts only the section rows.
        headerCount = modelList.size
        // Cleared so that `getFileAt` indices line up with the rebuilt list.
        fileGroups.clear()
        if (types == null) {
            updateItems(modelList, true)
            return
        }

        for (fileType in types) {
            // Each type becomes a group with an empty mutable list, ready for `addFileChild` to
            // append to.
            val file = DeptFile(
                fileType.id, fileType.targetName, fileType.fileTypeName, ArrayList()
            )
            fileGroups.add(file)
            modelList.add(M_TYPE_COMPANY_FILE)
        }
        updateItems(modelList, true)
    }


    /**
     * Example: two file relations give `items` of [10, 3, 11, 24, 24] with `headerCount` 3.
     */
    fun bindStore(store: CompanyData) {
        this.storeSource = store
        createUpdateValue(store)

        val modelList = ArrayList<Int>()
        modelList.add(M_TYPE_STORE_INFO)
        modelList.add(M_TYPE_COMPANY_LOCATION)
        modelList.add(M_TYPE_STORE_INVOICE)
        headerCount = modelList.size
        fileGroups.clear()

        // The relations are added by reference, so adding or removing children changes the store's
        // own `DeptFile` objects.
        val relations = store.fileRelations
        if (relations.isNullOrEmpty()) {
            updateItems(modelList, true)
            return
        }

        for (relation in relations) {
            fileGroups.add(relation)
            modelList.add(M_TYPE_STORE_FILE)
        }
        updateItems(modelList, true)
    }


    /**
     * Throws if neither `initStore` nor `bindStore` has run.
     */
    fun getUpdateValue(): ReqUpdateStore {
        return updateValue
    }


    /**
     * Does nothing for a non-file position; if the group's `files` is null, the row is still
     * refreshed but nothing is added.
     */
    fun addFileChild(position: Int, index: Int, child: DeptFileChild) {
        val file = getFileAt(position) ?: return
        val files = file.files
        files?.add(child)
        notifyItemChanged(position)
    }

    /**
     * An index outside the list is ignored, and in that case the row is not refreshed.
     */
    fun removeFileChild(position: Int, index: Int) {
        val file = getFileAt(position) ?: return
        val files = file.files ?: return
        if (index >= 0 && index < files.size) {
            files.removeAt(index)
            notifyItemChanged(position)
        }
    }

    /**
     * Returns the group's live list, or null for a non-file position.
     */
    fun getFileChildren(position: Int): List<DeptFileChild>? {
        val deptFile = getFileAt(position)
        return deptFile?.files
    }

    /**
     * The live list is returned, so callers see, and can change, exactly what the adapter binds.
     */
    fun getFileGroups(): ArrayList<DeptFile> = fileGroups


    /**
     * Null until `bindStore` has run.
     */
    fun getCompanyData(): CompanyData? {
        if (::storeSource.isInitialized) {
            return storeSource
        }
        return null
    }

    // Writes edited text back into updateValue, keyed by the field code the holder reports
    private val textListener = object : (Int, String?) -> Unit {
        // Codes not listed here are ignored; values are stored as given, including null.
        override fun invoke(type: Int, value: String?) {
            when (type) {
                500 -> updateValue.name = value
                501 -> updateValue.address = value
                709 -> updateValue.signerEmpName = value
                710 -> updateValue.signerEmpMobile = value

                600 -> updateValue.shopOwnerName = value
                601 -> updateValue.shopOwnerMobileValue = value
                602 -> updateValue.oldCyrotor = value

                703 -> updateValue.legalPperson = value
                704 -> updateValue.taxIdentNumber = value
                705 -> updateValue.bankName = value
                706 -> updateValue.bankCard = value
                712 -> updateValue.bankCity = value
                713 -> updateValue.bankArea = value
                714 -> updateValue.bankAccountOwner = value

            }
        }
    }

    /**
     * Returns the live, accumulated list.
     */
    fun getAreaCodes(): ArrayList<PhoneAreaCodeData> = areaCodes


    /**
     * Source 11 sets the shop owner code and 711 sets the signer code; any other source changes
     * nothing but still refreshes the row.
     */
    fun updateMobileCode(position: Int, mobileCode: String?, source: Int) {
        if (!::updateValue.isInitialized) return
        when (source) {
            11 -> updateValue.shopOwnerMobileCode = mobileCode
            711 -> updateValue.signerEmpMobileCode = mobileCode
        }
        notifyItemChanged(position)
    }

    /**
     * Copies the docker's id, name and both mobile fields into the shop-owner fields; a null
     * docker leaves everything untouched.
     */
    fun updateShopOwner(position: Int, docker: DockerData?) {
        if (docker == null) return
        updateValue.shopOwnerId = docker.empId
        updateValue.shopOwnerName = docker.empName
        updateValue.managerMobile = docker.mobile
        updateValue.shopOwnerMobileValue = docker.mobileValue
        updateValue.shopOwnerMobileCode = docker.mobileCode
        notifyItemChanged(position)
    }

    fun updateParentDept(position: Int, companyName: String, companyID: String) {
        updateValue.parentDeptId = companyID
        updateValue.parentName = companyName
        notifyItemChanged(position)
    }

    /**
     * All three values are overwritten, even with nulls.
     */
    fun updateLocation(position: Int, lat: Double?, lng: Double?, address: String?) {
        updateValue.baiduLat = lat
        updateValue.baiduLng = lng
        updateValue.address = address
        notifyItemChanged(position)
    }

    fun updateInvoiceType(position: Int, type: String?) {
        updateValue.invoiceType = type
        notifyItemChanged(position)
    }

    fun updateInvoiceTaxRatio(position: Int, invoiceTaxRatio: Double?) {
        updateValue.invoiceTaxRatio = invoiceTaxRatio
        notifyItemChanged(position)
    }

    /**
     * Adds the given dockers, skipping those whose empId is already present.
     */
    fun updateCompanyDockers(position: Int, dockers: List<DockerData>?) {
        // Example: existing [A, B] merged with [B, C] gives [A, B, C]; ids are checked only
        // against the existing list, so repeats inside `dockers` are each added.
        if (dockers.isNullOrEmpty()) return
        val claDockers = updateValue.companyDockers
        // An empty current list takes every incoming docker without any id check.
        if (claDockers.isEmpty()) {
            claDockers.addAll(dockers)
        } else {
            val dockerMap = LinkedHashMap<String, DockerData>(dockers.size)
            for (docker in claDockers) {
                dockerMap[docker.empId] = docker
            }

            for (docker in dockers) {
                val empId = docker.empId
                val existedDocker = dockerMap[empId]
                if (existedDocker == null) {
                    claDockers.add(docker)
                }
            }
        }
        notifyItemChanged(position)
    }

    /**
     * The last checked entry sets `areaCode`; with none checked, the previous value stays. For a
     * store, or before `updateValue` exists, it returns after recording, leaving the code for a
     * later `initStore`.
     */
    fun updateAreaCodes(datas: List<PhoneAreaCodeData>?, isCompany: Boolean) {
        datas?.let {
            for (code in datas) {
                if (code.checked) {
                    areaCode = code.value
                }
                areaCodes.add(code)
            }
        }
        if (!isCompany) return
        if (!::updateValue.isInitialized) return
        // The company path writes the chosen code into both mobile-code fields and then redraws
        // every row.
        updateValue.shopOwnerMobileCode = areaCode
        updateValue.signerEmpMobileCode = areaCode
        notifyDataSetChanged()
    }
}
