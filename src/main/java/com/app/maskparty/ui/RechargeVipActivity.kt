/*
 * Shows a VIP recharge screen with a fixed grid of privilege tiles, a list of products fetched
 * from the server, and back and register buttons. initViews sets everything up once. The product
 * request and both click streams end when the activity reaches ON_DESTROY, through AutoDispose.
 * All three feed the same consumer type, and its second argument tells them apart. RechargeAdapter
 * keeps one selected product by position and exposes it through selectedEntity. A local broadcast
 * on the pay action closes the screen; its receiver is registered in initViews and unregistered in
 * onDestroy.
 */
package com.app.maskparty.ui

import app.account.PayViewModel
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import app.callback.RechargeVipConsumer
import com.app.maskparty.R
import com.app.maskparty.entity.RechargeEntity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jakewharton.rxbinding4.view.clicks
import app.databinding.RechargeCardBinding
import app.databinding.RechargeVipBinding
import decoration.SpaceItemDecoration
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import app.network.ApiService
import app.network.HideLoadingAction
import app.network.LoadingOnSubscribe
import app.task.CitySelectCallback
import app.ui.BindingActivity

class RechargeVipActivity : BindingActivity<RechargeVipBinding>(R.layout.activity_recharge_vip, null) {

    /**
     * Created on first access and held by the activity's ViewModelStore, so the same instance
     * survives configuration changes.
     */
    val vipViewModel by lazy {
        ViewModelProvider(this).get(PayViewModel::class.java)
    }

    /**
     * Assigned in initViews; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var rechargeAdapter: RechargeAdapter

    override fun initViews() {
        setFullScreen(this)
        // Only broadcasts sent through LocalBroadcastManager inside this process reach the
        // receiver; onDestroy holds the matching unregister.
        LocalBroadcastManager.getInstance(this).registerReceiver(payResultReceiver, IntentFilter("com.app.maskparty.wepay"))
        bindingView.apply {
            // Each Triple is (label, description, icon resource); VipPrivilegeAdapter.convert
            // shows where each part is drawn.
            vipList.adapter = VipPrivilegeAdapter(arrayListOf(
                    Triple("解锁微信", "每天10个", R.mipmap.vip_chat),
                    Triple("无限畅聊", "每天10个", R.mipmap.vip_chat2),
                    Triple("阅后即焚", "时间更长", R.mipmap.vip_hot),
                    Triple("尊贵身份", "专属标识", R.mipmap.vip_crown),
                    Triple("个人身份", "安全保密", R.mipmap.vip_lock),
                    Triple("更多特权", "敬请期待", R.mipmap.vip_diamond_icon)
            ))
            scrollView.setOnScrollChangeListener(CitySelectCallback(this@RechargeVipActivity))
            rechargeList.apply {
                // 12dp converted to pixels
                addItemDecoration(SpaceItemDecoration((this@RechargeVipActivity.resources.displayMetrics.density * 12f + 0.5f).toInt()))
                rechargeAdapter = RechargeAdapter()
                adapter = rechargeAdapter
            }
            // The request runs on an IO thread and its result arrives on the main thread.
            // doFinally hides the loading indicator whether the call succeeds, fails or is
            // disposed. AutoDispose drops the result if the activity is destroyed first.
            ApiService.service.getProducts()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(LoadingOnSubscribe(this@RechargeVipActivity, 0))
                    .doFinally(HideLoadingAction)
                    .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this@RechargeVipActivity, Lifecycle.Event.ON_DESTROY)))
                    .subscribe(RechargeVipConsumer(this@RechargeVipActivity, 0))
            // throttleFirst passes the first click and drops any further clicks for one second, so
            // a double tap fires only once.
            btnBack.clicks().throttleFirst(1, TimeUnit.SECONDS)
                    .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this@RechargeVipActivity, Lifecycle.Event.ON_DESTROY)))
                    .subscribe(RechargeVipConsumer(this@RechargeVipActivity, 1))
            registerVip.clicks().throttleFirst(1, TimeUnit.SECONDS)
                    .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this@RechargeVipActivity, Lifecycle.Event.ON_DESTROY)))
                    .subscribe(RechargeVipConsumer(this@RechargeVipActivity, 2))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Without this the receiver would stay registered with the process-wide manager after the
        // activity is gone, keeping the activity reachable.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(payResultReceiver)
    }

    val payResultReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Any broadcast carrying this action closes the screen; no extras are read from the
            // intent.
            if (intent?.action == "com.app.maskparty.wepay") {
                finish()
            }
        }
    }

    /**
     * Draws one privilege tile per Triple; the given list becomes the adapter's backing data.
     */
    class VipPrivilegeAdapter(list: MutableList<Triple<String, String, Int>>) :
            BaseQuickAdapter<Triple<String, String, Int>, BaseViewHolder>(R.layout.item_vip_privilege, list) {

        override fun convert(helper: BaseViewHolder, item: Triple<String, String, Int>) {
            helper.getView<TextView>(R.id.name)
                    .apply {
                        // The icon goes in the top compound-drawable slot at its intrinsic size,
                        // so it appears above the label text.
                        setCompoundDrawablesWithIntrinsicBounds(null, this@VipPrivilegeAdapter.context.resources.getDrawable(item.third, this@VipPrivilegeAdapter.context.theme), null, null)
                        text = item.first
                    }
                    .also {
                        helper.setText(R.id.desc, item.second)
                    }
        }
    }

