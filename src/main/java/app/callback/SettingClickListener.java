/*
 * Routes clicks on settings views to one of five actions chosen by the integer action. Action 0
 * opens the blacklist screen, 1 opens WebActivity on the user agreement page, and 2 opens it on
 * the privacy page. Action 3 shows the unregister confirmation dialog, and any other value shows
 * the logout confirmation. The nested checks test action against 0 to 3 in turn, and each branch
 * returns, so exactly one action runs per click.
 */
package app.callback;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.app.maskparty.R;
import com.app.maskparty.ui.BlackListActivity;
import com.app.maskparty.ui.SettingActivity;
import com.app.maskparty.ui.WebActivity;

import app.navigation.ActivityNavigator;
import app.util.DialogHelper;

public final class SettingClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick; a value outside 0 to 3 does not fail but falls through to the
     * logout dialog.
     */
    public final int action;
    public final SettingActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (action != 0) {
            if (action != 1) {
                if (action != 2) {
                    if (action != 3) {
                        // Throws if activity is null, before any dialog is built.
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                        // SettingClickListener2 mode 0 handles logout confirmation; mode 1 below
                        // handles unregistering, so the modes must stay paired with their dialogs.
                        DialogHelper.INSTANCE.showHtmlDialog(activity, "提示", "确定要退出登录吗?", "取消", "确定", false, null, new SettingClickListener2(activity, 0));
                        return;
                    }
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                    DialogHelper dialogHelper = DialogHelper.INSTANCE;
                    // Only the message comes from resources; the title and button labels are
                    // literals, so a translation change must touch both.
                    String string = activity.getString(R.string.unregister_tip);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.unregister_tip)");
                    dialogHelper.showHtmlDialog(activity, "提示", string, "取消", "确定", false, null, new SettingClickListener2(activity, 1));
                    return;
                }
                Context context = this.activity;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "this$0");
                Intent intent = new Intent(context, WebActivity.class);
                // The page address and screen title go to WebActivity as the extras "url" and
                // "title"; branch 1 below uses the same keys for its own page.
                intent.putExtra("url", "https://www.sample-app.example/faq/privacy.html");
                intent.putExtra("title", "隐私协议");
                context.startActivity(intent);
                return;
            }
            Context context = this.activity;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "this$0");
            Intent intent = new Intent(context, WebActivity.class);
            intent.putExtra("url", "https://www.sample-app.example/faq/law.html");
            intent.putExtra("title", "用户协议");
            context.startActivity(intent);
            return;
        }
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
        // Reached only when action is 0; the null check runs first, as in every other branch.
        ActivityNavigator.startActivity(activity, BlackListActivity.class);
    }

    /**
     * The activity is used as the Context for intents and dialogs and as the owner passed to
     * SettingClickListener2.
     */
    public SettingClickListener(SettingActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }
}
