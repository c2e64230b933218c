package com.syretec.workman.custom;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class RecyclerDataObserver extends RecyclerView.AdapterDataObserver {

    final CustomRecyclerView recyclerView;

    RecyclerDataObserver(CustomRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void a(int positionStart, int itemCount) {
        super.a(positionStart, itemCount);
        refreshEmptyState();
    }

    @Override
    public void b(int positionStart, int itemCount) {
        super.b(positionStart, itemCount);
        refreshEmptyState();
    }

    @Override
    public void c(int positionStart, int itemCount) {
        super.c(positionStart, itemCount);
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

    private void refreshEmptyState() {
        if (recyclerView.recyclerView.d().a() == 0) {
            recyclerView.emptyView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.emptyView.setVisibility(View.GONE);
        }
    }

}
