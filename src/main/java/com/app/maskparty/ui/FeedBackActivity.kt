/*
 * Feedback form, also used for reports, whose AlbumUploadAdapter grid collects images. onNext
 * passes each selected image URL through a per-item step and then hands all results to one final
 * step. The start, per-item, final and cleanup work is delegated to FeedBack* callback classes
 * selected by 0 or 1. A "from" extra equal to "report" only changes the action bar title.
 */
package com.app.maskparty.ui

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import app.account.ImageUploadViewModel
import app.adapter.AlbumUploadAdapter
import app.callback.FeedBackConsumer
import app.callback.FeedBackDoneAction
import app.callback.FeedBackFunction
import app.databinding.EditImageBaseBinding
import decoration.SpaceItemDecoration
import app.ui.BindingActivity
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import com.app.maskparty.R
import com.luck.picture.lib.config.PictureMimeType
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers

class FeedBackActivity : BindingActivity<EditImageBaseBinding>(R.layout.activity_feed_back, "反馈中心") {

    /**
     * Lazily obtained through ViewModelProvider(this), so the same instance survives configuration
     * changes of this activity.
     */
    val viewModel: ImageUploadViewModel by lazy {
        ViewModelProvider(this).get(ImageUploadViewModel::class.java)
    }

    private val adapter = AlbumUploadAdapter(3, 1, PictureMimeType.ofImage())

    val reportSource: String? by lazy { intent.getStringExtra("from") }
    val reportUserId: String? by lazy { intent.getStringExtra("reportUserId") }

    override fun initViews() {
        if (reportSource == "report") {
            supportActionBar?.title = "举报"
        }
        binding.imageList.adapter = adapter
        binding.imageList.addItemDecoration(SpaceItemDecoration(0, 0, 0, 0, 10, 10, 15))
    }

    /**
     * Items with id 0L are left out. With images A and B, each URL goes through
     * FeedBackFunction(this, 0), and toList waits for both before emitting one list to
     * FeedBackFunction(this, 1). flatMap may emit in completion order, so the list need not follow
     * grid order. With no images, toList emits an empty list and the second step still runs once.
     */
    fun onNext(v: View) {
        Observable.fromIterable(adapter.data
                .filter { it.id != 0L }
                .map { it.url })
                .subscribeOn(Schedulers.io())//上传图片先切换到IO线程
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(FeedBackConsumer(this, 0))
                .flatMap(FeedBackFunction(this, 0) as Function<Any, Observable<Any>>)
                .toList()
                .toObservable()
                .flatMap(FeedBackFunction(this, 1) as Function<Any, Observable<Any>>)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(FeedBackDoneAction.INSTANCE)
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(FeedBackConsumer(this, 1))
    }

}
