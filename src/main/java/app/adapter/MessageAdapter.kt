/*
 * Renders chat history in an up-fetch list with two row kinds: 100 for chat messages and 102 for
 * tip messages. A full bind fills the row from the wrapped message, while the payload overload
 * updates only the send-status views on a "status" payload. Time labels are hidden for messages
 * that closely follow the previous row. Avatar and content taps go to MessageClickListener with
 * codes 0 and 1.
 */
package app.adapter

import android.view.View
import androidx.databinding.DataBindingUtil
import app.account.ChatListViewModel
import app.databinding.AbstractChatMessageBinding
import app.databinding.AbstractMessageBinding
import app.util.formatTimestamp
import com.app.maskparty.R
import com.app.maskparty.entity.V2TIMMessageWrapper
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.module.UpFetchModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.qcloud.tim.uikit.component.face.FaceManager

class MessageAdapter(var presenter: ChatListViewModel) : BaseMultiItemQuickAdapter<V2TIMMessageWrapper, BaseViewHolder>(), UpFetchModule {

    init {
        // 100: chat message, 102: tip message
        addItemType(100, R.layout.item_message)
        addItemType(102, R.layout.item_message_tip)
    }

    override fun convert(holder: BaseViewHolder, item: V2TIMMessageWrapper) {
        // 0 equals View.VISIBLE, so the first row always shows its time. Example: previous at 1000
        // and this at 1090 gives a gap of 90, under 120, so the time is hidden. At 1200 the gap of
        // 200 shows it.
        var visibility = 0
        if (holder.adapterPosition > 0) {
            val previous: V2TIMMessageWrapper = getItem(holder.adapterPosition - 1)
            // hide the time when the previous message is less than two minutes older
            visibility = if (item.value.timestamp - previous.value.timestamp < 2 * 60L) View.GONE else View.VISIBLE
        }
        if (item.itemType == 102) {
            val binding: AbstractMessageBinding = DataBindingUtil.bind(holder.itemView)!!
            binding.setMessage(item.value)
            binding.executePendingBindings()
            // Only custom messages described as "notify" show their payload, decoded as UTF-8
            // text; any other description gets a fixed placeholder.
            if (item.value.customElem.description == "notify") {
                binding.contentView.text = String(item.value.customElem.data, Charsets.UTF_8)
            } else {
                binding.contentView.text = "暂不支持该消息"
            }
        } else {
            val binding: AbstractChatMessageBinding = DataBindingUtil.bind(holder.itemView)!!
            binding.executePendingBindings()
            // Own messages lay out left-to-right and others right-to-left, mirroring the row. The
            // avatar listener is cleared first because rows are recycled, then set again only for
            // senders whose userID lacks the "admin" prefix.
            if (item.value.isSelf){
                binding.root.layoutDirection = View.LAYOUT_DIRECTION_LTR
                binding.avatarView.setOnClickListener(null)
            }else {
                binding.root.layoutDirection = View.LAYOUT_DIRECTION_RTL
                binding.avatarView.setOnClickListener(null)
                if (!item.value.userID.startsWith("admin")){
            // 0: avatar clicked
            binding.avatarView.setOnClickListener(MessageClickListener(this, item, 0))
            }}
            binding.timeView.text = formatTimestamp(item.value.timestamp)
            binding.timeView.visibility = visibility
            Glide.with(context).load(item.value.faceUrl)
                    .circleCrop().placeholder(R.drawable.ic_def_round_image).into(binding.avatarView)
            // Only text and image elements change the visibility of these two views.
            if (item.value.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
                binding.textMessage.visibility = View.VISIBLE
                binding.imageView.visibility = View.GONE

                FaceManager.handlerEmojiText(binding.textMessage, item.value.textElem.text, false)
            } else if (item.value.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE) {
                binding.imageView.visibility = View.VISIBLE
                binding.textMessage.visibility = View.GONE
                // Loads the third entry of the image list, or the local file while the list lacks it (still sending).
                Glide.with(context).load(item.value.imageElem.imageList.getOrNull(2)?.url ?: item.value.imageElem.path)
                        .placeholder(R.drawable.ic_def_pic_4_3).optionalCenterCrop().into(binding.imageView)
            }
            // 1: content clicked
            binding.imageView.setOnClickListener(MessageClickListener(this, item, 1))
        }
    }

    override fun convert(helper: BaseViewHolder, item: V2TIMMessageWrapper, payloads: List<Any>) {
        // The binding is looked up, not created, and cast to AbstractChatMessageBinding, so
        // "status" payloads must target chat rows, not tip rows.
        if (payloads.isNotEmpty()) {
            val binding: AbstractChatMessageBinding = DataBindingUtil.findBinding(helper.itemView)!!
            binding.executePendingBindings()
            if (payloads.contains("status")) {
                // Each status shows at most one of the progress and error views; any other status
                // leaves them as they were.
                when (item.value.status) {
                    V2TIMMessage.V2TIM_MSG_STATUS_SENDING -> {
                        binding.sendingProgress.visibility = View.VISIBLE
                        binding.sendErrorView.visibility = View.GONE
                    }
                    V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL -> {
                        binding.sendingProgress.visibility = View.GONE
                        binding.sendErrorView.visibility = View.VISIBLE
                    }
                    V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC -> {
                        binding.sendingProgress.visibility = View.GONE
                        binding.sendErrorView.visibility = View.GONE
                    }
                }
            }
        }
    }
}
