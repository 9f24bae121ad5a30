/*
 * Main screen after login: sends users who are not logged in to LoginActivity and otherwise sets
 * up a four-page pager that only the bottom navigation bar can switch. initViews requests
 * permissions, wires the pager and navigation, starts a 20-second poll that refreshes the cached
 * user once a female user's certification feedback arrives, syncs the push client id, offers a
 * pending update and registers with crash reporting and the video SDK. Page indices 0–3 must agree
 * in createFragment, selectItem and the restore in onCreate, which reads the "current" key written
 * by onSaveInstanceState. Every Rx chain here is disposed on ON_DESTROY through bindLifecycle.
 */
package com.app.maskparty.ui

import android.Manifest
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.network.ApiService
import autodispose2.AutoDispose
import autodispose2.ObservableSubscribeProxy
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import app.ui.BindingActivity
import app.callback.ActionResultConsumer
import app.error.ErrorConsumer
import app.callback.HomeNavigationListener
import app.callback.SettingActionConsumer
import app.callback.SettingClickListener2
import com.app.maskparty.MaskApplication
import com.app.maskparty.R
import com.app.maskparty.entity.UserEntity
import com.igexin.sdk.PushManager
import com.qiniu.pili.droid.shortvideo.PLShortVideoEnv
import com.tbruyelle.rxpermissions3.RxPermissions
import com.tencent.bugly.Bugly
import app.databinding.MainTabBaseBinding
import app.download.DownloadHolder
import app.album.ui.ConversationFragment
import app.album.ui.HomeFragment
import app.album.ui.MomentFragment
import app.album.ui.PersonalFragment
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import app.navigation.ActivityNavigator
import video.ApiResultFilter
import app.account.LocationViewModel
import app.util.DialogHelper

class HomeActivity : BindingActivity<MainTabBaseBinding>(R.layout.activity_home, null) {

    /**
     * Starts at creation time, so the first back press exits at once only if it comes within 500
     * ms of the activity being created.
     */
    private var lastBackPressTime: Long = System.currentTimeMillis()

