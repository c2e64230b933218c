/*
 * Watches an adapter and, after each kind of data change, shows the owning CustomRecyclerView's
 * emptyView when the adapter holds zero items and hides it otherwise. Every callback first runs
 * the base implementation and then refreshEmptyState.
 */
package com.syretec.workman.custom;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class RecyclerDataObserver extends RecyclerView.AdapterDataObserver {

    final CustomRecyclerView recyclerView;

    RecyclerDataObserver(CustomRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        super.onItemRangeChanged(positionStart, itemCount);
        refreshEmptyState();
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        super.onItemRangeInserted(positionStart, itemCount);
        refreshEmptyState();
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        super.onItemRangeRemoved(positionStart, itemCount);
        refreshEmptyState();
    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        super.onItemRangeMoved(fromPosition, toPosition, itemCount);
        refreshEmptyState();
    }

    @Override
    public void onChanged() {
        super.onChanged();
        refreshEmptyState();
    }

    /**
     * Reads the count through the wrapped recyclerView's adapter, so an adapter must be attached
     * whenever a change is reported. Hiding uses GONE rather than INVISIBLE, so the empty view
     * takes no space while items exist.
     */
    private void refreshEmptyState() {
        if (recyclerView.recyclerView.getAdapter().getItemCount() == 0) {
            recyclerView.emptyView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.emptyView.setVisibility(View.GONE);
        }
    }

}
