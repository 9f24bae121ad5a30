/*
 * Abstract data-binding base for a moment item. It holds the avatar, the cert and vip icons, the
 * text views, the delete and chat buttons and the album RecyclerView as public final fields, plus
 * a mutable moment entity. Subclasses pass the views in the constructor's order, which differs
 * from the field order, and implement setMoment to bind an entity.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app.maskparty.entity.MomentEntity;

/**
 * Base for a moment item: images, texts, delete and chat buttons, and a nested list.
 */
public abstract class MomentBaseBinding extends ViewDataBinding {

    public final ImageView avatarImage;

    public final ImageView certIcon;

    public final ImageView vipIcon;

    public final TextView contentText;

    public final TextView usernameText;

    public final TextView likeText;

    public final ImageButton deleteButton;

    public final TextView distanceText;

    public final RecyclerView albumList;

    public final ImageButton chatButton;

    public final TextView timeText;

    public final TextView cityText;

    /**
     * Not final and not set by the constructor, so it stays null until a subclass or caller
     * assigns it.
     */
    public MomentEntity moment;

    /**
     * Several arguments share a type (TextView, ImageView, ImageButton), so swapping two of them
     * still compiles but wires the wrong widget to the field.
     */
    public MomentBaseBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView albumList, ImageView avatarImage, ImageButton chatButton, TextView cityText, TextView contentText, TextView timeText, ImageButton deleteButton, TextView distanceText, ImageView certIcon, ImageView vipIcon, TextView likeText, TextView usernameText) {
        super(bindingComponent, root, localFieldCount);
        this.albumList = albumList;
        this.avatarImage = avatarImage;
        this.chatButton = chatButton;
        this.cityText = cityText;
        this.contentText = contentText;
        this.timeText = timeText;
        this.deleteButton = deleteButton;
        this.distanceText = distanceText;
        this.certIcon = certIcon;
        this.vipIcon = vipIcon;
        this.likeText = likeText;
        this.usernameText = usernameText;
    }

    /**
     * Implementations receive the entity to display; this base defines no storing or rebinding
     * behaviour for it.
     */
    public abstract void setMoment(MomentEntity moment);
}
