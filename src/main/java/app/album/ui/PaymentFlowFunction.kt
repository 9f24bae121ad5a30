/*
 * Maps an upstream Rx value according to which constructor built the instance: each constructor
 * fixes kind and stores its three arguments in first, second and third, and apply casts them back
 * to the same types. Kind 0 decides whether a notification image should be shown on the home
 * screen. Kind 1 starts payment for an order response, and any other kind prepares and launches
 * face verification. Kind 0 returns a Boolean while the others return an Observable, so the caller
 * must know which kind it built. A data value of the wrong type for the kind fails with a
 * ClassCastException.
 */
package app.album.ui

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import app.account.PayViewModel
import app.callback.MultiTaskFunction
import app.callback.ProfileUpdateMapper
import app.crash.TaggedException
import app.db.AppDatabase
import app.face.FaceVerifyOnSubscribe
import com.app.maskparty.MaskApplication
import com.app.maskparty.R
import com.app.maskparty.api.ApiResult
import com.app.maskparty.entity.FaceVerifyEntity
import com.app.maskparty.entity.NotifyEntity
import com.app.maskparty.entity.OrderResponseEntity
import com.app.maskparty.entity.SysConfig
import com.app.maskparty.entity.UserEntity
import com.app.maskparty.entity.WePayReq
import com.app.maskparty.ui.HomeActivity
import com.bumptech.glide.Glide
import com.tencent.mm.opensdk.modelpay.PayReq
import com.webank.facelight.api.WbCloudFaceVerifySdk
import com.webank.facelight.process.FaceVerifyStatus
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import kotlin.jvm.internal.Ref
import org.json.JSONObject

// Rx mapping function shared by several flows; [kind] selects which one runs.
class PaymentFlowFunction : Function<Any, Any> {
    /**
     * Set only by the constructors: 0 for the notification check, 1 for payment, 2 for face
     * verification; apply treats any value other than 0 and 1 the same as 2.
     */
    val kind: Int
    val first: Any
    val second: Any
    val third: Any

    constructor(fragment: PersonalFragment, userIds: List<String>, entity: NotifyEntity) {
        kind = 0
        first = fragment
        second = userIds
        third = entity
    }

    constructor(payChannel: String, payViewModel: PayViewModel, context: Context) {
        kind = 1
        first = payChannel
        second = payViewModel
        third = context
    }

