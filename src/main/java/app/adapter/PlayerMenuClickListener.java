/*
 * Moves a tab navigator's ViewPager to the tapped tab's page with a smooth scroll.
 */
package app.adapter;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class PlayerMenuClickListener implements View.OnClickListener {
    /**
     * Selects which listener body runs.
     */
    public final int kind;
    /**
     * Held as Object and cast back in onClick; the one constructor stores a TabNavigatorAdapter
     * with kind 0, so the switch has only that case.
     */
    public final Object owner;
    public final int position;

    public PlayerMenuClickListener(TabNavigatorAdapter tabNavigatorAdapter, int position) {
        this.kind = 0;
        this.owner = tabNavigatorAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View it) {
        switch (this.kind) {
            case 0:
                TabNavigatorAdapter adapter = (TabNavigatorAdapter) this.owner;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                // true animates the page change.
                adapter.getViewPager().setCurrentItem(position, true);
                break;
        }
    }
}
