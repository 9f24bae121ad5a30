/*
 * Handles the ApiResult of a request made for an UnlockChatDialog. caseIndex picks one of two
 * reactions, and any value other than 0 takes the second. In both, a result that is not ok opens
 * RechargeDiamondActivity. When the result is ok, case 0 opens a ConversationActivity for the
 * dialog's user, while the other case reads a "wx" entry from the result data and passes it to the
 * dialog's listener. The dialog is dismissed on every path, after any activity start.
 */
package app.listener;

import androidx.fragment.app.FragmentActivity;

import com.app.maskparty.api.ApiResult;
import com.app.maskparty.ui.ConversationActivity;
import com.app.maskparty.ui.RechargeDiamondActivity;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.Map;

import app.navigation.ActivityNavigator;

public final class ApiResultConsumer implements Consumer {
    public final int caseIndex;
    public final UnlockChatDialog owner;

    public ApiResultConsumer(UnlockChatDialog unlockChatDialog, int caseIndex) {
        this.caseIndex = caseIndex;
        this.owner = unlockChatDialog;
    }

    @Override
    public final void accept(Object object) {
        switch (caseIndex) {
            case 0: {
                ApiResult result = (ApiResult) object;
                if (result.isOk()) {
                    FragmentActivity activity = owner.requireActivity();
                    String userId = owner.getUser().userId();
                    String username = owner.getUser().getUsername();
                    String hiddenWx = owner.getUser().getHidden_wx();
                    // A missing hidden_wx is passed as an empty string rather than null.
                    ConversationActivity.Companion.start(activity, userId, username, hiddenWx == null ? "" : hiddenWx);
                    owner.dismiss();
                } else {
                    FragmentActivity activity = owner.requireActivity();
                    ActivityNavigator.startActivity(activity, RechargeDiamondActivity.class);
                    owner.dismiss();
                }
                return;
            }
            default: {
                ApiResult result = (ApiResult) object;
                if (result.isOk()) {
                    // Result data that is present but not a Map fails this cast. When "wx" is
                    // absent or no listener is set, nothing is reported, but the dialog still
                    // closes.
                    Map data = (Map) result.getData();
                    if (data.get("wx") != null) {
                        UnlockChatDialog.WxCopyCallback listener = owner.getListener();
                        if (listener != null) {
                            listener.onResult(String.valueOf(data.get("wx")));
                        }
                    }
                    owner.dismiss();
                } else {
                    FragmentActivity activity = owner.requireActivity();
                    ActivityNavigator.startActivity(activity, RechargeDiamondActivity.class);
                    owner.dismiss();
                }
                return;
            }
        }
    }
}
