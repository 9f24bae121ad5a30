/*
 * Walks an uncertified woman through certification, starting from the post button on the Moment
 * tab. The first screen is VerifyCenterActivity (details), then PhotoUploadActivity (at least
 * three photos), then AvatarUploadActivity, then the real-person dialog. Each screen is built with
 * `AppDriver.next()` after the previous one asks to start it. Along the way the test checks the
 * toasts, the backend's stored fields and the refusals that `refusing` fakes. The flow ends on the
 * home screen with `certLevel` 2.
 */
package com.app.maskparty

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.album.ui.MomentFragment
import com.app.maskparty.AppDriver.backend
import com.app.maskparty.AppDriver.waitUntil
import com.app.maskparty.ui.AvatarUploadActivity
import com.app.maskparty.ui.HomeActivity
import com.app.maskparty.ui.PhotoUploadActivity
import com.app.maskparty.ui.PostMomentActivity
import com.app.maskparty.ui.VerifyCenterActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.net.URL

/** Job 23: a woman gets certified (details, photos, avatar and the face check). */
@RunWith(RobolectricTestRunner::class)
class CertifyTest : AppTest() {

    @Before
    fun allow() = AppDriver.allowEverything()

    /**
     * The row must already be laid out; the `!!` throws if its holder is not bound.
     */
    private fun row(list: RecyclerView, index: Int) = list.findViewHolderForAdapterPosition(index)!!.itemView

    @Test
    fun anUncertifiedWomanGetsCertifiedThroughDetailsPhotosAndTheFaceCheck() {
        // An empty avatar and no details make her uncertified, and the change is made under the
        // backend's lock.
        val her = backend.locked {
            backend.users().forPhone("13800008001").apply {
                username = "小雨"; gender = 2; birthday = "2000-02-02 00:00:00"; hidden = true; avatarUrl = ""
            }
        }
        val home = AppDriver.openHome(her.phone)
        home.findViewById<BottomNavigationView>(R.id.nav_view)!!.selectedItemId = R.id.navigation_moment
        AppDriver.idle()
        (home.supportFragmentManager.fragments.first { it is MomentFragment } as MomentFragment).binding.btnPost.performClick()
        val post = AppDriver.next() as PostMomentActivity
        // For an uncertified user, the post screen's next button shows the dialog tagged
        // "cert-dialog", whose own next button opens the details screen.
        post.onNext(post.findViewById(R.id.onNext))
        AppDriver.idle()
        val ask = post.supportFragmentManager.findFragmentByTag("cert-dialog") as DialogFragment
        ask.dialog!!.findViewById<View>(R.id.onNext).performClick()

        val details = AppDriver.next() as VerifyCenterActivity
        details.onNext(details.findViewById(R.id.btn_next))
        // Saving with no WeChat ID is refused on the device, with a toast.
        assertEquals("微信号还没填写哦", AppDriver.toastText())
        details.binding.wechatEdit.setText("xiaoyu_2000")
        details.binding.heightText.performClick()
        AppDriver.pickOption(details, "163cm")
        details.binding.weightText.performClick()
        AppDriver.pickOption(details, "47kg")
        // Picks the first job row; the job saved for it is checked on the photo screen.
        row(details.binding.jobList, 0).performClick()
        details.binding.bioEdit.setText("喜欢画画")
        // A refused save keeps her on the details, with the server's word.
        AppDriver.refusing("/api/v1/user/update", "微信号已被占用") {
            details.onNext(details.findViewById(R.id.btn_next))
        }
        AppDriver.idle()
        // A null means no screen followed the refused save.
        assertNull(AppDriver.nextStarted())
        // The route is restored by now, so this tap saves and moves on.
        details.onNext(details.findViewById(R.id.btn_next))

        val photos = AppDriver.next() as PhotoUploadActivity
        // Everything typed and picked on the details screen has reached the backend.
        backend.locked { assertEquals(listOf("xiaoyu_2000", "学生", "喜欢画画"), listOf(her.wx, her.job, her.desc)) }
        assertEquals(163 to 47, her.height to her.weight)
        val grid = photos.findViewById<RecyclerView>(R.id.image_list)
        for (i in 1..2) {
            AppDriver.idle()
            // The grid's last cell is tapped to open the picker; the AlertDialog shown after each
            // pick is dismissed with its negative button.
            AppDriver.pickPhoto(row(grid, photos.adapter.itemCount - 1), "photo$i.jpg")
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        }
        photos.onNext(photos.findViewById(R.id.btn_next))
        // Two photos are refused with a toast; the third one then lets the screen move on.
        assertEquals("至少需上传3张照片", AppDriver.toastText())
        AppDriver.idle()
        AppDriver.pickPhoto(row(grid, photos.adapter.itemCount - 1), "photo3.jpg")
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        photos.onNext(photos.findViewById(R.id.btn_next))

        val avatar = AppDriver.next() as AvatarUploadActivity
        // All three photos reached her backend album.
        assertEquals(3, backend.locked { her.album.size })
        val face = AppDriver.pickPhoto(avatar.findViewById(R.id.iv_avatar), "face.jpg")
        // A refused avatar is not taken for saved: the next tap uploads it again.
        AppDriver.refusing("/api/v1/user/update", "头像不清晰") {
            avatar.onNext(avatar.findViewById(R.id.btn_next))
        }
        avatar.onNext(avatar.findViewById(R.id.btn_next))
        var real: DialogFragment? = null
        // The real-person dialog appears only after the second, successful upload.
        waitUntil { real = avatar.supportFragmentManager.findFragmentByTag("real-dialog") as DialogFragment?; real?.dialog != null }
        // The bytes at the stored avatar URL equal the picked file's, so the upload carried the
        // photo unchanged.
        assertTrue(URL(backend.locked { her.avatarUrl }).readBytes().contentEquals(face.readBytes()))
        real!!.dialog!!.findViewById<View>(R.id.onNext).performClick()

        val next = AppDriver.awaitStarted()
        assertEquals(HomeActivity::class.java.name, next.component!!.className)
        assertTrue("人脸认证成功" in AppDriver.toastTexts())
        assertTrue(avatar.isFinishing)
        // The face check ends with a toast, the avatar screen finishing, the home screen starting
        // and her `certLevel` set to 2 in the backend.
        assertEquals(2, backend.locked { her.certLevel })
    }
}
