package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app.maskparty.entity.MomentEntity;

/**
 * Base for a moment item: images, texts, like and more buttons, and a nested list.
 */
public abstract class MomentBaseBinding extends ViewDataBinding {

    public final ImageView imageView;

    public final ImageView firstImage;

    public final ImageView secondImage;

    public final TextView contentText;

    public final TextView countText;

    public final TextView extraText;

    public final ImageButton likeButton;

    public final TextView likeCount;

    public final RecyclerView list;

    public final ImageButton moreButton;

    public final TextView timeText;

    public final TextView titleText;

    /**
     * This is a plain public field, so assigning it directly bypasses setMoment.
     */
    public MomentEntity moment;

    /**
     * The parameter order differs from the field order. Several parameters share a type, so
     * subclasses must follow this signature exactly.
     */
    public MomentBaseBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView list, ImageView imageView, ImageButton moreButton, TextView titleText, TextView contentText, TextView timeText, ImageButton likeButton, TextView likeCount, ImageView firstImage, ImageView secondImage, TextView extraText, TextView countText) {
        super(bindingComponent, root, localFieldCount);
        this.list = list;
        this.imageView = imageView;
        this.moreButton = moreButton;
        this.titleText = titleText;
        this.contentText = contentText;
        this.timeText = timeText;
        this.likeButton = likeButton;
        this.likeCount = likeCount;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.extraText = extraText;
        this.countText = countText;
    }

    public abstract void setMoment(MomentEntity moment);
}
