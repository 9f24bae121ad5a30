/*
 * Edits the user's wx id together with an uploaded QR image. initViews pre-fills the field from
 * the cached user and attaches a one-image upload list. onNext checks the id format and that an
 * image was added, uploads the images through ImageUploadViewModel, and sends updateUser with the
 * wx text only after every upload succeeds. A loading dialog covers the whole chain, and
 * ModifyWxConsumer receives the result.
 */
package com.app.maskparty.ui

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import app.adapter.AlbumUploadAdapter
import app.network.ApiService
import autodispose2.AutoDispose
import autodispose2.ObservableSubscribeProxy
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import app.ui.BindingActivity
import app.callback.ModifyWxConsumer
import com.app.maskparty.MaskApplication
import com.app.maskparty.R
import com.app.maskparty.entity.UpdateUserEntity
import com.app.maskparty.entity.UserEntity
import com.luck.picture.lib.config.PictureMimeType
import app.databinding.EditImageListBaseBinding
import decoration.SpaceItemDecoration
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.regex.Pattern
import app.account.ImageUploadViewModel
import app.listener.LoadingDialog.ConversationDialogs as Loading

class ModifyWxActivity : BindingActivity<EditImageListBaseBinding>(R.layout.activity_modify_wx, title = "修改微信") {

    val viewModel by lazy {
        ViewModelProvider(this)[ImageUploadViewModel::class.java]
    }


    private val imageAdapter = AlbumUploadAdapter(1, 1, PictureMimeType.ofImage())

    override fun initViews() {
        // A null cached wx shows an empty field.
        binding.editText.setText(UserEntity.instance.wx ?: "")
        binding.imageList.adapter = imageAdapter
        binding.imageList.addItemDecoration(SpaceItemDecoration(0, 0, 0, 0, 10, 10, 15))
    }


    fun onNext(@Suppress("UNUSED_PARAMETER") view: View) {
        if (binding.editText.text.isEmpty()) {
            showToast("请填写微信号")
            return
        }
        val wx = binding.editText.text.toString()
        // matches() needs the whole text to be 6–20 letters, digits, hyphens or underscores:
        // "abc_12" passes, while "abc12" (5 chars) and "abc 123" (space) fail.
        val matcher = Pattern.compile("[a-zA-Z0-9\\-\\_]{6,20}").matcher(wx)
        if (!matcher.matches()) {
            showToast("请填写正确的微信号")
            return
        }

        // Entries whose id is 0 are left out; only the url of each remaining entry is uploaded.
        val paths = imageAdapter.data.filter {
            it.id != 0L
        }.map {
            it.url
        }

        if (paths.isEmpty()) {
            showToast("请上传微信二维码")
            return
        }

        // Loading.show runs when subscribe is called, on the calling main thread, because
        // doOnSubscribe sits below subscribeOn.
        Observable.fromIterable(paths).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                Loading.show(this)
            }
            .flatMap {
                // flatMap may run uploads concurrently, and an error from any of them ends the
                // chain before updateUser.
                viewModel.uploadImage(it)
            }
            .toList().toObservable()
            .flatMap {
                // toList waits for every upload, and its list serves only as a completion signal,
                // since the request carries the wx text read again from the field.
                ApiService.service.updateUser(
                    UpdateUserEntity(wx = binding.editText.text.toString())
                )
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                // Dismisses the dialog on success, error or disposal.
                Loading.dismiss()
            }
            .bindLifecycle().subscribe(ModifyWxConsumer(this, 1))
    }

    // 使用自定义布局在底部弹出提示
    private fun showToast(message: String) {
        // The layout's root must be a TextView for the cast below.
        val toast = Toast(MaskApplication.application)
        toast.view = LayoutInflater.from(MaskApplication.application)
            .inflate(R.layout.layout_custom_toast, null)
        toast.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 100)
        toast.duration = Toast.LENGTH_SHORT
        (toast.view as TextView).text = message
        toast.show()
    }

    // 绑定生命周期，到指定事件时自动取消订阅
    private fun <T : Any> Observable<T>.bindLifecycle(
        untilEvent: Lifecycle.Event? = Lifecycle.Event.ON_DESTROY
    ): ObservableSubscribeProxy<T> = if (untilEvent == null) {
        // A null event lets AutoDispose choose the end event from the current lifecycle state;
        // onNext uses the ON_DESTROY default.
        this.to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this@ModifyWxActivity)))
    } else {
        this.to(
            AutoDispose.autoDisposable(
                AndroidLifecycleScopeProvider.from(this@ModifyWxActivity, untilEvent)
            )
        )
    }
}
