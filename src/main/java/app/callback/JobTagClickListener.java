/*
 * Handles item clicks in three lists, each constructor fixing the kind and the two objects that
 * kind needs. The two tag-list kinds write the tapped job tag into the job field of the
 * personal-info form or the verify-center form. The user-list kind opens the tapped user's home
 * page, unless the shared current UserEntity calls for a VIP recharge dialog first.
 */
package app.callback;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.adapter.TagAdapter;
import app.adapter.UserAdapter;
import app.album.ui.UserListFragment;
import app.listener.RechargeVipDialog;

import com.app.maskparty.entity.UserEntity;
import com.app.maskparty.ui.PersonalInfoInputActivity;
import com.app.maskparty.ui.UserHomeActivity;
import com.app.maskparty.ui.VerifyCenterActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

public final class JobTagClickListener implements OnItemClickListener {
    public final int kind;
    /**
     * first and second hold the objects given to the chosen constructor; their types depend on
     * kind and are cast back in onItemClick.
     */
    public final Object first;
    public final Object second;

    public JobTagClickListener(PersonalInfoInputActivity personalInfoInputActivity, TagAdapter tagAdapter) {
        this.kind = 0;
        this.first = personalInfoInputActivity;
        this.second = tagAdapter;
    }

    public JobTagClickListener(VerifyCenterActivity verifyCenterActivity, TagAdapter tagAdapter) {
        this.kind = 1;
        this.first = verifyCenterActivity;
        this.second = tagAdapter;
    }

    public JobTagClickListener(UserAdapter userAdapter, UserListFragment userListFragment) {
        this.kind = 2;
        this.first = userAdapter;
        this.second = userListFragment;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        switch (this.kind) {
            case 0: {
                PersonalInfoInputActivity activity = (PersonalInfoInputActivity) this.first;
                TagAdapter tagAdapter = (TagAdapter) this.second;
                // position must be a valid index into the tag adapter's data; the tag at that
                // index is stored as the job.
                activity.getFormData().getJob().set(tagAdapter.getData().get(position));
                return;
            }
            case 1: {
                VerifyCenterActivity activity = (VerifyCenterActivity) this.first;
                TagAdapter tagAdapter = (TagAdapter) this.second;
                activity.formData.getJob().set(tagAdapter.getData().get(position));
                return;
            }
            default: {
                // Non-VIP users of gender 1 get the recharge dialog instead of the profile
                UserAdapter userAdapter = (UserAdapter) this.first;
                Fragment fragment = (UserListFragment) this.second;
                int defaultPage = UserListFragment.DEFAULT_COLUMN;
                UserEntity item = (UserEntity) userAdapter.getData().get(position);
                UserEntity.CREATOR creator = UserEntity.CREATOR;
                // The check reads the shared instance from UserEntity.CREATOR, not the tapped
                // item, so every tap in the list takes the same branch for the same viewer.
                if (creator.getInstance().getVip_level() == 0 && creator.getInstance().getGender() == 1) {
                    Bundle bundle = new Bundle();
                    // The dialog gets a fixed "position" argument of 5 and is shown with the
                    // fragment's child fragment manager, so it belongs to this fragment.
                    bundle.putInt("position", 5);
                    RechargeVipDialog rechargeVipDialog = new RechargeVipDialog();
                    rechargeVipDialog.setArguments(bundle);
                    rechargeVipDialog.show(fragment.getChildFragmentManager(), "recharge-dialog");
                    return;
                }
                Context context = fragment.requireContext();
                // Opens the home screen of the tapped user with the fragment's context;
                // requireContext throws if the fragment is not attached.
                UserHomeActivity.Companion.startWithUserId(context, item.userId());
                return;
            }
        }
    }
}
