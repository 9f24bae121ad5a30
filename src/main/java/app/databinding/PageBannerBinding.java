/*
 * Abstract binding base for a pager banner that exposes a counter label, a page indicator and a
 * ViewPager as final fields. The constructor passes the framework arguments to ViewDataBinding and
 * stores the three views unchanged.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.rd.PageIndicatorView;

public abstract class PageBannerBinding extends ViewDataBinding {

  public final TextView currentText;

  public final PageIndicatorView pageIndicatorView;

  public final ViewPager viewPager;

  public PageBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView currentText, PageIndicatorView pageIndicatorView, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.currentText = currentText;
    this.pageIndicatorView = pageIndicatorView;
    this.viewPager = viewPager;
  }
}
