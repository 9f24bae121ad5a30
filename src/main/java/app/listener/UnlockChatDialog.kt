/*
 * Shows a user card for unlocking chat with another user. The user, a type and a cancelable flag
 * come from the arguments, and each is read lazily. Close, unlock and VIP clicks go to
 * RechargeClickListener with codes 0, 1 and 2. `requestUnlock` and `requestLock` call
 * `buyTalkChance` or `getWechat` for the user with a "1"/"0" flag. Each request shows the shared
 * loading dialog while it runs and passes its result to ApiResultConsumer with codes 0 and 1.
 */
package app.listener

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.databinding.AbstractUserCardBinding
import app.network.ApiService
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import com.app.maskparty.R
import com.app.maskparty.entity.UserEntity
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import androidx.lifecycle.Lifecycle

class UnlockChatDialog : DialogFragment() {
    val user by lazy { requireArguments().getParcelable<UserEntity>("user")!! }
    /**
     * A missing "type" reads as 0, which selects the 990 branch in `onCreateDialog`.
     */
    val type by lazy { requireArguments().getInt("type") }
    /**
     * A missing "cancelable" entry counts as true.
     */
    val cancelable by lazy { requireArguments().getBoolean("cancelable", true) }
    private lateinit var binding: AbstractUserCardBinding
    /**
     * The caller sets this in code; it is not stored in the arguments.
     */
    var listener: WxCopyCallback? = null

    interface WxCopyCallback {
        fun onResult(result: String?)
    }

    /**
     * Here `success` maps to "1" and otherwise "0". The network call runs on the io scheduler and
     * its results arrive on the main thread.
     */
    fun requestUnlock(success: Boolean) {
        val observable = ApiService.service.buyTalkChance(user.userId(), if (success) "1" else "0")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        // The context is taken now, so the loading callback below does not call `requireContext`
        // itself.
        val context = requireContext()
        // This runs synchronously on the thread that subscribes, so the loading dialog appears
        // before the request is under way. `doFinally` runs after success, error or disposal, so
        // the loader is dismissed in every case.
        observable.doOnSubscribe {
            println("doOnSubscribe ====>>>>>> show loading... thread==>>>${Thread.currentThread().name}")
            LoadingDialog.ConversationDialogs.show(context)
        }.doFinally {
            println("doFinally ====>>>>>> dismiss loading...thread==>>>${Thread.currentThread().name}")
            LoadingDialog.ConversationDialogs.dismiss()
        }
            .to(
                AutoDispose.autoDisposable(
                    AndroidLifecycleScopeProvider.from(requireActivity(), Lifecycle.Event.ON_DESTROY)
                )
            ).subscribe(ApiResultConsumer(this, 0))
    }

    fun requestLock(success: Boolean) {
        // This mirrors `requestUnlock` but calls `getWechat`, and its result reaches
        // ApiResultConsumer with code 1.
        val observable = ApiService.service.getWechat(user.userId(), if (success) "1" else "0")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        val context = requireContext()
        observable.doOnSubscribe {
            println("doOnSubscribe ====>>>>>> show loading... thread==>>>${Thread.currentThread().name}")
            LoadingDialog.ConversationDialogs.show(context)
        }.doFinally {
            println("doFinally ====>>>>>> dismiss loading...thread==>>>${Thread.currentThread().name}")
            LoadingDialog.ConversationDialogs.dismiss()
        }
            .to(
                AutoDispose.autoDisposable(
                    AndroidLifecycleScopeProvider.from(requireActivity(), Lifecycle.Event.ON_DESTROY)
                )
            ).subscribe(ApiResultConsumer(this, 1))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: Dialog = super.onCreateDialog(savedInstanceState)
        dialog.setContentView(R.layout.dialog_unlock_chat)
        // When `cancelable` is false, back, an outside tap and every key event are blocked. The
        // key listener returns true, which consumes the event.
        dialog.setCancelable(cancelable)
        dialog.setCanceledOnTouchOutside(cancelable)
        dialog.setOnKeyListener { dialogInterface, keyCode, keyEvent -> !cancelable }

        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.dialog_unlock_chat,
            null,
            false
        )
        dialog.setContentView(binding.root)

        // Type 0, the default from `newInstance`, binds 990. Any other value binds 220.
        if (type == 0) {
            binding.setPosition(990)
        } else {
            binding.setPosition(220)
        }

        // Each button shares this fragment and is told apart only by its code.
        binding.closeButton.setOnClickListener(RechargeClickListener(this, 0))
        binding.setUserEntity(user)
        binding.unlockButton.setOnClickListener(RechargeClickListener(this, 1))

        binding.vipButton.setOnClickListener(RechargeClickListener(this, 2))

        return dialog
    }

    override fun onStart() {
        super.onStart()
        dialog!!.window!!.setBackgroundDrawableResource(android.R.color.transparent)
    }

    companion object {
        @JvmStatic
        fun newInstance(
            user: UserEntity,
            position: Int = 0,
            cancelable: Boolean = true
        ): UnlockChatDialog {
            // The arguments are stored in the bundle, so the lazy fields can read them again after
            // the fragment is recreated.
            val args = Bundle()
            args.putParcelable("user", user)
            args.putInt("type", position)
            args.putBoolean("cancelable", cancelable)

            return UnlockChatDialog().apply {
                arguments = args
            }
        }
    }
}
