/*
 * Binds a UserEntity to a layout built on AbstractUserInfoBinding, writing city, height, job,
 * description, weight and wx text plus the unlock button label. setUserEntity stores the entity,
 * sets dirty bit 0x1 and requests a rebind. executeBindings later reads and clears the flags under
 * the lock. If bit 0x1 or the invalidate bit 0x2 is set, it rebuilds every text from the entity
 * and writes all of them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.app.maskparty.R;
import com.app.maskparty.entity.UserEntity;

import util.StringConcat;

public class UserInfoBinding2  extends AbstractUserInfoBinding  {

    /**
     * Only slots 8 and 9 are found by id; mapBindings fills slots 1 to 7 from the views' binding
     * tags in the layout.
     */
    public static final SparseIntArray viewIndexMap = new SparseIntArray();

    static {
        viewIndexMap.put(R.id.baseInfoTitle, 8);
        viewIndexMap.put(R.id.unlock_layout, 9);
    }

    public UserInfoBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, viewIndexMap));
    }

    private UserInfoBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's parameter order, not slot order, starting with slot 8
        // and ending with slot 3.
        super(bindingComponent, root, 0
            , (TextView) bindings[8]
            , (TextView) bindings[6]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[1]
            , (TextView) bindings[7]
            , (TextView) bindings[2]
            , (ConstraintLayout) bindings[9]
            , (TextView) bindings[3]
            );
        // These tags are cleared once mapping has used them.
        this.cityText.setTag(null);
        this.heightText.setTag(null);
        this.jobText.setTag(null);
        ((CardView) bindings[0]).setTag(null);
        this.personalityText.setTag(null);
        this.unlockButton.setTag(null);
        this.weightText.setTag(null);
        this.wxText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // 0x2 is the invalidate-all bit, so the first executeBindings rebuilds every text even
            // before an entity is set.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // The flags are copied and then cleared under the lock, so a setter that runs during
        // binding marks a new pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UserEntity userEntity = mUserEntity;
        // Either bit 0x1 (from setUserEntity) or bit 0x2 (from invalidateAll) means the texts must
        // be rebuilt. With neither bit set, every local stays null and no view is written.
        long userEntityFlags = dirtyFlags & 0x3L;
        java.lang.String userEntityWx;
        java.lang.String jobLine;
        java.lang.String descLine;
        java.lang.String cityLine;
        boolean userEntityWxEmpty;
        java.lang.String weightLine;
        java.lang.String heightLine;
        java.lang.String unlockButtonText;
        if (userEntityFlags != 0) {
            java.lang.String userEntityNonNullWeightStr;
            java.lang.String userEntityNonNullHeightStr;
            java.lang.String userEntityNonNullJobStr;
            java.lang.String userEntityNonNullDesc;
            java.lang.String userEntityNonNullCity;
            // A null entity leaves every value null, so wxEmpty ends false and the button gets the
            // "复制" label.
            if (userEntity != null) {
                userEntityNonNullWeightStr = userEntity.getNonNullWeight();
                userEntityWx = userEntity.getWx();
                userEntityNonNullHeightStr = userEntity.getNonNullHeight();
                userEntityNonNullJobStr = userEntity.getNonNullJob();
                userEntityNonNullDesc = userEntity.getNonNullDesc();
                userEntityNonNullCity = userEntity.getNonNullCity();
            } else {
                userEntityNonNullJobStr = null;
                userEntityNonNullCity = null;
                userEntityNonNullDesc = null;
                userEntityNonNullWeightStr = null;
                userEntityWx = null;
                userEntityNonNullHeightStr = null;
            }
            // Each line is built with two concat calls: the label prefix with the value here, then
            // the unit suffix below for weight and height.
            java.lang.String weightLabel = StringConcat.concat("体重：  ", userEntityNonNullWeightStr);
            java.lang.String heightLabel = StringConcat.concat("身高：  ", userEntityNonNullHeightStr);
            jobLine = StringConcat.concat("从事职业：  ", userEntityNonNullJobStr);
            descLine = StringConcat.concat("个性签名：  ", userEntityNonNullDesc);
            cityLine = StringConcat.concat("地区：  ", userEntityNonNullCity);
            // A null wx counts as not empty, so only an empty string switches to the hidden wx and
            // the "解锁" label.
            if (userEntityWx != null) {
                userEntityWxEmpty = userEntityWx.isEmpty();
            } else {
                userEntityWxEmpty = false;
            }
            if (userEntityFlags != 0) {
                // The branch taken is recorded as extra bits: 0x8 and 0x20 for an empty wx, 0x4
                // and 0x10 otherwise, and only 0x8 is read below. For example, setUserEntity with
                // wx "" turns flags 0x1 into 0x29.
                if (userEntityWxEmpty) {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x10L;
                }
            }
            weightLine = StringConcat.concat(weightLabel, "kg");
            heightLine = StringConcat.concat(heightLabel, "cm");
            unlockButtonText = userEntityWxEmpty ? "解锁" : "复制";
        } else {
            weightLine = null;
            heightLine = null;
            userEntityWxEmpty = false;
            jobLine = null;
            cityLine = null;
            descLine = null;
            unlockButtonText = null;
            userEntityWx = null;
        }
        // an empty wx is replaced by the hidden one
        java.lang.String userEntityHidden_wx = (dirtyFlags & 0x8L) != 0 && userEntity != null ? userEntity.getHidden_wx() : null;
        // hidden_wx is read only when bit 0x8 was set, that is, when wx was an empty string. The
        // added bits lie above 0x3, so bindFlags equals userEntityFlags.
        long bindFlags = dirtyFlags & 0x3L;
        if (bindFlags != 0) {
            if (userEntityWxEmpty) {
                userEntityWx = userEntityHidden_wx;
            }
        } else {
            userEntityWx = null;
        }
        // All seven views are written together on any entity or invalidate pass, even if only one
        // value changed.
        if (bindFlags != 0) {
            TextViewBindingAdapter.setText(this.unlockButton, unlockButtonText);
            TextViewBindingAdapter.setText(this.cityText, cityLine);
            TextViewBindingAdapter.setText(this.personalityText, descLine);
            TextViewBindingAdapter.setText(this.heightText, heightLine);
            TextViewBindingAdapter.setText(this.wxText, userEntityWx);
            TextViewBindingAdapter.setText(this.jobText, jobLine);
            TextViewBindingAdapter.setText(this.weightText, weightLine);
        }
    }

    @Override
    public void setUserEntity(UserEntity UserEntity) {
        // The views update only when the scheduled executeBindings runs, not within this call.
        this.mUserEntity = UserEntity;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every id without storing the value, so mUserEntity changes only through
        // setUserEntity.
        return true;
    }
}
