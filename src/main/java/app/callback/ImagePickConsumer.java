/*
 * Reacts to a Boolean event on the conversation screen by launching an image picker, with the kind
 * fixed at construction. Kind 1 opens the gallery and kind 2 the camera, both limited to images,
 * and each hands the picked result to a ConversationResultConsumer, kind 4 for gallery and 5 for
 * camera; any other kind does nothing. Both subscriptions are tied to the activity lifecycle
 * through AutoDispose.
 */
package app.callback;

import androidx.lifecycle.Lifecycle;

import com.app.maskparty.ui.ConversationActivity;
import com.luck.picture.lib.config.PictureMimeType;

import app.picker.PickerLauncher;
import autodispose2.AutoDispose;
import autodispose2.ObservableSubscribeProxy;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;

public final class ImagePickConsumer implements Consumer {
    public final int kind;
    public final ConversationActivity activity;

    public ImagePickConsumer(int kind, ConversationActivity conversationActivity) {
        this.kind = kind;
        this.activity = conversationActivity;
    }

    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(Object obj) {
        Boolean granted = (Boolean) obj;
        // Kind 1 skips this block and falls through to the gallery code after it.
        if (kind != 1) {
            if (kind != 2) {
                return;
            }
            PickerLauncher pickerLauncher = PickerLauncher.INSTANCE;
            Observable pickFromCamera = pickerLauncher.pickFromCamera(activity, PictureMimeType.ofImage());
            // Subscription is disposed when the activity is destroyed
            Lifecycle.Event untilEvent = Lifecycle.Event.ON_DESTROY;
            (untilEvent == null
                    ? (ObservableSubscribeProxy) pickFromCamera.to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity.getLifecycle())))
                    : (ObservableSubscribeProxy) pickFromCamera.to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity.getLifecycle(), untilEvent)))).subscribe(new ConversationResultConsumer(activity, 5));
            return;
        }
        PickerLauncher pickerLauncher = PickerLauncher.INSTANCE;
        Observable pickFromGallery = pickerLauncher.pickFromGallery(activity, PictureMimeType.ofImage());
        // Same lifecycle scoping as the camera path; results go to ConversationResultConsumer of
        // kind 4 instead of 5.
        Lifecycle.Event untilEvent = Lifecycle.Event.ON_DESTROY;
        (untilEvent == null
                ? (ObservableSubscribeProxy) pickFromGallery.to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity.getLifecycle())))
                : (ObservableSubscribeProxy) pickFromGallery.to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity.getLifecycle(), untilEvent)))).subscribe(new ConversationResultConsumer(activity, 4));
    }
}
