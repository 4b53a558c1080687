/*
 * Models the rows of a complaint list and creates and binds the view holders that show them. Each
 * row is a ComplaintItem whose itemType is either a layout id (content rows) or a shared ViewTypes
 * value (footer, load-more, empty). The adapter passes that type to ComplaintViewHolderFactory,
 * which picks a holder, and the holder's bind fills its views from the item's ComplaintData. One
 * ComplaintSupport, reached through sharedBinding, gives every holder the image loader and the
 * click listener. Image holders read fixed indexes of mesFiles, so an item's class must match the
 * number of files its complaint carries.
 */
package app.complaint.list

import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import app.base.BindingViewHolder
import app.base.ItemClickListener
import app.image.ImageLoader
import app.adapter.ViewTypes
import app.nav.DateFormatter
import app.res.LayoutIds
import app.res.StringIds
import app.res.ViewIds
import com.jalratix.fangyouquan.main.data.response.ComplaintData

class ComplaintViewTypes {

  companion object {
    /**
     * Layout ids serve as view-type values here, and createViewHolder matches these same four
     * constants.
     */
    val plainType = LayoutIds.itemComplaintPlain
    val singleImageType = LayoutIds.itemComplaintSingleImage
    val twoImageType = LayoutIds.itemComplaintTwoImages
    val threeImageType = LayoutIds.itemComplaintThreeImages
  }

  /**
   * cmId identifies a row: content rows copy the complaint's cmId, and the three placeholder rows
   * use -1, -2 and -3. complaint is null only on those placeholder rows.
   */
  interface ComplaintItem {
    val itemType: Int
    val cmId: Int
    val complaint: ComplaintData?
  }


  /**
   * Text-only row; its holder reads no entry of mesFiles.
   */
  class PlainComplaintItem(override val complaint: ComplaintData) : ComplaintItem {

    override val itemType: Int
      get() = plainType

    override val cmId: Int
      get() = complaint.cmId
  }

  /**
   * Its holder reads mesFiles[0], so the complaint needs at least one file.
   */
  class SingleImageComplaintItem(override val complaint: ComplaintData) : ComplaintItem {

    override val itemType: Int
      get() = singleImageType

    override val cmId: Int
      get() = complaint.cmId
  }

  /**
   * Its holder reads mesFiles[0] and mesFiles[1], so the complaint needs at least two files.
   */
  class TwoImageComplaintItem(override val complaint: ComplaintData) : ComplaintItem {

    override val itemType: Int
      get() = twoImageType

    override val cmId: Int
      get() = complaint.cmId
  }

  /**
   * Its holder reads indexes 0 to 2 of mesFiles, so the complaint needs at least three files.
   */
  class ThreeImageComplaintItem(override val complaint: ComplaintData) : ComplaintItem {

    override val itemType: Int
      get() = threeImageType

    override val cmId: Int
      get() = complaint.cmId
  }

  // Rows without a complaint use negative ids
  class FooterComplaintItem : ComplaintItem {
    /**
     * The factory maps this type to EmptyComplaintViewHolder, whose bind does nothing.
     */
    override val itemType: Int get() = ViewTypes.footerItemType
    override val cmId: Int get() = -1
    override val complaint: ComplaintData? get() = null
  }

  /**
   * Its holder reports clicks through onActionClick instead of onItemClick.
   */
  class LoadMoreComplaintItem : ComplaintItem {
    override val itemType: Int get() = ViewTypes.loadMoreItemType
    override val cmId: Int get() = -2
    override val complaint: ComplaintData? get() = null
  }

  /**
   * The factory has no emptyItemType branch. Unless that value equals one of the matched types,
   * this row reaches the else branch and gets UnknownComplaintViewHolder, which binds nothing.
   */
  class EmptyComplaintItem : ComplaintItem {
    override val itemType: Int get() = ViewTypes.emptyItemType
    override val cmId: Int get() = -3
    override val complaint: ComplaintData? get() = null
  }


  /**
   * One instance is passed to every holder: imageLoad fills image views, and callBack receives row
   * and load-more clicks.
   */
  class ComplaintSupport(val imageLoad: ImageLoader<String>, val callBack: ItemClickListener)

  class ComplaintViewHolderFactory {

    /**
     * The when tests the branches top to bottom and the first match wins, so if two constants
     * share a value, the earlier branch's holder is used. A type no branch matches gets
     * UnknownComplaintViewHolder, and no exception is thrown.
     */
    fun createViewHolder(viewType: Int, itemView: View, support: ComplaintSupport): ComplaintViewHolder {
      return when (viewType) {
        ViewTypes.footerItemType -> {
          EmptyComplaintViewHolder(itemView, support)
        }
        ViewTypes.loadMoreItemType -> {
          MoreComplaintViewHolder(itemView, support)
        }
        plainType -> {
          PlainComplaintViewHolder(itemView, support)
        }
        singleImageType -> {
          SingleImageComplaintViewHolder(itemView, support)
        }
        twoImageType -> {
          TwoImageComplaintViewHolder(itemView, support)
        }
        threeImageType -> {
          ThreeImageComplaintViewHolder(itemView, support)
        }
        else -> {
          UnknownComplaintViewHolder(itemView, support)
        }
      }
    }
  }

