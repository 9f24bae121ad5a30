/*
 * Creates a server order and runs the payment flow for the chosen channel. Creating the view model
 * sets up the WeChat API from the companion, which all instances share.
 */
package app.account

import android.content.Context
import androidx.lifecycle.ViewModel
import app.adapter.ActionConsumer
import app.network.ApiService
import app.network.LoadingOnSubscribe
import app.callback.CompletionAction
import app.db.AppDatabase
import app.album.ui.PaymentFlowFunction
import com.app.maskparty.MaskApplication
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

class PayViewModel : ViewModel() {

    init {
        initWxApi(MaskApplication.application)
    }

    companion object {
        var wxApi: IWXAPI? = null
        var wxAppId: String = "YOUR_WX_APP_ID"

        @JvmStatic
        fun initWxApi(context: Context) {
            // The database lookup runs only when no app ID is set; a value that is already present
            // is used as it is.
            if (wxAppId.isEmpty()) {
                val appId = AppDatabase.getInstance().sysConfigDao.load("WX_APP_ID")
                if (appId != null) {
                    wxAppId = appId.value
                }
            }
            // With an empty ID, wxApi is left as it was, which is null if it was never created.
            if (wxAppId.isNotEmpty()) {
                wxApi = WXAPIFactory.createWXAPI(context, wxAppId, false)
                wxApi!!.registerApp(wxAppId)
            }
        }
    }

    /**
     * The order request runs on the io scheduler and shows a loading indicator on subscribe. The
     * response goes to PaymentFlowFunction with the channel, results are delivered on the main
     * thread, CompletionAction runs when the stream ends or is disposed, and ActionConsumer sees
     * each emitted result.
     */
    fun createOrderAndPay(activity: Context, productId: String, productType: String, payChannel: String): Observable<Boolean> {
        return ApiService.service.createOrder(productId, productType, payChannel)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe(LoadingOnSubscribe(activity, 1))
            .flatMap(PaymentFlowFunction(payChannel, this, activity) as io.reactivex.rxjava3.functions.Function<Any, Observable<Boolean>>)
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally(CompletionAction.DEFAULT)
            .doOnNext(ActionConsumer(activity, payChannel))
    }

}
