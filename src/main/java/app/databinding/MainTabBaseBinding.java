/*
 * Abstract data-binding base for a tabbed screen, holding a bottom navigation bar and a ViewPager2
 * as public final fields set once by the constructor, which passes the remaining arguments to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public abstract class MainTabBaseBinding extends ViewDataBinding {

    public final BottomNavigationView navigationBar;

    public final ViewPager2 pager;

    public MainTabBaseBinding(Object bindingComponent, View root, int localFieldCount, BottomNavigationView navigationBar, ViewPager2 pager) {
        super(bindingComponent, root, localFieldCount);
        this.navigationBar = navigationBar;
        this.pager = pager;
    }
}
