/*
 * Builds and binds the row holders of the employee list. Each Item reports a viewType; for the two
 * employee rows that value is a layout resource id, which EmployeeListAdapter inflates directly
 * before calling createViewHolder to pick the holder. Holders read the employee from the Item in
 * bind. They report taps through the shared ItemSupport, whose callback receives the row position,
 * a sub-id and an action code, and which also lends the holders its image loader.
 */
package app.employee

import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView

import com.jalratix.fangyouquan.main.data.response.EmployeeData

import app.image.GlideStringImageLoader
import app.res.LayoutIds
import app.res.ViewIds
import app.adapter.ViewTypes

class EmployeeHolderFactory {

    companion object {

        /**
         * These layout ids double as view types, so they must stay distinct from each other and
         * from headerType for createViewHolder to route correctly.
         */
        private val briefType = LayoutIds.itemEmployeeCard
        private val detailType = LayoutIds.itemEmployeeCompact

        private val headerType = ViewTypes.headerType()
        private val footerType = ViewTypes.footerType()
    }

    /**
     * Passed to every holder. The holders send these action codes: 0 or 1 for the detail button
     * (detail and brief holder), 2 for edit, 3 for an image tap with the image slot as id, and -2
     * with id -1 for a tap on an empty row.
     */
    class ItemSupport(
        val imageLoader: GlideStringImageLoader,
        private val callback: (Int, Int, Int) -> Unit
    ) {
        /**
         * Id defaults to -1 when the action has no sub-target, e.g. the edit button on row 5 sends
         * (5, -1, 2).
         */
        fun notifyCallback(index: Int, id: Int = -1, type: Int) {
            callback.invoke(index, id, type)
        }

        fun notifyDefault(index: Int) {
            callback.invoke(index, -1, -2)
        }
    }

    interface Item {
        val viewType: Int
        val employee: EmployeeData?
    }

    /**
     * Shown when the list has nothing else; its employee is always null, so a position lookup on
     * it yields no employee.
     */
    class PlaceholderItem : Item {
        override val viewType: Int
            get() = headerType
        override val employee: EmployeeData?
            get() = null
    }
    class EmployeeCardItem(override val employee: EmployeeData) : Item {
        override val viewType: Int
            get() = briefType
    }

