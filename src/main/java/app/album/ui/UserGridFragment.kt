/*
 * Provides BaseListFragment with what it needs for the blocked-user list: the adapter, the request
 * for each page and the item spacing. BaseListFragment drives the loading and paging.
 */
package app.album.ui

import androidx.databinding.ViewDataBinding
import app.adapter.MyLikeAdapter
import app.callback.ResultMapper
import app.network.ApiService
import app.ui.BaseListFragment
import com.app.maskparty.entity.SimpleUserItemEntity
import com.chad.library.adapter.base.BaseQuickAdapter
import decoration.SpaceItemDecoration
import io.reactivex.rxjava3.core.Observable

/**
 * Blocked users (BlackListActivity), paged by next_url. Each row's button unblocks the user
 * (ActionClickListener/ActionConsumer kind 0, which remove the row); the avatar opens the user.
 */
class UserGridFragment : BaseListFragment<SimpleUserItemEntity, ViewDataBinding>() {

    override fun initViews() {
        super.initViews()
        // Adds a top spacing of 20 to every row through SpaceItemDecoration.
        recyclerView.addItemDecoration(SpaceItemDecoration(top = 20))
        enableLoadMore(true)
    }

    override fun createAdapter(): BaseQuickAdapter<SimpleUserItemEntity, *> {
        return MyLikeAdapter() as BaseQuickAdapter<SimpleUserItemEntity, *>
    }

    override fun createRequest(): Observable<List<SimpleUserItemEntity>> {
        // The request passes 20 and the current searchKey. ResultMapper(this) turns the API result
        // into the row list, and the cast only restates the list type for the base class.
        return ApiService.service.getBlackList(20, searchKey).map(ResultMapper(this)) as Observable<List<SimpleUserItemEntity>>
    }
}
