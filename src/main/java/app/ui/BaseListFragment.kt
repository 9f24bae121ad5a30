/*
 * Base list screen pairing a RecyclerView with a BGARefreshLayout, with subclasses supplying the
 * adapter and the request. initViews must run first, because it assigns the lateinit views and
 * starts a refresh. A refresh resets page and searchKey and then calls loadData, while a load-more
 * raises page and calls it again. loadData runs the request on the io scheduler and delivers to
 * ListLoadConsumer on the main thread until ON_DESTROY.
 */
package app.ui

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import autodispose2.androidx.lifecycle.autoDispose
import com.chad.library.adapter.base.BaseQuickAdapter
import cn.bingoogolapple.refreshlayout.BGARefreshLayout
import com.app.maskparty.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder

/**
 * 列表页面的基类：类似效果的页面都可以使用这个页面作为模板
 * 支持上拉加载、下拉刷新
 */
abstract class BaseListFragment<M : Any, VB : ViewDataBinding>(layoutId: Int = R.layout.fragment_list) : BindingFragment<VB>(layoutId),
	BGARefreshLayout.BGARefreshLayoutDelegate, OnLoadMoreListener
{
	lateinit var refreshLayout: BGARefreshLayout
	lateinit var recyclerView: RecyclerView
	@JvmField var searchKey: String? = null
	// Reset to 1 on refresh and raised by one per accepted load-more, so two load-mores after a
	// refresh give 3.
	var page = 1
	val adapter: BaseQuickAdapter<M, *> by lazy { createAdapter() }
	
	override fun onBGARefreshLayoutBeginRefreshing(refreshLayout: BGARefreshLayout)
	{
		page = 1
		searchKey = null
		loadData()
	}
	
	override fun onLoadMore()
	{
		// Load-more is ignored during a pull-to-refresh, so page is not raised alongside a reset.
		if(refreshLayout.currentRefreshStatus != BGARefreshLayout.RefreshStatus.REFRESHING)
		{
			// A null or empty searchKey ends paging; refresh clears it, so paging resumes only
			// once it is set again.
			if(searchKey.isNullOrEmpty()) adapter.loadMoreModule.loadMoreEnd() else
			{
				page++
				loadData()
			}
		}
	}
	
	// Load-more from the refresh layout is declined here; paging goes through the adapter's
	// load-more module instead.
	override fun onBGARefreshLayoutBeginLoadingMore(refreshLayout: BGARefreshLayout): Boolean = false
	
	override fun initViews()
	{
		recyclerView = requireView().findViewById(R.id.recyclerView)
		refreshLayout = requireView().findViewById(R.id.refreshLayout)
		recyclerView.layoutManager = LinearLayoutManager(requireContext())
		recyclerView.adapter = adapter
		refreshLayout.setDelegate(this)
		refreshLayout.setRefreshViewHolder(BGANormalRefreshViewHolder(requireContext(), true))
		beginRefreshing()
	}
	
	abstract fun createAdapter(): BaseQuickAdapter<M, *>
	abstract fun createRequest(): Observable<List<M>>?
	
	fun loadData()
	{
		createRequest()?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())?.doOnError(ListLoadConsumer(this, 0))
			?.autoDispose(this, Lifecycle.Event.ON_DESTROY)?.subscribe(ListLoadConsumer(this, 1))
	}
	
	open fun beginRefreshing()
	{
		refreshLayout.beginRefreshing()
	}
	
	fun enableLoadMore(value: Boolean)
	{
		// False changes nothing; only true turns load-more on and routes it to onLoadMore.
		if(value) adapter.loadMoreModule.run {
			isEnableLoadMore = true
			isAutoLoadMore = true
			setOnLoadMoreListener(this@BaseListFragment)
			isEnableLoadMore = true
		}
	}
}
