/*
 * Follows the app from a cold start until nothing new happens, printing each screen's texts. Each
 * round runs 100 ms of app time, accepts any newly shown AlertDialog with its positive button, and
 * builds any activity the app started. After 50 rounds with nothing new, it saves a PNG of the
 * last screen.
 */
package com.app.maskparty

import android.app.Activity
import android.content.DialogInterface
import android.content.pm.PackageManager
import androidx.appcompat.app.AlertDialog
import com.app.maskparty.AppDriver.idle
import com.app.maskparty.AppDriver.latestDialog
import com.app.maskparty.AppDriver.texts
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start command (not part of the test run): starts the backend stand-in, launches the
 * app from its launcher activity and follows it as a first-time user who accepts the terms,
 * printing each screen it reaches and saving a PNG of the last one.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppLauncher {

    @Test
    fun start() {
        println("backend stand-in: ${AppDriver.backend.baseUrl()}")
        // The user allows what the app asks for.
        AppDriver.allowEverything()
        var screen: Activity = AppDriver.launch()
        var shown: Any? = null
        print(screen)
        // `quiet` counts rounds without a new dialog or screen; 50 of them come to 5 s of app
        // time, and either event sets it back to 0.
        var quiet = 0
        while (quiet < 50) {
            idle(100)
            Thread.sleep(20)
            quiet++
            val dialog = latestDialog()
            // ShadowDialog keeps returning the last dialog, so the identity check against `shown`
            // stops the same dialog from being accepted twice.
            if (dialog is AlertDialog && dialog.isShowing && dialog !== shown) {
                shown = dialog
                println("  dialog: ${texts(dialog.window!!.decorView)}")
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
                quiet = 0
            }
            // `continue` skips building a screen in rounds where nothing was started.
            val next = AppDriver.nextStarted() ?: continue
            screen = AppDriver.start(next)
            print(screen)
            quiet = 0
        }
        // The directory can be set with the `maskparty.screenshots` property; the default path is
        // relative to the working directory.
        val png = File(System.getProperty("maskparty.screenshots", "target/screens"), "last.png")
        AppDriver.screenshot(screen.window.decorView, png)
        println("screenshot of ${screen.javaClass.simpleName}: ${png.absolutePath}")
    }

    private fun print(activity: Activity) {
        // The 300 ms idle lets the screen's first loads show before its texts are read.
        idle(300)
        println("screen ${activity.javaClass.simpleName}: ${texts(activity)}")
    }
}
