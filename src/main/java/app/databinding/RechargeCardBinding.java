/*
 * Shows a RechargeEntity on a card by writing its description, subtitle, discount tip, original
 * price and price into TextViews. setEntity stores the entity, sets a dirty bit and requests a
 * rebind. executeBindings then reads and clears the flags under the lock and refreshes all the
 * views whenever either bit was set. The discount tip is hidden when its text is missing or empty.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.app.maskparty.R;
import com.app.maskparty.entity.RechargeEntity;
import com.app.maskparty.ui.view.OriginPriceTextView;
import com.app.maskparty.ui.view.PriceTextView;

public class RechargeCardBinding extends RechargeCardBaseBinding {
    public final TextView subTitle;
    public final TextView discountTip;
    // bit 0: entity changed, bit 1: full invalidation
    public long dirtyFlags;

    @Override
    public void setEntity(RechargeEntity entity) {
        // The entity is stored before the dirty bit is set, so the rebind scheduled below reads
        // the new value.
        this.entity = entity;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        // Notifies observers of this binding with property id 1 before the rebind is requested.
        notifyPropertyChanged(1);
        requestRebind();
    }

    /**
     * Only the card is mapped by id, to slot 6; slots 0 to 5 are found through layout tags.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public RechargeCardBinding(DataBindingComponent bindingComponent, View view) {
        // Seven slots: frame 0, sub title 1, price 2, original price 3, desc 4, discount tip 5,
        // card 6.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, null, viewIdMap));
    }

    private RechargeCardBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (CardView) bindings[6], (FrameLayout) bindings[0], (TextView) bindings[4], (OriginPriceTextView) bindings[3], (PriceTextView) bindings[2]);
        this.dirtyFlags = -1;
        // Tags are cleared only on the views found by tag; the card was found by id and is left as
        // is.
        this.frame.setTag(null);
        this.desc.setTag(null);
        this.subTitle = (TextView) bindings[1];
        this.subTitle.setTag(null);
        this.discountTip = (TextView) bindings[5];
        this.discountTip.setTag(null);
        this.originPrice.setTag(null);
        this.price.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bit 1 forces a first rebind even with no entity set, which shows price 0, empty
            // texts and a hidden tip.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirty;
        synchronized (this) {
            // Reads and resets the flags in one locked step, so a setEntity call that races with
            // this pass keeps its bit for the next pass.
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        RechargeEntity entity = this.entity;
        // Either the entity bit or the invalidation bit means all six views must be refreshed.
        long changed = dirty & 3;
        String descText = null;
        int discountTipVisibility = 0;
        String originPriceText;
        String discountTipText;
        String subTitleText;
        String priceText;
        if (changed != 0) {
            int priceValue;
            if (entity != null) {
                priceValue = entity.getPrice();
                originPriceText = entity.getOrigin_price();
                discountTipText = entity.getDiscount_tip();
                subTitleText = entity.getSub_title();
                descText = entity.getDesc();
            } else {
                descText = null;
                originPriceText = null;
                discountTipText = null;
                subTitleText = null;
                priceValue = 0;
            }
            // A missing entity gives the text 0 rather than null.
            priceText = String.valueOf(priceValue);
            // A null or zero-length tip counts as absent. An empty tip has length 0, so the view
            // becomes GONE, while a three-character tip keeps the default visibility 0, which is
            // VISIBLE.
            boolean hasDiscountTip = (discountTipText != null ? discountTipText.length() : 0) > 0;
            if (changed != 0) {
                dirty |= hasDiscountTip ? 8 : 4;
            }
            // hide the discount tip when it is empty
            if (!hasDiscountTip) {
                discountTipVisibility = View.GONE;
            }
        } else {
            // With neither bit set, the locals stay null and the block below leaves every view
            // untouched.
            priceText = null;
            originPriceText = null;
            discountTipText = null;
            subTitleText = null;
        }
        if ((dirty & 3) != 0) {
            TextViewBindingAdapter.setText(this.desc, descText);
            TextViewBindingAdapter.setText(this.subTitle, subTitleText);
            TextViewBindingAdapter.setText(this.discountTip, discountTipText);
            this.discountTip.setVisibility(discountTipVisibility);
            TextViewBindingAdapter.setText(this.originPrice, originPriceText);
            TextViewBindingAdapter.setText(this.price, priceText);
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

    static {
        viewIdMap.put(R.id.card, 6);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
