/*
 * Runnable actions for the conversation screen, with the int kind fixed at construction deciding
 * what run does. Kind 0 places the activity's face fragment into the panel container. Kind 1 and
 * any kind outside 0 to 4 show the bottom panel, hide the bottom layout and call scrollToBottom,
 * while kinds 2 to 4 only call scrollToBottom.
 */
package app.callback;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.app.maskparty.R;
import com.app.maskparty.ui.ConversationActivity;
import com.tencent.qcloud.tim.uikit.component.face.FaceFragment;

import java.util.Objects;

public final class DelayedAction implements Runnable {
    public final int kind;
    public final ConversationActivity activity;

    public DelayedAction(ConversationActivity conversationActivity, int kind) {
        this.kind = kind;
        // Every branch stores the same activity, so the kind only matters in run.
        switch (kind) {
            case 1:
                this.activity = conversationActivity;
                return;
            case 2:
                this.activity = conversationActivity;
                return;
            case 3:
                this.activity = conversationActivity;
                return;
            case 4:
                this.activity = conversationActivity;
                return;
            default:
                this.activity = conversationActivity;
                return;
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0: {
                // Puts the face fragment into the panel container
                FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                androidx.fragment.app.FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                FaceFragment faceFragment = activity.faceFragment;
                // Fails with a NullPointerException if faceFragment has not been created before
                // this runs.
                Objects.requireNonNull(faceFragment);
                transaction.replace(R.id.more_groups, faceFragment);
                // commit schedules the replacement rather than running it at once, and throws
                // IllegalStateException if called after the activity has saved its state.
                transaction.commit();
                return;
            }
            case 1: {
                // The panel is shown before the bottom layout is hidden, and the scroll runs last;
                // the default branch repeats these same three steps.
                activity.getBinding().panelLayout.setVisibility(View.VISIBLE);
                activity.getBinding().bottomLayout.setVisibility(View.GONE);
                activity.scrollToBottom();
                return;
            }
            case 2: {
                activity.scrollToBottom();
                return;
            }
            case 3: {
                activity.scrollToBottom();
                return;
            }
            case 4: {
                activity.scrollToBottom();
                return;
            }
            default: {
                activity.getBinding().panelLayout.setVisibility(View.VISIBLE);
                activity.getBinding().bottomLayout.setVisibility(View.GONE);
                activity.scrollToBottom();
                return;
            }
        }
    }
}