    /**
     * The Ref holders are written during apply, so after the Observable is built the caller can
     * read the verification order number and nonce from them.
     */
    constructor(orderNo: Ref.ObjectRef<String?>, nonce: Ref.ObjectRef<String?>, activity: FragmentActivity) {
        kind = 2
        first = orderNo
        second = nonce
        third = activity
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(data: Any): Any {
        return when (kind) {
            0 -> {
                val fragment = first as PersonalFragment
                val userIds = second as List<String>
                val entity = third as NotifyEntity
                if (fragment.requireActivity() is HomeActivity) {
                    // The key joins the current user's id and the notification id, e.g. user 12
                    // and notification 7 give "12-7"; a key already in userIds means that pair was
                    // handled before, so false is returned.
                    val key = "${UserEntity.instance.id}-${entity.id}"
                    if (!userIds.contains(key)) {
                        // A null content is parsed as an empty object, which has no image and so
                        // yields false.
                        val content = JSONObject(entity.content ?: "{}")
                        if (content.has("image")) {
                            // submit().get() blocks until Glide has fetched the bitmap, so the
                            // image is cached before true is returned; this must not run on the
                            // main thread, and a failed load throws out of apply.
                            Glide.with(fragment.requireContext()).asBitmap().load(content.optString("image")).submit().get()
                            val tabIndex = (fragment.requireActivity() as HomeActivity).binding.pager.currentItem
                            // Only pager pages 0 and 1 allow the image; on any other page the
                            // result is false even though the image was loaded.
                            if (tabIndex == 0 || tabIndex == 1) {
                                return true
                            }
                        }
                    }
                }
                false
            }
            1 -> {
                val payChannel = first as String
                val context = third as Context
                val result = data as ApiResult<*>
                val observable: Observable<*>
                // Channel "4" hands the order to a further mapping chain; every other channel ends
                // with Observable.just(false), whether or not a request was sent.
                if (payChannel == "4") {
                    val activity = context as Activity
                    val order = (result.data as OrderResponseEntity).order
                    observable = Observable.just(1).map(MultiTaskFunction(activity, order)).map(ProfileUpdateMapper.STEP_2)
                } else {
                    if (payChannel == "1") {
                        val order = (result.data as OrderResponseEntity).order
                        // Channel "1" is WeChat Pay: pay_info holds the JSON fields of the pay
                        // request.
                        val req = com.google.gson.Gson().fromJson(order.pay_info, WePayReq::class.java)
                        PayViewModel.wxAppId = req.appid
                        // The app id is kept in the database under WX_APP_ID as well as in the
                        // static field, so it can be read back from storage later.
                        AppDatabase.daoSession.sysConfigDao.insertOrReplace(SysConfig("WX_APP_ID", PayViewModel.wxAppId))
                        val api = PayViewModel.wxApi
                        // When WeChat is not installed no pay request is sent; the user only gets
                        // a toast.
                        if (api != null && !api.isWXAppInstalled) {
                            // This runs on the io thread, where a toast cannot be made: it is shown from the main thread.
                            android.os.Handler(android.os.Looper.getMainLooper()).post {
                            val toast = Toast(MaskApplication.application)
                            toast.view = View.inflate(MaskApplication.application, R.layout.layout_custom_toast, null)
                            toast.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 100)
                            toast.duration = Toast.LENGTH_SHORT
                            (toast.view as TextView).text = "安装了微信App才能使用微信支付"
                            toast.show()
                            }
                        } else {
                            // Each field of the parsed request is copied into the SDK's PayReq,
                            // and sendReq hands it to the WeChat app.
                            val payReq = PayReq()
                            payReq.appId = req.appid
                            payReq.partnerId = req.partnerid
                            payReq.prepayId = req.prepayid
                            payReq.packageValue = req.pack
                            payReq.nonceStr = req.noncestr
                            payReq.timeStamp = req.timestamp
                            payReq.sign = req.sign
                            PayViewModel.wxApi!!.sendReq(payReq)
                        }
                    }
                    observable = Observable.just(false)
                }
                observable
            }
            else -> {
                val orderNoRef = first as Ref.ObjectRef<String?>
                val nonceRef = second as Ref.ObjectRef<String?>
                val activity = third as FragmentActivity
                val result = data as ApiResult<*>
                // A failed result ends the stream with a TaggedException before any SDK setup.
                if (!result.isOk()) {
                    throw TaggedException("0", "获取认证信息失败")
                }
                val bundle = Bundle()
                val verify = result.data as FaceVerifyEntity
                // inputData carries the fields the server returned for this verification, in the
                // order the SDK's InputData constructor takes them, with GRADE mode.
                bundle.putSerializable(
                    "inputData",
                    WbCloudFaceVerifySdk.InputData(
                        verify.faceId,
                        verify.orderNo,
                        verify.webankAppId,
                        verify.version,
                        verify.nonce,
                        verify.userId,
                        verify.sign,
                        FaceVerifyStatus.Mode.GRADE,
                        verify.licence
                    )
                )
                bundle.putString("colorMode", "black")
                bundle.putBoolean("videoUpload", true)
                // Filled before the Observable is created, so the holders are set even if
                // verification never emits.
                orderNoRef.element = verify.orderNo
                nonceRef.element = verify.nonce
                // FaceVerifyOnSubscribe runs the verification with this bundle once the Observable
                // is subscribed.
                Observable.create(FaceVerifyOnSubscribe(activity, bundle))
            }
        }
    }
}
