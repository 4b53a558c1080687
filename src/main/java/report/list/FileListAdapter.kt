/*
 * Shows a list of uploaded files followed by a number of "add" slots, all driven by one
 * FileRelationsReq. setItemCallback and then setFileRelations must run before the RecyclerView
 * asks for views or a count, because the callback and both data fields are lateinit and throw if
 * read first. Rows below childList.size show a file and every later row is an add slot with
 * nothing to bind. Taps are passed back as (adapter position, code): 2 for delete, 3 for opening a
 * file and 0 for an add slot.
 */
package report.list

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.jalratix.fangyouquan.main.data.response.FileRelationsReq
import com.jalratix.fangyouquan.main.data.response.UpLoadFileData
import app.ui.ext.setVisibleIf
import app.network.GlideEngine
import app.activity.ktx.SpanUtils
import res.DrawableIds
import app.res.LayoutIds
import app.res.ViewIds

class FileListAdapter(private val glide: GlideEngine<Drawable>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Supplies the add-slot count and the QR flags used while binding, and is replaced whole by
     * setFileRelations.
     */
    private lateinit var fileRelationsReq: FileRelationsReq
    private lateinit var childList: List<UpLoadFileData>
    /**
     * Each holder captures this lambda when it is created, so a later setItemCallback only reaches
     * holders created after that call.
     */
    private lateinit var callback: (i: Int, p: Int) -> Unit

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // View type 0 is a file row and any other type is an add row, matching getItemViewType.
        return if (viewType == 0) {
            val itemView = inflater.inflate(LayoutIds.itemUploadFile, parent, false)
            FileViewHolder(itemView, callback)
        } else {
            val itemView = inflater.inflate(LayoutIds.itemAddFile, parent, false)
            AddViewHolder(itemView, callback)
        }
    }

    fun notifyItemChangedAt(position: Int) {
        notifyItemChanged(position)
    }

    fun removeChildAt(position: Int) {
        // The shared list is already shrunk, so positions outside the list as it was before the
        // removal are ignored.
        if (position < 0 || position > childList.size) return
        // Example: with three files of which one was just removed, childList.size is 2, so
        // removing position 2 (the old last row) still passes the check.
        notifyItemRemoved(position)
    }

    fun setItemCallback(block: (remove: Int, state: Int) -> Unit) {
        callback = block
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setFileRelations(fileRelationsReq: FileRelationsReq) {
        this.fileRelationsReq = fileRelationsReq
        // The request's own Files list is held by reference, so removals made through Files are
        // seen here without another call.
        childList = fileRelationsReq.Files
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // Example: 4 files with addChildEmpty 2 give 6 rows, where positions 4 and 5 are add rows.
        return childList.size + fileRelationsReq.addChildEmpty
    }

    override fun getItemViewType(position: Int): Int {
        return if (position < childList.size) 0 else 1
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Add rows carry no data, so only file holders are bound.
        if (holder is FileViewHolder) {
            val data = childList[position]
            val fileUrl = data.fileUrl
            if (fileUrl.isEmpty()) {
                holder.imageView.setImageResource(DrawableIds.filePlaceholder)
            } else {
                glide.load(fileUrl)
                    .into(holder.imageView)
            }
            val isDel = data.IsDel ?: false
            // Delete is offered only when the item allows it and notUploadQR() holds, and a null
            // flag counts as false.
            val canDelete = (data.IsCanDelete ?: false) && fileRelationsReq.notUploadQR()
            holder.updateState(isDel, canDelete)
            holder.timeView.text = SpanUtils.joinWithSymbol(
                data.UpdateTime,
                "",
                "${data.UploadEmpName ?: ""}上传"
            )
            // Only an explicit true hides the upload time, while null or false shows it.
            val timeVisibility = if (fileRelationsReq.isQR == true) View.GONE else View.VISIBLE
            holder.timeView.visibility = timeVisibility
        }
    }

    class FileViewHolder(itemView: View, callback: (x: Int, p: Int) -> Unit) :
        RecyclerView.ViewHolder(itemView) {
        private val imgFile: AppCompatImageView = itemView.findViewById(ViewIds.imgFile)
        private val imgDel: AppCompatImageView = itemView.findViewById(ViewIds.imgDel)
        private val imgFileWatermark: AppCompatImageView = itemView.findViewById(ViewIds.imgFileWatermark)
        private val tvUpDataTime: AppCompatTextView = itemView.findViewById(ViewIds.tvUpDataTime)

        init {
            // adapterPosition is read at tap time, so the reported index follows moves and
            // removals.
            imgDel.setOnClickListener { callback.invoke(adapterPosition, 2) }
            imgFile.setOnClickListener { callback.invoke(adapterPosition, 3) }
        }

        val imageView: AppCompatImageView get() = imgFile
        val timeView: AppCompatTextView get() = tvUpDataTime

        /**
         * A deleted file shows the watermark and cannot be tapped, and its delete icon stays
         * hidden whatever canDelete says.
         */
        fun updateState(isDel: Boolean, canDelete: Boolean) {
            imgFileWatermark.setVisibleIf(isDel)
            imgFile.setEnabled(!isDel) //不再点击
            imgDel.setVisibleIf(!isDel && canDelete)
        }
    }

    class AddViewHolder(itemView: View, callback: (x: Int, p: Int) -> Unit) :
        RecyclerView.ViewHolder(itemView) {
        init {
            itemView.setOnClickListener { callback.invoke(adapterPosition, 0) }
        }
    }

    companion object
}
