/*
 * Shows another user's profile page, opened either with a full UserEntity or with only its id.
 * initViews places the toolbar below the status bar, binds any passed entity so the header renders
 * at once, and routes every button to one UserHomeClickListener told apart by an action code. It
 * also feeds precomputed pixel offsets to the collapsing-header listener. It ends with loadData,
 * which fetches the friend detail for userId behind a loading indicator and hands it to
 * UserHomeConsumer.
 */
package com.app.maskparty.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import app.account.ChatPermissionChecker
import app.callback.UserHomeClickListener
import app.callback.UserHomeConsumer
import app.callback.UserHomeOffsetChangedListener
import app.databinding.UserProfileBinding
import app.network.ApiService
import app.network.HideLoadingAction
import app.network.LoadingOnSubscribe
import app.ui.BindingActivity
import autodispose2.androidx.lifecycle.autoDispose
import com.app.maskparty.R
import com.app.maskparty.entity.UserEntity
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * 功能: 约会主页
 */
@Suppress("UNREACHABLE_CODE", "UNREACHABLE_CODE")
class UserHomeActivity :
    BindingActivity<UserProfileBinding>(R.layout.activity_user_home, null) {

    /**
     * Null when the page was opened through startWithUserId.
     */
    @JvmField var user: UserEntity? = null
    var statusBarHeight: Int = 0
    val viewModel by lazy { ViewModelProvider(this).get(ChatPermissionChecker::class.java) }
    /**
     * Assigned in initViews before loadData runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var userId: String

    companion object {
        const val defaultFlag: Int = 0
        /**
         * Passing the whole entity lets initViews bind it immediately, before any network result.
         */
        fun start(context: Context, user: UserEntity) {
            val extras = Bundle().apply {
                putParcelable("user", user)
            }
            context.startActivity(Intent(context, UserHomeActivity::class.java).apply {
                putExtras(extras)
            })
        }

        /**
         * Only the id travels, so nothing is bound from extras and the page depends on loadData.
         */
        fun startWithUserId(context: Context, userId: String) {
            val extras = Bundle().apply {
                putString("userId", userId)
            }
            context.startActivity(Intent(context, UserHomeActivity::class.java).apply {
                putExtras(extras)
            })
        }
    }

    //region 初始化，创建view
    override fun initViews() {
        setFullScreen(this)
        setSupportActionBar(binding.toolBar)
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        // The header shows the user, not the app's label.
        supportActionBar?.setDisplayShowTitleEnabled(false)

        // 设置 Toolbar 的导航图标点击事件
        binding.toolBar.setNavigationOnClickListener(UserHomeClickListener(this, 0))

        // 获取状态栏高度
        val identifier = resources.getIdentifier("status_bar_height", "dimen", "android")
        statusBarHeight = resources.getDimensionPixelSize(identifier)
        // Toolbar 顶部留出状态栏高度
        val layoutParams = binding.toolBar.layoutParams as FrameLayout.LayoutParams
        // The status bar height becomes the toolbar's top margin, since full-screen mode lets
        // content draw beneath the status bar.
        layoutParams.topMargin = statusBarHeight
        binding.toolBar.layoutParams = layoutParams

        user = intent.getParcelableExtra("user")
        // The userId extra wins when present; otherwise the id comes from the user extra, so
        // callers must supply one of the two or this line throws.
        userId = intent.getStringExtra("userId") ?: user!!.userId()
        if (user != null) {
            binding.setUser(user)
            binding.userInfo.setUserEntity(user)
        }
        binding.setPresenter(viewModel)


        // 设置点击事件监听器
        binding.avatar.setOnClickListener(UserHomeClickListener(this, 1))
        // Codes 0 through 7 tell the shared listener which control was tapped: navigation, avatar,
        // moment, more, estimate, favorite, unlock and chat.
        binding.btnMoment.setOnClickListener(UserHomeClickListener(this, 2))
        binding.btnMore.setOnClickListener(UserHomeClickListener(this, 3))
        binding.btnEstimate.setOnClickListener(UserHomeClickListener(this, 4))
        binding.btnFavorite.setOnClickListener(UserHomeClickListener(this, 5))
        binding.userInfo.unlockButton.setOnClickListener(UserHomeClickListener(this, 6))
        binding.btnChat.setOnClickListener(UserHomeClickListener(this, 7))



        // 计算动画参数（单位：dp→像素）
        val density = resources.displayMetrics.density

        // Converts dp to pixels, adding 0.5 before truncation to round; at density 3, 30 dp gives
        // 90, 13.5 dp gives 40.5 + 0.5 = 41, and 12 dp gives 36.
        val hoverNameTranslationX = (30f * density + 0.5f).toInt()
        val hoverNameTranslationY = (13.5f * density + 0.5f).toInt()
        val hoverLayoutTranslationY = (12f * density + 0.5f).toInt()

        // 监听AppBarLayout偏移变化
        binding.appbar.addOnOffsetChangedListener(
            UserHomeOffsetChangedListener(
                this,
                hoverLayoutTranslationY,
                hoverNameTranslationX,
                hoverNameTranslationY,

            )
        )


        // Runs even when a user extra was passed, so the request is made on every open.
        loadData()
    }
    //endregion

    //region 数据请求
    fun loadData() {
        // 开始网络请求
        ApiService.service.getFriendDetail(userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(LoadingOnSubscribe(this, 0))
            .doFinally(HideLoadingAction)
            .autoDispose(this, Lifecycle.Event.ON_DESTROY)
            .subscribe(UserHomeConsumer(this, 1))
    }
    //endregion
}
