/*
 * Emits true once the user has accepted the user agreement and privacy policy. A stored true
 * "allow_protocol" preference passes straight through. Otherwise a dialog that cannot be cancelled
 * asks for consent, and a refusal leads to a second confirmation dialog. There, agreeing emits
 * true and declining finishes all activities. This method never writes the preference itself.
 */
package app.account

import android.content.Context
import androidx.lifecycle.ViewModel
import app.prefs.PrefsHolder
import app.util.DialogHelper
import com.app.maskparty.MaskApplication
import com.app.maskparty.R
import io.reactivex.rxjava3.core.Observable

class PrivacyChecker : ViewModel() {

    fun checkPrivacyAgreement(context: Context): Observable<Boolean> {
        return Observable.just(
            PrefsHolder.prefs.getBoolean("allow_protocol", false)
        ).flatMap {
            if (it) {
                Observable.just(it)
            } else {
                // The emitter is never completed, so the stream stays open after the user's
                // choice.
                Observable.create<Boolean> {
                    DialogHelper.showHtmlDialog(
                        context,
                        title = "用户协议和隐私政策",
                        message = context.getString(R.string.login_tip),
                        negativeText = "暂不同意",
                        positiveText = "同意并接受",
                        negativeClickListener = { _, _ ->
                            it.onNext(false)
                        },
                        positiveClickListener = { _, _ ->
                            it.onNext(true)
                        },
                        cancelable = false
                    )
                }
            }
        }.flatMap {
            // Only a refusal from the first dialog reaches the second prompt; acceptance, stored
            // or fresh, skips it.
            if (it) {
                Observable.just(it)
            } else {
                Observable.create<Boolean> {
                    // 二次确认
                    DialogHelper.showHtmlDialog(
                        context,
                        title = "确认提示",
                        message = context.getString(R.string.login_tip2),
                        negativeText = "退出应用",
                        positiveText = "同意并继续",
                        negativeClickListener = { _, _ ->
                            MaskApplication.finishAllActivities()
                        },
                        positiveClickListener = { _, _ ->
                            it.onNext(true)
                        },
                        cancelable = false
                    )
                }
            }
        }
    }

}
