package app.task

import android.media.MediaCodec
import android.os.HandlerThread
import android.view.Gravity
import android.view.Surface
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.camera.core.`u0_2$c`
import androidx.camera.core.c1_2
import androidx.camera.core.l0_2
import androidx.camera.core.o1_2
import androidx.camera.core.q1_2
import androidx.camera.core.u0_2
import androidx.camera.core.x1_2
import androidx.camera.core.y1_2
import androidx.camera.core.impl.n_2
import androidx.constraintlayout.helper.widget.Carousel
import app.task.CameraDeviceImpl.PendingOpenCheck
import app.task.CameraDeviceImpl.State
import app.task.CameraDeviceImpl.StateCallback.ReopenTask
import checks.Preconditions
import cleanup.Releasable
import com.app.maskparty.MaskApplication
import com.app.maskparty.R
import com.app.maskparty.api.ApiResult
import com.app.maskparty.ui.SplashActivity
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource
import com.google.android.exoplayer2.ui.DefaultTimeBar
import com.google.android.exoplayer2.ui.StyledPlayerControlView
import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView
import com.luck.picture.lib.PictureSelectorActivity
import java.util.Collections
import java.util.LinkedHashSet
import listeners.Callback
import preview.Canceler
import scheduling.CompleterFuture
import scheduling.Scheduler
import tasks.CancellableTask

/** Runnable whose action is chosen by [type]; each constructor binds one kind of target. */
class MultiTask private constructor(val type: Int, val target: Any) : Runnable {
    override fun run() {
        // Each constructor fixes the type, and each case casts target back to the class that
        // constructor took. A mismatched pair throws ClassCastException here, not at construction.
        when (type) {
            0 -> (target as Releasable).release()
            29 -> PictureSelectorActivity.onAudioOnClick.a(target as PictureSelectorActivity.onAudioOnClick)
            1 -> {
                val task = target as ReopenTask
                if (!task.isCancelled) {
                    // A cancelled task does nothing. Otherwise the camera must still be REOPENING,
                    // or checkState throws.
                    Preconditions.checkState(task.stateCallback.camera.state === State.REOPENING, null)
                    task.stateCallback.camera.attemptReopen(true)
                }
            }
            2 -> {
                // The element type is erased in the LinkedHashSet<*> constructor, so a non-Session
                // element fails only here, while iterating.
                for (session in target as LinkedHashSet<Session>) {
                    session.processor.onSessionClosed(session)
                }
            }
            3 -> {
                val flusher = target as Flusher
                flusher.flush(flusher)
            }
            24 -> (target as com.google.android.exoplayer2.source.hls.d_2)
                .o()
            4 -> Throttler.throttle(target as Throttler)
            // Under lock e, f is cleared before it is passed on, so a second run finds null and
            // cannot deliver it twice.
            5 -> synchronized((target as l0_2).e) {
                target.g = null
                val imageProxy = target.f
                if (imageProxy != null) {
                    target.f = null
                    target.e(imageProxy)
                }
            }
            6 -> (target as q1_2).a()
            7 -> {
                val request = target as u0_2.l_2
                (request as `u0_2$c`).`val$d`.onError(
                    c1_2(
                        0,
                        "Request is canceled",
                        null
                    )
                )
            }
            // quitSafely still delivers messages that are already due, then stops the looper.
            8 -> (target as HandlerThread).quitSafely()
            9 -> synchronized((target as o1_2).j) {
                // Flag l makes this idempotent: a second run skips closing m, releasing n and
                // calling s.a().
                if (!target.l) {
                    target.m.close()
                    target.n.release()
                    target.s.a()
                    target.l = true
                }
            }
            10 -> (target as x1_2).d.cancel(true)
            11 -> (target as Surface).release()
            12 -> {
                val check = target as PendingOpenCheck
                // If the camera has left PENDING_OPEN since this was posted, the check does
                // nothing.
                if (check.camera.state === State.PENDING_OPEN) {
                    check.camera.attemptReopen(false)
                }
            }
            13 -> {
                // The element type is erased in the List<*> constructor, so a wrong element type
                // fails only here.
                val entries = target as List<y1_2>
                for (entry in entries) {
                    val registry = entry.f
                    val listener = registry.i(null)
                    // Every listener gets the same read-only view of the whole list. Entries whose
                    // i(null) returns null are skipped.
                    listener?.accept(Collections.unmodifiableList(entries))
                }
            }
            14 -> {
                val holder = target as androidx.camera.view.d_2
                if (holder.g != null) {
                    (holder.g as Canceler).cancel()
                    // Cleared after cancelling, so a repeated run does not cancel again.
                    holder.g = null
                }
            }
            15 -> {
                val carousel = target as Carousel
                carousel.r
                    .setTransitionDuration(carousel.E)
                if (carousel.D < carousel.q) {
                    carousel.r
                        .M(carousel.w, carousel.E)
                } else {
                    carousel.r
                        .M(carousel.x, carousel.E)
                }
            }
            16 -> (target as Callback).onReady()
            17 -> {
                val t = target as Throwable
                // Falls back to fixed text when there is no cause or the cause has no message.
                val errorMessage = t.cause?.message ?: "未知错误"
                val toast = Toast(MaskApplication.application)
                toast.view = View.inflate(MaskApplication.application, R.layout.layout_custom_toast, null)
                toast.setGravity(Gravity.BOTTOM or Gravity.CENTER, 0, 100)
                toast.duration = Toast.LENGTH_SHORT
                (toast.view as TextView).text = errorMessage
                toast.show()
            }
            18 -> {
                val errorMessage = (target as ApiResult<*>).meta.error_message
                val toast = Toast(MaskApplication.application)
                toast.view = View.inflate(MaskApplication.application, R.layout.layout_custom_toast, null)
                toast.setGravity(Gravity.BOTTOM or Gravity.CENTER, 0, 100)
                toast.duration = Toast.LENGTH_SHORT
                (toast.view as TextView).text = errorMessage
                toast.show()
            }
            19 -> {
                val activity = target as SplashActivity
                activity.checkLoginAndNavigate()
            }
            20 -> {
                val cancellableTask = target as CancellableTask
                cancellableTask.refresh()
            }
            21 -> {
                val entry = target as Scheduler.Entry
                // The done flag keeps the callback from firing twice. A null callback still gets
                // the entry removed from pending and marked done.
                if (!entry.done) {
                    val callback = entry.callback
                    if (callback != null) {
                        callback.onResult(entry.result)
                    }
                    entry.owner.pending.remove(entry)
                    entry.done = true
                }
            }
            22 -> (target as CompleterFuture).setCompleter(null)
            23 -> (target as MediaCodec).start()
            25 -> {
                val task = target as SsMediaSource
                task.z()
            }
            26 -> {
                val bar = target as DefaultTimeBar
                bar.h(false)
            }
            27 -> {
                val controlView = target as StyledPlayerControlView
                controlView.q()
            }
            28 -> {
                val view = target as SphericalGLSurfaceView
                val surface: Surface? = view.i_3
                // Listeners are told about the surface before it is released.
                if (surface != null) {
                    for (listener in view.b) {
                        listener!!.b(surface)
                    }
                }
                if (view.h != null) {
                    view.h!!.release()
                }
                surface?.release()
                // Cleared so that a later run does not release the same objects again.
                view.h = null
                view.i_3 = null
            }
        }
    }

