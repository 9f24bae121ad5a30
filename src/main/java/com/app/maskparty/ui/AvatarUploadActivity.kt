/*
 * Runs a screen where the user replaces their avatar and then passes a face check against it. The
 * profile picture shows on open, and a picked image replaces it as a preview. The Next tap routes
 * three ways: it goes straight to face verification once an upload is saved, it opens the
 * real-name dialog when nothing was picked, and otherwise it uploads the image and saves its URL
 * to the user profile. Face verification runs as one Rx chain with four steps: download and encode
 * the avatar, get a session from the server, drive the face SDK, then confirm the result with the
 * server. Every outcome is handed to AvatarUploadConsumer with a numeric code.
 */
package com.app.maskparty.ui

import android.os.Bundle
import android.util.Base64
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import app.ui.BindingActivity
import app.ui.ClickDispatcher
import app.callback.AvatarUploadConsumer
import com.app.maskparty.R
import app.network.ApiService
import app.crash.TaggedException
import app.crash.CodedException
import com.app.maskparty.entity.UpdateUserEntity
import com.app.maskparty.entity.UserEntity
import app.listener.LoadingDialog.ConversationDialogs as Loading
import com.bumptech.glide.Glide
import com.webank.facelight.api.WbCloudFaceContant
import com.webank.facelight.api.WbCloudFaceVerifySdk
import com.webank.facelight.api.listeners.WbCloudFaceVerifyLoginListener
import com.webank.facelight.api.result.WbFaceError
import com.webank.facelight.process.FaceVerifyStatus
import app.databinding.AvatarTipBaseBinding
import app.listener.ImagePickerDialog
import app.listener.RealVerifyDialog
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import java.io.FileInputStream
import timber.log.Timber
import app.account.PlaceholderViewModel as AuthViewModel
import app.account.ImageUploadViewModel

/**
 * The layout and title go to the base activity, and the picker dialog calls back through
 * onImagesSelected.
 */