    class EmployeeCompactItem(override val employee: EmployeeData) : Item {
        override val viewType: Int
            get() = detailType

    }
    abstract class BaseItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(data: Item)
    }

    abstract class ItemHolder(itemView: View) : BaseItemHolder(itemView)

    class PlaceholderHolder(itemView: View, private val support: ItemSupport) :
        ItemHolder(itemView) {

        override fun bind(data: Item) {

        }
    }

    class EmployeeDetailHolder(itemView: View, private val support: ItemSupport) :
        ItemHolder(itemView) {

        private val nameView: AppCompatTextView = itemView.findViewById(ViewIds.tvEmpName)
        private val phoneView: AppCompatTextView = itemView.findViewById(ViewIds.tvMobile)
        private val codeView: AppCompatTextView = itemView.findViewById(ViewIds.tvCode)
        private val companyView: AppCompatTextView = itemView.findViewById(ViewIds.tvCompany)
        private val storeView: AppCompatTextView = itemView.findViewById(ViewIds.tvStore)
        private val editButton: AppCompatTextView = itemView.findViewById(ViewIds.tvEdit)
        private val detailButton: AppCompatTextView = itemView.findViewById(ViewIds.tvDetail)

        private val imagesGroup: Group = itemView.findViewById(ViewIds.groupImages)
        private val image1: AppCompatImageView = itemView.findViewById(ViewIds.ivImage1)
        private val image2: AppCompatImageView = itemView.findViewById(ViewIds.ivImage2)
        private val image3: AppCompatImageView = itemView.findViewById(ViewIds.ivImage3)


        /**
         * Listeners are set once per holder and read adapterPosition at tap time, so after the row
         * is rebound or moved they report its current position.
         */
        init {

            editButton.setOnClickListener {
                support.notifyCallback(adapterPosition, type = 2)
            }

            detailButton.setOnClickListener {
                support.notifyCallback(adapterPosition, type = 0)
            }

            // Image taps pass the slot index as id, e.g. the second image on row 2 sends (2, 1,
            // 3).
            image1.setOnClickListener {
                support.notifyCallback(adapterPosition, 0, 3)
            }
            image2.setOnClickListener {
                support.notifyCallback(adapterPosition, 1, 3)
            }
            image3.setOnClickListener {
                support.notifyCallback(adapterPosition, 2, 3)
            }
        }

        override fun bind(data: Item) {
            val employee = data.employee

            val nameTxt = "经纪人姓名：" + employee?.empName
            nameView.text = nameTxt
            val phoneTxt = "经纪人手机号：" + employee?.mobile
            phoneView.text = phoneTxt
            val codeTxt = "注册机构码：" + employee?.hroc_Code
            codeView.text = codeTxt
            val companyTxt = "注册公司：" + employee?.comName
            companyView.text = companyTxt
            val storeTxt = "注册门店：" + employee?.storeName
            storeView.text = storeTxt

            // A null or empty list hides the whole image group; otherwise at most three slots are
            // filled.
            val newData = employee?.otherImages
            if (newData == null || newData.isEmpty()) {
                imagesGroup.visibility = View.GONE
            } else {
                imagesGroup.visibility = View.VISIBLE

                var index = 0
                // Holders are recycled, so slots this row has no image for are cleared to drop a
                // previous row's picture. With two images only image3 is cleared and the loop
                // loads image1 and image2.
                if (newData.size < 2) image2.setImageDrawable(null)
                if (newData.size < 3) image3.setImageDrawable(null)
                // index follows the list position; entries after the third match no branch and are
                // skipped.
                newData.forEach {
                    when (index) {
                        0 -> support.imageLoader.load(image1, it.filePath)
                        1 -> support.imageLoader.load(image2, it.filePath)
                        2 -> support.imageLoader.load(image3, it.filePath)
                    }
                    index++
                }
            }
        }
    }

    /**
     * Fills the same kinds of views as EmployeeDetailHolder, but shows job number and department
     * instead of registration code, company and store, and its detail button sends type 1 instead
     * of 0.
     */
    class EmployeeBriefHolder(itemView: View, private val support: ItemSupport) :
        ItemHolder(itemView) {

        private val nameView: AppCompatTextView = itemView.findViewById(ViewIds.tvEmpName)
        private val phoneView: AppCompatTextView = itemView.findViewById(ViewIds.tvMobile)
        private val jobNumberView: AppCompatTextView = itemView.findViewById(ViewIds.tvCode)
        private val companyView: AppCompatTextView = itemView.findViewById(ViewIds.tvCompany)
        private val editButton: AppCompatTextView = itemView.findViewById(ViewIds.tvEdit)
        private val detailButton: AppCompatTextView = itemView.findViewById(ViewIds.tvDetail)

        private val imagesGroup: Group = itemView.findViewById(ViewIds.groupImages)
        private val image1: AppCompatImageView = itemView.findViewById(ViewIds.ivImage1)
        private val image2: AppCompatImageView = itemView.findViewById(ViewIds.ivImage2)
        private val image3: AppCompatImageView = itemView.findViewById(ViewIds.ivImage3)

        init {

            editButton.setOnClickListener {
                support.notifyCallback(adapterPosition, type = 2)
            }

            detailButton.setOnClickListener {
                support.notifyCallback(adapterPosition, type = 1)
            }

            image1.setOnClickListener {
                support.notifyCallback(adapterPosition, 0, 3)
            }
            image2.setOnClickListener {
                support.notifyCallback(adapterPosition, 1, 3)
            }
            image3.setOnClickListener {
                support.notifyCallback(adapterPosition, 2, 3)
            }
        }

        override fun bind(data: Item) {
            val employee = data.employee

            val nameTxt = "经纪人姓名：" + employee?.empName
            nameView.text = nameTxt
            val phoneTxt = "经纪人手机号：" + employee?.mobile
            phoneView.text = phoneTxt
            val jobNumberTxt = "工号：" + employee?.empNo
            jobNumberView.text = jobNumberTxt
            val companyTxt = "部门：" + employee?.comName
            companyView.text = companyTxt

            val newData = employee?.otherImages
            if (newData == null || newData.isEmpty()) {
                imagesGroup.visibility = View.GONE
            } else {
                imagesGroup.visibility = View.VISIBLE
                if (newData.size < 2) image2.setImageDrawable(null)
                if (newData.size < 3) image3.setImageDrawable(null)

                var index = 0
                newData.forEach {
                    when (index) {
                        0 -> support.imageLoader.load(image1, it.filePath)
                        1 -> support.imageLoader.load(image2, it.filePath)
                        2 -> support.imageLoader.load(image3, it.filePath)
                    }
                    index++
                }
            }
        }
    }

    /**
     * Used for any view type createViewHolder does not match; a tap anywhere on the row goes out
     * through notifyDefault.
     */
    class EmptyItemHolder(itemView: View, private val support: ItemSupport) :
        ItemHolder(itemView) {

        init {
            itemView.setOnClickListener {
                support.notifyDefault(adapterPosition)
            }
        }

        override fun bind(data: Item) {

        }
    }

    /**
     * The card layout id gets EmployeeDetailHolder and the compact layout id gets
     * EmployeeBriefHolder, so each holder's view ids must exist in the layout paired with it.
     * headerType gets the placeholder holder and every other value gets EmptyItemHolder.
     */
    fun createViewHolder(viewType: Int, itemView: View, support: ItemSupport): ItemHolder {

        return when (viewType) {
            headerType -> PlaceholderHolder(itemView, support)
            briefType -> EmployeeDetailHolder(itemView, support)
            detailType -> EmployeeBriefHolder(itemView, support)
            else -> EmptyItemHolder(itemView, support)
        }
    }
}