    constructor(target: MediaCodec) : this(23, target as Any)
    constructor(target: LinkedHashSet<*>) : this(2, target as Any)
    constructor(target: SplashActivity) : this(19, target as Any)
    constructor(target: Flusher) : this(3, target)
    constructor(target: l0_2) : this(5, target)
    constructor(target: Throwable) : this(17, target as Any)
    constructor(target: HandlerThread) : this(8, target)
    constructor(target: androidx.camera.view.d_2) : this(14, target as Any)
    constructor(target: q1_2) : this(6, target)
    constructor(target: CompleterFuture) : this(22, target as Any)
    /**
     * Overloads are chosen by static type, so any target that matches no narrower constructor
     * lands here as type 18. run() then requires an ApiResult.
     */
    constructor(target: Any) : this(18, target)
    constructor(target: CancellableTask) : this(20, target)
    constructor(target: Carousel) : this(15, target as Any)
    constructor(target: Callback) : this(16, target)
    constructor(target: o1_2) : this(9, target)
    constructor(target: Releasable) : this(0, target as Any)
    constructor(target: n_2.b_2) : this(12, target)
    constructor(target: u0_2.l_2) : this(7, target)
    constructor(target: Throttler) : this(4, target)
    constructor(target: SphericalGLSurfaceView) : this(28, target as Any)
    constructor(target: SsMediaSource) : this(25, target as Any)
    constructor(target: DefaultTimeBar) : this(26, target as Any)
    constructor(target: StyledPlayerControlView) : this(27, target)
    constructor(target: Scheduler.Entry) : this(21, target as Any)
    constructor(target: PictureSelectorActivity.onAudioOnClick) : this(29, target as Any)
    constructor(target: List<*>) : this(13, target as Any)
    constructor(target: x1_2) : this(10, target)
    constructor(target: Surface) : this(11, target as Any)
    constructor(target: com.google.android.exoplayer2.source.hls.f_2.b_2) : this(24, target)
    constructor(target: ReopenTask) : this(1, target)
}
