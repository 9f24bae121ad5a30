/*
 * Copies each rating bar change into the item's score as a float, whether the user or code made
 * the change, since fromUser is not checked.
 */
package app.adapter;

import android.widget.RatingBar;

import com.app.maskparty.entity.EstimateItemEntity;

import kotlin.jvm.internal.Intrinsics;

public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {

    public final EstimateItemEntity item;

    public RatingChangeListener(EstimateItemEntity item) {
        this.item = item;
    }

    @Override
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        Intrinsics.checkNotNullParameter(item, "$item");
        item.setScore(rating);
    }
}
