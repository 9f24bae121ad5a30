/*
 * Shows a load-more list of estimate entries. The base list fragment obtains its adapter from
 * createAdapter and its data stream from createRequest, which is keyed by searchKey. Each row
 * decodes the rated user from a JSON string and fills in the score list, name, round avatar and a
 * shortened timestamp. Tapping the avatar dispatches that user.
 */
package app.album.ui

import android.annotation.SuppressLint
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.adapter.EstimateUserAdapter
import app.callback.ResultMapper
import app.callback.ViewClickDispatcher
import app.databinding.ScoreItemBinding
import app.network.ApiService
import app.ui.BaseListFragment
import com.app.maskparty.R
import com.app.maskparty.entity.EstimateEntity
import com.app.maskparty.entity.UserEntity
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import io.reactivex.rxjava3.core.Observable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class EstimateListFragment : BaseListFragment<EstimateEntity, ViewDataBinding>() {
    companion object {
        const val defaultType = 0
    }

    override fun initViews() {
        super.initViews()
        enableLoadMore(true)
    }

    override fun createAdapter(): BaseQuickAdapter<EstimateEntity, *> {
        return EstimateAdapter()
    }

    override fun createRequest(): Observable<List<EstimateEntity>> {
        // The response goes through ResultMapper with this fragment and is then cast to the entity
        // list type that the base list expects.
        return ApiService.service.getEstimateList(searchKey).map(ResultMapper(this)) as Observable<List<EstimateEntity>>
    }

    inner class EstimateAdapter :
        BaseQuickAdapter<EstimateEntity, BaseViewHolder>(R.layout.item_estimate), LoadMoreModule {
        private val gson = Gson()

        override fun convert(holder: BaseViewHolder, item: EstimateEntity) {
            // The item view is bound on every convert call, and the !! throws if the row layout is
            // not a data-binding layout.
            var binding = DataBindingUtil.bind<ScoreItemBinding>(holder.itemView)!!
            // to_user holds JSON text rather than an object. Gson returns null for null or empty
            // text, and in that case the name, avatar, date and click listener below are not set
            // for this row.
            var user = gson.fromJson(item.to_user, UserEntity::class.java)

            binding.scoreList.adapter =
                EstimateUserAdapter(item.parseScore(), 2, true)
            if (user != null) {
                binding.name.text = user.username
                Glide.with(context).load(user.avatar_url).circleCrop()
                    .into(binding.avatar)
                binding.date.text = formatPostTime(item.updated_on)
                // The click dispatcher gets both the fragment and the decoded user, so it has what
                // it needs to act on the avatar tap.
                binding.avatar.setOnClickListener(ViewClickDispatcher(this@EstimateListFragment, user))
            }
        }

        @SuppressLint("SimpleDateFormat")
        fun formatPostTime(dateStr: String): String {
            // The fraction (microseconds from the server) is dropped; S would read it as milliseconds.
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ssXXX", Locale.CHINA)
            // The T is replaced with a space and a fraction such as .123456 is removed, which
            // leaves text that fits the pattern, including an offset such as +08:00. parse throws
            // on text that still does not match, so the !! is never reached with null.
            val date: Date = sdf.parse(dateStr.replace("T", " ").replace(Regex("\\.\\d+"), ""))!!
            val sameDayFormat = SimpleDateFormat("HH:mm", Locale.CHINA)
            val sameYearFormat = SimpleDateFormat("MM/dd HH:mm", Locale.CHINA)
            val fullFormat = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.CHINA)
            val now = Date()
            // 当天只显示时间，当年省略年份
            return if (now.year == date.year && now.month == date.month && now.date == date.date) {
                sameDayFormat.format(date)
            } else if (now.year == date.year) {
                sameYearFormat.format(date)
            } else {
                fullFormat.format(date)
            }
        }
    }
}
