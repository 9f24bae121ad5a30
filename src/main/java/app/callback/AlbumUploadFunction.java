/*
 * Builds the RxJava steps that save the personal-info form, with the int kind picking the step.
 * Kind 0 starts the profile save: it feeds the avatar path through kind 2, which uploads only a
 * non-empty path, then through kind 3, which turns that value plus the form fields into an
 * UpdateUserEntity, before the shared update-user and mapping steps run. Kind 1 uploads one album
 * photo by its URL and maps the result with its entity.
 */
package app.callback;

import com.app.maskparty.entity.AlbumEntity;
import com.app.maskparty.entity.UpdateUserEntity;
import com.app.maskparty.ui.PersonalInfoInputActivity;

import app.account.ImageUploadViewModel;
import app.account.UserProfileObservable;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;

import java.util.List;

public final class AlbumUploadFunction implements Function {
    public final int kind;
    public final PersonalInfoInputActivity activity;

    public AlbumUploadFunction(PersonalInfoInputActivity personalInfoInputActivity, int kind) {
        this.kind = kind;
        this.activity = personalInfoInputActivity;
    }

    @Override // io.reactivex.rxjava3.functions.Function
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0: {
                // Uploads the avatar when one was picked, then saves the profile
                // The incoming list is not read. The chain always starts from avatarPath.
                List results = (List) obj;
                return Observable.just(activity.getAvatarPath()).flatMap(new AlbumUploadFunction(activity, 2)).map(new AlbumUploadFunction(activity, 3))
                        .flatMap(ApiResultFunction.UPDATE_USER).map(ProfileUpdateMapper.STEP_1);
            }
            case 1: {
                AlbumEntity entity = (AlbumEntity) obj;
                return activity.getViewModel().uploadImage(entity.getUrl()).map(new AlbumFunction(entity, 1));
            }
            case 2: {
                // An empty path means no new avatar to upload
                String it = (String) obj;
                // The non-empty case reads avatarPath from the activity again instead of using it;
                // in the kind 0 chain both hold the same value.
                return it.length() == 0 ? Observable.just(it) : activity.getViewModel().uploadImage(activity.getAvatarPath());
            }
            default: {
                // Receives what kind 2 emitted; an empty string becomes null so the avatar
                // argument is sent as null rather than empty.
                String it = (String) obj;
                if (it.length() == 0) {
                    it = null;
                }
                UserProfileObservable formData = activity.getFormData();
                String username = formData.getUsername().get();
                // The picker stores e.g. "2000-01-31", so this sends "2000-01-31 00:00:00".
                String birthday = formData.getBirthday().get() + " 00:00:00";
                String height = String.valueOf(formData.getHeight().get());
                String weight = String.valueOf(formData.getWeight().get());
                String job = String.valueOf(formData.getJob().get());
                String description = formData.getDescription().get();
                // The avatar value goes in the fourth position; the arguments passed as null are
                // not filled from this form.
                return new UpdateUserEntity(username, height, weight, it, job, null, description, birthday, null, null, null, null, null);
            }
        }
    }
}
