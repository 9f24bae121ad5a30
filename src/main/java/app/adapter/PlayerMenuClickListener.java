package app.adapter;

import android.view.View;

import com.google.android.exoplayer2.ui.StyledPlayerControlView;

import d0.Intrinsics;

/**
 * kind 0 switches a tab page. Any other kind applies an entry from the player's speed list.
 */
public final class PlayerMenuClickListener implements View.OnClickListener {
    /**
     * Selects which listener body runs.
     */
    public final int kind;
    public final Object owner;
    public final int position;

    public PlayerMenuClickListener(StyledPlayerControlView.e_2 this$0, int position) {
        this.kind = 1;
        this.owner = this$0;
        this.position = position;
    }

    public PlayerMenuClickListener(TabNavigatorAdapter tabNavigatorAdapter, int position) {
        this.kind = 0;
        this.owner = tabNavigatorAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View it) {
        int which = this.kind;
        switch (which) {
            case 0:
                TabNavigatorAdapter this$0 = (TabNavigatorAdapter) this.owner;
                int index = this.position;
                Intrinsics.f(this$0, "this$0");
                this$0.viewPager.e(index, true);
                break;
            default:
                StyledPlayerControlView.e_2 speedAdapter = (StyledPlayerControlView.e_2) this.owner;
                int speedIndex = this.position;
                // Selecting the entry that matches c applies nothing again.
                if (speedIndex != speedAdapter.c) {
                    // The stored value is divided by 100, for example 150 gives 1.5f.
                    float f = speedAdapter.b[speedIndex] / 100.0f;
                    StyledPlayerControlView.b(speedAdapter.this$0, f);
                }
                // The menu closes whether or not a new value was applied.
                speedAdapter.this$0.r0.dismiss();
        }
    }
}
