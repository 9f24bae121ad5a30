/*
 * Handles stream events for the personal info form, picking the behaviour by mode. Mode 0 takes a
 * MineEntity reply, makes its user the current user and saves it to preferences, then copies the
 * profile fields and album into the activity's form. Mode 1 shows the loading dialog that
 * PersonalInfoAction dismisses. Any other mode closes the activity with RESULT_OK.
 */
package app.callback;

import android.app.Activity;

import com.app.maskparty.api.ApiResult;
import com.app.maskparty.entity.MineEntity;
import com.app.maskparty.entity.UserEntity;
import com.app.maskparty.ui.PersonalInfoInputActivity;

import kotlin.collections.CollectionsKt;
import app.listener.LoadingDialog;
import app.prefs.PrefsHolder;

import io.reactivex.rxjava3.functions.Consumer;

public final class PersonalInfoConsumer implements Consumer {
    public final int mode;
    public final PersonalInfoInputActivity activity;

    public PersonalInfoConsumer(PersonalInfoInputActivity personalInfoInputActivity, int mode) {
        this.mode = mode;
        this.activity = personalInfoInputActivity;
    }

    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(Object obj) {
        switch (mode) {
            case 0: {
                // The reply's data is cast to MineEntity, so only a reply carrying that type fits
                // this mode.
                ApiResult result = (ApiResult) obj;
                UserEntity.CREATOR creator = UserEntity.CREATOR;
                // The current user is replaced first, so every field below reads the new data
                // rather than the previous user's.
                creator.setInstance(((MineEntity) result.getData()).getMe());
                PrefsHolder.Companion.saveUser(((MineEntity) result.getData()).getMe());
                activity.getFormData().getAvatarUrl().set(creator.getInstance().getAvatar_url());
                activity.getFormData().getUsername().set(creator.getInstance().getUsername());
                activity.getFormData().getBirthday().set(creator.getInstance().standardBirthday());
                activity.getFormData().getHeight().set(creator.getInstance().getHeight());
                activity.getFormData().getWeight().set(creator.getInstance().getWeight());
                activity.getFormData().getJob().set(creator.getInstance().getJob());
                activity.getFormData().getDescription().set(creator.getInstance().getDesc());
                // The adapter gets a mutable copy of the album list, so edits made through the
                // adapter do not change the user's own list.
                activity.getAlbumAdapter().setNewData(CollectionsKt.toMutableList(creator.getInstance().getMy_album()));
                // updateCount runs last, after every field and the album are set.
                activity.updateCount();
                return;
            }
            case 1:
                LoadingDialog.ConversationDialogs.show(activity);
                return;
            default:
                // RESULT_OK is set before finish so the result reaches the screen that started
                // this one.
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
                return;
        }
    }
}
