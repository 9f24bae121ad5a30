/*
 * Buys VIP and diamonds through the shop screens and checks what the backend credits. Each test
 * edits a seeded account under backend.locked, opens the Me page and follows its button into a
 * shop. Alipay's PayTask is told beforehand what paying the next order does, while WeChat's answer
 * arrives afterwards through wechatAnswers. Success is judged by the backend account, the Me
 * page's reloaded binding, the shop finishing and the success toast; an unpaid order must change
 * none of them.
 */
package com.app.maskparty

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.album.ui.PersonalFragment
import app.listener.LoadingDialog
import app.listener.RechargeVipDialog
import com.alipay.sdk.app.PayTask
import com.app.maskparty.AppDriver.backend
import com.app.maskparty.AppDriver.waitUntil
import com.app.maskparty.ui.RechargeDiamondActivity
import com.app.maskparty.ui.RechargeVipActivity
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelpay.PayResp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Jobs 27 and 28: buying VIP and diamonds. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DeviceGeocoder::class])
class PayTest : AppTest() {

    /**
     * Runs before each test, so each starts from the same permissions.
     */
    @Before
    fun allow() = AppDriver.allowEverything()

    /** [phone] signed in, on the Me page once it has loaded. */
    private fun openMe(phone: String): PersonalFragment = AppDriver.meTab(AppDriver.openHome(phone))

    /**
     * Fails at once if the row at index has not been laid out.
     */
    private fun row(list: RecyclerView, index: Int) = list.findViewHolderForAdapterPosition(index)!!.itemView

    /** The WeChat app answers the payment: it starts the app's entry activity with the PayResp, as the SDK sends it. */
    private fun wechatAnswers(errCode: Int) {
        // The bundle holds the response as PayResp serialises it, plus the token key the SDK's
        // messages carry.
        val extras = Bundle()
        PayResp().apply { this.errCode = errCode }.toBundle(extras)
        extras.putString("wx_token_key", "com.tencent.mm.openapi.token")
        val app = AppDriver.app
        MMessageActV2.send(app, MMessageActV2.Args().apply {
            targetPkgName = app.packageName
            // The class is named by string, so the entry activity must stay at
            // wxapi.WXPayEntryActivity under the package name.
            targetClassName = "${app.packageName}.wxapi.WXPayEntryActivity"
            bundle = extras
        })
        // next brings up the started entry activity so it handles the response; errCode 0 is the
        // SDK's success code.
        AppDriver.next()
    }

    @Test
    fun aVipBoughtWithAlipayIsCreditedAndTheMePageReloads() {
        val user = backend.users().forPhone("13800010001")
        // vipLevel 1 with no expiry makes the Me page show the renew label rather than the
        // first-purchase one.
        backend.locked { user.apply { gender = 1; username = "小刚"; hidden = true; vipLevel = 1 } }
        val me = openMe("13800010001")
        assertEquals("立即续费", me.binding.vipButton.text.toString())
        me.binding.vipButton.performClick()
        val shop = AppDriver.next() as RechargeVipActivity
        // The shop is ready once its three plans have loaded, and the second plan must come
        // preselected.
        waitUntil { shop.rechargeAdapter.itemCount == 3 }
        AppDriver.idle()
        assertTrue(row(shop.binding.rechargeList, 1).isSelected)

        // Registers what the next Alipay payment does: it marks this user's newest order, the one
        // the shop is about to create, as paid.
        PayTask.payNextOrder { backend.payOrder(backend.latestOrder(user)!!) }
        shop.binding.registerVip.performClick()
        waitUntil { shop.isFinishing }
        // The new expiry must lie more than 89 days after now.
        assertTrue(user.vipExpire!!.isAfter(java.time.Instant.now().plus(java.time.Duration.ofDays(89))))
        // The Me page reloads once the shop closes, shown by its bound user gaining a
        // vip_expire_time.
        waitUntil { me.binding.user?.vip_expire_time?.isNotEmpty() == true }
        assertTrue("支付成功" in AppDriver.toastTexts())
    }

