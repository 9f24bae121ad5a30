/*
 * Lists diamond recharge products and closes with RESULT_OK once a payment broadcast arrives.
 * initViews registers a local broadcast receiver, loads the products from ApiService into
 * RechargeAdapter, and binds throttled back and register buttons to RechargeDiamondConsumer
 * instances. Every Rx subscription ends at ON_DESTROY, and onDestroy unregisters the receiver.
 * RechargeAdapter keeps exactly one row selected and remembers its position, so the choice is
 * restored when rows are rebound.
 */
package com.app.maskparty.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import app.ui.BindingActivity
import app.callback.RechargeDiamondConsumer
import com.app.maskparty.R
import com.app.maskparty.entity.RechargeEntity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jakewharton.rxbinding4.view.clicks
import app.databinding.AbstractRechargeBinding
import app.databinding.RechargeItemBinding
import decoration.SpaceItemDecoration
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import app.network.ApiService
import app.network.HideLoadingAction
import app.network.LoadingOnSubscribe
import app.task.CitySelectCallback
import app.account.PayViewModel
import java.util.concurrent.TimeUnit

class RechargeDiamondActivity :
    BindingActivity<AbstractRechargeBinding>(R.layout.activity_recharge_diamond, null) {

    val viewModel: PayViewModel by lazy {
        ViewModelProvider(this).get(PayViewModel::class.java)
    }
    /**
     * On the wepay action it sets RESULT_OK and finishes, which returns the result to the activity
     * that started this one.
     */
    val payResultReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == "com.app.maskparty.wepay") {
                setResult(RESULT_OK)
                finish()
            }
        }
    }

    override fun initViews() {
        setFullScreen(this)

        // Registration here is paired with the unregister in onDestroy. Without it, the manager
        // would keep a reference to the finished activity.
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(payResultReceiver, IntentFilter("com.app.maskparty.wepay"))

        binding.scrollView.setOnScrollChangeListener(CitySelectCallback(this))
        // 12dp converted to pixels
        val space = (resources.displayMetrics.density * 12.0f + 0.5f).toInt()
        // With density 2.75, 12 × 2.75 + 0.5 = 33.5, which truncates to 33 px; the +0.5 rounds to
        // the nearest pixel.
        binding.rechargeList.addItemDecoration(SpaceItemDecoration(space))
        // rechargeAdapter is lateinit and first assigned here, so reading it before initViews
        // throws UninitializedPropertyAccessException.
        rechargeAdapter = RechargeAdapter()
        binding.rechargeList.adapter = rechargeAdapter

        // The consumer built with 0 receives the product response. doFinally hides the loading
        // indicator on completion, on error, or on disposal at ON_DESTROY.
        ApiService.service.getDiamondProducts()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(LoadingOnSubscribe(this, 0))
            .doFinally(HideLoadingAction)
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe(RechargeDiamondConsumer(this, 0))

        // throttleFirst passes the first click and drops any others within the next second, so a
        // double tap yields one event.
        binding.backButton.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe(RechargeDiamondConsumer(this, 1))

        // The register button uses the same throttling, with results going to the consumer built
        // with 2.
        binding.registerButton.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe(RechargeDiamondConsumer(this, 2))
    }

    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(payResultReceiver)
    }

    lateinit var rechargeAdapter: RechargeAdapter

    companion object {
        const val INITIAL_INDEX = 0
    }


    /**
     * The adapter is its own item click listener, and that listener carries the single-selection
     * state.
     */
    class RechargeAdapter :
        BaseQuickAdapter<RechargeEntity, BaseViewHolder>(R.layout.item_recharge_diamond),
        OnItemClickListener {

        init {
            setOnItemClickListener(this)
        }

        var selectedView: View? = null
        /**
         * Starts at 0, so the first row is selected when it is first bound.
         */
        var selectedPosition = 0

        // keeps a single item selected
        override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            // Clears the old view before marking the new one. For example, tapping position 2
            // after position 0 unselects row 0's view and sets selectedPosition to 2.
            selectedView?.isSelected = false
            selectedView = view
            selectedView?.isSelected = true
            selectedPosition = position
        }

        override fun convert(holder: BaseViewHolder, item: RechargeEntity) {
            // DataBindingUtil.bind returns the binding already attached to the view or creates
            // one. The !! requires item_recharge_diamond to be a data-binding layout.
            val binding = DataBindingUtil.bind<RechargeItemBinding>(holder.itemView)
            binding!!.setEntity(item)
            // A recycled view drops the selection of its earlier item.
            holder.itemView.isSelected = false
            // re-select the remembered item once it is bound
            if (holder.adapterPosition == selectedPosition) {
                // performClick runs the view's click handling, which reaches onItemClick, so
                // selectedView moves to this rebound view.
                holder.itemView.performClick()
            }
        }
    }
}
