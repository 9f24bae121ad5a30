/*
 * Lists users of one category chosen by the "type" argument, building each request in
 * createRequest from the current location, selected city and searchKey. Type 4 is gated: when the
 * current user has vip_level 0 and gender 1, resuming the visible page or searching shows the
 * recharge dialog alongside the list, and tapping a user shows it instead of opening their page. A
 * local HOME_LIST_REFRESH broadcast triggers a pull-to-refresh and a scroll to the top. City
 * changes are observed through CitySelectCallback. Instances should come from newInstance so the
 * type argument exists.
 */
package app.album.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import androidx.core.os.bundleOf
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import app.account.LocationViewModel
import app.account.PlaceholderViewModel
import app.adapter.UserAdapter
import app.callback.ResultMapper
import app.listener.RechargeVipDialog
import app.network.ApiService
import app.task.CitySelectCallback
import app.ui.BaseListFragment
import com.app.maskparty.entity.RequestUserList
import com.app.maskparty.entity.UserEntity
import com.app.maskparty.ui.UserHomeActivity
import io.reactivex.rxjava3.core.Observable

class UserListFragment2 : BaseListFragment<UserEntity, ViewDataBinding>(), com.chad.library.adapter.base.listener.OnItemClickListener {
    private val userViewModel by lazy { ViewModelProvider(this).get(PlaceholderViewModel::class.java) }
    /**
     * Lazy, so the arguments are read on first use; requireArguments throws if the fragment was
     * created without arguments, which newInstance prevents.
     */
    private val type: Int by lazy { requireArguments().getInt("type") }
    private val refreshReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            System.out.println("UserListFragment.onReceive")
            intent ?: return
            // Refreshes only while this page is visible and the list is not showing its empty
            // view; otherwise the broadcast is ignored.
            if (intent.action == "com.app.maskparty.HOME_LIST_REFRESH" && userVisibleHint && adapter.hasEmptyView().not()) {
                refreshLayout.beginRefreshing()
                (recyclerView.layoutManager as androidx.recyclerview.widget.LinearLayoutManager).scrollToPositionWithOffset(
                    0,
                    0
                )
            }
        }

    }

    override fun onItemClick(quickAdapter: com.chad.library.adapter.base.BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Example: type 4 with vip_level 0 and gender 1 shows the dialog with position 5 and opens
        // no page; with vip_level 1 on the same type, the tapped user's page opens.
        if (type == 4 && UserEntity.instance.vip_level == 0 && UserEntity.instance.gender == 1) {
            // vip_level 为0且 gender 为1时弹出充值框
            val bundle = bundleOf("position" to 5)
            RechargeVipDialog().apply { arguments = bundle }.show(
                childFragmentManager,
                "recharge-dialog"
            )
        } else {
            UserHomeActivity.startWithUserId(requireContext(), (quickAdapter.data[position] as UserEntity).userId())
        }
    }

    override fun initViews() {
        super.initViews()
        enableLoadMore(true)
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(refreshReceiver, IntentFilter("com.app.maskparty.HOME_LIST_REFRESH"))

        // Observe the selected city
        LocationViewModel.selectedCity.observe(requireActivity(), CitySelectCallback(this))
    }

    override fun createAdapter(): com.chad.library.adapter.base.BaseQuickAdapter<UserEntity, *> {
        // Whether the current user has gender 1 is read once, when the adapter is created.
        val isGenderOne = UserEntity.instance.gender == 1
        return UserAdapter(userViewModel, isGenderOne).also { it.setOnItemClickListener(this@UserListFragment2) }
    }

    override fun createRequest(): Observable<List<UserEntity>> {
        // Here the dialog shows only for a search (non-null searchKey) on the visible type 4 page;
        // the request is still built and returned afterwards.
        if (searchKey != null && type == 4 && userVisibleHint) {
            if (UserEntity.instance.vip_level == 0 && UserEntity.instance.gender == 1) {
                // vip_level 为0且 gender 为1时弹出充值框
                val bundle = bundleOf("position" to 2)
                RechargeVipDialog().apply { arguments = bundle }.show(
                    childFragmentManager,
                    "recharge-dialog"
                )
            }
        }
        // Unknown coordinates are sent as "0.0"; the city code is null when no city has been
        // selected.
        val longitude = LocationViewModel.longitude.value?:0.0
        val latitude = LocationViewModel.latitude.value?:0.0
        val refreshUserListRequest =
            RequestUserList(longitude.toString(), latitude.toString(), null, LocationViewModel.selectedCity.value?.cityCode, "1")
        // Types 0 to 4 each pick an endpoint; any other value falls back to the nearby list, the
        // same as 0.
        val observable = when (type) {
            0 -> ApiService.service.getNearbyUsers(refreshUserListRequest, searchKey)

            1 -> ApiService.service.getNearbyUsersByDist(refreshUserListRequest, searchKey)

            2 -> ApiService.service.getVipUsers(refreshUserListRequest, searchKey)

            3 -> ApiService.service.getGirlUsers(refreshUserListRequest, searchKey)

            4 -> ApiService.service.getNewUsers(refreshUserListRequest, searchKey)

            else -> ApiService.service.getNearbyUsers(refreshUserListRequest, searchKey)
        }
        // ResultMapper turns the API result into the user list; the cast relies on it emitting
        // List<UserEntity>.
        return observable.map(ResultMapper(this)) as Observable<List<UserEntity>>
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the registration in initViews, both through the LocalBroadcastManager of
        // requireContext().
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(refreshReceiver)
    }

    override fun onResume() {
        super.onResume()
        // Same gate as in createRequest but without needing a search, so the dialog appears each
        // time the visible type 4 page resumes.
        if (type == 4 && userVisibleHint) {
            if (UserEntity.instance.vip_level == 0 && UserEntity.instance.gender == 1) {
                // vip_level 为0且 gender 为1时弹出充值框
                val bundle = bundleOf("position" to 2)
                RechargeVipDialog().apply { arguments = bundle }.show(
                    childFragmentManager,
                    "recharge-dialog"
                )
            }
        }
    }

    companion object {
        const val defaultUserType = 0
        /**
         * Stores the type under the "type" key that the lazy type property reads.
         */
        fun newInstance(type: Int): UserListFragment2 {
            val bundle = bundleOf("type" to type)
            val fragment = UserListFragment2()
            fragment.arguments = bundle
            return fragment
        }
    }
}
