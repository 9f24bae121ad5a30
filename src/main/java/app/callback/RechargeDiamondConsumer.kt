/*
 * Handles the results and clicks of the diamond recharge screen, with kind choosing the role. Kind
 * 0 fills the product adapter from the product list response, kind 1 leaves the screen, and any
 * other kind turns a pay click into an order request. The order step reads the adapter selection
 * set in kind 0, so products must load before paying. Its result goes on to
 * MultiResultConsumer.rechargeConsumer.
 */
package app.callback

import android.view.Gravity
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import autodispose2.androidx.lifecycle.autoDispose
import com.app.maskparty.MaskApplication
import com.app.maskparty.R
import com.app.maskparty.api.ApiResult
import com.app.maskparty.entity.RechargeEntity
import com.app.maskparty.entity.RechargeListEntity
import com.app.maskparty.ui.RechargeDiamondActivity
import io.reactivex.rxjava3.functions.Consumer

/**
 * 钻石充值界面相关的请求结果回调
 */
class RechargeDiamondConsumer(
    val activity: RechargeDiamondActivity,
    val kind:Int
) : Consumer<Any> {

    override fun accept(data: Any) {
        when (kind) {
            0 -> {
                data as ApiResult<RechargeListEntity?>
                if (data.isOk()) {
                    // The server's default index becomes the selected row. data!! throws if a
                    // successful result has no body.
                    activity.rechargeAdapter.selectedPosition = data.data!!.default
                    activity.rechargeAdapter.setNewInstance(data.data!!.products.toMutableList())
                } else {
                    // On failure only a toast is shown, and the adapter keeps whatever it already
                    // held.
                    MaskApplication.application.also {
                        val toast = Toast(it)
                        toast.view = View.inflate(
                            MaskApplication.application,
                            R.layout.layout_custom_toast,
                            null
                        )
                        toast.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 100)
                        toast.duration = Toast.LENGTH_SHORT
                        (toast.view as TextView).text = "获取商品信息失败"
                        toast.show()
                    }
                }
            }
            1->{
                // Kinds 1 and above expect a Unit click event, and any other value throws
                // ClassCastException.
                data as Unit
                activity.onBackPressed()
            }
            else -> {
                data as Unit
                val selectedIndex = activity.rechargeAdapter.selectedPosition
                // The first checked box wins: check1 gives channel "4", otherwise check2 gives
                // "1", otherwise the empty string means nothing was chosen.
                val payOption =
                    if (activity.binding.check1.isChecked) {
                        "4"
                    } else if (activity.binding.check2
                            .isChecked
                    ) {
                        "1"
                    } else {
                        ""
                    }
                if (payOption.isEmpty()) {
                    MaskApplication.application.also {
                        val toast = Toast(it)
                        toast.view = View.inflate(
                            MaskApplication.application,
                            R.layout.layout_custom_toast,
                            null
                        )
                        toast.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 100)
                        toast.duration = Toast.LENGTH_SHORT
                        (toast.view as TextView).text = "请选择支付方式"
                        toast.show()
                    }
                    return
                }
                // The cast assumes the adapter holds RechargeEntity items, as set from products in
                // kind 0.
                val entity = activity.rechargeAdapter.getItem(selectedIndex) as RechargeEntity

                // "1" is passed here, where the VIP screen passes "0". autoDispose cancels the
                // order stream when the activity is destroyed.
                activity.viewModel.createOrderAndPay(
                    activity,
                    entity.id.toString(),
                    "1",
                    payChannel = payOption
                ).autoDispose(activity, Lifecycle.Event.ON_DESTROY).subscribe(MultiResultConsumer.rechargeConsumer)
            }
        }
    }
}
