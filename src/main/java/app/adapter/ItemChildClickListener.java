/*
 * Receives child-view clicks from a BaseQuickAdapter and only checks that its InputButtonAdapter
 * owner is not null; the adapter, view and position are never read.
 */
package app.adapter;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ItemChildClickListener implements com.chad.library.adapter.base.listener.OnItemChildClickListener {
    public final InputButtonAdapter owner;

    public ItemChildClickListener(InputButtonAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        Intrinsics.checkNotNullParameter(owner, "this$0");
    }
}
