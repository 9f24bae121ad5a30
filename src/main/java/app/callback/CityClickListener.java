/*
 * Handles clicks on the city picker screen. Code 0 confirms the pending city and closes the
 * screen, and any other code clears the search box and scrolls the list back to the top. The
 * activity is kept for the listener's lifetime, and every click reads its current bindings.
 */
package app.callback;

import android.view.View;

import com.app.maskparty.ui.CityActivity;

import app.account.LocationViewModel;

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

    @Override
    public final void onClick(View view) {
        boolean hasCurrentCity;
        CharSequence currentCity;
        switch (type) {

            /* 点击城市 */
            case 0: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                currentCity = activity.getHotCityBinding().name.getText();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(currentCity, "hotCityBinding.current.text");
                hasCurrentCity = false;
                // Confirming needs a non-empty current-city label; with empty text the click does
                // nothing and the screen stays open.
                if (currentCity.length() > 0) {
                    hasCurrentCity = true;
                }
                if (hasCurrentCity) {
                    // The pending value is copied into the selected city before finish, so
                    // selected-city observers receive it as the screen closes.
                    LocationViewModel.Companion.getSelectedCity().setValue(LocationViewModel.Companion.getPendingCity().getValue());
                    activity.finish();
                }
                return;
            }

            /* 清空输入 */
            default: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.getBindingView().searchInput.getEditableText().clear();
                activity.getBindingView().contactList.scrollToPosition(0);
            }
        }

    }
}
