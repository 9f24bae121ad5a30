/*
 * Lists named rating items, each with a RatingBar that is either for display or for input,
 * depending on readOnly.
 */
package app.adapter

import androidx.databinding.DataBindingUtil
import com.app.maskparty.R
import com.app.maskparty.entity.EstimateItemEntity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.databinding.RatingBinding

class EstimateUserAdapter(data: MutableList<EstimateItemEntity>, var mode: Int, var readOnly: Boolean)
    : BaseQuickAdapter<EstimateItemEntity, BaseViewHolder>(R.layout.item_estimate_user, data) {

    override fun convert(holder: BaseViewHolder, item: EstimateItemEntity) {
        val binding: RatingBinding = DataBindingUtil.bind(holder.itemView)!!
        // Mode 1 only enlarges the name text to 16sp.
        if (mode == 1) binding.name.textSize = 16f
        // Read-only bars act as indicators and allow half-star values. Editable bars snap to whole
        // stars and report changes to a RatingChangeListener holding the item.
        binding.ratingBar.setIsIndicator(readOnly)
        if (!readOnly){
            binding.ratingBar.stepSize = 1f
            binding.ratingBar.onRatingBarChangeListener = RatingChangeListener(item)
        }else{
            binding.ratingBar.stepSize = 0.5f
        }
        binding.name.text = item.name
        binding.ratingBar.rating = item.score
    }
}
