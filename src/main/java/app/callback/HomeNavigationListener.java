/*
 * Routes bottom navigation taps to HomeActivity.selectItem by menu item id, and treats a tap on
 * the current tab the same as selecting a new one.
 */
package app.callback;

import android.view.MenuItem;

import com.app.maskparty.ui.HomeActivity;
import com.google.android.material.navigation.NavigationBarView;

public final class HomeNavigationListener implements NavigationBarView.OnItemSelectedListener, NavigationBarView.OnItemReselectedListener {
   public final HomeActivity activity;

   public HomeNavigationListener(HomeActivity activity, int index) {
      this.activity = activity;
   }

   @Override
   public final void onNavigationItemReselected(MenuItem menu) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(menu, "menu");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
      HomeActivity.selectItem(activity, menu.getItemId());
   }

   @Override
   public final boolean onNavigationItemSelected(MenuItem menu) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(menu, "menu");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
      return HomeActivity.selectItem(activity, menu.getItemId());
   }
}
