/*
 * Base for fragment pagers whose subclass supplies a title array and one fragment per index. The
 * page count is the length of the title array, so getFragment must accept every index from 0 to
 * length-1.
 */
package com.syretec.workman.adapter;

import android.support.v4.app.Fragment;

public abstract class TitledFragmentPagerAdapter extends android.support.v4.app.FragmentPagerAdapter
{

    public TitledFragmentPagerAdapter(android.support.v4.app.FragmentManager manager)
    {
        super(manager);
    }

    public CharSequence getPageTitle(int i)
    {
        return getTitles()[i];
    }

    public abstract Fragment getFragment(int i);
    public abstract String[] getTitles();

    public int getCount()
    {
        return getTitles().length;
    }

    public Fragment getItem(int i)
    {
        return getFragment(i);
    }
}
