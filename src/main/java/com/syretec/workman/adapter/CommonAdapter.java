/*
 * Base for ListView adapters that inflates rows and caches their child views. getView reuses a
 * recycled row when it carries a tag; otherwise it inflates getLayoutId() and attaches a new
 * ViewHolder as the tag. It then hands the row to the subclass's bindItemView, which looks up
 * child views through ViewHolder.findView. notifyDataSetChanged also calls the optional
 * OnEmptyListener whenever the count is zero after a change.
 */
package com.syretec.workman.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * 适配器抽像基类
 */
public abstract class CommonAdapter extends BaseAdapter {
    protected CommonAdapter(){

    }
    /**
     * Package-visible so listeners in this package can open activities and dialogs with it. The
     * no-argument constructor leaves it null, and getView needs it set.
     */
    Context context;

    protected CommonAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A recycled row without a tag is treated like a new one, so every row that reaches
        // bindItemView carries a holder.
        if (convertView == null || convertView.getTag() == null) {
            holder = new ViewHolder();
            // Inflated with a null parent, so the layout params declared on the row's root element
            // are not applied.
            convertView = LayoutInflater.from(context).inflate(getLayoutId(), null);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        return bindItemView(position, convertView, parent, holder);
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // Checked after super so the listener sees the new count; it fires on every notify while
        // the list is empty, not only when it first becomes empty.
        if(getCount() == 0 && emptyListener != null){
            emptyListener.onEmpty();
        }
    }

    protected OnEmptyListener emptyListener = null;

    public void setOnEmptyListener(OnEmptyListener onEmptyListener){
        this.emptyListener = onEmptyListener;
    }

    public interface OnEmptyListener{
        void onEmpty();
    }

    public abstract int getLayoutId();

    public abstract View bindItemView(int position, View convertView, ViewGroup parent,ViewHolder holder);

    /**
     * 抽象ViewHolder类，包含一个器型为SparseArray的属性views。
     * 它的作用类似于Map类型，里面可以存放key-value对，只不过key为int型。
     * 简单地说，SparseArray中存放的key-value对就是控件的id-控件。
     * 在后面，我们用view的findviewbyid方法找到控件后，得到控件的引用，并把控件的id和引用添加到views中。
     * 当控件不只一个时，我们可以同时找到多个控件，然后依次添加到views中。当某个控件已经存在于views中时，
     * 说明我们不需要重新调用findviewbyid方法取获得控件的引用，我们直接从views中取出控件的引用，
     * 这样就避免了多次调用耗时的findviewbyid方法，从而使得listview更加的流畅，
     */
    public class ViewHolder {

        public SparseArray<View> views = new SparseArray<View>();

        @SuppressWarnings("unchecked")
        public <T extends View> T findView(View convertView, int id) {
            // A cache hit skips findViewById; because the holder sits in one row's tag, each
            // cached view belongs to that row's convertView.
            View view = views.get(id);
            if(view == null){
                view = convertView.findViewById(id);
                views.put(id, view);
            }
            // Unchecked cast: if the caller's declared type does not match the view's class, a
            // ClassCastException is raised at the assignment.
            return (T)view;
        }
    }
}
