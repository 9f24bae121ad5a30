/*
 * Handles asynchronous results for PersonalFragment, and the type given at construction decides
 * how the received value is cast and used. Type 0 takes a profile response, stores it as the
 * global current user, rebuilds the tag views and starts a lifecycle-bound notification flow. Type
 * 2 shows the share-link entry and broadcasts its data locally. Type 1 and every other type reload
 * the fragment when an activity result is OK. A value of the wrong class for the chosen type makes
 * the cast throw.
 */
package app.album.ui

import android.content.Intent
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.adapter.ActionConsumer
import app.callback.ViewClickDispatcher
import app.picker.ActivityResult
import app.prefs.PrefsHolder
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import com.app.maskparty.R
import com.app.maskparty.api.ApiResult
import com.app.maskparty.entity.MineEntity
import com.app.maskparty.entity.UserEntity
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers

class ResultConsumer(val fragment: PersonalFragment, val type: Int) :
    Consumer<Any> {
    override fun accept(result: Any) {
        when (type) {
            0 -> {
                var result = result as ApiResult<*>
                if (result.isOk()) {
                    var binding = fragment.binding
                    // The global user is replaced first, because the tag loop below reads its tags
                    // and gender from UserEntity.instance.
                    UserEntity.instance = (result.data as MineEntity).me
                    binding.setUser((result.data as MineEntity).me)
                    // Every child except the last is removed, so with 4 views the first 3 go and
                    // the final one stays in place.
                    binding.tagLayout.removeViews(0, binding.tagLayout.flexItemCount - 1)
                    // The tags are walked in reverse and each one is inserted at index 0, so they
                    // end up in their original order ahead of the kept view. For example, A, B, C
                    // are inserted as C, then B, then A, which gives A B C.
                    for (tagText in UserEntity.instance.tags.asReversed()) {
                        var tag = LayoutInflater.from(fragment.requireContext()).inflate(
                            R.layout.layout_tag,
                            binding.tagLayout,
                            false
                        ) as TextView
                        tag.text = tagText
                        // A tag containing "岁" gets a gender icon, male when gender is 1 and
                        // female for any other value.
                        if (tagText.contains("岁")) {
                            if (UserEntity.instance.gender == 1) {
                                tag.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_gender_male, 0, 0, 0)
                            } else {
                                tag.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_gender_female, 0, 0, 0)
                            }
                        }
                        // Tags that are exactly "男" or "女" are inflated but not added to the
                        // layout.
                        if (tagText != "男" && tagText != "女") {
                            binding.tagLayout.addView(tag, 0)
                        }
                    }
                    (result.data as MineEntity).me.notify?.let { notify ->
                        // 已弹出过的通知（用户id-通知id）
                        var shownNotifies = PrefsHolder.prefs.getString("notify_list", "")!!.split(",")
                        // PaymentFlowFunction runs on the io scheduler with the list of
                        // already-shown entries, and its output is delivered on the main thread.
                        val observable = Observable.just(notify).subscribeOn(Schedulers.io()).map(
                            PaymentFlowFunction(fragment, shownNotifies, notify)
                        ).observeOn(AndroidSchedulers.mainThread())
                        // Because untilEvent is fixed to ON_DESTROY, the subscription is set up to
                        // be disposed when the fragment reaches ON_DESTROY.
                        val untilEvent: Lifecycle.Event? = Lifecycle.Event.ON_DESTROY
                        val proxy = if (untilEvent == null) {
                            observable.to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(fragment)))
                        } else {
                            observable.to(
                                AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(fragment, untilEvent))
                            )
                        }
                        // ActionConsumer receives the mapped value along with the notify object
                        // and the fragment.
                        proxy.subscribe(
                            ActionConsumer(
                                notify,
                                fragment
                            )
                        )
                    }
                }
            }
            1 -> {
                var activityResult = result as ActivityResult
                if (activityResult.isOk()) {
                    // The fragment reloads only when the returned activity result is OK.
                    fragment.loadData()
                }
            }
            2 -> {
                var result = result as ApiResult<*>
                if (result.isOk()) {
                    var binding = fragment.binding
                    binding.shareLinkLayout.visibility = View.VISIBLE
                    // The click dispatcher receives the whole API result.
                    binding.shareLinkLayout.setOnClickListener(
                        ViewClickDispatcher(
                            result,
                            fragment
                        )
                    )
                    var localBroadcastManager =
                        LocalBroadcastManager.getInstance(fragment.requireContext())
                    // The cast throws if data does not implement Parcelable. LocalBroadcastManager
                    // delivers the intent only to receivers registered inside this app's process.
                    Intent("com.app.maskparty.SHOW_FLOAT_VIEW").apply {
                        putExtra("entity", result.data as Parcelable)
                    }.also {
                        localBroadcastManager.sendBroadcast(it)
                    }
                }
            }
            else -> {
                // Handled the same way as type 1.
                var activityResult = result as ActivityResult
                if (activityResult.isOk()) {
                    fragment.loadData()
                }
            }
        }
    }
}
