package app.callback;

import android.view.MenuItem;

import com.app.maskparty.ui.HomeActivity;
import com.google.android.material.navigation.NavigationBarView;

/**
 * One instance serves both navigation listener interfaces. The index argument is not stored.
 */
public final class HomeNavigationListener implements NavigationBarView.c_2, NavigationBarView.b_2 {
   public final HomeActivity activity;

   public HomeNavigationListener(HomeActivity activity, int index) {
      this.activity = activity;
   }

   @Override
   public final void a(MenuItem menu) {
      d0.f_2.f(menu, "menu");
      HomeActivity this$0 = this.activity;
      d0.f_2.f(this$0, "this$0");
      HomeActivity.selectItem(this$0, menu.getItemId());
   }

   /**
    * Both callbacks route the item id to selectItem. Only this one passes its result back to the
    * caller.
    */
   @Override
   public final boolean b(MenuItem menu) {
      d0.f_2.f(menu, "menu");
      HomeActivity this$0 = this.activity;
      d0.f_2.f(this$0, "this$0");
      return HomeActivity.selectItem(this$0, menu.getItemId());
   }
}
