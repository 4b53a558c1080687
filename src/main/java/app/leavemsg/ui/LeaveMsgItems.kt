/*
 * Models and view holders for a list of leave messages: each item reports a view type, and the
 * factory turns that type into the matching holder. The view type for each message layout is the
 * layout resource id itself. Blank, more and footer rows take their types from ViewTypes instead.
 * Every holder gets one shared ItemSupport, which carries the image loader and the click callback.
 * Holders that handle clicks ignore repeat taps within 500 ms, then call the callback. Message
 * holders copy fields from LeaveMsgData into their views in bind.
 */
package app.leavemsg.ui

import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import app.R
import app.adapter.ViewTypes
import app.base.BindingViewHolder
import app.base.ItemClickListener
import app.image.ImageLoader
import app.nav.DateFormatter
import com.jalratix.fangyouquan.main.data.response.LeaveMsgData

/**
 *   留言模块Item集合类
 */
class LeaveMsgItems {
    companion object {

        /**
         * Layout resource ids double as view type values, so the factory's when branches and each
         * item's getViewType must use the same constants.
         */
        val textType = R.layout.item_msg_text

        val singleImageType = R.layout.item_msg_img_one

        val twoImageType = R.layout.item_msg_img_two

        val threeImageType = R.layout.item_msg_img_three

    }

    /**
     * getViewType chooses the holder class through ViewHolderFactory. msg is null for the
     * placeholder rows (blank, more, footer) and non-null for message rows.
     */
    interface LeaveMsgItem {
        fun getViewType(): Int

        fun getMsgId(): Int

        val msg: LeaveMsgData?
    }

    //holder需要的外部支持
    class ItemSupport(val imageLoad: ImageLoader<String>, val callBack: ItemClickListener)

    class ViewHolderFactory {

        /**
         * Maps a view type to a holder bound to the given itemView. The itemView must already come
         * from the layout that matches the type, because each holder looks up its child views by
         * id at construction.
         */
        fun createViewHolder(
            viewType: Int,
            itemView: View,
            support: ItemSupport
        ): BaseMsgViewHolder {
            // Branches are tested in order, so the ViewTypes values win if one ever equals a
            // layout id. Any other type, such as ViewTypes.footerType() unless it matches a listed
            // value, gets FallbackViewHolder.
            return when (viewType) {
                ViewTypes.blankType() -> BlankViewHolder(itemView, support)


                ViewTypes.moreType() -> MoreViewHolder(itemView, support)


                textType -> TextMsgViewHolder(
                    itemView,
                    support
                )

                singleImageType -> SingleImageMsgViewHolder(
                    itemView,
                    support
                )

                twoImageType -> TwoImageMsgViewHolder(
                    itemView,
                    support
                )

                threeImageType -> ThreeImageMsgViewHolder(
                    itemView,
                    support
                )

                else -> FallbackViewHolder(
                    itemView,
                    support
                )
            }
        }
    }

    abstract class BaseMsgViewHolder(
        itemView: View,
        support: ItemSupport
    ) : BindingViewHolder<LeaveMsgItem, ItemSupport>(itemView, support) {

        protected fun bindInfo(tv: AppCompatTextView, msg: LeaveMsgData) {
            tv.text = msg.mesInfo
        }

        /**
         * Loads through the ItemSupport that the base class holds as sharedBinding, so every
         * holder uses the same loader.
         */
        protected fun bindImage(iv: ImageView, url: String?) {
            sharedBinding.imageLoad.load(iv, url)
        }

        protected fun bindReplyCount(tv: AppCompatTextView, msg: LeaveMsgData) {
            // A count of zero clears the text rather than showing 0. Recycled views need this, or
            // they would keep the previous row's count. A count of 3 is shown through the
            // leavemsgReplyCount string with 3 as its format argument.
            if (msg.rePlayCnt == 0) {
                tv.text = null
            } else {
                tv.text = itemView.context.resources.getString(R.string.leavemsgReplyCount, msg.rePlayCnt)
            }
        }

        protected fun bindDate(tv: AppCompatTextView, msg: LeaveMsgData) {
            // Formats from addDate.timeStamp; the message's other date fields are not used.
            tv.text = DateFormatter.formatRelativeTimeWithYear(msg.addDate.timeStamp)
        }

        protected fun bindTitle(tv: AppCompatTextView, msg: LeaveMsgData) {
            tv.text = msg.mesTitle
        }
    }

