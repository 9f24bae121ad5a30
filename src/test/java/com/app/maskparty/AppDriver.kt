/*
 * Runs the app under Robolectric as a user would and talks to one shared Backend. The first use of
 * `backend` starts it and points the app's base URL, the upload host and the IM server at it
 * through system properties. `launch` touches `backend`, resets the process-wide singletons in
 * `newProcess`, and builds the launcher activity. Each built activity's controller goes into
 * `running`, so `closeScreens` can end them after every test. The waiting helpers advance the
 * paused main looper in app time and also sleep in real time, so that OkHttp and the backend
 * threads can finish. `post` and its wrappers call the backend over HTTP directly, acting as
 * another device.
 */
package com.app.maskparty

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.location.Address
import android.location.Location
import android.location.LocationManager
import java.util.Locale
import android.content.pm.PackageManager
import com.app.maskparty.ui.HomeActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.contrarywind.adapter.WheelAdapter
import com.contrarywind.view.WheelView
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import app.account.LocationViewModel
import app.download.DownloadHolder
import app.album.ui.PersonalFragment
import app.listener.LoadingDialog
import app.network.ApiClient
import app.prefs.PrefsHolder
import backend.ApiError
import backend.Backend
import backend.User
import com.app.maskparty.entity.UserEntity
import com.google.gson.Gson
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import okhttp3.OkHttpClient
import java.io.FileOutputStream
import java.time.Duration

/** Drives the app under Robolectric against the backend stand-in, as a user would. */
object AppDriver {

    /** One backend per test JVM; the app reads its address from maskparty.baseUrl, the upload SDK from qiniu.upHost, the IM SDK from im.server. */
    val backend: Backend by lazy {
        // The address is known only after the server starts, so all three properties are built
        // from the started server's `baseUrl()`; because the property is lazy, they exist only
        // once something has read `backend`.
        Backend().start(0).also {
            System.setProperty("maskparty.baseUrl", it.baseUrl())
            System.setProperty("qiniu.upHost", it.baseUrl() + "/qiniu/upload")
            System.setProperty("im.server", it.baseUrl())
        }
    }

    /**
     * Throws ClassCastException unless Robolectric built the application as MaskApplication.
     */
    val app: MaskApplication get() = RuntimeEnvironment.getApplication() as MaskApplication

    /** Signs [phone]'s backend user in on this device, as a finished earlier login leaves it. */
    fun loginAs(phone: String): User {
        // `commit()` writes the session key synchronously, so the activity launched next already
        // sees the sign-in; the user goes through its JSON form so the cached UserEntity carries
        // the backend's field values.
        val user = backend.users().forPhone(phone)
        PrefsHolder.prefs.edit().putString("session_key", backend.sessions().create(user.id)).commit()
        PrefsHolder.saveUser(Gson().fromJson(user.toJson(), UserEntity::class.java))
        return user
    }

    /** The user allows every permission the app asks for. */
    fun allowEverything() {
        // `requestedPermissions` is null when the manifest asks for none, and then the `!!`
        // throws.
        val asked = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions
        shadowOf(app).grantPermissions(*asked!!)
    }

