/*
 * Backs a contact list with letter headers. Each row shows a name, a header only when it is the
 * first row of its letter, and a button that reads "registered" when isHav is true and "invite"
 * otherwise. Sections are matched by character code: a row's section is the code of its first sort
 * letter, and the header row is the first index whose upper-cased first letter has that code.
 */
package com.syretec.workman.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.syretec.workman.R;
import com.syretec.workman.model.BeanContactModel;

import java.util.List;

public class ContactAdapter extends BaseAdapter implements SectionIndexer {
    private List<BeanContactModel> contacts = null;
    Context context;
    final String label;

    public ContactAdapter(Context context, List<BeanContactModel> contacts, String label) {
        this.context = context;
        this.contacts = contacts;
        this.label = label;
    }

    public void updateContacts(List<BeanContactModel> contacts) {
        this.contacts = contacts;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.contacts.size();
    }

    public Object getItem(int position) {
        return this.contacts.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View view, ViewGroup parent) {
        ContactViewHolder viewHolder;

        // A new view is inflated only when none is recycled, and its children are cached in a
        // tagged holder. This avoids repeated findViewById calls while scrolling.
        if (view == null) {
            viewHolder = new ContactViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_contacts, null);
            viewHolder.title = (TextView) view.findViewById(R.id.title);
            viewHolder.phone = (TextView) view.findViewById(R.id.phone);
            viewHolder.catalog = (TextView) view.findViewById(R.id.catalog);
            viewHolder.line = view.findViewById(R.id.line);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ContactViewHolder)view.getTag();
        }

        BeanContactModel mContent = contacts.get(position);
        //【名字排序】根据Char显示
        int section = getSectionForPosition(position);

        //【名字排序】如果当前位置等于该分类首字母的Char的位置，则认为是第一次出现
        if(position == getPositionForSection(section)){
            viewHolder.catalog.setVisibility(View.VISIBLE);
            viewHolder.catalog.setText(contacts.get(position).getSortLetters());
        }else{
            viewHolder.catalog.setVisibility(View.GONE);
        }

        viewHolder.title.setText(mContent.getName());
        //设置该人是否已注册
        viewHolder.phone.setEnabled(!mContent.isHav());
        viewHolder.phone.setText(mContent.isHav() ? "已注册" : "邀请");
        viewHolder.phone.setBackgroundResource(mContent.isHav() ? 0 : R.drawable.btn_circle_selector_while_gray);
        viewHolder.phone.setOnClickListener(new PhoneCallListener(this, mContent));

        return view;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Returns a character code: sort letters starting with "B" give 66. An empty sort string
        // makes charAt throw here.
        return contacts.get(position).getSortLetters().charAt(0);
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // Linear scan that returns -1 when no contact starts with that code. Since no row has
        // position -1, getView then shows no header.
        for(int i = 0; i < getCount(); i++) {
            if ((int) contacts.get(i).getSortLetters().toUpperCase().charAt(0) == sectionIndex) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Maps a name to its index letter: " zhang" gives "Z" and "3abc" gives "#". A blank string
     * makes substring throw.
     */
    private String toSectionLetter(String letter) {
        String s = letter.trim().substring(0, 1).toUpperCase();
        return s.matches("[A-Z]") ? s : "#";
    }

    final static class ContactViewHolder {
        TextView title;
        TextView phone;
        TextView catalog;
        View line;
    }
}
