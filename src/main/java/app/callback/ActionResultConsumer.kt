/*
 * Routes items from reactive streams to screen-specific handlers, with one Consumer class serving
 * many screens. Each public constructor fixes a mode number and the object it acts on, and accept
 * picks its branch by that mode. In each branch the target is cast back to the constructor's type,
 * and the item is cast to the type that branch expects: an API result, a Boolean, a File or a
 * Disposable. Most branches update the shared cached user, show a toast or navigate, and some
 * finish the screen.
 */
package app.callback

import android.app.Activity
import android.content.ContentValues
import android.database.Cursor
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.FileUtils
import android.provider.MediaStore
import android.view.Gravity
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import app.adapter.UserAdapter
import app.album.ui.MomentFragment
import app.listener.CharmGirlVerifyDialog
import app.listener.LoadingDialog
import app.listener.UserReportDialog
import app.picker.ActivityResultBuilder
import app.navigation.ActivityNavigator
import app.util.DialogHelper
import app.log.Logger
import app.util.MediaScanCallback
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import com.app.maskparty.MaskApplication
import com.app.maskparty.R
import com.app.maskparty.api.ApiResult
import com.app.maskparty.entity.UserEntity
import com.app.maskparty.entity.UserListEntity
import com.app.maskparty.ui.DebugActivity
import com.app.maskparty.ui.EstimateUserActivity
import com.app.maskparty.ui.HomeActivity
import com.app.maskparty.ui.LoginActivity
import com.app.maskparty.ui.PerfectUserInfoActivity
import com.app.maskparty.ui.PhotoUploadActivity
import com.app.maskparty.ui.PostMomentActivity
import com.app.maskparty.ui.SettingActivity
import com.app.maskparty.ui.SexSelectActivity
import com.app.maskparty.ui.VerifyCenterActivity
import com.app.maskparty.ui.WebActivity
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import java.io.File
import java.io.FileInputStream
import java.io.IOException

/**
 * The constructor is private, so mode and target are set only in pairs by the secondary
 * constructors below. This keeps the target cast in each accept branch matching the object that
 * was passed in.
 */