    @Test
    fun anUnpaidVipFromTheRecommendDialogCreditsNothing() {
        backend.locked { backend.users().forPhone("13800010002").apply { gender = 1; username = "小军"; hidden = true } }
        val me = openMe("13800010002")
        // The card claims no VIP, and the button it shows opens the recommend dialog.
        me.binding.typeStatusIm.let { assertTrue(it.visibility != View.VISIBLE || it.drawable == null) }
        assertEquals(View.VISIBLE, me.binding.vipButton.visibility)
        assertEquals("立即开通", me.binding.vipButton.text.toString())
        me.binding.vipButton.performClick()
        AppDriver.idle()
        // The recommend dialog is a child fragment of the Me fragment, looked up by its tag.
        val dialog = me.childFragmentManager.findFragmentByTag("recharge-dialog") as RechargeVipDialog
        waitUntil { dialog.productAdapter.itemCount == 3 }
        AppDriver.idle(300)
        // The banner shown first has its title in the larger type and its line in the smaller.
        fun shown(text: String) = ArrayList<View>().also { dialog.binding.viewPager.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }
            .map { it as android.widget.TextView }.first { it.text.toString() == text }
        assertTrue(shown(dialog.banners[0].title).textSize > shown(dialog.banners[0].subTitle).textSize)
        // It opens at its layout's 320dp, with every product card and the buy button inside the window.
        val window = dialog.dialog!!.window!!.decorView
        // Width in pixels is 320 times the density, e.g. 480 at density 1.5.
        assertEquals((320 * window.resources.displayMetrics.density).toInt(), dialog.binding.root.width)
        val products = dialog.binding.rechargeList
        (0 until 3).forEach { assertTrue(row(products, it).right <= products.width) }
        // at[1] is the button's top in window coordinates, so top plus height within the window
        // means it isn't cut off, and the window must not exceed the screen.
        val at = IntArray(2).also { dialog.binding.nextButton.getLocationInWindow(it) }
        assertTrue(at[1] + dialog.binding.nextButton.height <= window.height && window.height <= window.resources.displayMetrics.heightPixels)
        dialog.binding.nextButton.performClick()
        // With no payment registered, the request ends when the loading dialog is gone; an order
        // exists yet no VIP or success toast follows.
        waitUntil { LoadingDialog.instance == null }
        val user = backend.users().forPhone("13800010002")
        assertTrue(backend.latestOrder(user) != null)
        assertEquals(0, user.vipLevel)
        assertFalse("支付成功" in AppDriver.toastTexts())
    }

    @Test
    fun anExpiredVipIsOfferedVipAgainAndHasNoVipRights() {
        val user = backend.users().forPhone("13800010005")
        backend.locked { user.apply { gender = 1; username = "小斌"; hidden = true; vipLevel = 1; vipExpire = java.time.Instant.now().minusSeconds(60) } }
        val me = openMe("13800010005")
        assertEquals("立即开通", me.binding.vipButton.text.toString())
        // actAs sends the request as this account; the backend must refuse an expired VIP, and any
        // failure counts.
        assertTrue(runCatching { AppDriver.actAs("13800010005", "/api/v1/friend/canTalk", "user_id" to backend.users().forPhone("13900000001").id) }.isFailure)
    }

    @Test
    fun diamondsPaidThroughWechatAreCreditedAndTheShopCloses() {
        val user = backend.users().forPhone("13800010003")
        // Starting at 10 lets the test check the balance both before payment and after, where 990
        // means the third package added 980.
        backend.locked { user.apply { gender = 1; username = "小林"; hidden = true; diamond = 10 } }
        val me = openMe("13800010003")
        me.binding.btnMyDiamond.performClick()
        val shop = AppDriver.next() as RechargeDiamondActivity
        waitUntil { shop.rechargeAdapter.itemCount == 4 }
        AppDriver.idle()
        // Selection is exclusive: choosing row 2 must clear the selection from row 0.
        row(shop.binding.rechargeList, 2).performClick()
        assertTrue(row(shop.binding.rechargeList, 2).isSelected)
        assertFalse(row(shop.binding.rechargeList, 0).isSelected)
        // check2 picks the channel that leads to the WeChat path, as the toast that follows shows.
        shop.binding.check2.isChecked = true
        shop.binding.registerButton.performClick()
        // No WeChat app is installed here, so the shop shows the install toast; the order exists
        // by then and nothing is credited yet.
        waitUntil { "安装了微信App才能使用微信支付" in AppDriver.toastTexts() }
        assertEquals(10, user.diamond)

        // The order is paid in the backend first, then WeChat's success answer arrives, after
        // which the shop closes and the Me page reloads showing 990.
        backend.payOrder(backend.latestOrder(user)!!)
        wechatAnswers(0)
        waitUntil { shop.isFinishing }
        waitUntil { me.binding.user?.diamond == 990 }
        assertTrue("支付成功" in AppDriver.toastTexts())
    }

    @Test
    fun diamondsNotPaidThroughWechatCreditNothing() {
        val user = backend.users().forPhone("13800010004")
        backend.locked { user.apply { gender = 1; username = "小海"; hidden = true } }
        val me = openMe("13800010004")
        me.binding.btnMyDiamond.performClick()
        val shop = AppDriver.next() as RechargeDiamondActivity
        waitUntil { shop.rechargeAdapter.itemCount == 4 }
        shop.binding.check2.isChecked = true
        shop.binding.registerButton.performClick()
        waitUntil { "安装了微信App才能使用微信支付" in AppDriver.toastTexts() }
        // A failure code with the order unpaid must leave the shop open and the balance at 0 after
        // half a second of idling.
        wechatAnswers(-2)
        AppDriver.idle(500)
        assertFalse(shop.isFinishing)
        assertEquals(0, user.diamond)
    }
}
