/*
 * Composes a post made of text plus a few images and sends it once the user passes account checks.
 * When the screen opens, it subscribes to an observable built on CitySelectCallback off the main
 * thread and delivers its results to the PostMomentConsumer built with 2. onNext first gates on
 * gender together with VIP or certification status. It then requires text or at least one picture.
 * Each picture URL is mapped by PostMomentFunction built with 0, the results are gathered into one
 * list, and that list is passed to PostMomentFunction built with 1. Consumers and
 * PostMomentDoneAction handle the start, the result and the end of that chain.
 */
package com.app.maskparty.ui

import app.adapter.AlbumUploadAdapter
import android.app.Application
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import app.ui.BindingActivity
import app.callback.PostMomentConsumer
import app.callback.PostMomentDoneAction
import app.callback.PostMomentFunction
import com.app.maskparty.MaskApplication
import com.app.maskparty.R
import com.app.maskparty.entity.UserEntity
import com.luck.picture.lib.config.PictureMimeType
import app.databinding.EditTextBinding
import decoration.SpaceItemDecoration
import app.listener.CharmGirlVerifyDialog
import app.listener.RechargeVipDialog
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers
import app.task.CitySelectCallback
import app.account.ImageUploadViewModel

class PostMomentActivity : BindingActivity<EditTextBinding>(R.layout.activity_post_moment, "发布动态") {

    val viewModel: ImageUploadViewModel by lazy {
        ViewModelProvider(this).get(ImageUploadViewModel::class.java)
    }
    /**
     * Four slots, built with PictureMimeType.ofImage(), the picture library's image type.
     */
    val imageAdapter = AlbumUploadAdapter(4, 1, PictureMimeType.ofImage())
    var location = ""

    override fun initViews() {
        binding.imageList.adapter = imageAdapter
        binding.imageList.addItemDecoration(SpaceItemDecoration(horizontalSpace = 10, verticalSpace = 10))

        // The helper is tied to this activity and acts as the source of the observable. Work
        // starts on the io scheduler, results arrive on the main thread, and AutoDispose cuts the
        // stream at ON_DESTROY.
        val helper = CitySelectCallback(this)
        Observable.create(helper)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe(PostMomentConsumer(this, 2))
    }

    fun onNext(v: View) {
        // Gender 1 without VIP gets the recharge dialog, and gender 2 without certification gets
        // the verification dialog. In either case nothing is posted. Any other gender value skips
        // both checks.
        if (UserEntity.instance.gender == 1 && !UserEntity.instance.isVip) {
            RechargeVipDialog.newInstance(1).show(supportFragmentManager, "recharge-dialog")
            return
        }
        if (UserEntity.instance.gender == 2 && !UserEntity.instance.isCert) {
            CharmGirlVerifyDialog.newInstance().show(supportFragmentManager, "cert-dialog")
            return
        }

        // Items whose id is 0 are left out; for example, items with ids 0, 5 and 7 give two URLs.
        val photoUrls = imageAdapter.data.filter { it.id != 0L }.map { it.url }
        // trim makes whitespace-only text count as empty.
        val momentText = binding.edittext.text.trim()
        // The toast appears only when both are empty, so text alone or a picture alone is enough
        // to continue.
        if (momentText.isEmpty() && photoUrls.isEmpty()) {
            val application: Application = MaskApplication.application
            val toast = Toast(application)
            toast.view = LayoutInflater.from(application).inflate(R.layout.layout_custom_toast, null)
            toast.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 100)
            toast.duration = Toast.LENGTH_SHORT
            (toast.view as TextView).text = "内容不能为空或至少需上传一张图片"
            toast.show()
            return
        }

        // With no pictures, fromIterable completes at once, toList yields an empty list, and the
        // second PostMomentFunction still runs with that list. The later observeOn returns
        // whatever the second mapping emits to the main thread before the final consumer.
        Observable.fromIterable(photoUrls)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(PostMomentConsumer(this, 0))
            .flatMap(PostMomentFunction(this, 0) as Function<Any, Observable<Any>>)
            .toList()
            .toObservable()
            .flatMap(PostMomentFunction(this, 1) as Function<Any, Observable<Any>>)
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally(PostMomentDoneAction.INSTANCE)
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe(PostMomentConsumer(this, 1))
    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}
