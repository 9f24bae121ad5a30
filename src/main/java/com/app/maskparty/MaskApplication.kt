/*
 * Application class whose onCreate sets up push, the DAO session, RxJava's error handler, share
 * tracking, crash reporting and the short-video and IM SDKs, then tracks activities and installs
 * an uncaught-exception handler. It also supplies CameraX's configuration, and its companion holds
 * process-wide state.
 */
package com.app.maskparty

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.camera.camera2.Camera2Config
import androidx.camera.core.CameraXConfig
import app.crash.CrashHandler
import app.db.AppDatabase
import cn.net.shoot.sharetracesdk.ShareTrace
import com.app.maskparty.entity.DaoMaster
import com.igexin.sdk.PushManager
import com.qiniu.pili.droid.shortvideo.PLShortVideoEnv
import com.tencent.bugly.Bugly
import com.tencent.qcloud.tim.uikit.TUIKit
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.plugins.RxJavaPlugins

class MaskApplication : Application(), Application.ActivityLifecycleCallbacks, CameraXConfig.Provider {
    companion object {
        lateinit var application: Application
        var imConnected = false
        var mainHandler = Handler(Looper.getMainLooper())
        /**
         * Filled by onActivityCreated and emptied by onActivityDestroyed, so it holds activities
         * created but not yet destroyed.
         */
        private val activities = mutableListOf<Activity>()

        fun finishAllActivities() {
            for (activity in activities) {
                // finish only asks the activity to close; it leaves the list later, through
                // onActivityDestroyed.
                activity.finish()
            }
        }

        fun initImSdk(context: Context): Observable<Boolean> {
            // The value 1 only starts the chain; observeOn moves the flatMap, and so TUIKit setup,
            // onto the main thread.
            return Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap {
                    Observable.create<Boolean> { emitter ->
                        val config = TUIKitConfigs.getConfigs()
                        // IM SDK app id placeholder
                        TUIKit.init(context, 0, config)
                        // Each subscription adds a new listener bound to its own emitter, which
                        // then receives true or false as the IM state changes.
                        TUIKit.addIMEventListener(ImConnectionListener(emitter))
                    }
                }
        }
    }

    override fun getCameraXConfig(): CameraXConfig = Camera2Config.defaultConfig()

    override fun onCreate() {
        super.onCreate()

        application = this

        PushManager.getInstance().initialize(this)

        val helper = AppDatabase.OpenHelper(this, "mask.db")
        val daoMaster = DaoMaster(helper.writableDb)
        AppDatabase.daoSession = daoMaster.newSession()

        // Undeliverable RxJava errors are printed instead of reaching the thread's
        // uncaught-exception handler.
        RxJavaPlugins.setErrorHandler { error -> error.printStackTrace() }
        ShareTrace.init(this)

        Bugly.init(this, "YOUR_BUGLY_APP_ID", false)
        Bugly.setAppChannel(this, "vivo")

        PLShortVideoEnv.init(this)

        // subscribe() without an onError sends any error to the RxJava handler set above; the
        // returned Disposable is not kept.
        initImSdk(this).subscribe()
        this.registerActivityLifecycleCallbacks(this)

        Thread.setDefaultUncaughtExceptionHandler(CrashHandler())
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activities.add(activity)
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        activities.remove(activity)
    }
}
