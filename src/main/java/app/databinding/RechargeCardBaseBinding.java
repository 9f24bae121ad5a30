/*
 * Abstract base for a recharge card binding. It holds the card, frame, description, original-price
 * and price views as final fields. It also holds the current RechargeEntity, which subclasses
 * store through setEntity and read when they rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.app.maskparty.entity.RechargeEntity;
import com.app.maskparty.ui.view.OriginPriceTextView;
import com.app.maskparty.ui.view.PriceTextView;

public abstract class RechargeCardBaseBinding extends ViewDataBinding {

    public final CardView card;

    public final TextView desc;

    public final FrameLayout frame;

    public final OriginPriceTextView originPrice;

    public final PriceTextView price;

    /**
     * Null until setEntity is called; subclasses read it on every rebind.
     */
    public RechargeEntity entity;

    /**
     * The views arrive in a different order from the field declarations: frame comes before desc.
     */
    public RechargeCardBaseBinding(Object bindingComponent, View view, int localFieldCount, CardView card, FrameLayout frame, TextView desc, OriginPriceTextView originPrice, PriceTextView price) {
        super(bindingComponent, view, localFieldCount);
        this.card = card;
        this.frame = frame;
        this.desc = desc;
        this.originPrice = originPrice;
        this.price = price;
    }

    public abstract void setEntity(RechargeEntity rechargeEntity);
}