    override fun initViews() {
        setFullScreen(this)
        //判断是否需要登录
        if (!UserEntity.isLogin) {
            ActivityNavigator.startActivity(this, LoginActivity::class.java)
            this.finish()
            return
        }

        RxPermissions(this).request(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_PHONE_STATE
        ).bindLifecycle().subscribe(SettingActionConsumer.boolHandler)


        val pagerAdapter = HomePagerAdapter(this)
        // Swiping is off, so pages change only through the navigation bar; a limit of 3 with four
        // pages keeps every page alive once it is created.
        binding.pager.isUserInputEnabled = false
        binding.pager.offscreenPageLimit = 3
        binding.pager.adapter = pagerAdapter
        binding.navigationBar.apply {
            // Selection and reselection get separate HomeNavigationListener instances that differ
            // only in their second argument.
            setOnItemSelectedListener(HomeNavigationListener(this@HomeActivity, 0))
            setOnItemReselectedListener(HomeNavigationListener(this@HomeActivity, 1))
            // A null tint list shows the icon drawables in their own colours.
            itemIconTintList = null
        }

        // First tick after 20 s, then every 20 s. Worked case: a female, uncertified user whose
        // feedback returns ok with data triggers getMine. If the refreshed user now has isCert
        // true, the last filter drops the item and later ticks stop at the first filter, so only a
        // still-uncertified result reaches ActionResultConsumer.
        Observable.interval(20, 20, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).filter {
            //是女生 并且 未认证的 开始检查流程
            UserEntity.instance.gender == UserEntity.GENDER_FEMALE && !UserEntity.instance.isCert
        }.flatMap {
            //查一下接口 是否认证了
            // A failed ask (here and below) is skipped, so the poll goes on.
            ApiService.service.getCertFeedback().onErrorComplete()
        }.filter {
            //认证通过了 就查一下用户信息 更新缓存 否则终止
            it.isOk() && it.data.isNotEmpty()
        }.flatMap {
            ApiService.service.getMine().onErrorComplete()
        }.doOnNext {
            //刷新缓存
            UserEntity.instance = it.data.me
        }.filter {
            //再次校验认证状态 已认证通过 终止流程
            !UserEntity.instance.isCert
        }.observeOn(AndroidSchedulers.mainThread()).bindLifecycle().subscribe(ActionResultConsumer(this))

        if (PushManager.getInstance().getClientid(this) != null) {
            // getClientid is read a second time here; the ?: "" covers a null on that second read.
            ApiService.service.syncGetuiCid(PushManager.getInstance().getClientid(this) ?: "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .bindLifecycle()
                .subscribe(ErrorConsumer.fallbackHandler)
        }

        LocationViewModel.requestLocation(this)

        // Runs only when DownloadHolder holds an entity; the flag passed as !it.force is false for
        // a forced update.
        DownloadHolder.entity?.let {
            DialogHelper.showHtmlDialog(
                this,
                null,
                "检测到新版本，是否更新?",
                "否",
                "更新",
                !it.force,
                null,
                SettingClickListener2(this)
            )
        }

        // Tags crash reports with the logged-in user's id.
        Bugly.setUserId(this, UserEntity.instance.id)

        PLShortVideoEnv.checkAuthentication(this, ApiResultFilter)
    }


    /**
     * Positive counts show a white badge with the number on the message item; zero or negative
     * removes it. For example, 3 shows 3 and 0 clears the badge.
     */
    fun updateMessageBadge(count: Int) {
        if (count > 0) {
            val badgeDrawable = binding.navigationBar.getOrCreateBadge(R.id.navigation_message)
            badgeDrawable.backgroundColor = Color.WHITE
            badgeDrawable.maxCharacterCount = 20
            badgeDrawable.number = count
        } else {
            binding.navigationBar.removeBadge(R.id.navigation_message)
        }

    }

    class HomePagerAdapter(activity: FragmentActivity) :
        FragmentStateAdapter(activity.supportFragmentManager, activity.lifecycle) {
        /**
         * Order must match selectItem and the id mapping in onCreate; positions outside 0–3 fall
         * back to HomeFragment.
         */
        override fun createFragment(position: Int) = when (position) {
            0 -> HomeFragment()
            1 -> MomentFragment()
            2 -> ConversationFragment()
            3 -> PersonalFragment()
            else -> HomeFragment()
        }

        override fun getItemCount() = 4
    }

    /**
     * Clears the shared LocationViewModel values so the city and coordinates do not outlive this
     * activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        LocationViewModel.selectedCity.value = null
        LocationViewModel.pendingCity.value = null
        LocationViewModel.latitude.value = null
        LocationViewModel.longitude.value = null
    }

    /**
     * The index saved under "current" is read back in onCreate.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // 保存ViewPager2的状态
        outState.putInt("current", binding.pager.currentItem)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 恢复ViewPager2的状态
        savedInstanceState?.let {
            val currentItem = it.getInt("current")
            // Index 0 is skipped because the pager starts there. For 1–3, both the pager and the
            // navigation selection are set; a saved 2, for example, shows the message page and
            // selects navigation_message.
            if (currentItem != 0) {
                binding.pager.setCurrentItem(currentItem)
                binding.navigationBar.selectedItemId = when (currentItem) {
                    0 -> R.id.navigation_home
                    1 -> R.id.navigation_moment
                    2 -> R.id.navigation_message
                    3 -> R.id.navigation_me
                    else -> 0
                }
            }
        }
    }

    /**
     * Exits only when two presses come less than 500 ms apart. A press at t shows the toast and
     * stores t; a press at t+300 exits, while one at t+800 shows the toast again and restarts the
     * window.
     */
    override fun onBackPressed() {
        val currentTimeMillis = System.currentTimeMillis()
        val duration = currentTimeMillis - lastBackPressTime
        if (duration < 500) {
            super.onBackPressed()
        } else {
            showToast("双击退出")
            lastBackPressTime = System.currentTimeMillis()
        }

    }

    // 使用自定义布局在底部弹出提示
    private fun showToast(message: String) {
        // The inflated layout's root must be a TextView for the cast below; the toast is built on
        // the application context.
        val toast = Toast(MaskApplication.application)
        toast.view = LayoutInflater.from(MaskApplication.application)
            .inflate(R.layout.layout_custom_toast, null)
        toast.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 100)
        toast.duration = Toast.LENGTH_SHORT
        (toast.view as TextView).text = message
        toast.show()
    }

    // 绑定生命周期，到指定事件时自动取消订阅
    private fun <T : Any> Observable<T>.bindLifecycle(
        untilEvent: Lifecycle.Event? = Lifecycle.Event.ON_DESTROY
    ): ObservableSubscribeProxy<T> = if (untilEvent == null) {
        // A null event lets AutoDispose pick the end event from the current lifecycle state; every
        // caller here uses the ON_DESTROY default.
        this.to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this@HomeActivity)))
    } else {
        this.to(
            AutoDispose.autoDisposable(
                AndroidLifecycleScopeProvider.from(this@HomeActivity, untilEvent)
            )
        )
    }

    companion object {
        const val HOME_PAGE_INDEX = 0

        /**
         * Navigation bar callback: shows the page of the tapped item, in the order of createFragment.
         */
        @JvmStatic
        fun selectItem(activity: HomeActivity, itemId: Int): Boolean {
            // false switches pages without smooth scrolling; any id not listed, navigation_home
            // included, maps to HOME_PAGE_INDEX.
            activity.binding.pager.setCurrentItem(
                when (itemId) {
                    R.id.navigation_moment -> 1
                    R.id.navigation_message -> 2
                    R.id.navigation_me -> 3
                    else -> HOME_PAGE_INDEX
                }, false
            )
            return true
        }
    }
}
