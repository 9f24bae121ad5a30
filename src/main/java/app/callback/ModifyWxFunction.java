/*
 * Rx mapping step for the edit screen, chosen by kind: kind 0 treats the incoming value as a
 * String and returns the view model's image upload result, while any other kind ignores the input
 * and returns the user-update call built from the edit text.
 */
package app.callback;

import com.app.maskparty.entity.UpdateUserEntity;
import com.app.maskparty.ui.ModifyWxActivity;

import app.account.ImageUploadViewModel;
import app.network.ApiService;
import io.reactivex.rxjava3.functions.Function;

public final class ModifyWxFunction implements Function {

    public final int kind;
    public final ModifyWxActivity activity;

    public ModifyWxFunction(ModifyWxActivity activity, int kind){
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public Object apply(Object o) {
        switch (kind){
            case 0:
                ImageUploadViewModel uploadVM = activity.getViewModel();
                return uploadVM.uploadImage((String) o);
            default:
                ApiService apiService = ApiService.Companion.getService();
                // Only the sixth field carries the entered text; all other fields are null.
                return apiService.updateUser(new UpdateUserEntity(null, null, null, null, null, activity.getBinding().editText.getText().toString(), null, null, null, null, null, null, null));
        }
    }
}
