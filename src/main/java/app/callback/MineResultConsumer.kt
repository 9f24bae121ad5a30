/*
 * Keeps four shared instances in its companion, one for each kind from 0 to 3, and acts on a
 * result by kind. Kind 0 replaces the shared user with the returned one, kind 2 shows a toast when
 * the item is true, and kinds 1 and 3 do nothing.
 */
package app.callback

import android.view.Gravity
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.app.maskparty.MaskApplication
import com.app.maskparty.R
import com.app.maskparty.api.ApiResult
import com.app.maskparty.entity.MineEntity
import com.app.maskparty.entity.UserEntity
import io.reactivex.rxjava3.functions.Consumer

class MineResultConsumer(val kind: Int) : Consumer<Any> {
    companion object {
        val userInfo = MineResultConsumer(0)
        val rechargeResult = MineResultConsumer(1)
        val cancelResult = MineResultConsumer(2)
        val homeResult = MineResultConsumer(3)
    }

    override fun accept(o: Any) {
        when (kind) {
            0 -> {
                // No isOk check is made here, so the data has to be a MineEntity or the cast
                // throws.
                val result = o as ApiResult<*>
                val me = (result.data as MineEntity).me
                UserEntity.instance = me
            }
            1 -> {

            }
            2 -> {
                // A false result ends the branch silently.
                val result = o as Boolean
                if(result) {
                    val toast = Toast(MaskApplication.application)
                    toast.view = View.inflate(MaskApplication.application, R.layout.layout_custom_toast, null)
                    toast.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 100)
                    toast.duration = Toast.LENGTH_SHORT
                    (toast.view as TextView).text = "提交注销成功"
                    toast.show()
                }
            }
            else -> {

            }
        }
    }
}
