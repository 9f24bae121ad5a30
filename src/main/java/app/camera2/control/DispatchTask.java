/*
 * Bundles several small callbacks in one class. Each constructor stores two objects in target and
 * argument and records a kind, and each interface method casts those slots back to the types its
 * constructor put there. The options matcher copies capture-request options into a builder, and
 * the predicate compares values with a comparator. subscribe drives three kinds of Observable
 * source: a Glide file download, a file upload and a face SDK start-up. The upload callback
 * finishes the upload's stream, so each method must be called only on an instance from the
 * matching constructor.
 */
package app.camera2.control;

import android.content.Context;
import android.os.Bundle;

import androidx.camera.core.impl.Config;
import androidx.fragment.app.FragmentActivity;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.webank.facelight.api.WbCloudFaceVerifySdk;

import account.FaceSdkInitListener;
import app.account.ImageUploadViewModel;
import app.crash.TaggedException;
import kotlin.jvm.internal.Intrinsics;

import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Predicate;
import io.reactivex.rxjava3.parallel.ParallelFlowable;

import java.io.File;
import java.util.Comparator;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

import org.json.JSONObject;

public final class DispatchTask implements 
        Config.OptionMatcher, 
        Predicate, 
        ObservableOnSubscribe, 
        UpCompletionHandler {

    public final Object target;
    public final Object argument;
    /**
     * Chooses the branch in subscribe: 5 downloads, 6 uploads, and any other value is handled as
     * 8.
     */
    public final int kind;

    public DispatchTask(CaptureRequestConfig.Builder options, Config config) {
        this.kind = 0;
        this.target = options;
        this.argument = config;
    }

    public DispatchTask(ParallelFlowable flowable, CompletableSource source) {
        this.kind = 3;
        this.target = flowable;
        this.argument = source;
    }

    public DispatchTask(Comparator comparator, Object upper) {
        this.kind = 4;
        this.target = comparator;
        this.argument = upper;
    }

    public DispatchTask(Context context, String url) {
        this.kind = 5;
        this.target = context;
        this.argument = url;
    }

    public DispatchTask(ImageUploadViewModel viewModel, String path) {
        this.kind = 6;
        this.target = viewModel;
        this.argument = path;
    }

    public DispatchTask(ObservableEmitter emitter, ImageUploadViewModel viewModel) {
        this.kind = 7;
        this.target = emitter;
        this.argument = viewModel;
    }

    public DispatchTask(FragmentActivity activity, Bundle data) {
        this.kind = 8;
        this.target = activity;
        this.argument = data;
    }

    @Override
    public final boolean onOptionMatched(Config.Option option) {
        CaptureRequestConfig.Builder options = (CaptureRequestConfig.Builder) target;
        Config config = (Config) argument;
        // Copies each matched option with its priority, and goes on to the next.
        options.getMutableConfig().insertOption(option, config.getOptionPriority(option), config.retrieveOption(option));
        return true;
    }

    @Override
    public final boolean test(Object value) {
        Comparator comparator = (Comparator) target;
        Object upper = argument;
        int result = comparator.compare(value, upper);
        // True when value sorts at or after argument: with natural Integer order and argument 10,
        // the values 10 and 11 pass and 9 fails.
        return result >= 0;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) throws InterruptedException, ExecutionException {
        switch (this.kind) {
            case 5:
                Context context = (Context) target;
                String url = (String) argument;
                Intrinsics.checkParameterIsNotNull(context, "$context");
                Intrinsics.checkParameterIsNotNull(url, "$url");
                File file = com.bumptech.glide.Glide.with(context)
                        .asFile()
                        .load(url)
                        .submit(500, 500)
                        .get();
                emitter.onNext(file);
                emitter.onComplete();
                break;
            case 6:
                    ImageUploadViewModel viewModel = (ImageUploadViewModel) target;
                    String path = (String) argument;
                    Intrinsics.checkParameterIsNotNull(viewModel, "this$0");
                    Intrinsics.checkParameterIsNotNull(path, "$path");
                    // The callback is a kind 7 instance carrying this emitter and view model, so
                    // complete() ends this stream once the upload finishes.
                    viewModel.uploadManager.put(path, null, viewModel.qToken, new DispatchTask(emitter, viewModel), null);
                break;
            default:
                FragmentActivity activity = (FragmentActivity) target;
                Bundle data = (Bundle) argument;
                Intrinsics.checkParameterIsNotNull(activity, "$activity");
                Intrinsics.checkParameterIsNotNull(data, "$data");
                // The emitter goes to FaceSdkInitListener; nothing in this branch emits or
                // completes the stream itself.
                WbCloudFaceVerifySdk.getInstance().initSdk(activity, data, new FaceSdkInitListener(emitter));
                break;
        }
    }

    @Override
    public final void complete(String key, ResponseInfo info, JSONObject response) {
        try {
            // Expects the kind 7 layout: the emitter in target and the view model in argument.
            ObservableEmitter emitter = ((ObservableEmitter) target);
            ImageUploadViewModel viewModel = (ImageUploadViewModel) argument;
            Intrinsics.checkParameterIsNotNull(viewModel, "this$0");
            String message = "key = [" + key + "], info = [" + info + "], response = [" + response + "]";
            System.out.println(message);
            // On success the emitted URL is the view model's host, a slash, and the response's
            // hash field: host h and hash abc give h/abc.
            if (info.isOK()) {
                emitter.onNext(viewModel.host + '/' + response.get("hash"));
            } else {
                // Failure is reported as a TaggedException with code "1"; the onComplete that
                // follows is then ignored because the emitter has already terminated.
                emitter.onError(new TaggedException("1", "上传失败"));
            }
            emitter.onComplete();
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
