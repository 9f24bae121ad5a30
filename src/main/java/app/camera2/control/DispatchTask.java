package app.camera2.control;

import android.content.Context;
import android.os.Bundle;
import android.view.Surface;

import androidx.camera.core.impl.r_2;
import androidx.camera.core.j1_2;
import androidx.camera.core.n0_2;
import androidx.camera.core.p0_2;
import androidx.camera.core.q0_2;
import androidx.camera.core.t0_2;
import androidx.camera.core.u0_2;
import androidx.camera.core.v0_2;
import androidx.camera.core.w0_2;
import androidx.camera.core.x1_2;
import androidx.fragment.app.o_2;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.webank.facelight.api.WbCloudFaceVerifySdk;

import account.FaceSdkInitListener;
import app.account.ImageUploadViewModel;
import analytics.AnalyticsCollector;
import analytics.AnalyticsListener;
import async.CompleterFuture;
import async.FutureAdapter;
import camera2.TakePictureFunction;
import app.crash.TaggedException;
import executors.ActivityNavigator;
import future.ChainedFuture;
import future.FunctionAdapter;
import future.FutureChain;
import future.Futures;
import image.ImageFuture;
import kotlin.jvm.internal.Intrinsics;
import ordering.OrderingSupport;
import player.Player;
import preview.SurfaceResultConsumer;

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

import util.FlagSet;
import util.ListenerSet;

/**
 * One class backs many small callbacks. The constructor sets kind, and target and argument hold
 * that kind's two values. Each interface method assumes only its own kinds reach it.
 */
