/*
 * Extends ArrayList with a maximum count. Its size() reports each change of size to one listener,
 * but only when size() is called, so get, Fsize and getScale can also fire the listener.
 */
package com.syretec.workman.model;

import java.util.ArrayList;

public class CusArrayList<E> extends ArrayList<E> {
    private int mCount = 0;
    SizeResult mListener;
    private int nowCount = 0;

    public interface SizeResult {
        void onResult(int size);
    }

    public CusArrayList(int count) {
        mCount = count;
    }

    @Override
    public int size() {
        int size = super.size();
        // nowCount starts at 0, so calling size() on a list that is still empty fires nothing; the
        // first call after adding three items fires onResult(3).
        if (nowCount != size) {
            nowCount = size;
            if (mListener != null)
                mListener.onResult(size);
        }
        return size;
    }

    public int Fsize() {
        // Counts one extra slot until the maximum is reached: with mCount 9, three items give 4
        // and nine items give 9.
        return size() < mCount ? super.size() + 1 : mCount;
    }

    @Override
    public E get(int index) {
        // An index at or past the size returns null instead of throwing; a negative index still
        // goes to ArrayList.get, which throws.
        return index < size() ? super.get(index) : null;
    }

    public int maxSize() {
        return mCount;
    }

    public String getScale() {
        return size() + "/" + mCount;
    }

    public void setSizeChangedListener(SizeResult listener) {
        // Only the first non-null listener is kept, and later calls are ignored.
        if (mListener == null)
            mListener = listener;
    }
}
