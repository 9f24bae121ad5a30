/*
 * Abstract binding base for a screen with a city button, a floating image, a MagicIndicator and a
 * ViewPager2. Subclasses pass these views in, and it keeps them as public final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class HomeBaseBinding extends ViewDataBinding {

    public final TextView cityButton;
    public final ImageView floatView;
    public final MagicIndicator magicIndicator;
    public final ViewPager2 viewPager;

    /**
     * Argument order must match what subclasses pass: city button, float view, tab layout,
     * indicator, pager.
     */
    public HomeBaseBinding(Object bindingComponent, View root_, int localFieldCount
        , TextView cityButton
        , ImageView floatView
        , LinearLayout homeTabLayout
        , MagicIndicator magicIndicator
        , ViewPager2 viewPager
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.cityButton = cityButton;
        this.floatView = floatView;
        this.magicIndicator = magicIndicator;
        this.viewPager = viewPager;
    }

}
