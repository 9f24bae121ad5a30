/*
 * Abstract data-binding base for a pager screen. It keeps a close button, a next button, a page
 * indicator, two radio buttons, a RecyclerView and a ViewPager as final fields. The constructor
 * takes the close button first, unlike the field order, and passes the component, root and field
 * count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RadioButton;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.rd.PageIndicatorView;

public abstract class PagerBaseBinding extends ViewDataBinding {

    public final Button nextButton;

    public final PageIndicatorView pageIndicator;

    public final RadioButton alipayRadio;

    public final ImageButton btnClose;

    public final RadioButton wepayRadio;

    public final RecyclerView rechargeList;

    public final ViewPager viewPager;

    /**
     * The two RadioButton parameters share a type, so callers must keep the alipay-then-wepay
     * order or the fields swap silently.
     */
    public PagerBaseBinding(Object bindingComponent, View root, int localFieldCount, ImageButton btnClose, Button nextButton, PageIndicatorView pageIndicator, RadioButton alipayRadio, RadioButton wepayRadio, RecyclerView rechargeList, ViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.nextButton = nextButton;
        this.pageIndicator = pageIndicator;
        this.alipayRadio = alipayRadio;
        this.btnClose = btnClose;
        this.wepayRadio = wepayRadio;
        this.rechargeList = rechargeList;
        this.viewPager = viewPager;
    }
}
