/*
 * Keeps a caller-supplied List<T> and answers count, item and id from it for a ListView, while
 * subclasses still supply the layout and row binding that CommonAdapter requires. The add, remove,
 * replace and clear methods edit that same list in place. Each one does nothing when the backing
 * list is null. Each calls notifyDataSetChanged only when its flag is true, so a caller making
 * several edits can pass false and notify once at the end.
 */
package com.syretec.workman.adapter;

import android.content.Context;

import java.util.List;

/**
 * 列表数据抽像基类
 */
public abstract class BaseListAdapter<T> extends CommonAdapter {
    /**
     * Holds the reference passed to the constructor, so edits made through these methods also
     * change the caller's list.
     */
    protected List<T> items;

    public BaseListAdapter(Context context, List<T> items) {
        super(context);
        this.items = items;
    }

    public List<T> getItems() {
        return items;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the ListView shows nothing instead of failing.
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items != null ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift after any insert or removal.
        return position;
    }

    /** 清空列表数据 */
    public void clear(boolean notifyChanged) {
        if (items != null) {
            items.clear();
            if (notifyChanged) {
                notifyDataSetChanged();
            }
        }
    }

    /** 替换列表数据 */
   public void replaceAll(List<T> data, boolean notifyChanged) {
        // When data is null the old contents stay in place rather than being cleared.
        if (items != null && data != null) {
            items.clear();
            items.addAll(data);
            if (notifyChanged) {
                notifyDataSetChanged();
            }
        }
    }

    /** 增加单个项目数据 */
    public void addItem(T item, boolean notifyChanged) {
        if (items != null && item != null) {
            items.add(item);
            if (notifyChanged) {
                notifyDataSetChanged();
            }
        }
    }

    /** 移除单个项目数据 */
    public void removeItem(T item, boolean notifyChanged) {
        if (items != null && item != null) {
            // List.remove(Object) drops only the first element equal to item.
            items.remove(item);
            if (notifyChanged) {
                notifyDataSetChanged();
            }
        }
    }

    /** 增加数据 */
    public void addAll(List<T> data, boolean notifyChanged) {
        if (items != null && data != null) {
            items.addAll(data);
            if (notifyChanged) {
                notifyDataSetChanged();
            }
        }
    }

    /** 移除数据 */
    public void removeAll(List<T> data, boolean notifyChanged) {
        if (items != null && data != null) {
            items.removeAll(data);
            if (notifyChanged) {
                notifyDataSetChanged();
            }
        }
    }
}
