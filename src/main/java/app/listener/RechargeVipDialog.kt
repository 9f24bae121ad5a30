/*
 * Shows a VIP dialog with a timed banner pager and a product list. Creating the dialog requests
 * the products and moves the banner at the argument position to the front. It also starts a
 * two-second timer. Both streams feed RechargeConsumer, which writes back into productAdapter,
 * binding.viewPager and autoScrollIndex. Both subscriptions end at the fragment's ON_DESTROY.
 */
package app.listener

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.PagerAdapter
import app.account.PayViewModel
import app.databinding.ImageTextBaseBinding
import app.databinding.PagerBaseBinding
import decoration.SpaceItemDecoration
import app.network.ApiService
import app.ui.ClickDispatcher
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import com.app.maskparty.R
import com.app.maskparty.ui.RechargeVipActivity
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class RechargeVipDialog : DialogFragment() {
    val viewModel: PayViewModel by lazy {
        ViewModelProvider(this).get(PayViewModel::class.java)
    }
    /**
     * Order matters: the position argument indexes this list before onCreateDialog reorders it.
     */
    val banners = mutableListOf<BannerEntity>(
            BannerEntity("解锁微信", "VIP用户可解锁，成为真正的朋友", R.mipmap.lun1),
            BannerEntity("随时畅聊'", "VIP用户无障碍沟通", R.mipmap.lun2),
            BannerEntity("新人推荐", "随时查看每天同城新入女神", R.mipmap.lun3),
            BannerEntity("尊享身份", "VIP专属标识，异性更青睐跟您沟通", R.mipmap.lun4),
            BannerEntity("阅后即焚", "查看私密照片时间更长", R.mipmap.lun5),
            BannerEntity("查看资料", "VIP可查看更多女生资料", R.mipmap.lun6),
            BannerEntity("隐身模式", "不方便的时候，避免被打扰'", R.mipmap.lun7)
    )
    lateinit var binding: PagerBaseBinding
    val productAdapter = RechargeVipActivity.RechargeAdapter(1)
    /**
     * Counts timer ticks, read modulo banners.size. The first tick shows page 0, which is already
     * current, so the first visible scroll comes at the second tick, four seconds in.
     */
    var autoScrollIndex = 0

    companion object {
        @JvmStatic
        fun newInstance(position: Int): RechargeVipDialog {
            return RechargeVipDialog().apply {
                // Only position is stored; the lazy position property reads it back.
                arguments = bundleOf("position" to position)
            }
        }
    }

    val position: Int by lazy {
        // requireArguments throws if the fragment was built without arguments; a missing key reads
        // as 0.
        requireArguments().getInt("position")
    }

    @SuppressLint("AutoDispose")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // binding is set here, before the timer whose ticks read binding.viewPager.
        binding = DataBindingUtil.inflate<PagerBaseBinding>(LayoutInflater.from(requireContext()), R.layout.dialog_vip_recommend, null, false)
        dialog.setContentView(binding.root)
        ApiService.service.run {
            // The request runs on the io scheduler and its result is delivered on the main thread,
            // where the consumer updates the adapter.
            getProducts().subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this@RechargeVipDialog, Lifecycle.Event.ON_DESTROY)))
                    .subscribe(RechargeConsumer(this@RechargeVipDialog, 0))
        }
        // The banner of the requested feature is shown first
        banners.add(0, banners.removeAt(position))
        // With position 3 the order becomes 3, 0, 1, 2, 4, 5, 6, so the timer still cycles through
        // all seven, starting with the requested one.
        binding.viewPager.adapter = BannerPagerAdapter(banners)
        binding.viewPager.isEnabled = false
        binding.pageIndicator.setViewPager(binding.viewPager)
        binding.rechargeList.adapter = productAdapter
        // 8dp converted to pixels
        val space = (requireContext().resources.displayMetrics.density * 8.0f + 0.5f).toInt()
        // With density 3.0 the space is 24.5, truncated to 24 px; adding 0.5 makes the truncation
        // round to nearest.
        binding.rechargeList.addItemDecoration(SpaceItemDecoration(horizontalSpace = space))
        // The interval first emits after two seconds. Its ticks are moved to the main thread
        // because they change the pager.
        Observable.interval(2, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(RechargeConsumer(this, 1))
        binding.nextButton.setOnClickListener(ClickDispatcher(this))
        binding.btnClose.setOnClickListener { dismiss() }
        return dialog
    }

    override fun onStart() {
        super.onStart()
        // Clearing the window background leaves only the inflated layout drawn. It is done in
        // onStart, where the dialog and its window exist.
        dialog!!.window!!.setBackgroundDrawableResource(android.R.color.transparent)
    }

    data class BannerEntity(val title: String, val subTitle: String, val imageRes: Int)

    class BannerPagerAdapter(var data: List<BannerEntity>) : PagerAdapter() {
        /**
         * instantiateItem returns the page's root view as its key, so a page matches its view by
         * identity.
         */
        override fun isViewFromObject(view: View, obj: Any) = view == obj

        override fun getCount() = data.size

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // The view is inflated without a parent, then added to the container by hand;
            // destroyItem removes that same view.
            val binding = DataBindingUtil.bind<ImageTextBaseBinding>(View.inflate(container.context, R.layout.item_recharge_banner, null))!!
            val banner = data[position]
            binding.image.setImageResource(banner.imageRes)
            binding.setItem(banner)
            container.addView(binding.root)
            return binding.root
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) = container.removeView(obj as View)
    }
}
