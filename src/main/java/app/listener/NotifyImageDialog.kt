/*
 * Displays a notification's image in an expanded, draggable bottom sheet. The image URL is read
 * from the "image" key of the notification's JSON content, and taps on the image go to a
 * ClickDispatcher. When the fragment is destroyed for good, it confirms the notification with the
 * server and appends "userId-notifyId" to the comma-separated "notify_list" preference. The
 * notification comes from the "notify" argument and is read lazily.
 */
package app.listener

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.app.maskparty.R
import com.app.maskparty.entity.NotifyEntity
import com.app.maskparty.entity.UserEntity
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import org.json.JSONObject
import app.network.ApiService
import app.callback.SuccessConsumers
import app.prefs.PrefsHolder
import app.ui.ClickDispatcher
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import androidx.lifecycle.Lifecycle

class NotifyImageDialog : BottomSheetDialogFragment() {
    /**
     * This throws on first access if the "notify" argument is missing or null.
     */
    val notify by lazy { requireArguments().getParcelable<NotifyEntity>("notify")!! }
    private lateinit var imageView: ImageView

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), theme).apply {
            setContentView(R.layout.dialog_tip_image)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.isDraggable = true

            // The view is looked up right after `setContentView` on the same dialog. The `!!`
            // fails if the layout has no view with this id.
            imageView = findViewById<ImageView>(R.id.image)!!
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // A rotation recreates the sheet, which confirms once it is really closed.
        if (requireActivity().isChangingConfigurations) return
        // The request is bound to the activity's ON_DESTROY instead of this fragment. That lets it
        // keep running after the fragment that started it is gone.
        ApiService.service.confirmNotify(notify.id!!)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .to(
                AutoDispose.autoDisposable(
                    AndroidLifecycleScopeProvider.from(requireActivity(), Lifecycle.Event.ON_DESTROY)
                )
            )
            .subscribe(SuccessConsumers.INSTANCE)

        val notifyList = PrefsHolder.prefs.getString("notify_list", "")!!
        // With an empty preference and user 5 closing notification 12, the result is ",5-12".
        // Every confirmed close appends again, so the same pair can repeat.
        val newList = "$notifyList,${UserEntity.instance.id}-${notify.id}"
        PrefsHolder.prefs.edit().putString("notify_list", newList).apply()
    }

    override fun onStart() {
        super.onStart()
        dialog!!.window!!.findViewById<View>(R.id.design_bottom_sheet)
            .setBackgroundResource(android.R.color.transparent)

        try {
            // Null content becomes "{}", where `optString("image")` gives an empty string, so
            // Glide is asked to load "". Only JSON that fails to parse reaches the catch.
            val json = JSONObject(notify.content ?: "{}")
            // Glide is bound to the activity, so the load is tied to the activity's lifecycle
            // rather than the sheet's.
            Glide.with(requireActivity()).load(json.optString("image")).into(imageView)
            imageView.setOnClickListener(ClickDispatcher(this))
        } catch (e: Exception) {
            // malformed content: leave the image empty
        }
    }
}
