/*
 * Drives the VIP recharge screen through one Consumer whose kind picks the role. Kind 0 loads the
 * product list into the adapter, kind 1 finishes the activity, and other kinds place an order for
 * the selected product. The order result is handed to MineResultConsumer.rechargeResult, and the
 * stream is disposed on ON_DESTROY.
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
import com.app.maskparty.entity.RechargeListEntity
import com.app.maskparty.ui.RechargeVipActivity
import io.reactivex.rxjava3.functions.Consumer

/**
 * VIP充值界面的事件响应客户端
 */
class RechargeVipConsumer(
    val activity:RechargeVipActivity,
    val kind: Int
):Consumer<Any>{
    override fun accept(data: Any) {
        when(kind){
            0 -> { // 获取会员充值的商品项
                data as ApiResult<RechargeListEntity?>
                if (data.isOk()) {
                    // As on the diamond screen, the server's default index becomes the selection,
                    // and a missing body throws.
                    activity.rechargeAdapter.selectedPosition = data.data!!.default
                    activity.rechargeAdapter.setNewInstance(data.data!!.products.toMutableList())
                } else {
                    MaskApplication.application.also {
                        val toast = Toast(it)
                        toast.view = View.inflate(MaskApplication.application, R.layout.layout_custom_toast, null)
                        toast.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 100)
                        toast.duration = Toast.LENGTH_SHORT
                        (toast.view as TextView).text = "获取充值信息失败"
                        toast.show()
                    }
                }
            }
            1 -> {
                data as Unit
                activity.finish()
            }
            else->{
                data as Unit
                // alipayOption maps to "4" and wepayOption to "1". If neither is checked, an empty
                // channel is sent along.
                val payOption = if (activity.binding.alipayOption.isChecked){
                    "4"
                }else if(activity.binding.wepayOption.isChecked){
                    "1"
                }else{
                    ""
                }
                // Without a selected entity the click is ignored, so the later !! cannot fail at
                // that point.
                activity.rechargeAdapter.selectedEntity ?: return
                activity.vipViewModel.createOrderAndPay(
                    activity,
                    activity.rechargeAdapter.selectedEntity!!.id.toString(),
                    "0",
                    payChannel = payOption
                ).autoDispose(activity, Lifecycle.Event.ON_DESTROY).subscribe(MineResultConsumer.rechargeResult)
            }
        }
    }
}
