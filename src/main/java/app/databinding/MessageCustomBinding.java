/*
 * Binds a chat message to a row that is shown only when the message carries a custom element, and
 * fills the row's time label. setMessage stores the message in the base field, sets dirty bit 0x1
 * and schedules a pass. executeBindings then takes and clears the flags under the lock, reads the
 * timestamp and custom element, and updates visibility and text. invalidateAll and the constructor
 * use bit 0x2 to force the same work.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.util.TimeUtilsKt;

import com.app.maskparty.R;
import com.tencent.imsdk.v2.V2TIMMessage;

public class MessageCustomBinding extends AbstractMessageBinding {

    // dirty bits: 0x1 message, 0x2 full rebind
    public long dirtyFlags = -1L;

    public static final SparseIntArray viewIndexMap = new SparseIntArray();

    static {
        // Only the custom message view has an id entry; slot 1 is not listed here but is still
        // read as a TextView below, and slot 0 is the root ConstraintLayout.
        viewIndexMap.put(R.id.customMessage, 2);
    }

    public final ConstraintLayout rootLayout;

    public MessageCustomBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIndexMap));
    }

    private MessageCustomBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[2], (TextView) bindings[1]);
        this.rootLayout = ((ConstraintLayout) bindings[0]);
        // The root and time view have their layout binding tags cleared once they have been
        // captured into fields.
        this.rootLayout.setTag(null);
        this.timeView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        this.requestRebind();
    }

    @Override
    public void executeBindings() {
        // Copying and zeroing the flags inside the lock means that a setMessage arriving during
        // this pass sets a fresh bit and triggers another pass, so the change is not lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        V2TIMMessage message = this.mMessage;
        String formattedTime = null;
        int rootLayoutVisibility = 0;
        java.lang.Object messageCustomElem = null;
        long messageTimestamp = 0;
        boolean hasCustomElem = false;

        // Mask 0x3 covers both the message bit and the full-rebind bit, so either one recomputes
        // everything; for example, setMessage leaves 0x1, and 0x1 & 0x3 = 0x1, which enters this
        // block.
        if ((dirtyFlags & 0x3) != 0) {

            // A null message leaves the timestamp at 0 and no custom element, so the time label
            // gets formatTimestamp(0) and the row is hidden.
            if (message != null) {
                messageTimestamp = message.getTimestamp();
                messageCustomElem = message.getCustomElem();
            }

            formattedTime = TimeUtilsKt.formatTimestamp(messageTimestamp);
            // only custom messages are shown
            hasCustomElem = (messageCustomElem) != (null);
            if ((dirtyFlags & 0x3) != 0) {
                if (hasCustomElem) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            // GONE rather than INVISIBLE removes the row from layout, so a message without a
            // custom element takes no space.
            rootLayoutVisibility = hasCustomElem ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x3) != 0) {
            this.rootLayout.setVisibility(rootLayoutVisibility);
            TextViewBindingAdapter.setText(this.timeView, formattedTime);
        }
    }

    /**
     * Property id 3 goes to notifyPropertyChanged so observers of this binding hear of the change,
     * then requestRebind schedules executeBindings.
     */
    @Override
    public void setMessage(V2TIMMessage Message) {
        this.mMessage = Message;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(3);
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
