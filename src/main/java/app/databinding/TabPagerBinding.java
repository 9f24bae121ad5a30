/*
 * Abstract binding base for a tabbed screen that exposes a post button, a tab indicator, a title
 * row and a ViewPager2 as final fields. The constructor forwards the framework arguments to
 * ViewDataBinding and stores the four views as given.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class TabPagerBinding extends ViewDataBinding {

  public final ImageButton btnPost;

  public final MagicIndicator magicIndicator;

  public final LinearLayout titleLayout;

  public final ViewPager2 viewPager;

  public TabPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnPost, MagicIndicator magicIndicator, LinearLayout titleLayout,
      ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPost = btnPost;
    this.magicIndicator = magicIndicator;
    this.titleLayout = titleLayout;
    this.viewPager = viewPager;
  }
}
