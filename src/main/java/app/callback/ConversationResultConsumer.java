/*
 * One Rx consumer shared by several conversation screen chains, where the action code picks what
 * to do with each emitted item. Code 0 reads an ApiResult holding a user, stores that user on the
 * activity, and updates the unlock bar and toolbar title. Codes 2 and 3 send the typed message,
 * and code 1 opens the report dialog. Code 4 and any other value treat the item as a File and send
 * it.
 */
package app.callback;

import android.view.View;
import android.widget.TextView;

import app.listener.UserReportDialog;
import com.app.maskparty.api.ApiResult;
import com.app.maskparty.entity.SingleUserModel;
import com.app.maskparty.entity.UserEntity;
import com.app.maskparty.ui.ConversationActivity;

import io.reactivex.rxjava3.functions.Consumer;

import java.io.File;

public final class ConversationResultConsumer implements Consumer {

    /**
     * Fixed at construction: 0 user result, 1 report dialog, 2 and 3 send message, 4 or any other
     * value send a file.
     */
    public final int action;
    public final ConversationActivity activity;

    public ConversationResultConsumer(ConversationActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void accept(Object paramObject) {
        File file;
        // Only case 0 breaks out to the ApiResult handling below; every other case returns inside
        // the switch.
        switch (action) {
            case 0:
                break;
            case 1:
                UserReportDialog.Companion.newInstance(activity.getOppositeUserId(), true)
                        .show(activity.getSupportFragmentManager(), "dialog");
                return;
            case 2:
                activity.sendMessage();
                return;
            case 3:
                activity.sendMessage();
                return;
            case 4:
                // These branches cast the item to File, so the source chain must emit Files for
                // these codes or the cast throws ClassCastException.
                file = (File) paramObject;
                activity.sendFile(file);
                return;
            default:
                file = (File) paramObject;
                activity.sendFile(file);
                return;
        }
        // Code 0 expects an ApiResult whose data is a SingleUserModel; a different payload fails
        // the cast below.
        ApiResult apiResult = (ApiResult) paramObject;
        // A result that is not ok leaves the activity's user, unlock bar and title untouched.
        if (apiResult.isOk()) {
            UserEntity user = ((SingleUserModel) apiResult.getData()).getUser();
            // The user is stored on the activity first because the following reads go through
            // activity.getUser().
            activity.user = user;
            String hidden_wx = activity.getUser().getHidden_wx();
            // The bottom bar shows only when hidden_wx is non-empty, and its text goes into
            // unlockButton.
            if (hidden_wx == null || hidden_wx.length() == 0) {
                activity.getBinding().unlockLayout.setVisibility(View.GONE);
            } else {
                activity.getBinding().unlockLayout.setVisibility(View.VISIBLE);
                activity.getBinding().unlockLayout.animate().alphaBy(0f).start();
                TextView textView = activity.getBinding().unlockButton;
                hidden_wx = activity.getUser().getHidden_wx();
                if (hidden_wx == null)
                    hidden_wx = "";
                textView.setText(hidden_wx);
            }
            // showName must be non-null here, since length() is called on it directly.
            String name = activity.showName;
            // Fall back to the user name when no display name was passed in
            if (name.length() == 0) {
                activity.initToolbar(activity.getUser().getUsername());
            }
        }
    }
}
