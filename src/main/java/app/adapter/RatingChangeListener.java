package app.adapter;

import android.widget.RatingBar;

import com.app.maskparty.entity.EstimateItemEntity;

import kotlin.jvm.internal.Intrinsics;

public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {

    public final EstimateItemEntity item;

    public RatingChangeListener(EstimateItemEntity entity) {
        this.item = entity;
    }

    @Override
    public final void onRatingChanged(RatingBar ratingBar, float f, boolean fromUser) {
        EstimateItemEntity item = this.item;
        Intrinsics.checkNotNullParameter(item, "$item");
        item.setScore(f);
    }
}
