/*
 * Collects an avatar, nickname and birthday, with an optional request code, and submits them.
 * Image picks arrive through onImagesSelected, which stores and previews the first path. Taps on
 * the avatar and birthday views go to PerfectInfoClickListener. At startup, ShareTrace's install
 * callback may prefill the request code field. onNext checks the required fields in order and then
 * uploads the avatar through ImageUploadViewModel. The result goes through ResultMapper to
 * ActionResultConsumer, with a loading indicator shown meanwhile and the subscription disposed on
 * ON_DESTROY.
 */
package com.app.maskparty.ui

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
import app.callback.ActionResultConsumer
import app.callback.PerfectInfoClickListener
import app.callback.ResultMapper
import cn.net.shoot.sharetracesdk.AppData
import cn.net.shoot.sharetracesdk.ShareTrace
import cn.net.shoot.sharetracesdk.ShareTraceInstallListener
import com.app.maskparty.MaskApplication
import com.app.maskparty.R
import com.bumptech.glide.Glide
import app.databinding.PostEditBinding
import app.listener.ImagePickerDialog
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers
import app.log.Logger
import app.network.HideLoadingAction
import app.network.LoadingOnSubscribe
import app.account.ImageUploadViewModel

class PerfectUserInfoActivity : BindingActivity<PostEditBinding>(R.layout.activity_perfect_userinfo, "完善资料"),
    ImagePickerDialog.ImagePickerListener {

    /**
     * Local path of the picked avatar. An empty string means nothing has been picked yet, and
     * onNext then stops at its first check.
     */
    var tmpAvatarPath: String = ""
    val viewModel by lazy {
        ViewModelProvider(this).get(ImageUploadViewModel::class.java)
    }


    /**
     * Only the first path is used. An empty list leaves both the stored path and the preview
     * unchanged.
     */
    override fun onImagesSelected(imagePaths: List<String>) {
        if (imagePaths.isNotEmpty()) {
            tmpAvatarPath = imagePaths.first()
            Glide.with(this).load(imagePaths.first()).centerCrop().into(bindingView.avatarImage)
        }
    }

    override fun initViews() {
        // The second argument lets the shared PerfectInfoClickListener tell the views apart: 0 for
        // the avatar, 1 for the birthday.
        bindingView.avatarImage.setOnClickListener(PerfectInfoClickListener(this, 0))
        bindingView.birthdayText.setOnClickListener(PerfectInfoClickListener(this, 1))

        // The callback result is only logged or copied into the request code field. An error
        // therefore leaves the field as it was.
        ShareTrace.getInstallTrace(object : ShareTraceInstallListener {
            /**
             * 安装参数回调
             *
             * @param data 动态数据参数
             */
            override fun onInstall(data: AppData) {
                Logger.i(data.toString())
                if (data.paramsData != null) {
                    // Removes every "uid=" occurrence, so paramsData "uid=123" fills the field
                    // with "123". Any other text in paramsData is kept as it is.
                    bindingView.requestCodeEdit.setText(data.paramsData.replace("uid=", ""))
                }
            }

            /**
             * 异常回调
             */
            override fun onError(errType: Int, msg: String) {
                Logger.error("shareTrace error ===>>>${msg}")
            }

        })
    }

    /**
     * Checks the avatar, then the nickname, then the birthday. The first one that is missing shows
     * a bottom toast and returns before any upload starts.
     */
    fun onNext(v: View) {
        if (tmpAvatarPath.isEmpty()){
            val application = MaskApplication.application
            val toast = Toast(application)
            // The inflated root is cast to TextView below, so layout_custom_toast must have a
            // TextView as its root.
            toast.view = LayoutInflater.from(application).inflate(R.layout.layout_custom_toast, null)
            toast.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 100)
            toast.duration = Toast.LENGTH_SHORT
            (toast.view as TextView).text = "请上传头像"
            toast.show()
            return
        }
        // Only an empty nickname is rejected here. A nickname of spaces passes.
        if (bindingView.nicknameEdit.text.isEmpty()){
            val application = MaskApplication.application
            val toast = Toast(application)
            toast.view = LayoutInflater.from(application).inflate(R.layout.layout_custom_toast, null)
            toast.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 100)
            toast.duration = Toast.LENGTH_SHORT
            (toast.view as TextView).text = "请填写昵称"
            toast.show()
            return
        }
        if (bindingView.birthdayText.text.isEmpty()){
            val application = MaskApplication.application
            val toast = Toast(application)
            toast.view = LayoutInflater.from(application).inflate(R.layout.layout_custom_toast, null)
            toast.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 100)
            toast.duration = Toast.LENGTH_SHORT
            (toast.view as TextView).text = "请填写生日"
            toast.show()
            return
        }

        // Upload the avatar first, then update the profile with the returned url
        viewModel.uploadImage(tmpAvatarPath)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(LoadingOnSubscribe(this, 0))
            .doFinally(HideLoadingAction)
            .flatMap(ResultMapper(this) as Function<Any, Observable<Any>>)
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe(ActionResultConsumer(this))

    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

}