    class FallbackViewHolder(itemView: View, support: ItemSupport) :
        BaseMsgViewHolder(itemView, support) {
        /**
         * Binds nothing, so the row shows its layout's default content for types the factory does
         * not know.
         */
        override fun bind(data: LeaveMsgItem) {

        }
    }

    class TextMsgViewHolder(itemView: View, support: ItemSupport) :
        BaseMsgViewHolder(itemView, support) {

        private val titleView = findView<AppCompatTextView>(R.id.leavemsgItemTvTitle)
        private val infoView = findView<AppCompatTextView>(R.id.leavemsgItemTvInfo)
        private val replyView = findView<AppCompatTextView>(R.id.contactDetailTvReply)
        private val dateView = findView<AppCompatTextView>(R.id.leavemsgItemTvDate)

        init {
            // This local is captured by the listener and lives as long as the holder. The debounce
            // therefore covers every item the recycled holder shows. The first click always
            // passes, because the elapsed time from 0 is far above 500.
            var lastClickTime = 0L
            itemView.setOnClickListener {
                //防止500毫秒内重复点击
                val currentTimeMillis = System.currentTimeMillis()
                // Worked example: a click at t=1000 fires, one at 1300 is dropped (300 ≤ 500), and
                // one at 1600 fires (600 > 500).
                if (currentTimeMillis - lastClickTime > 500L) {
                    lastClickTime = currentTimeMillis
                    // position() is read when the click happens, so the callback gets the holder's
                    // current position, not the one at bind time.
                    support.callBack.onItemClick(itemView, position())
                }
            }
        }

        override fun bind(data: LeaveMsgItem) {
            // A null msg binds nothing, and the views keep whatever they last showed.
            data.msg?.let {
                bindTitle(titleView, it)
                bindInfo(infoView, it)
                bindReplyCount(replyView, it)
                bindDate(dateView, it)
            }
        }
    }

    class SingleImageMsgViewHolder(itemView: View, support: ItemSupport) :
        BaseMsgViewHolder(itemView, support) {
        private val imageView = findView<ImageView>(R.id.organizationPersonImg)
        private val titleView = findView<AppCompatTextView>(R.id.leavemsgItemTvTitle)
        private val infoView = findView<AppCompatTextView>(R.id.leavemsgItemTvInfo)
        private val replyView = findView<AppCompatTextView>(R.id.contactDetailTvReply)
        private val dateView = findView<AppCompatTextView>(R.id.leavemsgItemTvDate)

        init {
            var lastClickTime = 0L
            itemView.setOnClickListener {
                //防止500毫秒内重复点击
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - lastClickTime > 500L) {
                    lastClickTime = currentTimeMillis
                    support.callBack.onItemClick(itemView, position())
                }
            }
        }

