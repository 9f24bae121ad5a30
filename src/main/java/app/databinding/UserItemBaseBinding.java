/*
 * Abstract binding base for a user row, holding an avatar, a delete button, a name text and the
 * bound UserEntity. Subclasses supply setUser to change the shown user.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.app.maskparty.entity.UserEntity;

public abstract class UserItemBaseBinding extends ViewDataBinding {

    /**
     * Not final: UserCardBinding's setUser replaces it, and its executeBindings reads it on each
     * pass.
     */
    public UserEntity user;
    public final ImageView avatar;
    public final ImageButton deleteButton;
    public final TextView nameText;

    public UserItemBaseBinding(Object bindingComponent, View root_, int localFieldCount
        , ImageView avatar
        , ImageButton deleteButton
        , TextView nameText
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.avatar = avatar;
        this.deleteButton = deleteButton;
        this.nameText = nameText;
    }

    public abstract void setUser(UserEntity user);

}