  abstract class ComplaintViewHolder(itemView: View, support: ComplaintSupport)
    : BindingViewHolder<ComplaintItem, ComplaintSupport>(itemView, support) {

    /**
     * Each helper writes one text view from one field of the complaint and leaves its visibility
     * alone.
     */
    protected fun bindCustomerInfo(view: AppCompatTextView, msg: ComplaintData) {
      view.text = msg.customerInfo
    }

    protected fun bindCustomerName(view: AppCompatTextView, msg: ComplaintData) {
      // customerName is the single format argument of customerNameFormat.
      view.text = itemView.context.resources.getString(StringIds.customerNameFormat, msg.customerName)
    }

    protected fun bindImage(view: ImageView, url: String?) {
      // sharedBinding holds the ComplaintSupport given to the constructor, so every holder uses
      // the same loader.
      val support = sharedBinding
      support.imageLoad.load(view, url)
    }

    protected fun bindRepCount(view: AppCompatTextView, msg: ComplaintData) {
      // Zero sets the text to null, which clears text a recycled view kept from an earlier row.
      // For example, repCount 3 shows the format filled with 3, and repCount 0 shows nothing.
      if (msg.repCount == 0) {
        view.text = null
      } else {
        view.text = itemView.context.resources.getString(StringIds.repCountFormat, msg.repCount)
      }
    }

    protected fun bindDate(view: AppCompatTextView, msg: ComplaintData) {
      // The formatter receives customerDate.timeStamp, and its result replaces the view's text.
      view.text = DateFormatter.formatRelativeTimeWithYear(msg.customerDate.timeStamp)
    }

    protected fun bindEstateName(view: AppCompatTextView, msg: ComplaintData) {
      view.text = msg.estateExtName
    }
  }

  class PlainComplaintViewHolder(itemView: View, support: ComplaintSupport) : ComplaintViewHolder(itemView, support) {

    private val estateNameView = findView<AppCompatTextView>(ViewIds.estateName)
    private val customerInfoView = findView<AppCompatTextView>(ViewIds.customerInfo)
    private val repCountView = findView<AppCompatTextView>(ViewIds.repCount)
    private val dateView = findView<AppCompatTextView>(ViewIds.date)
    private val customerNameView = findView<AppCompatTextView>(ViewIds.customerName)

    init {
      // lastClickTime belongs to this listener alone, so each holder debounces by itself. It
      // starts at 0, so the first click always passes.
      itemView.setOnClickListener(object : View.OnClickListener {

        private var lastClickTime: Long = 0

        override fun onClick(view: View) {
          val currentTimeMillis = System.currentTimeMillis()
          // ignore clicks within 500 ms of the previous one
          if (currentTimeMillis - lastClickTime > 500) {
            lastClickTime = currentTimeMillis
            // adapterPosition is read when the click happens, so it reflects any move since the
            // row was bound.
            support.callBack.onItemClick(itemView, adapterPosition)
          }
        }
      })
    }

    override fun bind(data: ComplaintItem) {
      // Placeholder items carry no complaint, so bind returns early and the views keep whatever
      // they showed before.
      val msg = data.complaint ?: return
      bindEstateName(estateNameView, msg)
      bindCustomerInfo(customerInfoView, msg)
      bindCustomerName(customerNameView,msg)
      bindRepCount(repCountView, msg)
      bindDate(dateView, msg)
    }
  }

  class SingleImageComplaintViewHolder(itemView: View, support: ComplaintSupport) : ComplaintViewHolder(itemView, support) {

    private val imageView = findView<ImageView>(ViewIds.image)
    private val estateNameView = findView<AppCompatTextView>(ViewIds.estateName)
    private val customerInfoView = findView<AppCompatTextView>(ViewIds.customerInfo)
    private val repCountView = findView<AppCompatTextView>(ViewIds.repCount)
    private val dateView = findView<AppCompatTextView>(ViewIds.date)
    private val customerNameView = findView<AppCompatTextView>(ViewIds.customerName)

    init {
      itemView.setOnClickListener(object : View.OnClickListener {

        private var lastClickTime: Long = 0

        override fun onClick(view: View) {
          val currentTimeMillis = System.currentTimeMillis()
          // ignore clicks within 500 ms of the previous one
          if (currentTimeMillis - lastClickTime > 500) {
            lastClickTime = currentTimeMillis
            support.callBack.onItemClick(itemView, adapterPosition)
          }
        }
      })
    }

    override fun bind(data: ComplaintItem) {
      val msg = data.complaint ?: return
      // Only the first file is shown; an empty mesFiles would throw at this index.
      val file = msg.mesFiles[0]
      bindImage(imageView, file.fileUrl)
      bindEstateName(estateNameView, msg)
      bindCustomerInfo(customerInfoView, msg)
      bindCustomerName(customerNameView,msg)
      bindRepCount(repCountView, msg)
      bindDate(dateView, msg)
    }
  }

