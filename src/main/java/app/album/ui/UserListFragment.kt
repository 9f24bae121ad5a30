/*
 * Shows a paged list of users from getLikeMeList with load-more turned on, filling in the base
 * list fragment's adapter and request hooks.
 */
package app.album.ui

import androidx.databinding.ViewDataBinding
import app.adapter.FromUserLikeAdapter
import app.network.ApiService
import app.callback.ResultMapper
import app.ui.BaseListFragment
import decoration.SpaceItemDecoration
import com.app.maskparty.entity.SimpleUserItemEntity
import com.chad.library.adapter.base.BaseQuickAdapter
import io.reactivex.rxjava3.core.Observable

class UserListFragment : BaseListFragment<SimpleUserItemEntity, ViewDataBinding>() {

    override fun initViews() {
        super.initViews()
        recyclerView.addItemDecoration(SpaceItemDecoration(0, 20))
        enableLoadMore(true)
    }

    override fun createAdapter(): BaseQuickAdapter<SimpleUserItemEntity, *> {
        return FromUserLikeAdapter() as BaseQuickAdapter<SimpleUserItemEntity, *>
    }

    override fun createRequest(): Observable<List<SimpleUserItemEntity>> {
        // Passes 20 and the base class's searchKey, runs the response through ResultMapper, then
        // casts the result to the list type the base class expects.
        return ApiService.service.getLikeMeList(20, searchKey).map(ResultMapper(this)) as Observable<List<SimpleUserItemEntity>>
    }

    companion object {

        const val DEFAULT_COLUMN = 0

    }

}