    /** The device stands at Beijing's centre, which its geocoder names 北京市东城区. */
    fun placeDeviceInBeijing() {
        // The fix is stamped with the current time and given to the shadowed LocationManager as
        // the last known GPS location.
        val position = Location(LocationManager.GPS_PROVIDER).apply { latitude = 39.91; longitude = 116.40; time = System.currentTimeMillis() }
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, position)
        // Only tests that install DeviceGeocoder as a shadow (as BrowseTest does) get this address
        // back from geocoding.
        DeviceGeocoder.places = listOf(Address(Locale.CHINA).apply { locality = "北京市"; subLocality = "东城区"; adminArea = "北京市" })
    }

    /** A signed-in [phone] on the home screen, from the app's start. */
    fun openHome(phone: String): HomeActivity {
        // Signing in must come before the launch, so the launcher finds a session; `next()` throws
        // ClassCastException if the screen started is not the home screen.
        loginAs(phone)
        launch()
        return next() as HomeActivity
    }

    /** Ends the screens the test built, and with them their polls, while the test's own app still runs. */
    fun closeScreens() {
        // `runCatching` keeps one failing close from leaving the other screens running; clearing
        // the list stops a second call from closing them again.
        running.forEach { runCatching { it.close() } }
        running.clear()
    }

    /** [home]'s Me tab once its card has loaded, and with it the reload that showing the tab sends. */
    fun meTab(home: HomeActivity): PersonalFragment {
        // Setting the selected item switches the tab the same way a tap would; the idle lets the
        // fragment transaction commit before the lookup.
        home.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_me
        idle()
        val me = home.supportFragmentManager.fragments.first { it is PersonalFragment } as PersonalFragment
        // Both the nickname and a settled API client are required, and the idle after them runs
        // whatever the finished calls posted to the main looper.
        waitUntil { me.binding.tvNickname.text.isNotEmpty() && apiSettled() }
        idle()
        return me
    }

    /** The app's process-wide state as a new process starts it (the tests of a class share one JVM). */
    private fun newProcess() {
        // The screens of an earlier run end, and with them their polls.
        closeScreens()
        // Reflection replaces the private static `instance` with a blank UserEntity, so a user
        // cached by an earlier test never reaches the next launch.
        UserEntity::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, UserEntity())
        DownloadHolder.entity = null
        com.tencent.imsdk.v2.V2TIMManager.getInstance().logout(null)
        LoadingDialog.instance = null
        // The location LiveData are cleared so that waits such as BrowseTest's `latitude != null`
        // see only this launch's values.
        LocationViewModel.selectedCity.value = null
        LocationViewModel.pendingCity.value = null
        LocationViewModel.latitude.value = null
        LocationViewModel.longitude.value = null
    }

    /** Starts the activity the manifest names as launcher, as the home screen would. */
    fun launch(): Activity {
        // Read only for its side effect: it starts the server and sets the properties before any
        // app code reads them.
        backend
        newProcess()
        // The `!!` throws if the manifest declares no launcher activity.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return start(intent)
    }

    /**
     * Holds every controller that `start` built, in build order, until `closeScreens` closes and
     * drops them.
     */
    private val running = mutableListOf<ActivityController<out Activity>>()

    @Suppress("UNCHECKED_CAST")
    fun start(intent: Intent): Activity {
        // The intent must be explicit: `component!!` throws for an implicit one; `setup()` takes
        // the activity through create, start and resume before it is returned.
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(cls, intent).setup().also { running.add(it) }.get()
    }

    /** Lets the main looper and the network threads run for [millis] of app time. */
    fun idle(millis: Long = 100) {
        // `idleFor` moves the paused main looper's clock forward and runs every task that falls
        // due inside that window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
    }

    /** True once no call of the app's API client runs or waits; what a finished call hands on then waits on the main looper. */
    private fun apiSettled(): Boolean = (ApiClient.retrofit.callFactory() as OkHttpClient).dispatcher().let { it.runningCallsCount() == 0 && it.queuedCallsCount() == 0 }

    /** Runs the app until [condition] holds, or fails after [timeoutMillis] of real time. */
    fun waitUntil(timeoutMillis: Long = 60000, condition: () -> Boolean) {
        // The deadline is wall-clock time. Each round runs 100 ms of app time plus a 20 ms real
        // sleep, so the default 60000 gives up after about 60 s of real time.
        val end = System.currentTimeMillis() + timeoutMillis
        while (!condition()) {
            // The condition is checked before the deadline, so a condition that already holds
            // returns at once, even with a timeout of 0.
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting")
            idle()
            Thread.sleep(20)
        }
    }

    /** The next activity the app asked to start, or null. */
    fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity

    /** Waits for the app to start an activity and returns its intent. */
    fun awaitStarted(timeoutMillis: Long = 60000): Intent {
        var intent: Intent? = null
        // Robolectric removes each intent from its queue as it is read, so every started activity
        // is handed over only once.
        waitUntil(timeoutMillis) { intent = nextStarted(); intent != null }
        return intent!!
    }

    fun latestDialog(): Dialog? = ShadowDialog.getLatestDialog()

    /** The text of the last toast the app showed (the app's toasts are a custom TextView). */
    fun toastText(): String? = (ShadowToast.getLatestToast()?.view as? TextView)?.text?.toString()

    /** The texts of every toast the app showed. */
    fun toastTexts(): List<String> = shadowOf(app).shownToasts.mapNotNull { (it.view as? TextView)?.text?.toString() }

    /** Builds the activity the app started next, after waiting for it. */
    fun next(): Activity = start(awaitStarted())

    /** Every text shown in the view tree, in order. */
    fun texts(view: View): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            // Views that are INVISIBLE or GONE are skipped together with their whole subtree.
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && v.text.isNotBlank()) out.add(v.text.toString())
            // Walking depth-first in child order gives the texts in layout order, parent before
            // child.
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(view)
        return out
    }

    /**
     * Starts at the decor view, so the title bar and content are both included.
     */
    fun texts(activity: Activity): List<String> = texts(activity.window.decorView)

    /** [phone]'s user calls [path] with [fields] from their own phone; returns the answer's data. */
    fun actAs(phone: String, path: String, vararg fields: Pair<String, Any>): com.google.gson.JsonElement =
        post(path, "session_key" to backend.sessions().create(backend.users().forPhone(phone).id), *fields)

    /** [from]'s IM account sends [text] to [to] through the IM server, as their own app would. */
    fun sendAs(from: String, to: String, text: String) = post("/im/v1/send", "sig" to backend.imSign(from), "to" to to, "text" to text)

    /** Runs [block] while the backend refuses [path] with [message], as the server refuses a change it can't take, until the app shows the message. */
    fun refusing(path: String, message: String, block: () -> Unit) {
        // Reflection takes the backend's private route table, so the original handler can be put
        // back.
        @Suppress("UNCHECKED_CAST")
        val routes = Backend::class.java.getDeclaredField("routes").apply { isAccessible = true }.get(backend) as MutableMap<String, Any>
        // `getValue` throws NoSuchElementException when no route is registered for `path`.
        val route = routes.getValue(path)
        backend.route(path) { throw ApiError(message) }
        try {
            block()
            // Waiting for the toast makes sure the app really got the refusal before the `finally`
            // restores the route; the restore also runs when `block` or the wait fails.
            waitUntil { message in toastTexts() }
        } finally { routes[path] = route }
    }

    /** POSTs [fields] to the backend stand-in at [path]; returns the answer's data. */
    fun post(path: String, vararg fields: Pair<String, Any>): com.google.gson.JsonElement {
        // Every value is sent as a JSON string; for example, 5 goes out as "5".
        val body = com.google.gson.JsonObject().apply { fields.forEach { (k, v) -> addProperty(k, v.toString()) } }
        val call = java.net.URL(backend.baseUrl() + path).openConnection() as java.net.HttpURLConnection
        // With `doOutput` set, HttpURLConnection sends the request as a POST.
        call.doOutput = true
        call.outputStream.use { it.write(body.toString().toByteArray()) }
        // `inputStream` throws IOException when the server answers with an error status, so such
        // an answer never reaches the check below.
        val answer = com.google.gson.JsonParser.parseString(call.inputStream.use { String(it.readBytes()) }).asJsonObject
        // Fails with the whole answer as its message when `meta.success` is false.
        check(answer["meta"].asJsonObject["success"].asBoolean) { answer.toString() }
        return answer["data"]
    }

    /** The gallery hands back a photo, as the device's picker would, after [opener] opened the picker sheet. */
    fun pickPhoto(opener: View, name: String): File {
        Thread.sleep(800) // the gallery ignores a second start within 800 ms of wall-clock time
        opener.performClick()
        idle()
        // The latest dialog is the picker sheet that the click opened.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_open_gallery).performClick()
        // The gallery's intent is only taken from the queue, never built; the photo comes back
        // through the listener below instead.
        awaitStarted()
        // Writes 40 bytes, byte i being i plus the name's length; for "face.jpg" (8 characters)
        // that is 8, 9, … 47.
        val photo = File(app.cacheDir, name).apply { writeBytes(ByteArray(40) { (it + name.length).toByte() }) }
        // Calls the picker's static result listener directly, as the gallery would on return.
        PictureSelectionConfig.listener.onResult(listOf(LocalMedia().apply { path = photo.path; realPath = photo.path; mimeType = "image/jpeg" }))
        idle()
        return photo
    }

    /** Picks [item] on the wheel picker [screen] shows and confirms; answers that wheel's first and last items. */
    fun pickOption(screen: Activity, item: String): Pair<Any, Any> {
        idle()
        fun wheels(v: View): List<WheelView> = when (v) {
            is WheelView -> listOf(v)
            is ViewGroup -> (0 until v.childCount).flatMap { wheels(v.getChildAt(it)) }
            else -> emptyList()
        }
        @Suppress("UNCHECKED_CAST")
        fun items(w: WheelView) = w.adapter as WheelAdapter<Any>
        val content = screen.findViewById<ViewGroup>(android.R.id.content)
        // Uses the first wheel whose items contain `item`; throws NoSuchElementException when no
        // wheel has it.
        val wheel = wheels(content).first { items(it).indexOf(item) >= 0 }
        wheel.currentItem = items(wheel).indexOf(item)
        // The confirm button is found by its "submit" tag, and the idle lets the app handle the
        // choice.
        content.findViewWithTag<View>("submit").performClick()
        idle()
        // The first and last items let the test check the wheel's range as well as the choice.
        return items(wheel).getItem(0) to items(wheel).getItem(items(wheel).itemsCount - 1)
    }

    /** Saves what [view] draws as a PNG. */
    fun screenshot(view: View, file: File) {
        // Sizes are raised to at least 1, because createBitmap throws for a width or height of 0,
        // as an unmeasured view has.
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // `parentFile` is null for a bare file name, and then no directory is made.
        file.parentFile?.mkdirs()
        // PNG is lossless, so the quality value of 100 has no effect.
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}

/** A test of the app: the screens it built end with it. */
abstract class AppTest {
    /**
     * JUnit runs this after every test; singleton state is reset separately, by `launch` through
     * `newProcess`.
     */
    @org.junit.After
    fun closeScreens() = AppDriver.closeScreens()
}
