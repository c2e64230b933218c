/*
 * Grid adapter for images being attached, backed by a CusArrayList of StaffImage. An entry that
 * get returns as null is drawn as the add frame, and a tap at position images.size() opens the
 * image selector. bindItemView shows or hides the image, delete icon, add frame and cover label
 * depending on the entry, the editable flag and position 0. Each cell gets an
 * ImageCellClickListener for add or preview and an ImageDeleteClickListener that forwards to the
 * caller's OnDeleteListener. removeImages drops entries that match a given list and then
 * refreshes.
 */
package com.syretec.workman.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syretec.workman.R;
import com.syretec.workman.custom.SquareFrameLayout;
import com.syretec.workman.model.CusArrayList;
import com.syretec.workman.model.StaffImage;
import com.syretec.workman.util.ImageLoaderHelper;
import com.syretec.workman.util.Logger;

import java.util.Iterator;
import java.util.List;

public class ReleaseImageAdapter extends CommonAdapter {

    Context context;
    /**
     * Stays null until setOnDeleteListener is called; until then, ImageDeleteClickListener ignores
     * taps.
     */
    OnDeleteListener deleteListener;
    /**
     * The cell listeners read this directly for size(), maxSize() and the pager.
     */
    CusArrayList<StaffImage> images;
    /**
     * When false, bound cells show neither the delete icon nor the add frame.
     */
    private boolean editable = true;
    /**
     * When true, the cell at position 0, if it holds an image, shows the cover label.
     */
    private boolean showCoverTag = false;

    public ReleaseImageAdapter(Context context, CusArrayList<StaffImage> imageList) {
        super(context);
        this.context = context;
        images = imageList;
    }

    public ReleaseImageAdapter(Context context, CusArrayList<StaffImage> imageList, boolean isEditable) {
        super(context);
        this.context = context;
        images = imageList;
        editable = isEditable;
    }

    public ReleaseImageAdapter(Context context, CusArrayList<StaffImage> imageList, boolean isEditable, boolean showCover) {
        super(context);
        this.context = context;
        images = imageList;
        editable = isEditable;
        showCoverTag = showCover;
    }

    /**
     * The row count comes from CusArrayList.Fsize() rather than size().
     */
    public int getCount() {
        return images.Fsize();
    }

    public Object getItem(int i) {
        return null;
    }

    public long getItemId(int i) {
        return 0L;
    }

    public int getLayoutId() {
        return R.layout.item_release_project_img;
    }

    /**
     * Views are reused, so both branches set the visibility of all four views; otherwise a reused
     * add cell could keep an image's delete icon.
     */
    public View bindItemView(int i, View view, ViewGroup viewgroup, ViewHolder viewholder) {
        StaffImage staffimage = images.get(i);
        ImageView imageView = (ImageView) viewholder.findView(view, R.id.iv_img);
        ImageView deleteView = (ImageView) viewholder.findView(view, R.id.iv_del);
        SquareFrameLayout squareframelayout = (SquareFrameLayout) viewholder.findView(view, R.id.flt);
        TextView coverView = (TextView) viewholder.findView(view, R.id.tv_no);
        Logger.info("str", (new StringBuilder()).append("").append(staffimage).toString());
        // A null entry shows only the square frame with its "+", and only while editable.
        if (staffimage == null) {
            imageView.setVisibility(View.GONE);
            deleteView.setVisibility(View.GONE);
            int frameVisibility;
            if (editable)
                frameVisibility = View.VISIBLE;
            else
                frameVisibility = View.GONE;
            squareframelayout.setVisibility(frameVisibility);
            coverView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            int deleteVisibility;
            if (editable)
                deleteVisibility = View.VISIBLE;
            else
                deleteVisibility = View.GONE;
            deleteView.setVisibility(deleteVisibility);
            String s;
            // Entries with id 0 are displayed from their image string as is; all others go through
            // ImageLoaderHelper.thumbUrl first.
            if (staffimage.getId() == 0)
                s = staffimage.getImage();
            else
                s = ImageLoaderHelper.getInstance().thumbUrl(staffimage.getImage());
            ImageLoaderHelper.getInstance().displayImage(s, imageView);
            coverView.setText("\u5C01\u9762");
            int coverVisibility;
            // For example, with showCoverTag true, only the cell at index 0 shows the label, and
            // index 1 and later hide it.
            if (i == 0 && showCoverTag)
                coverVisibility = View.VISIBLE;
            else
                coverVisibility = View.GONE;
            coverView.setVisibility(coverVisibility);
        }
        // Both listeners are rebuilt on each bind so they carry this cell's current index.
        view.setOnClickListener(new ImageCellClickListener(this, i));
        deleteView.setOnClickListener(new ImageDeleteClickListener(this, i));
        return view;
    }

    public void setOnDeleteListener(OnDeleteListener ondeletelistener) {
        deleteListener = ondeletelistener;
    }

    /**
     * For each image in list, scans images from index 0 and stops at the first match. Nothing
     * happens, not even a refresh, when images is null or empty.
     */
    public void removeImages(List<StaffImage> list) {
        StaffImage staffimage;
        if (images != null && !images.isEmpty()) {
            for (Iterator<StaffImage> staffimageIt = list.iterator(); staffimageIt.hasNext(); ) {
                staffimage = staffimageIt.next();
                int i = 0;

                // only the first matching entry is removed for each image
                while (i < images.size()) {
                    StaffImage current = images.get(i);
                    // An id-0 image matches by equal getImage() string; a non-zero id matches by
                    // equal id. For example, removing {id 0, image "a"} deletes the first entry
                    // whose image is "a", and removing {id 7} deletes the first entry with id 7.
                    // Breaking right after the remove also keeps the loop off the shifted indices.
                    if (staffimage.getId() == 0 && current.getImage().equals(staffimage.getImage())) {
                        images.remove(current);
                        break;
                    } else if (current.getId() != 0 && current.getId() == staffimage.getId()) {
                        images.remove(current);
                        break;
                    } else
                        i++;
                }
            }

            // A single refresh after all removals, rather than one per image.
            notifyDataSetChanged();
        }
    }

    /**
     * Implemented by the screen that owns the images; it receives the position of the cell whose
     * delete icon was tapped.
     */
    public static interface OnDeleteListener {

        public abstract void onItemDelete(int i);
    }
}