public final class DispatchTask implements 
        r_2.b_2, 
        FutureAdapter.Resolver,
        Predicate, 
        ObservableOnSubscribe, 
        UpCompletionHandler,
        ListenerSet.FlagsEvent {

    public final Object target;
    public final Object argument;
    public final int kind;

    public DispatchTask(CaptureRequestConfig.Builder options, r_2 config) {
        this.kind = 0;
        this.target = options;
        this.argument = config;
    }

    public DispatchTask(u0_2 useCase, u0_2.i_2 request) {
        this.kind = 1;
        this.target = useCase;
        this.argument = request;
    }

    public DispatchTask(androidx.camera.view.e_2 view, Surface surface) {
        this.kind = 2;
        this.target = view;
        this.argument = surface;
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

    public DispatchTask(o_2 activity, Bundle data) {
        this.kind = 8;
        this.target = activity;
        this.argument = data;
    }

    public DispatchTask(AnalyticsCollector support, Player events) {
        this.kind = 9;
        this.target = support;
        this.argument = events;
    }

    @Override
    public final void invoke(Object listener, FlagSet flags) {
        AnalyticsCollector support = (AnalyticsCollector) target;
        Player events = (Player) argument;
        ((AnalyticsListener) listener).onEvents(events, new AnalyticsListener.Events(flags, support.eventTimes));
    }

    @Override
    public final Object attachCompleter(FutureAdapter.FutureCallback completer) {
        switch (this.kind) {
            case 1:
                u0_2 useCase = (u0_2) target;
                u0_2.i_2 request = (u0_2.i_2) argument;
                
                useCase.A.e(new n0_2(completer), ActivityNavigator.directExecutor());
                u0_2.p_2 takePictureState = new u0_2.p_2();
                // q is seeded only when empty, under its own lock, so concurrent calls keep the
                // first value.
                synchronized (useCase.q) {
                    if (useCase.q.get() == null) {
                        useCase.q.set(useCase.B());
                    }
                }

                // Only when p is false and B() is nonzero does an already-finished future replace
                // the l.d step. Both transforms run on useCase.t, in order.
                FutureChain preTaskFuture = FutureChain.from(
                    !useCase.p && useCase.B() != 0
                        ? Futures.immediate(null)
                        : useCase.l.d(new w0_2(useCase), 0L, null)
                )
                .transform(new p0_2(useCase, takePictureState, 0), useCase.t)
                .transform(new p0_2(useCase, takePictureState, 1), useCase.t);

                // The chained future is driven by a listener on preTaskFuture, so it runs only
                // after both transforms finish.
                ChainedFuture chainedFuture = new ChainedFuture<>(new FunctionAdapter(t0_2.c), preTaskFuture);
                preTaskFuture.delegate.addListener(chainedFuture, useCase.t);
                FutureChain takePictureFuture = FutureChain.from(chainedFuture)
                .transform(new TakePictureFunction(useCase, request), useCase.t);

                // The post-task listener gets the same state object the pre-capture steps filled,
                // plus the caller's completer.
                Futures.CallbackListener postTaskFuture = new Futures.CallbackListener(takePictureFuture, new v0_2(useCase, takePictureState, completer));
                takePictureFuture.delegate.addListener(postTaskFuture, useCase.t);
                q0_2 cancelListener = new q0_2(takePictureFuture, 0);
                Executor mainExecutor = ActivityNavigator.mainThreadExecutor();
                CompleterFuture cb = completer.future;
                // If the completer has no future, no listener holding takePictureFuture is linked.
                if (cb != null) {
                    cb.addListener(cancelListener, mainExecutor);
                }
                return "takePictureInternal";
            default:
                    androidx.camera.view.e_2 view = (androidx.camera.view.e_2) target;
                    Surface surface = (Surface) argument;
                    Objects.requireNonNull(view);
                    j1_2.a("TextureViewImpl", "Surface set on Preview.", null);
                    // requireNonNull above makes a null completer fail before the request sees the
                    // surface. The result comes back on the main thread.
                    x1_2 request2 = view.h;
                    Executor executor = ActivityNavigator.mainThreadExecutor();
                    Objects.requireNonNull(completer);
                    request2.a(surface, executor, new SurfaceResultConsumer(completer));
                // view.h is read again for the label, so the label shows the request as it is at
                // return time.
                return "provideSurface[request=" + view.h + " surface=" + surface + "]";
        }
    }

    @Override
    public final boolean test(Object v) {
        Comparator comparator = (Comparator) target;
        Object upper = argument;
        int mode = OrderingSupport.MODE;
        int result = comparator.compare(v, upper);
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
                // get() blocks the subscribing thread until the 500 by 500 file is ready. A failed
                // load leaves subscribe as ExecutionException before anything is emitted.
                File file = (File) ((ImageFuture) com.bumptech.glide.b_2.e(context)
                        .n()
                        .J(url)
                        .M(500, 500))
                        .get();
                emitter.onNext(file);
                emitter.onComplete();
                break;
            case 6:
                    ImageUploadViewModel viewModel = (ImageUploadViewModel) target;
                    String path = (String) argument;
                    Intrinsics.checkParameterIsNotNull(viewModel, "this$0");
                    Intrinsics.checkParameterIsNotNull(path, "$path");
                    // Nothing is emitted here. The kind 7 task built with this emitter emits when
                    // the upload completes.
                    viewModel.uploadManager.put(path, null, viewModel.qToken, new DispatchTask(emitter, viewModel), null);
                break;
            default:
                o_2 activity = (o_2) target;
                Bundle data = (Bundle) argument;
                Intrinsics.checkParameterIsNotNull(activity, "$activity");
                Intrinsics.checkParameterIsNotNull(data, "$data");
                // The init result reaches the emitter only through FaceSdkInitListener.
                WbCloudFaceVerifySdk.getInstance().initSdk(activity, data, new FaceSdkInitListener(emitter));
                break;
        }
    }

    @Override
    public final void complete(String key, ResponseInfo info, JSONObject response) {
        // JSONObject.get throws a checked JSONException when "hash" is absent. The catch rethrows
        // it unchecked because the interface method declares none.
        try {
            ObservableEmitter emitter = ((ObservableEmitter) target);
            ImageUploadViewModel viewModel = (ImageUploadViewModel) argument;
            Intrinsics.checkParameterIsNotNull(viewModel, "this$0");
            String message = "key = [" + key + "], info = [" + info + "], response = [" + response + "]";
            System.out.println(message);
            if (info.isOK()) {
                // For example, host "cdn" and hash "abc" emit "cdn/abc".
                emitter.onNext(viewModel.host + '/' + response.get("hash"));
            } else {
                emitter.onError(new TaggedException("1", "上传失败"));
            }
            // Called after either outcome. The emitter ignores it once onError has terminated the
            // stream.
            emitter.onComplete();
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased, so the original exception escapes unchanged. The RuntimeException
        // return type only lets callers write throw.
        throw (T) thrown;
    }
}
