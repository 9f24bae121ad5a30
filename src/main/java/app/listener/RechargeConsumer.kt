/*
 * Handles the two event streams of RechargeVipDialog, chosen by kind. With 0 the value is an API
 * result that fills the product list or shows a failure toast. With any other kind it is a timer
 * tick that advances the banner pager.
 */
package app.listener

import android.view.Gravity
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.app.maskparty.MaskApplication
import com.app.maskparty.R
import com.app.maskparty.api.ApiResult
import com.app.maskparty.entity.RechargeListEntity
import io.reactivex.rxjava3.functions.Consumer

class RechargeConsumer(private val owner: RechargeVipDialog, private val kind: Int) : Consumer<Any> {
    override fun accept(it: Any) {
        when (kind) {
            0 -> {
                // Kind 0 expects an ApiResult; any other type here throws ClassCastException.
                it as ApiResult<*>
                if (it.isOk()) {
                    // The entity's default index becomes the selection before the adapter gets the
                    // new list.
                    owner.productAdapter.selectedPosition = (it.data as RechargeListEntity).default
                    owner.productAdapter.setNewInstance((it.data as RechargeListEntity).products.toMutableList())
                } else {
                    // Custom toast layout whose root view is the text view
                    val toast = Toast(MaskApplication.application)
                    toast.view = View.inflate(MaskApplication.application, R.layout.layout_custom_toast, null)
                    toast.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 100)
                    toast.duration = Toast.LENGTH_SHORT
                    (toast.view as TextView).text = "获取充值信息失败"
                    toast.show()
                }
            }
            else -> {
                it as Long
                // The page wraps by the banner count: with 7 banners, an index of 9 shows page 2,
                // smoothly scrolled.
                owner.binding.viewPager.setCurrentItem(owner.autoScrollIndex % owner.banners.size, true)
                owner.autoScrollIndex++
            }
        }
    }
}
