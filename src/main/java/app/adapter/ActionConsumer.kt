/*
 * Turns the result of an asynchronous call into a UI update, and the constructor used fixes which
 * update through a type code. Each constructor stores its two arguments in first and second, and
 * accept casts them back along with the emitted value. That value must be an ApiResult for codes
 * 0–3 and 6 and a Boolean for 4 and 5. Codes 0–2 drop a list row, 3 flips a moment's like state, 4
 * opens an image dialog, 5 sends a local broadcast or shows a toast, and 6 opens a dialog when a
 * call fails.
 */
package app.adapter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.album.ui.PersonalFragment
import app.databinding.MomentBaseBinding
import app.listener.CharmGirlVerifyDialog
import app.listener.NotifyImageDialog
import app.listener.UnlockChatDialog
import com.app.maskparty.MaskApplication
import com.app.maskparty.R
import com.app.maskparty.api.ApiResult
import com.app.maskparty.entity.MomentEntity
import com.app.maskparty.entity.NotifyEntity
import com.app.maskparty.entity.UserEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.reactivex.rxjava3.functions.Consumer

class ActionConsumer : Consumer<Any> {
    /**
     * Branch selector, set only by the constructors to 0–6; every cast in accept relies on the
     * pairing of code with first and second made there.
     */
    private val type: Int
    private val first: Any
    private val second: Any

    constructor(adapter: MyLikeAdapter, holder: BaseViewHolder) {
        type = 0
        first = adapter
        second = holder
    }

    constructor(adapter: FromUserLikeAdapter, holder: BaseViewHolder) {
        type = 1
        first = adapter
        second = holder
    }

    constructor(adapter: LikeUserAdapter, holder: BaseViewHolder) {
        type = 2
        first = adapter
        second = holder
    }

    constructor(item: MomentEntity, binding: MomentBaseBinding) {
        type = 3
        first = item
        second = binding
    }

    constructor(notify: NotifyEntity, fragment: PersonalFragment) {
        type = 4
        first = notify
        second = fragment
    }

    constructor(context: Context, payChannel: String) {
        type = 5
        first = context
        second = payChannel
    }

    constructor(activity: FragmentActivity, user: UserEntity) {
        type = 6
        first = activity
        second = user
    }

    /**
     * An emitted value of the wrong kind for the branch, such as a Boolean reaching codes 0–3,
     * throws ClassCastException inside the consumer.
     */
    override fun accept(t: Any) {
        when (type) {
            0 -> {
                (first as MyLikeAdapter).let { adapter ->
                    (second as BaseViewHolder).let { holder ->
                        val result = t as ApiResult<*>
                        if (result.isOk()) {
                            // adapterPosition is read when the result arrives, so it gives the
                            // holder's current row even after earlier rows were removed. Example:
                            // removing the only row makes itemCount 0, and the empty layout is
                            // installed.
                            adapter.removeAt(holder.adapterPosition)
                            if (adapter.itemCount == 0) {
                                adapter.setEmptyView(R.layout.layout_list_empty)
                            }
                        }
                    }
                }
            }
            // Same removal and empty-list handling as code 0, for FromUserLikeAdapter rows.
            1 -> {
                (first as FromUserLikeAdapter).let { adapter ->
                    (second as BaseViewHolder).let { holder ->
                        val result = t as ApiResult<*>
                        if (result.isOk()) {
                            adapter.removeAt(holder.adapterPosition)
                            if (adapter.itemCount == 0) {
                                adapter.setEmptyView(R.layout.layout_list_empty)
                            }
                        }
                    }
                }
            }
            // Same removal and empty-list handling as code 0, for LikeUserAdapter rows.
            2 -> {
                (first as LikeUserAdapter).let { adapter ->
                    (second as BaseViewHolder).let { holder ->
                        val result = t as ApiResult<*>
                        if (result.isOk()) {
                            adapter.removeAt(holder.adapterPosition)
                            if (adapter.itemCount == 0) {
                                adapter.setEmptyView(R.layout.layout_list_empty)
                            }
                        }
                    }
                }
            }
            3 -> {
                val item = first as MomentEntity
                val binding = second as MomentBaseBinding
                val result = t as ApiResult<*>
                if (result.isOk()) {
                    // The old is_favorite sets the direction: a liked moment with 5 likes drops to
                    // 4, and an unliked one rises to 6. The text shows 0 while the stored count is
                    // below zero.
                    if (item.is_favorite) {
                        item.received_like_number -= 1
                        binding.likeText.text = "${if (item.received_like_number >= 0) item.received_like_number else 0}"
                    } else {
                        item.received_like_number += 1
                        binding.likeText.text = "${if (item.received_like_number >= 0) item.received_like_number else 0}"
                    }
                    item.is_favorite = !item.is_favorite
                    binding.likeText.isSelected = !binding.likeText.isSelected
                }
            }
            4 -> {
                val notify = first as NotifyEntity
                val fragment = second as PersonalFragment
                val result = t as Boolean
                if (result) {
                    // The fragment's childFragmentManager ties the dialog to that fragment rather
                    // than to the activity.
                    val args = Bundle().also {
                        it.putParcelable("notify", notify)
                    }
                    NotifyImageDialog().also {
                        it.arguments = args }.show(fragment.childFragmentManager, "tip-dialog")
                }
            }
            5 -> {
                val context = first as Context
                val payChannel = second as String
                val result = t as Boolean
                if (result) {
                    LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("com.app.maskparty.wepay"))
                } else {
                    // On failure only channel "4" gets a toast. Its layout root must be a
                    // TextView, and it sits 100 px above the bottom centre, using the application
                    // context.
                    if (payChannel == "4") {
                        Toast(MaskApplication.application).also {
                            it.view = View.inflate(MaskApplication.application, R.layout.layout_custom_toast, null)
                            it.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 100)
                            it.duration = Toast.LENGTH_SHORT
                            (it.view as TextView).text = "支付失败"
                            it.show()
                        }
                    }
                }

            }
            6 -> {
                val activity = first as FragmentActivity
                val user = second as UserEntity
                val result = t as ApiResult<*>
                // Success does nothing. On failure, a current user with gender 2 who is not
                // certified gets the certification dialog, and everyone else gets the unlock
                // dialog for the target user.
                if (!result.isOk()) {
                    if (UserEntity.instance.gender == 2
                            && !UserEntity.instance.isCert) {
                        CharmGirlVerifyDialog.newInstance()
                                .show(activity.supportFragmentManager, "cert-dialog")
                    } else {
                        UnlockChatDialog.newInstance(user, 1)
                                .show(activity.supportFragmentManager, "unlock")
                    }
                }
            }
        }
    }

}
