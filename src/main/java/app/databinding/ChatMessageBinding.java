/*
 * Concrete binding for the chat message layout: it finds the views by id, hands them to
 * AbstractChatMessageBinding and registers itself on the root. It binds no variables, so its dirty
 * flag only records whether a rebind is pending. executeBindings clears the flag and writes
 * nothing to the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.maskparty.R;

public class ChatMessageBinding extends AbstractChatMessageBinding  {

    /**
     * Maps each view id to its slot in the array built by mapBindings, with slot 0 reserved for
     * the root.
     */
    public static final SparseIntArray viewIndexMap = new SparseIntArray();

    static {
        viewIndexMap.put(R.id.time, 1);
        viewIndexMap.put(R.id.avatar, 2);
        viewIndexMap.put(R.id.messageContainer, 3);
        viewIndexMap.put(R.id.sendingProgress, 4);
        viewIndexMap.put(R.id.ivSendError, 5);
        viewIndexMap.put(R.id.textMessage, 6);
        viewIndexMap.put(R.id.imageMessage, 7);
    }

    public ChatMessageBinding(DataBindingComponent bindingComponent, View root) {
        // The array size 8 is the root slot plus the seven mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewIndexMap));
    }

    private ChatMessageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed by position, not in id order: slot 2 (avatar) becomes avatarView and
        // slot 7 (imageMessage) becomes imageView.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (ImageView) bindings[7]
            , (ImageView) bindings[5]
            , (LinearLayout) bindings[3]
            , (ProgressBar) bindings[4]
            , (TextView) bindings[6]
            , (TextView) bindings[1]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Tagging the root with this binding lets data binding find it again from the view.
        root.setTag(R.id.dataBinding, this);
        // The field initializer ran after super() and set every bit. This narrows the flag to 0x1,
        // so hasPendingBindings reports true until executeBindings runs.
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Returns true for any id and stores nothing, so setting a variable never changes the views.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
