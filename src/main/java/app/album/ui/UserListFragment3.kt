/*
 * Provides BaseListFragment with a UserAdapter and a getVisitList request for each page, filtered
 * by searchKey. This fragment is the adapter's item-click listener, so a tap is routed back here.
 */
package app.album.ui

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import app.account.PlaceholderViewModel
import app.adapter.UserAdapter
import app.callback.ResultMapper
import app.network.ApiService
import app.ui.BaseListFragment
import com.app.maskparty.entity.UserEntity
import com.app.maskparty.ui.UserHomeActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import io.reactivex.rxjava3.core.Observable

/**
 * Recent visitors (VisitListActivity), paged by next_url; a tap opens the visitor's home page.
 */
class UserListFragment3 : BaseListFragment<UserEntity, ViewDataBinding>(), OnItemClickListener {
    /**
     * Scoped to this fragment, so one PlaceholderViewModel is shared by every row the adapter
     * binds and lives as long as the fragment.
     */
    private val userViewModel by lazy { ViewModelProvider(this).get(PlaceholderViewModel::class.java) }

    override fun initViews() {
        super.initViews()
        enableLoadMore(true)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The cast relies on every row being a UserEntity, as the adapter's type says.
        UserHomeActivity.startWithUserId(requireContext(), (adapter.getItem(position) as UserEntity).userId())
    }

    override fun createAdapter(): BaseQuickAdapter<UserEntity, *> {
        // The flag is true only when the signed-in user's gender is 1. It is read once, when the
        // adapter is created, so a later change is not seen by this adapter.
        return UserAdapter(userViewModel, UserEntity.instance.gender == 1).also { it.setOnItemClickListener(this) }
    }

    override fun createRequest(): Observable<List<UserEntity>> {
        return ApiService.service.getVisitList(searchKey).map(ResultMapper(this)) as Observable<List<UserEntity>>
    }
}
