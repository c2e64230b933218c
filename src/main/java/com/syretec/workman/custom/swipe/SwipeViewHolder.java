package com.syretec.workman.custom.swipe;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Row with a menu (such as a delete button) behind its right edge. The row's root is a ViewGroup
 * whose last child is the menu, aligned to the end; a left drag slides the other children over
 * and brings the menu in. SwipeRecyclerAdapter drives the drag.
 */
public class SwipeViewHolder extends RecyclerView.ViewHolder {

    private float offset;

    public SwipeViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * How far the menu may slide in: its width, or 0 when the row has no menu.
     */
    int getMenuWidth() {
        ViewGroup row = (ViewGroup) itemView;
        return row.getChildCount() > 1 ? row.getChildAt(row.getChildCount() - 1).getWidth() : 0;
    }

    float getSwipeOffset() {
        return offset;
    }

    /**
     * 0 shows the row as laid out with the menu hidden; getMenuWidth() shows the whole menu.
     */
    void setSwipeOffset(float offset) {
        this.offset = Math.max(0, Math.min(offset, getMenuWidth()));
        ViewGroup row = (ViewGroup) itemView;
        int last = row.getChildCount() - 1;
        for (int i = 0; i < last; i++) {
            row.getChildAt(i).setTranslationX(-this.offset);
        }
        if (last > 0) {
            View menu = row.getChildAt(last);
            menu.setTranslationX(menu.getWidth() - this.offset);
            menu.setVisibility(this.offset > 0 ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
