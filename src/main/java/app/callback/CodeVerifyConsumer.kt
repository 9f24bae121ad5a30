/*
 * Reacts to the login and code-send calls of CodeVerifyActivity and drives the resend countdown,
 * choosing its branch by kind. Kind 0 stores the session and routes the user. Kind 1 starts a
 * 60-tick timer whose ticks come back to a new instance of this class with kind 2, and kind 2
 * updates the countdown label and the retry button. Results that are not ok are ignored with no
 * message.
 */
package app.callback

import android.view.Gravity
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import app.navigation.ActivityNavigator
import app.prefs.PrefsHolder
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import com.app.maskparty.MaskApplication
import com.app.maskparty.R
import com.app.maskparty.api.ApiResult
import com.app.maskparty.entity.MineEntity
import com.app.maskparty.entity.UserEntity
import com.app.maskparty.ui.CodeVerifyActivity
import com.app.maskparty.ui.HomeActivity
import com.app.maskparty.ui.PerfectUserInfoActivity
import com.app.maskparty.ui.SexSelectActivity
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class CodeVerifyConsumer(val activity: CodeVerifyActivity, val kind: Int) : Consumer<Any> {

    override fun accept(t: Any) {

        when (kind) {
            0 -> {
                // 登录成功,保存会话,再按资料完整度跳转
                val apiResult = t as ApiResult<*>
                if(apiResult.isOk()) {
                    // commit() writes the session key synchronously, so it is stored before the
                    // screen switch and the call to finishAllActivities.
                    PrefsHolder.prefs.edit().putString("session_key", (apiResult.data as MineEntity).session_key).commit()
                    UserEntity.instance = (apiResult.data as MineEntity).me
                    // Routing takes gender 0 to sex selection first, then an empty username to
                    // profile completion, and otherwise goes home.
                    if ((apiResult.data as MineEntity).me.gender == 0) {
                        ActivityNavigator.startActivity(activity, SexSelectActivity::class.java)
                    } else if (UserEntity.instance.username.isEmpty()) {
                        ActivityNavigator.startActivity(activity, PerfectUserInfoActivity::class.java)
                    } else {
                        ActivityNavigator.startActivity(activity, HomeActivity::class.java)
                    }
                    // The next screen is started before the open activities are finished.
                    MaskApplication.finishAllActivities()
                }
            }
            1 -> {
                val apiResult = t as ApiResult<*>
                if (apiResult.isOk()) {
                    activity.binding.countDown.visibility = View.VISIBLE
                    activity.binding.retry.isEnabled = false
                    // intervalRange(1, 60, 0, 1, SECONDS) emits 1 through 60, the first at once
                    // and then one per second, and the stream is disposed on ON_DESTROY.
                    activity.disposable =
                        Observable.intervalRange(1, 60, 0, 1, TimeUnit.SECONDS)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity, Lifecycle.Event.ON_DESTROY)))
                            .subscribe(CodeVerifyConsumer(activity, 2))
                    val toast = Toast(MaskApplication.application)
                    toast.view = View.inflate(MaskApplication.application, R.layout.layout_custom_toast, null)
                    toast.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 100)
                    toast.duration = Toast.LENGTH_SHORT
                    (toast.view as TextView).text = "已发送验证码"
                    toast.show()
                }
            }
            else -> {
                val count = t as Long
                // Tick 1 shows 59S and tick 60 shows 0S, so retry turns on from tick 31 (29S) and
                // the label hides at tick 60.
                activity.binding.countDown.text = "${60 - count}S"
                if (count == 60L) {
                    activity.binding.countDown.visibility = View.INVISIBLE
                } else if (count > 30) {
                    activity.binding.retry.isEnabled = true
                }

            }
        }

    }
}
