/*
 * Runs one of three blocking or server steps inside an RxJava chain, chosen by constructor: saving
 * a base64 image to a file, starting a payment with an order's pay info, or fetching detection
 * info for an order number and nonce. The incoming value is not read by any kind; all inputs come
 * from the constructor.
 */
package app.callback;

import android.app.Activity;
import android.util.Base64;

import com.alipay.sdk.app.PayTask;
import com.app.maskparty.entity.OrderEntity;
import com.app.maskparty.ui.WebActivity;

import app.account.ImageUploadViewModel;
import app.network.ApiService;

import kotlin.jvm.internal.Ref;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;

import java.io.File;
import java.util.concurrent.ExecutionException;

public final class MultiTaskFunction implements Function {
    public final int kind;
    public final Object first;
    public final Object second;

    public MultiTaskFunction(Activity context, OrderEntity order) {
        this.kind = 1;
        this.first = context;
        this.second = order;
    }

    public MultiTaskFunction(String base64, WebActivity activity) {
        this.kind = 0;
        this.first = base64;
        this.second = activity;
    }

    public MultiTaskFunction(Ref.ObjectRef orderNo, Ref.ObjectRef nonce) {
        this.kind = 3;
        this.first = orderNo;
        this.second = nonce;
    }

    @Override // io.reactivex.rxjava3.functions.Function
    public final Object apply(Object obj) throws InterruptedException, ExecutionException {
        switch (this.kind) {
            case 0: {
                // Decodes the base64 image into a file through the image loader
                String base64 = (String) this.first;
                WebActivity activity = (WebActivity) this.second;
                // Flag 0 is Base64.DEFAULT; malformed input makes decode throw
                // IllegalArgumentException.
                byte[] decode = Base64.decode(base64, 0);
                com.bumptech.glide.RequestBuilder<File> request = com.bumptech.glide.Glide.with(activity).downloadOnly().load(decode);
                // get blocks the calling thread until the image loader has written the file, and a
                // load failure surfaces as ExecutionException.
                return request.submit().get();
            }
            case 1: {
                Activity context = (Activity) this.first;
                OrderEntity order = (OrderEntity) this.second;
                // payV2 blocks until the payment flow ends and returns its result map; true lets
                // the payment SDK show a loading indicator.
                return new PayTask(context).payV2(order.getPay_info(), true);
            }
            default: {
                Ref.ObjectRef orderNo = (Ref.ObjectRef) this.first;
                Ref.ObjectRef nonce = (Ref.ObjectRef) this.second;
                // The Ref holders are read at apply time, so values set after construction but
                // before the chain reaches this step are the ones sent.
                return ApiService.Companion.getService().getDetectInfo((String) orderNo.element, (String) nonce.element);
            }
        }
    }
}