  class TwoImageComplaintViewHolder(itemView: View, support: ComplaintSupport) : ComplaintViewHolder(itemView, support) {

    private val firstImageView = findView<ImageView>(ViewIds.firstImage)
    private val secondImageView = findView<ImageView>(ViewIds.secondImage)

    private val estateNameView = findView<AppCompatTextView>(ViewIds.estateName)
    private val customerNameView = findView<AppCompatTextView>(ViewIds.customerName)
    private val repCountView = findView<AppCompatTextView>(ViewIds.repCount)
    private val dateView = findView<AppCompatTextView>(ViewIds.date)

    init {
      itemView.setOnClickListener(object : View.OnClickListener {

        private var lastClickTime: Long = 0

        override fun onClick(view: View) {
          val currentTimeMillis = System.currentTimeMillis()
          // ignore clicks within 500 ms of the previous one
          if (currentTimeMillis - lastClickTime > 500) {
            lastClickTime = currentTimeMillis
            support.callBack.onItemClick(itemView, adapterPosition)
          }
        }
      })
    }

    /**
     * This layout has no customer-info view, so that field is not bound. Files past the second are
     * ignored.
     */
    override fun bind(data: ComplaintItem) {
      val msg = data.complaint ?: return
      val firstFile = msg.mesFiles[0]
      bindImage(firstImageView, firstFile.fileUrl)
      val secondFile = msg.mesFiles[1]
      bindImage(secondImageView, secondFile.fileUrl)

      bindEstateName(estateNameView, msg)
      bindCustomerName(customerNameView,msg)
      bindRepCount(repCountView, msg)
      bindDate(dateView, msg)
    }
  }

  class ThreeImageComplaintViewHolder(itemView: View, support: ComplaintSupport) : ComplaintViewHolder(itemView, support) {

    private val firstImageView = findView<ImageView>(ViewIds.firstImage)
    private val secondImageView = findView<ImageView>(ViewIds.secondImage)
    private val thirdImageView = findView<ImageView>(ViewIds.thirdImage)

    private val estateNameView = findView<AppCompatTextView>(ViewIds.estateName)
    private val repCountView = findView<AppCompatTextView>(ViewIds.repCount)
    private val dateView = findView<AppCompatTextView>(ViewIds.date)
    private val customerNameView = findView<AppCompatTextView>(ViewIds.customerName)

    init {
      itemView.setOnClickListener(object : View.OnClickListener {

        private var lastClickTime: Long = 0

        override fun onClick(view: View) {
          val currentTimeMillis = System.currentTimeMillis()
          // ignore clicks within 500 ms of the previous one
          if (currentTimeMillis - lastClickTime > 500) {
            lastClickTime = currentTimeMillis
            support.callBack.onItemClick(itemView, adapterPosition)
          }
        }
      })
    }

    /**
     * Files past the third are ignored, and customerInfo is not bound in this layout.
     */
    override fun bind(data: ComplaintItem) {
      val msg = data.complaint ?: return
      val firstFile = msg.mesFiles[0]
      bindImage(firstImageView, firstFile.fileUrl)
      val secondFile = msg.mesFiles[1]
      bindImage(secondImageView, secondFile.fileUrl)
      val thirdFile = msg.mesFiles[2]
      bindImage(thirdImageView, thirdFile.fileUrl)
      bindEstateName(estateNameView, msg)

      bindRepCount(repCountView, msg)

      bindCustomerName(customerNameView,msg)

      bindDate(dateView, msg)
    }
  }

  class EmptyComplaintViewHolder(itemView: View, support: ComplaintSupport) :
    ComplaintViewHolder(itemView, support) {
    /**
     * Nothing to bind: the footer row shows its layout unchanged.
     */
    override fun bind(data: ComplaintItem) {

    }
  }

  class MoreComplaintViewHolder(itemView: View, support: ComplaintSupport) :
    ComplaintViewHolder(itemView, support) {

    init {
      // The same 500 ms debounce as the content rows, kept per holder.
      itemView.setOnClickListener(object : View.OnClickListener {

        private var lastClickTime: Long = 0

        override fun onClick(view: View) {
          val currentTimeMillis = System.currentTimeMillis()
          // ignore clicks within 500 ms of the previous one
          if (currentTimeMillis - lastClickTime > 500) {
            lastClickTime = currentTimeMillis
            // The load-more callback takes no position, since this row has no complaint to
            // identify.
            support.callBack.onActionClick()
          }
        }
      })
    }

    override fun bind(data: ComplaintItem) {

    }
  }

  class UnknownComplaintViewHolder(itemView: View, support: ComplaintSupport) : ComplaintViewHolder(itemView, support) {
    /**
     * Fallback for any view type the factory does not match. It shows its view without binding
     * data or handling clicks.
     */
    override fun bind(data: ComplaintItem) {}
  }

}
