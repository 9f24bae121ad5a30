/*
 * Shows a load-more list of simple user items taken from the like list. It supplies the adapter
 * and request to the base list fragment and adds spacing between rows.
 */
package app.album.ui

import androidx.databinding.ViewDataBinding
import app.adapter.LikeUserAdapter
import app.callback.ResultMapper
import decoration.SpaceItemDecoration
import app.network.ApiService
import app.ui.BaseListFragment
import com.app.maskparty.entity.SimpleUserItemEntity
import com.chad.library.adapter.base.BaseQuickAdapter
import io.reactivex.rxjava3.core.Observable

class SimpleUserListFragment : BaseListFragment<SimpleUserItemEntity, ViewDataBinding>() {
    companion object {
        const val defaultType = 0
    }

    override fun initViews() {
        super.initViews()
        // The decoration is added once in initViews, giving each item a top spacing of 20.
        recyclerView.addItemDecoration(SpaceItemDecoration(top = 20))
        enableLoadMore(true)
    }

    override fun createAdapter(): BaseQuickAdapter<SimpleUserItemEntity, *> {
        return LikeUserAdapter()
    }

    override fun createRequest(): Observable<List<SimpleUserItemEntity>> {
        // Apart from the fixed first argument of 20, the request depends only on searchKey, and
        // its result is mapped through ResultMapper with this fragment.
        return ApiService.service.getLikeList(20, searchKey).map(ResultMapper(this)) as Observable<List<SimpleUserItemEntity>>
    }
}