    /**
     * Single-choice product list. style defaults to 2, and only style 1 switches to the alternate
     * colour selectors. The adapter registers itself as its own item click listener, so selection
     * is handled entirely inside it.
     */
    class RechargeAdapter(val style: Int = 2) : BaseQuickAdapter<RechargeEntity, BaseViewHolder>(R.layout.item_recharge_vip), OnItemClickListener {

        /**
         * Starts at 0, so the first product counts as chosen before any tap.
         */
        var selectedPosition = 0

        var selectedView: View? = null

        init {
            setOnItemClickListener(this)
        }

        /**
         * Null while the list is empty; otherwise the item at selectedPosition, which is 0 until a
         * card is clicked.
         */
        val selectedEntity: RechargeEntity?
            get() = if (itemCount == 0) null else getItem(selectedPosition)

        /**
         * Only one view holds the selected state at a time: the previous view is cleared before
         * the clicked view is marked.
         */
        override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            selectedView?.isSelected = false
            view.isSelected = true
            selectedView = view
            selectedPosition = position
        }

        override fun convert(helper: BaseViewHolder, item: RechargeEntity) {
            // The item layout must be a data-binding layout; otherwise bind returns null and the
            // !! throws.
            val binding = androidx.databinding.DataBindingUtil.bind<RechargeCardBinding>(helper.itemView)!!
            binding.setEntity(item)
            if (helper.adapterPosition == selectedPosition) {
                // The simulated click goes through onItemClick. As a result, the card at
                // selectedPosition is drawn selected and becomes selectedView when it is bound.
                helper.itemView.performClick()
            }
            // Alternative colour scheme for style 1
            if (style == 1) {
                binding.frame.setBackgroundResource(R.drawable.bg_recharge_item_selector_2)
                binding.card.setCardBackgroundColor(context.resources.getColorStateList(R.color.recharge_item_color_selector, context.theme))
                binding.desc.setTextColor(context.resources.getColorStateList(R.color.white_yellow_selector, context.theme))
                binding.subTitle.setTextColor(context.resources.getColorStateList(R.color.gray_yellow_selector, context.theme))
                binding.discountTip.setTextColor(context.resources.getColorStateList(R.color.gray7_yellow_selector, context.theme))
                // In this style the discount tip gets a fully transparent background and keeps
                // only the selector text colour.
                binding.discountTip.setBackgroundColor(Color.TRANSPARENT)
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
