/*
 * Abstract base for a binding that displays one RechargeEntity, which subclasses store through
 * setEntity and read when rebinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.app.maskparty.entity.RechargeEntity;

public abstract class RechargeItemBinding extends ViewDataBinding {

    public RechargeEntity entity;

    public RechargeItemBinding(Object bindingComponent, View view, int localFieldCount) {
        super(bindingComponent, view, localFieldCount);
    }

    public abstract void setEntity(RechargeEntity rechargeEntity);
}
