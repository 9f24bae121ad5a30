/*
 * Reacts to events on a user's home screen, picking the behaviour by mode. Mode 0 hides the
 * estimate button and reloads after an ok activity result. Mode 1 fills the screen from a fetched
 * user, or closes it if the fetch failed. Mode 2 flips the favorite button's selected state when
 * its request succeeds, and other modes open a conversation with the shown user. Mode 1 stores the
 * user on the activity and the last mode reads the username from there, so mode 1 must have run
 * first.
 */
package app.callback;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.AlbumPreviewAdapter;
import app.adapter.EstimateUserAdapter;
import kotlin.collections.CollectionsKt;
import app.picker.ActivityResult;

import com.app.maskparty.api.ApiResult;
import com.app.maskparty.entity.EstimateEntity;
import com.app.maskparty.entity.EstimateItemEntity;
import com.app.maskparty.entity.SingleUserModel;
import com.app.maskparty.entity.UserEntity;
import com.app.maskparty.ui.ConversationActivity;
import com.app.maskparty.ui.UserHomeActivity;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public final class UserHomeConsumer implements Consumer {
    public final int mode;
    public final UserHomeActivity activity;

    public UserHomeConsumer(UserHomeActivity userHomeActivity, int mode) {
        this.mode = mode;
        this.activity = userHomeActivity;
    }

    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(Object obj) {
        switch (mode) {
            case 0: {
                ActivityResult activityResult = (ActivityResult) obj;
                // A result that is not ok leaves the screen as it is.
                if (activityResult.isOk()) {
                    activity.getBinding().btnEstimate.setVisibility(View.GONE);
                    activity.loadData();
                }
                return;
            }
            case 1: {
                ApiResult result = (ApiResult) obj;
                // On a failed fetch the screen closes, and no field or list is touched.
                if (!result.isOk()) {
                    activity.finish();
                } else {
                    // The user is stored on the activity before binding, so later handlers, such
                    // as the conversation mode, can read it.
                    activity.user = ((SingleUserModel) result.getData()).getUser();
                    activity.getBinding().setUser(activity.user);
                    activity.getBinding().userInfo.setUserEntity(activity.user);
                    UserEntity user = activity.user;
                    String hiddenWx = user.getHidden_wx();
                    // The unlock button shows only when hidden_wx has text; both null and an empty
                    // string hide it.
                    if (hiddenWx == null || hiddenWx.length() == 0) {
                        activity.getBinding().userInfo.unlockButton.setVisibility(View.GONE);
                    } else {
                        activity.getBinding().userInfo.unlockButton.setVisibility(View.VISIBLE);
                    }
                    // Only estimate_status 1 shows the estimate button; any other value hides it.
                    if (activity.user.getEstimate_status() == 1) {
                        activity.getBinding().btnEstimate.setVisibility(View.VISIBLE);
                    } else {
                        activity.getBinding().btnEstimate.setVisibility(View.GONE);
                    }
                    RecyclerView albumList = activity.getBinding().albumList;
                    List album = CollectionsKt.toMutableList(activity.user.getAlbum());
                    ArrayList albumItems = (ArrayList) album;
                    // at most six photos are previewed
                    List shown = albumItems.size() > 6 ? albumItems.subList(0, 6) : album;
                    albumList.setAdapter(new AlbumPreviewAdapter(shown));
                    // With no received estimate, the estimate list keeps whatever adapter it
                    // already had.
                    if (activity.user.getReceived_estimate() != null) {
                        RecyclerView estimateList = activity.getBinding().estimateList;
                        EstimateEntity receivedEstimate = activity.user.getReceived_estimate();
                        List<EstimateItemEntity> scores = receivedEstimate.parseScore();
                        estimateList.setAdapter(new EstimateUserAdapter(scores, 2, true));
                    }
                }
                return;
            }
            case 2: {
                ApiResult result = (ApiResult) obj;
                if (result.isOk()) {
                    // The button is toggled only after a successful reply, so a failed request
                    // leaves its selected state unchanged.
                    activity.getBinding().btnFavorite.setSelected(
                            !activity.getBinding().btnFavorite.isSelected());
                }
                return;
            }
            default: {
                // The conversation opens with the user id from the activity and the name from the
                // user loaded in mode 1, and wx is always passed as an empty string.
                String userId = activity.getUserId();
                String username = activity.user.getUsername();
                Intent intent = new Intent(activity, ConversationActivity.class);
                intent.putExtra("showName", username);
                intent.putExtra("oppositeUserId", userId);
                intent.putExtra("wx", "");
                activity.startActivity(intent);
                return;
            }
        }
    }
}
