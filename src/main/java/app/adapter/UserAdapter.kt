/*
 * Binds user cards: tag chips with a gender-aware age icon, the user's bound fields, a strip of at
 * most four album thumbnails and a last-seen text colour. Chips are rebuilt on every bind, and
 * each bind creates a fresh AlbumThumbAdapter for the card's inner list.
 */
package app.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.account.PlaceholderViewModel
import app.databinding.UserInfoBinding
import com.app.maskparty.R
import com.app.maskparty.entity.UserEntity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**

 * 列表

 */
class UserAdapter(var viewModel: PlaceholderViewModel, var showFollow: Boolean) :
    BaseQuickAdapter<UserEntity, BaseViewHolder>(R.layout.item_user, null), com.chad.library.adapter.base.module.LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: UserEntity) {
        val binding = DataBindingUtil.bind<UserInfoBinding>(holder.itemView)!!
        // Clearing first stops a recycled card from stacking the previous user's tags.
        binding.flexLayout.removeAllViews()
        // Set to 1 after a "男" tag and 2 after "女"; only tags seen earlier affect a later age tag.
        var sex = 0
        item.tags.forEach {
            val view = (LayoutInflater.from(context)
                .inflate(R.layout.layout_tag, binding.flexLayout, false) as TextView)
            view.text = it
            if (it == "男") {
                sex = 1
            } else if (it == "女") {
                sex = 2
            }
            if (it.contains("岁")) {
                // An age tag gets the female icon when gender is 2 or a "女" tag came before it,
                // otherwise the male icon.
                if (item.gender == 2 || sex == 2) {
                    view.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_gender_female, 0, 0, 0)
                } else view.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_gender_male, 0, 0, 0)
            } else {
                view.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
            // Gender tags only feed sex and are not shown as chips.
            if (it != "男" && it != "女")
                binding.flexLayout.addView(view)
        }
        binding.setUser(item)
        binding.setOnline(showFollow)
        binding.executePendingBindings()
        val recyclerView = binding.tagRecycler
        val adapter = AlbumThumbAdapter()
        //相册
        val videos = item.videos
        val images = item.images
        val list = ArrayList<Pair<String, Boolean>>()
        if (videos != null) {
            list.addAll(videos.map {
                Pair(
                    it,
                    true
                )
            })
        }
        if (images != null) {
            list.addAll(images.map {
                Pair(
                    it,
                    false
                )
            })
        }
        // Videos come first, so 3 videos and 5 images give the 3 videos plus the first image.
        adapter.setNewData(if (list.size > 4) list.subList(0, 4) else list)
        recyclerView.adapter = adapter
        // Only an exact "在线" gets the first colour; any other value, including null, gets the
        // second.
        if (item.last_seen_on_f == "在线")
            binding.lastSeenText.setTextColor(Color.parseColor("#0A6821"))
        else binding.lastSeenText.setTextColor(Color.parseColor("#999999"))
    }
}