class ActionResultConsumer private constructor(
    val mode: Int,
    val target: Any
) : Consumer<Any> {

    /**
     * Mode 12 has no branch of its own and is handled by the else branch of accept. Overloads are
     * resolved on the argument's static type at the call site, so an argument typed as one of the
     * listed classes gets that class's mode instead.
     */
    constructor(activity: FragmentActivity) : this(12, activity)
    constructor(activity: DebugActivity) : this(0, activity)
    constructor(activity: EstimateUserActivity) : this(1, activity)
    constructor(activity: HomeActivity) : this(2, activity)
    constructor(activity: LoginActivity) : this(3, activity)
    constructor(activity: PerfectUserInfoActivity) : this(4, activity)
    constructor(activity: SettingActivity) : this(6, activity)
    constructor(activity: SexSelectActivity) : this(7, activity)
    constructor(activity: VerifyCenterActivity) : this(8, activity)
    constructor(activity: WebActivity) : this(9, activity)
    constructor(adapter: UserAdapter) : this(5, adapter)
    constructor(dialog: UserReportDialog) : this(10, dialog)
    constructor(fragment: MomentFragment) : this(11, fragment)

    /**
     * The item's type has to match what the mode's branch casts it to. Anything else throws
     * ClassCastException from the cast.
     */
    override fun accept(o: Any) {
        when (mode) {
            0 -> {
                val activity = target as DebugActivity
                val result = o as ApiResult<*>
                // The result's toString() becomes the dialog body, with a single confirm button
                // label.
                DialogHelper.showHtmlDialog(
                    activity, "测试", result.toString(), null, "确定")
            }
            1 -> {
                val activity = target as EstimateUserActivity
                val result = o as ApiResult<*>
                if (result.isOk()) {
                    // The custom layout's root has to be a TextView, because toast.view is cast to
                    // one when the text is set. The toast sits bottom-centred, 100 pixels above
                    // the edge.
                    val toast: Toast = Toast(MaskApplication.application)
                    toast.setView(View.inflate(MaskApplication.application, R.layout.layout_custom_toast, null))
                    toast.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 100)
                    toast.setDuration(Toast.LENGTH_SHORT)
                    (toast.view as TextView).setText("评价成功")
                    toast.show()
                    // Finishing only on success means a failed result leaves the screen open, so
                    // the user can retry.
                    activity.setResult(Activity.RESULT_OK)
                    activity.finish()
                }
            }
            2 -> {
                val activity = target as HomeActivity
                val result = o as ApiResult<*>
                // Nothing in the result is inspected, so every emission goes on to the dialog
                // check.
                Logger.log("定时检查认证状态====>>>>>cert_level=" + UserEntity.CREATOR.instance.cert_level)
                val fragment: Fragment? =
                    activity.supportFragmentManager.findFragmentByTag("cert-dialog")
                // The dialog is shown only when no added fragment carries the tag "cert-dialog".
                // This stops repeated emissions from stacking copies of it.
                if (fragment == null || !fragment.isAdded) {
                    CharmGirlVerifyDialog.newInstance().show(activity.supportFragmentManager, "cert-dialog")
                }
            }
            3 -> {
                val activity = target as LoginActivity
                val checked = o as Boolean
                // The emitted Boolean is written straight into the login screen's checkbox.
                val checkBox = activity.bindingView.checkBox
                checkBox.setChecked(checked)
            }
            4 -> {
                val activity = target as PerfectUserInfoActivity
                val result = o as ApiResult<*>
                if (result.isOk()) {
                    // The shared cached user is replaced before navigating, so HomeActivity starts
                    // with the server's data.
                    UserEntity.CREATOR.instance = (result.data as UserEntity)
                    ActivityNavigator.startActivity(activity, HomeActivity::class.java)
                    activity.finish()
                }
            }
            5 -> {
                val adapter = target as UserAdapter
                val result = o as ApiResult<*>
                // Users are appended to the adapter's existing data, not swapped in for it. The
                // data must be a UserListEntity, and a null users list throws.
                adapter.addData((result.data as UserListEntity).users!!)
            }
            6 -> {
                val activity = target as SettingActivity
                val loggedOut = o as Boolean
                if (loggedOut) {
                    // Order matters here: every open activity is finished and the cached user is
                    // cleared before the login screen starts.
                    MaskApplication.finishAllActivities()
                    UserEntity.CREATOR.logout()
                    ActivityNavigator.startActivity(activity, LoginActivity::class.java)
                }
            }
            7 -> {
                val activity = target as SexSelectActivity
                val result = o as ApiResult<*>
                if (result.isOk()) {
                    // The gender comes from the activity's own selection; the result's data is not
                    // used.
                    UserEntity.CREATOR.instance.gender = activity.selectedSex
                    ActivityNavigator.startActivity(activity, PerfectUserInfoActivity::class.java)
                    activity.finish()
                }
            }
            8 -> {
                val activity = target as VerifyCenterActivity
                val result = o as ApiResult<*>
                // As in modes 4 and 7, only an ok result replaces the cached user and goes on.
                if (!result.isOk()) return
                UserEntity.CREATOR.instance = (result.data as UserEntity)
                // The verify screen is not finished, so it stays on the back stack under
                // PhotoUploadActivity.
                ActivityNavigator.startActivity(activity, PhotoUploadActivity::class.java)
            }
            9 -> {
                val activity = target as WebActivity
                val file = o as File
                // The new row goes into the shared external image collection.
                val insertUri: Uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI

                val values: ContentValues = ContentValues()

                // The name is built from the current millisecond time, so two saves get distinct
                // names unless they fall in the same millisecond.
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, "${System.currentTimeMillis()}.jpeg")
                values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                // RELATIVE_PATH exists only from Android Q onward. From Q on it places the image
                // under Pictures/mask.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    values.put(
                        MediaStore.MediaColumns.RELATIVE_PATH,
                        Environment.DIRECTORY_PICTURES + "/mask"
                    )
                }
                // DATE_ADDED is stored in seconds, which is why the milliseconds are divided by
                // 1000.
                values.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000)
                // The returned content URI is the new row that the file's bytes are written into.
                val outputUri: Uri? = activity.contentResolver.insert(insertUri, values)

                try {
                    val os = activity.contentResolver.openOutputStream(outputUri!!)!!
                    val `is` = FileInputStream(file)
                    // FileUtils.copy needs Android Q. Older versions write the bytes from readBytes
                    // in one call.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        FileUtils.copy(`is`, os)
                    } else {
                        // readBytes loads the whole file into memory before the single write.
                        os.write(`is`.readBytes())
                    }
                    `is`.close()
                    os.close()
                } catch (ignored: IOException) {
                    ignored.printStackTrace()
                    // A failed copy is not reported as saved.
                    return
                }


                // The new row is queried back to read its DATA column, which supplies the path
                // shown in the toast.
                var cursor: Cursor? = activity.contentResolver.query(outputUri!!, null, null, null, null)
                if (cursor != null && cursor.moveToNext()) {
                    val index: Int = cursor.getColumnIndex(MediaStore.Images.Media.DATA)
                    // getColumnIndex returns -1 when the column is absent, and in that case no
                    // toast is shown.
                    if (index > -1) {
                        val path: String? = cursor.getString(index)
                        // The toast needs a non-empty path. Apart from that toast, the image
                        // counts as saved whether or not a path is found.
                        if (!path.isNullOrEmpty()) {
                            val toast: Toast = Toast(MaskApplication.application)
                            (toast.setView(View.inflate(MaskApplication.application, R.layout.layout_custom_toast, null)))
                            toast.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 100)
                            toast.setDuration(Toast.LENGTH_SHORT)
                            (toast.view as TextView).setText("图片已保存至:$path")
                            toast.show()
                        }
                    }
                }
                cursor?.close()
                // The scan is given the source file's path, not the inserted row.
                MediaScannerConnection.scanFile(
                    activity,
                    arrayOf(file.absolutePath),
                    arrayOf("image/jpeg"),
                    MediaScanCallback
                )
            }
            10 -> {
                val dialog = target as UserReportDialog
                // A failed result leaves the dialog open; the server's message is shown as a toast.
                val result = o as ApiResult<*>
                if (!result.isOk()) return
                // Built the same way as the success toast in mode 1; after it shows, the dialog is
                // dismissed.
                val toast: Toast = Toast(MaskApplication.application)
                (toast.setView(
                    View.inflate(
                        MaskApplication.application,
                        R.layout.layout_custom_toast,
                        null
                    )
                ))
                toast.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 100)
                toast.setDuration(Toast.LENGTH_SHORT)
                (toast.view as TextView).setText("已拉黑")
                toast.show()
                dialog.dismiss()
            }
            11 -> {
                val fragment = target as MomentFragment
                // This branch ignores the item and opens PostMomentActivity for a result. The
                // subscription is disposed at the fragment's ON_DESTROY, and results go to
                // MultiResultConsumer.ignoredResultConsumer.
                val observable = ActivityResultBuilder(fragment)
                    .launchForResult(PostMomentActivity::class.java)
                observable
                    .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(fragment, Lifecycle.Event.ON_DESTROY)))
                    .subscribe(MultiResultConsumer.ignoredResultConsumer)
            }
            else -> {
                // The item is expected to be a Disposable, received when the subscription starts.
                // The loading dialog is shown for the activity in response.
                val activity = target as FragmentActivity
                val disposable = o as Disposable
                LoadingDialog.ConversationDialogs.show(activity)
            }
        }
    }
}
