/*
 * Shows a RechargeEntity's number and price as text in two views inside a root FrameLayout.
 * setEntity stores the entity and sets bit 0, while construction and invalidateAll set bit 1.
 * executeBindings reads and clears the flags under the lock, then writes both values as decimal
 * strings if either bit was set.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.app.maskparty.R;
import com.app.maskparty.entity.RechargeEntity;
import com.app.maskparty.ui.view.PriceTextView;

public class RechargePriceBinding extends RechargeItemBinding {
    public final TextView numberText;
    public final PriceTextView priceText;
    // bit 0: entity changed, bit 1: full invalidation
    public long dirtyFlags;

    @Override
    public void setEntity(RechargeEntity entity) {
        // The entity is stored before the bit is set, so the scheduled rebind sees it.
        this.entity = entity;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        // Notifies observers with property id 1, then schedules the rebind that updates the views.
        notifyPropertyChanged(1);
        requestRebind();
    }

    public RechargePriceBinding(DataBindingComponent bindingComponent, View view) {
        // Three slots from layout tags, with no id map: root FrameLayout 0, number text 1, price
        // text 2.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, null));
    }

    private RechargePriceBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0);
        this.dirtyFlags = -1;
        ((FrameLayout) bindings[0]).setTag(null);
        this.numberText = (TextView) bindings[1];
        this.numberText.setTag(null);
        this.priceText = (PriceTextView) bindings[2];
        this.priceText.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bit 1 forces a first rebind, which with no entity shows 0 in both views.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirty = 0;
        synchronized (this) {
            // The locked swap to 0 lets a concurrent setEntity leave its bit for the following
            // pass.
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String priceString = null;
        RechargeEntity entity = this.entity;
        int number = 0;
        int price = 0;
        String numberString = null;
        // Number and price default to 0, so a null entity renders as 0 and 0, while an entity with
        // number 60 and price 6 renders 60 and 6.
        if ((dirty & 3) != 0) {
            if (entity != null) {
                number = entity.getNumber();
                price = entity.getPrice();
            }
            numberString = String.valueOf(number);
            priceString = String.valueOf(price);
        }
        if ((dirty & 3) != 0) {
            TextViewBindingAdapter.setText(this.numberText, numberString);
            TextViewBindingAdapter.setText(this.priceText, priceString);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