        override fun bind(data: LeaveMsgItem) {
            data.msg?.let {
                // Expects mesFiles to hold at least one entry; only the first file's URL is shown.
                bindImage(imageView, it.mesFiles[0].fileUrl)
                bindTitle(titleView, it)
                bindInfo(infoView, it)
                bindReplyCount(replyView, it)
                bindDate(dateView, it)
            }
        }
    }

    class TwoImageMsgViewHolder(itemView: View, support: ItemSupport) :
        BaseMsgViewHolder(itemView, support) {
        private val firstImageView = findView<ImageView>(R.id.firstImage)
        private val secondImageView = findView<ImageView>(R.id.secondImage)
        private val titleView = findView<AppCompatTextView>(R.id.leavemsgItemTvTitle)
        private val replyView = findView<AppCompatTextView>(R.id.contactDetailTvReply)
        private val dateView = findView<AppCompatTextView>(R.id.leavemsgItemTvDate)

        init {
            var lastClickTime = 0L
            itemView.setOnClickListener {
                //防止500毫秒内重复点击
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - lastClickTime > 500L) {
                    lastClickTime = currentTimeMillis
                    support.callBack.onItemClick(itemView, position())
                }
            }
        }

        /**
         * Unlike the text and single-image rows, this layout gets no info text, only title,
         * images, reply count and date.
         */
        override fun bind(data: LeaveMsgItem) {
            data.msg?.let {
                bindImage(firstImageView, it.mesFiles[0].fileUrl)
                // Reads index 1, so mesFiles must hold at least two entries here.
                bindImage(secondImageView, it.mesFiles[1].fileUrl)
                bindTitle(titleView, it)
                bindReplyCount(replyView, it)
                bindDate(dateView, it)
            }
        }
    }

    class ThreeImageMsgViewHolder(itemView: View, support: ItemSupport) :
        BaseMsgViewHolder(itemView, support) {
        private val firstImageView = findView<ImageView>(R.id.firstImage)
        private val secondImageView = findView<ImageView>(R.id.secondImage)
        private val thirdImageView = findView<ImageView>(R.id.thirdImage)
        private val titleView = findView<AppCompatTextView>(R.id.leavemsgItemTvTitle)
        private val replyView = findView<AppCompatTextView>(R.id.contactDetailTvReply)
        private val dateView = findView<AppCompatTextView>(R.id.leavemsgItemTvDate)

        init {
            var lastClickTime = 0L
            itemView.setOnClickListener {
                //防止500毫秒内重复点击
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - lastClickTime > 500L) {
                    lastClickTime = currentTimeMillis
                    support.callBack.onItemClick(itemView, position())
                }
            }
        }

        override fun bind(data: LeaveMsgItem) {
            data.msg?.let {
                bindImage(firstImageView, it.mesFiles[0].fileUrl)
                bindImage(secondImageView, it.mesFiles[1].fileUrl)
                // Reads indices 0 to 2, so mesFiles must hold at least three entries.
                bindImage(thirdImageView, it.mesFiles[2].fileUrl)
                bindTitle(titleView, it)
                bindReplyCount(replyView, it)
                bindDate(dateView, it)
            }
        }

    }


    class MoreViewHolder(itemView: View, support: ItemSupport) :
        BaseMsgViewHolder(itemView, support) {
        init {
            var lastClickTime = 0L
            itemView.setOnClickListener {
                //防止500毫秒内重复点击
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - lastClickTime > 500L) {
                    lastClickTime = currentTimeMillis
                    // The "more" row reports onActionClick with no position, unlike message rows,
                    // which report onItemClick.
                    support.callBack.onActionClick()
                }
            }
        }

        /**
         * Nothing depends on data; the row's look comes only from its layout.
         */
        override fun bind(data: LeaveMsgItem) {

        }

    }


    class BlankViewHolder(itemView: View, support: ItemSupport) :
        BaseMsgViewHolder(itemView, support) {
        /**
         * Blank rows have no click handling and no bound content.
         */
        override fun bind(data: LeaveMsgItem) {

        }

    }

    //text,一条图片、两条、三条
    class TextMsgItem(override val msg: LeaveMsgData) : LeaveMsgItem {
        override fun getViewType(): Int {
            return textType
        }

        /**
         * Message items expose mId as their id. Placeholder items use the fixed values -1, -2 and
         * -3, so each placeholder kind has its own id.
         */
        override fun getMsgId(): Int {
            return msg.mId
        }
    }

    class SingleImageMsgItem(override val msg: LeaveMsgData) : LeaveMsgItem {
        override fun getViewType(): Int {
            return singleImageType
        }

        override fun getMsgId(): Int {
            return msg.mId
        }
    }

    class TwoImageMsgItem(override val msg: LeaveMsgData) : LeaveMsgItem {
        override fun getViewType(): Int {
            return twoImageType
        }

        override fun getMsgId(): Int {
            return msg.mId
        }
    }

    class ThreeImageMsgItem(override val msg: LeaveMsgData) : LeaveMsgItem {
        override fun getViewType(): Int {
            return threeImageType
        }

        override fun getMsgId(): Int {
            return msg.mId
        }
    }

    /**
     * Placeholder row with no message; the factory pairs it with BlankViewHolder.
     */
    class BlankItem() : LeaveMsgItem {
        override fun getViewType(): Int {
            return ViewTypes.blankType()
        }

        override fun getMsgId(): Int {
            return -1
        }

        override val msg: LeaveMsgData?
            get() = null
    }

    /**
     * Maps to MoreViewHolder, whose click goes to onActionClick.
     */
    class MoreItem() : LeaveMsgItem {
        override fun getViewType(): Int {
            return ViewTypes.moreType()
        }

        override fun getMsgId(): Int {
            return -2
        }

        override val msg: LeaveMsgData?
            get() = null
    }

    /**
     * ViewTypes.footerType() has no branch in ViewHolderFactory. Unless it equals a listed type,
     * this row gets FallbackViewHolder.
     */
    class FooterItem() : LeaveMsgItem {
        override fun getViewType(): Int {
            return ViewTypes.footerType()
        }

        override fun getMsgId(): Int {
            return -3
        }

        override val msg: LeaveMsgData?
            get() = null
    }
}
