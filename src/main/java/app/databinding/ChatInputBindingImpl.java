/*
 * Binds the chat input's text both ways with a ChatListViewModel's searchText LiveData. Three
 * dirty bits drive executeBindings: 0x1 means searchText changed, 0x2 means a view model was set
 * and 0x4 means a full rebind. Any of them re-registers the LiveData and copies its value into
 * inputEdit, and only 0x4 attaches the text watcher, whose textCallback writes edits back.
 * setViewModel and invalidateAll only set bits and request a rebind, so the view changes later,
 * when the pending rebind runs, not during the call.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.account.ChatListViewModel;

import com.app.maskparty.R;
import com.app.maskparty.ui.view.KeyboardLinearLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.TIMMentionEditText;

/**
 * Apart from its initializer, every read and write of mDirtyFlags happens under
 * synchronized(this), so bits set during a bind are never lost.
 */
public class ChatInputBindingImpl  extends ChatInputBinding  {

    /**
     * Slot 0 is the root and slot 1 is the input edit; both are found by binding tag rather than
     * by id, so this map starts at 2.
     */
    public static final SparseIntArray viewIndexMap = new SparseIntArray();

    static {
        // Each id maps to the slot that the private constructor casts from bindings. Changing a
        // slot here means changing the matching cast there, and the 12 passed to mapBindings must
        // stay one above the highest slot, which is 11.
        viewIndexMap.put(R.id.chat_warning, 2);
        viewIndexMap.put(R.id.layoutUnLock, 3);
        viewIndexMap.put(R.id.btn_unlock, 4);
        viewIndexMap.put(R.id.hidden_wx, 5);
        viewIndexMap.put(R.id.recyclerView, 6);
        viewIndexMap.put(R.id.bottomLayout, 7);
        viewIndexMap.put(R.id.btn_emoji, 8);
        viewIndexMap.put(R.id.btn_add, 9);
        viewIndexMap.put(R.id.btn_send, 10);
        viewIndexMap.put(R.id.more_groups, 11);
    }

    // Writes the edited text back into viewModel.searchText
    public InverseBindingListener textCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // If no view model or no searchText LiveData is set, nothing is written and the edited
            // text is dropped.
            String text = TextViewBindingAdapter.getTextString(inputEdit);
            // Reading mViewModel once into a local makes the null check and the write use the same
            // object, even if setViewModel runs in between.
            ChatListViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<java.lang.String> viewModelSearchText = viewModel.getSearchText();
                if (viewModelSearchText != null) {
                    // setValue also reaches this binding's own registration on local field 0,
                    // which marks 0x1 and rebinds. TextViewBindingAdapter.setText then finds the
                    // text unchanged and leaves the edit and its cursor alone.
                    viewModelSearchText.setValue(text);
                }
            }
        }
    };

    public ChatInputBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills 12 slots by walking root, using viewIndexMap for ids and binding tags
        // for the rest. The null means this layout has no includes.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, viewIndexMap));
    }

    private ChatInputBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves local field 0 for observing viewModel.searchText.
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[7]
            , (ImageButton) bindings[8]
            , (ImageButton) bindings[9]
            , (ImageButton) bindings[10]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[5]
            , (TIMMentionEditText) bindings[1]
            , (KeyboardLinearLayout) bindings[0]
            , (ConstraintLayout) bindings[3]
            , (RelativeLayout) bindings[11]
            , (RecyclerView) bindings[6]
            );
        // Clearing the binding tags frees the views' tags for other use. The root instead stores
        // this binding under R.id.dataBinding, which is how DataBindingUtil.getBinding finds it
        // later.
        this.inputEdit.setTag(null);
        this.keyboardLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // 0x4 is the full-rebind bit. It lies inside the 0x7 mask, so it refreshes the text,
            // and it alone attaches the text listener.
            mDirtyFlags = 0x4L;
        }
        // Schedules the first executeBindings instead of running it inside the constructor.
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The flags are replaced rather than OR-ed, because 0x4 alone already makes
            // executeBindings redo every step.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own flags are checked, because the layout has no child bindings
            // to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        boolean changed = false;
        // Only local field 0 (searchText) is observed. A change with fieldId 0 sets bit 0x1; any
        // other field id reports no change.
        if (localFieldId != 0) {
            return false;
        }
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are copied and cleared under the lock, so changes that arrive during the bind
            // set fresh bits for the next pass.
            mDirtyFlags = 0;
        }
        ChatListViewModel viewModel = mViewModel;
        // The text is re-bound when searchText changed (0x1), a new view model was set (0x2) or
        // everything was invalidated (0x4). After setViewModel alone, 0x2 & 0x7 = 0x2.
        long searchTextFlags = dirtyFlags & 0x7L;
        java.lang.String viewModelSearchTextJava;
        if (searchTextFlags != 0) {
            LiveData viewModelSearchText;
            if (viewModel != null) {
                viewModelSearchText = viewModel.getSearchText();
            } else {
                viewModelSearchText = null;
            }
            // observe viewModel.searchText as local field 0
            // Registering again on every text pass follows a replaced view model to its own
            // searchText.
            updateLiveDataRegistration(0, viewModelSearchText);
            // Before the LiveData holds a first value, getValue returns null and setText clears
            // the input.
            if (viewModelSearchText != null) {
                viewModelSearchTextJava = (java.lang.String) viewModelSearchText.getValue();
            } else {
                viewModelSearchTextJava = null;
            }
        } else {
            // With no text bit set, the value stays null, but the guard below keeps it from being
            // written to the view.
            viewModelSearchTextJava = null;
        }
        if (searchTextFlags != 0) {
            TextViewBindingAdapter.setText(this.inputEdit, viewModelSearchTextJava);
        }
        // The listener is attached only when bit 0x4 is set, that is at construction and after
        // invalidateAll, not on every text change.
        if ((dirtyFlags & 0x4L) != 0) {
            // setTextWatcher replaces the watcher it installed earlier on this view, so repeated
            // full rebinds do not stack listeners.
            TextViewBindingAdapter.setTextWatcher(this.inputEdit, null, null, null, textCallback);
        }
    }

    @Override
    public void setViewModel(ChatListViewModel ViewModel) {
        // The field is assigned before the flag is raised, so the requested rebind reads the new
        // view model.
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Only 0x2 is set, which lies inside the text mask, so the next bind reads the new
            // view model's searchText and moves the LiveData registration to it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Because nothing is stored here, a view model can only be given through setViewModel.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist here, so any id reports true and nothing is stored.
        return true;
    }
}
