package app.adapter;

import android.view.View;

import d0.Intrinsics;

public final class ItemChildClickListener implements v4.a_2 {
    public final InputButtonAdapter owner;

    public ItemChildClickListener(InputButtonAdapter inputButtonAdapter) {
        this.owner = inputButtonAdapter;
    }

    /**
     * The click position and view are not used.
     */
    @Override
    public final void e(s4.c_2 adapter, View view, int position) {
        InputButtonAdapter this$0 = this.owner;
        Intrinsics.f(this$0, "this$0");
    }
}
