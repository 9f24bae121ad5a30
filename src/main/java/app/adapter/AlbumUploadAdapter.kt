/*
 * Manages picked photos and videos followed by an add cell, capped at maxCount media items. Picker
 * results enter through onImagesSelected, which inserts the item before the trailing cell, may ask
 * about burn-after-reading, records it and notifies listener. updatePlaceholder keeps the add cell
 * only while there is room.
 */
package app.adapter

import android.view.View
import androidx.databinding.DataBindingUtil
import app.callback.ViewClickDispatcher
import app.util.DialogHelper
import app.listener.ImagePickerDialog
import app.ui.ClickDispatcher
import app.databinding.MediaItemBaseBinding
import com.app.maskparty.R
import com.app.maskparty.entity.AlbumEntity
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.luck.picture.lib.config.PictureMimeType
import java.util.Locale

/**

 * 照片上传适配器和管理

 */
class AlbumUploadAdapter(
    private var maxCount: Int = 9,//最大数量
    var confirmMode: Int = 0,//是否弹出设置
    var mediaType: Int = PictureMimeType.ofAll()
) : BaseMultiItemQuickAdapter<AlbumEntity, BaseViewHolder>(null), ImagePickerDialog.ImagePickerListener {
    var listener: OnAlbumChangeListener? = null
    /**
     * Kept as one field so init, setNewData and updatePlaceholder add and remove the same object.
     */
    private var placeholderItem = AlbumEntity()
    val selectedItems = ArrayList<AlbumEntity>()

    init {
        // 200 图片，201 视频，202 添加按钮
        addItemType(200, R.layout.item_upload_photo)
        addItemType(201, R.layout.item_upload_photo)
        addItemType(202, R.layout.item_upload_add)
        // A new adapter therefore shows just the add cell.
        data.add(placeholderItem)
    }

    /**
     * 填充占位图
     */
    override fun setNewData(data: MutableList<AlbumEntity>?) {
        // With maxCount 9, a list of 8 gains the placeholder and shows 9 rows, a list of 9 gets
        // none; the caller's list is changed in place.
        if (data != null && data.size < maxCount) {
            data.add(placeholderItem)
        }
        super.setNewData(data)
    }

    /**
     * 判断是否填充占位其
     */
    fun updatePlaceholder() {
        // itemCount of maxCount + 1 means the cap is reached with the placeholder still shown, so
        // it is dropped; otherwise an entry is appended only when no placeholder is found and
        // there is room.
        if (itemCount == maxCount + 1) {
            remove(placeholderItem)
        } else if (data.indexOf(placeholderItem) == -1 && itemCount < maxCount) {
            addData(AlbumEntity())
        }
    }

    /**
     * 统一处理选择返回的路径
     */
    override fun onImagesSelected(images: List<String>) {
        // An empty result is ignored and only the first path is used.
        if (images.isNotEmpty()) {
            val suffix = images.first()
            val path = images.first()
            val item = AlbumEntity(path, id = -1L, url = suffix, state = 1)
            // 3 视频，0 图片
            if (images.first().lowercase(Locale.getDefault()).endsWith("mp4")) {
                item.url_type = 3
            } else {
                item.url_type = 0
            }
            // The last slot holds the add cell, so [a, add] with itemCount 2 gives position 1 and
            // becomes [a, new, add].
            val position = itemCount - 1
            data.add(position, item)
            // Adapter positions count a header, so the notified index shifts by one when one
            // exists.
            notifyItemInserted(position + if (hasHeaderLayout()) 1 else 0)
            compatibilityDataSizeChanged(1)
            // Any other confirmMode skips the prompt; when shown, the item is already inserted and
            // reported before the user answers.
            if (confirmMode == 0) {
                DialogHelper.showHtmlDialog(
                    context,
                    "提示",
                    if (item.url_type == 0) "是否为阅后即焚照片" else "是否为阅后即焚视频",
                    "否",
                    "是",
                    positiveClickListener = AlbumUrlTypeDialogListener(
                        item,
                        this,
                        position
                    )
                )
            }
            updatePlaceholder()
            selectedItems.add(item)
            listener?.onAdd(item)
        }
    }

    /**
     * 填充Adapter
     */
    override fun convert(holder: BaseViewHolder, item: AlbumEntity) {
        // Type 202 only gets the add click handler; 200 and 201 share a layout and differ in the
        // play icon.
        when (holder.itemViewType) {
            202 -> {
                holder.itemView.visibility = View.VISIBLE
                holder.itemView.setOnClickListener(ClickDispatcher(this))
            }
            200,
            201 -> {
                val binding = DataBindingUtil.bind<MediaItemBaseBinding>(holder.itemView)!!
                binding.executePendingBindings()
                holder.itemView.visibility = View.VISIBLE
                if (holder.itemViewType == 200) {
                    binding.ivPlay.visibility = View.GONE
                } else {
                    binding.ivPlay.visibility = View.VISIBLE
                }
                if (item.isPrivate()) {
                    binding.ivHot.visibility = View.VISIBLE
                } else {
                    binding.ivHot.visibility = View.GONE
                }
                Glide.with(context)
                    .load(item.url)
                    .dontAnimate()
                    .into(binding.image)
                binding.btnRemove.setOnClickListener(
                    ActionClickListener(
                        item,
                        this,
                        holder
                    )
                )
                holder.itemView.setOnClickListener(ViewClickDispatcher(this, holder))
            }
        }
    }

    /**
     * Host callback for items entering or leaving the list; this class itself calls only onAdd.
     */
    interface OnAlbumChangeListener {
        fun onAdd(item: AlbumEntity)
        fun onRemove(item: AlbumEntity)
    }
}