class AvatarUploadActivity : BindingActivity<AvatarTipBaseBinding>(
    R.layout.activity_avatar_upload, "头像认证"
), ImagePickerDialog.ImagePickerListener {
    companion object {
        const val INITIAL_FLAG = 0
    }

    /**
     * Created lazily so ViewModelProvider is only reached once the activity exists, and the same
     * instance is reused afterwards.
     */
    private val uploadViewModel by lazy { ViewModelProvider(this).get(ImageUploadViewModel::class.java) }
    private val authViewModel by lazy { ViewModelProvider(this).get(AuthViewModel::class.java) }
    /**
     * An empty value means no new image was picked; onNext relies on this to choose between the
     * dialog and the upload.
     */
    private var tmpAvatarPath: String = ""

    // once the new avatar is uploaded, the next tap goes straight to face verification
    var verifyPending: Boolean = false

    /**
     * Only the first path is kept. An empty selection leaves both the stored path and the preview
     * as they were.
     */
    override fun onImagesSelected(list: List<String>) {
        if (list.isNotEmpty()) {
            tmpAvatarPath = list.first()
            Glide.with(this).load(list.first()).centerCrop().into(binding.avatar)
        }
    }

    /**
     * Always shows the avatar already stored on the profile, not a freshly picked one.
     */
    override fun initViews() {
        Glide.with(this).load(UserEntity.instance.avatar_url)
            .centerCrop().into(binding.avatar)

        binding.avatar.setOnClickListener(ClickDispatcher(this))
    }

    /**
     * Face verification starts only through onVerified, so closing the dialog without verifying
     * does nothing further.
     */
    fun showRealNameDialog() {
        val dialog = RealVerifyDialog()
        dialog.arguments = Bundle()
        dialog.onVerified = { startFaceVerify() }
        dialog.show(supportFragmentManager, "real-dialog")
    }

    /**
     * orderNo and nonce are filled in the session step and read later by getDetectInfo, so that
     * step must always succeed before the sync runs.
     */
    private fun startFaceVerify() {
        var orderNo = ""
        var nonce = ""
        val activity = this
        val url = UserEntity.instance.avatar_url

        // download the current avatar and encode it as Base64
        Observable.create<File> {
            // The avatar URL is read from UserEntity when the method starts, so after a saved
            // upload this is the new avatar. get() blocks until the download ends, which is why
            // the chain subscribes on the io scheduler.
            val file = Glide.with(activity)
                .downloadOnly()
                .load(url)
                .submit(500, 500).get()
            it.onNext(file)
            it.onComplete()
        }.map {
            val input = FileInputStream(it)
            // The whole downloaded file is read into memory and sent to detectFace as one Base64
            // string.
            val base64 = Base64.encodeToString(input.readBytes(), Base64.NO_CLOSE)
            input.close()
            base64
        }
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { Loading.show(activity) }
            .flatMap { ApiService.service.detectFace(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap { res ->
                if (!res.isOk()) {
                    // Throwing here ends the chain, and the error reaches the consumer created
                    // with code 2.
                    throw TaggedException("0", "获取认证信息失败")
                }
                val data = Bundle()

                // Every session value comes from the detectFace response. Only the mode is fixed,
                // to GRADE.
                val inputData = WbCloudFaceVerifySdk.InputData(
                    res.data.faceId,
                    res.data.orderNo,
                    res.data.webankAppId,
                    res.data.version,
                    res.data.nonce,
                    res.data.userId,
                    res.data.sign,
                    FaceVerifyStatus.Mode.GRADE,
                    res.data.licence
                )
                data.putSerializable(WbCloudFaceContant.INPUT_DATA, inputData)
                data.putString(WbCloudFaceContant.COLOR_MODE, WbCloudFaceContant.BLACK)
                data.putBoolean(WbCloudFaceContant.VIDEO_UPLOAD, true)

                // These are kept for the sync call, which needs the same order and nonce as the
                // session.
                orderNo = res.data.orderNo
                nonce = res.data.nonce

                // Turns the SDK login callback into an Observable, so the verify step starts only
                // after onLoginSuccess.
                Observable.create<Boolean> { emitter ->
                    WbCloudFaceVerifySdk.getInstance().initSdk(
                        activity,
                        data,
                        object : WbCloudFaceVerifyLoginListener {
                            override fun onLoginSuccess() {
                                emitter.onNext(true)
                                emitter.onComplete()
                            }

                            override fun onLoginFailed(error: WbFaceError?) {
                                emitter.onError(CodedException(0, "初始化人脸认证失败"))
                            }
                        })
                }
            }
            .flatMap {
                // Runs the verification screen on this activity. Only a non-null, successful
                // result emits true, and any other result errors the chain.
                Observable.create<Boolean> { emitter ->
                    WbCloudFaceVerifySdk.getInstance().startWbFaceVerifySdk(activity) { result ->
                        if (result != null && result.isSuccess) {
                            emitter.onNext(true)
                        } else {
                            Timber.e("人脸认证失败,reason:${result?.error?.reason},code:${result?.error?.code},desc:${result?.error?.desc}")
                            // code 41000 means the user cancelled the verification
                            if (result?.error?.code == "41000") {
                                emitter.onError(CodedException(0, "取消认证"))
                            } else {
                                emitter.onError(CodedException(0, "认证失败"))
                            }
                        }
                        emitter.onComplete()
                    }
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            // sync the verification result with the server
            .flatMap { ApiService.service.getDetectInfo(orderNo, nonce) }
            .map {
                // A failed sync still counts as a failed verification, even though the face check
                // itself passed.
                if (!it.isOk()) {
                    throw TaggedException("0", "同步认证失败")
                }
                true
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { Loading.show(activity) }
            .doFinally { Loading.dismiss() }
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe({
                // Success is reported with code 1 and any error in the chain with code 2, so the
                // consumer can tell them apart.
                AvatarUploadConsumer(this, 1).accept(it)
            }, {
                AvatarUploadConsumer(this, 2).accept(it)
            })
    }

    /**
     * Bound as a click handler, so it takes a View even though it does not use it.
     */
    fun onNext(view: View) {
        if (verifyPending) {
            startFaceVerify()
            return
        }
        if (tmpAvatarPath.isEmpty()) {
            showRealNameDialog()
        } else {
            // The upload emits the stored URL, and updateUser then saves it as avatar_url. The URL
            // is paired with the response so the consumer receives both.
            uploadViewModel.uploadImage(tmpAvatarPath)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { Loading.show(this@AvatarUploadActivity) }
                .doFinally { Loading.dismiss() }
                .flatMap { url ->
                    ApiService.service.updateUser(UpdateUserEntity(avatar_url = url))
                        .map { res -> Pair(res, url) }
                }
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe {
                    // This is set so a later tap skips uploading again and goes straight to face
                    // verification.
                    // A refused save leaves it unset, so the next tap uploads again.
                    verifyPending = it.first.isOk()
                    // Code 0 marks the upload result. The pair is passed whether or not the save
                    // was accepted.
                    AvatarUploadConsumer(this, 0).accept(it)
                }
        }
    }
}
