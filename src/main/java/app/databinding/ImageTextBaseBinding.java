/*
 * Abstract binding base for an image with a title and subtitle, holding those three views plus the
 * RechargeVipDialog.BannerEntity currently shown.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.listener.RechargeVipDialog;

public abstract class ImageTextBaseBinding extends ViewDataBinding {

    public RechargeVipDialog.BannerEntity item;
    public final ImageView image;
    public final TextView title;
    public final TextView subtitle;

    public ImageTextBaseBinding(Object bindingComponent, View root_, int localFieldCount
        , ImageView image
        , TextView title
        , TextView subtitle
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.image = image;
        this.title = title;
        this.subtitle = subtitle;
    }

    /**
     * ImageTextBinding implements this by storing the entity and scheduling a rebind so the two
     * texts follow it.
     */
    public abstract void setItem(RechargeVipDialog.BannerEntity item);

}
