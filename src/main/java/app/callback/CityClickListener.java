package app.callback;

import android.view.View;

import com.app.maskparty.ui.CityActivity;

import app.account.LocationViewModel;
import app.databinding.ContactIndexBinding;

/**
 * 城市点击
 */
public final class CityClickListener implements View.OnClickListener {
    public final int type;
    public final CityActivity activity;

    public CityClickListener(CityActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    /**
     * type 0 handles the current-city label; any other type clears the search.
     */
    @Override
    public final void onClick(View view) {
        boolean ba;
        CharSequence aboveEdit;
        CityActivity aboveActivity;
        switch (type) {

            /* 点击城市 */
            case 0: {
                aboveActivity = this.activity;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(aboveActivity, "this$0");
                aboveEdit = aboveActivity.getHotCityBinding().name.getText();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(aboveEdit, "hotCityBinding.current.text");
                ba = false;
                // Clicks only take effect when the current-city text is non-empty; an empty label
                // does nothing.
                if (aboveEdit.length() > 0) {
                    ba = true;
                }
                if (ba) {
                    // Runs before finish(), while the activity is still open.
                    LocationViewModel.Companion.getSelectedCity().setValue(LocationViewModel.Companion.getPendingCity().getValue());
                    aboveActivity.finish();
                }
                return;
            }

            /* 清空输入 */
            default: {
                // After clearing the query, the list is scrolled back to its first position.
                aboveActivity = this.activity;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(aboveActivity, "this$0");
                ((ContactIndexBinding) aboveActivity.getBindingView()).searchInput.getEditableText().clear();
                ((ContactIndexBinding) aboveActivity.getBindingView()).contactList.scrollToPosition(0);
            }
        }

    }
}
