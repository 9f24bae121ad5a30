/*
 * Shows a load-more list of moments, where the integer type passed to newInstance selects both the
 * request and how each row behaves. createRequest picks one of several ApiService calls by type,
 * all filtered by searchKey. MomentAdapter binds each moment, sizes its image grid and sets the
 * visibility of the distance, chat and delete controls by comparing the moment's owner with the
 * current user. It also routes taps to listeners that are told which view was pressed.
 */
package app.album.ui

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.account.ChatPermissionChecker
import app.account.LocationViewModel
import app.adapter.ActionClickListener
import app.adapter.AlbumPreviewAdapter
import app.callback.ResultMapper
import app.databinding.MomentBaseBinding
import app.network.ApiService
import app.ui.BaseListFragment
import com.app.maskparty.R
import com.app.maskparty.entity.MomentEntity
import com.app.maskparty.entity.RequestSearchMoment
import com.app.maskparty.entity.UserEntity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.reactivex.rxjava3.core.Observable

class MomentListFragment2 : BaseListFragment<MomentEntity, ViewDataBinding>() {
    companion object {
        /**
         * userId is optional, and only type 3 reads it.
         */
        fun newInstance(type: Int, userId: String? = null): MomentListFragment2 {
            val args = Bundle().apply {
                putInt("type", type)
                putString("userId", userId)
            }
            val fragment = MomentListFragment2()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * The ViewModel is scoped to this fragment and handed to the adapter when the adapter is
     * created.
     */
    private val userViewModel by lazy { ViewModelProvider(this).get(ChatPermissionChecker::class.java) };
    /**
     * Arguments are read lazily, on first use, and requireArguments throws if the fragment was
     * built without arguments, for example without newInstance.
     */
    private val type by lazy { requireArguments().getInt("type") }
    private val userId by lazy { requireArguments().getString("userId") }

    override fun initViews() {
        super.initViews()
        enableLoadMore(true)
    }

    override fun createAdapter(): BaseQuickAdapter<MomentEntity, *> {
        return MomentAdapter(requireActivity(), type, userViewModel)
    }

    override fun createRequest(): Observable<List<MomentEntity>> {
        val result = when (type) {
            // Type 0 searches with both coordinates fixed at 0.0, while type 1 uses the last known
            // location and falls back to 0.0 for any coordinate that has no value yet.
            0 -> ApiService.service.searchMoments(
                RequestSearchMoment(
                    longitude = 0.0,
                    latitude = 0.0
                ), searchKey
            )
            // 按当前位置搜索
            1 -> ApiService.service.searchMoments(
                RequestSearchMoment(
                    longitude = LocationViewModel.longitude.value ?: 0.0,
                    latitude = LocationViewModel.latitude.value ?: 0.0
                ), searchKey
            )
            2 -> ApiService.service.getMyMoments(searchKey)
            // 用户的动态
            3 -> ApiService.service.getUserMoments(userId ?: "", searchKey)
            else -> ApiService.service.getMyMoments(null)
        }
        // A null userId is sent as an empty string for type 3. The mapped stream is cast to the
        // list type the base fragment consumes.
        return result.map(ResultMapper(this)) as Observable<List<MomentEntity>>
    }

    /**
     * As a nested class rather than an inner one, it cannot reach the fragment, so it receives the
     * activity, type and ViewModel explicitly.
     */
    class MomentAdapter(
        var activity: FragmentActivity,
        var type: Int,
        var userViewModel: ChatPermissionChecker
    ) :
        BaseQuickAdapter<MomentEntity, BaseViewHolder>(R.layout.item_moment), LoadMoreModule {

        override fun convert(holder: BaseViewHolder, item: MomentEntity) {
            var binding = DataBindingUtil.bind<MomentBaseBinding>(holder.itemView)!!

            binding.setMoment(item)
            // Pending bindings are flushed now so the bound values are applied before the manual
            // view settings below.
            binding.executePendingBindings()

            // Column count follows the image count. For example, 0 or 1 image gives 1 column, 3
            // images give 2 columns and 7 images give 3.
            val spanCount = if (item.album.size <= 1) {
                1
            } else if (item.album.size <= 4) {
                2
            } else {
                3
            }
            // A new layout manager and a new preview adapter are created for each bind, so a
            // recycled row never keeps the previous moment's grid.
            val layoutManager = GridLayoutManager(context, spanCount)
            binding.albumList.adapter = AlbumPreviewAdapter(item.album.toMutableList())
            binding.albumList.layoutManager = layoutManager

            // The selected state reflects whether the current user already liked the moment, and
            // the text shows the like count.
            binding.likeText.isSelected = item.is_favorite
            binding.likeText.text = item.received_like_number.toString()

            // The author's own moment hides both distanceText and chatButton. Other users' moments
            // show distanceText only when dstF has content.
            if (item.user.userId() == UserEntity.instance.userId()) {
                binding.distanceText.visibility = View.GONE
                binding.chatButton.visibility = View.GONE
            } else {
                if (item.dstF.isNullOrEmpty()) {
                    binding.distanceText.visibility = View.GONE
                } else {
                    binding.distanceText.visibility = View.VISIBLE
                }
                binding.chatButton.visibility = View.VISIBLE
            }
            // Only type 2 makes deleteButton visible and gives it a click action.
            if (type == 2) {
                binding.deleteButton.visibility = View.VISIBLE
                binding.deleteButton.setOnClickListener(MomentItemClickListener(this, item, 0))
            }
            // The like listener receives the binding as well as the item and the adapter.
            binding.likeText.setOnClickListener(
                ActionClickListener(
                    item,
                    this,
                    binding
                )
            )
            // The last argument tells ItemClickListener which view was tapped: 0 deleteButton, 1
            // chatButton, 2 avatarImage.
            binding.chatButton.setOnClickListener(MomentItemClickListener(this, item, 1))
            binding.avatarImage.setOnClickListener(MomentItemClickListener(this, item, 2))
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            var holder = super.onCreateViewHolder(parent, viewType)
            // Only the load-more footer is changed. The first child of its load-end frame is
            // assumed to be a TextView and gets this list's "no more" text.
            if (viewType == LOAD_MORE_VIEW) {
                val view = loadMoreModule.loadMoreView.getLoadEndView(holder)
                    .findViewById<FrameLayout>(R.id.load_more_load_end_view)
                (view.getChildAt(0) as TextView).text = "没有更多动态了"
            }
            return holder
        }
    }
}
