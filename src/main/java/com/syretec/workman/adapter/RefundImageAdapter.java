/*
 * Shows a list of StaffImage thumbnails in a RecyclerView, one item_refund_img row each. Tapping a
 * row opens ImagePagerActivity at that position with the whole list. The RecyclerView callbacks
 * delegate to createHolder and bindImage.
 */
package com.syretec.workman.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.syretec.workman.R;
import com.syretec.workman.model.StaffImage;
import com.syretec.workman.util.ImageLoaderHelper;

import java.util.List;

public class RefundImageAdapter extends RecyclerView.Adapter {

    public RefundImageAdapter(Context context, List<StaffImage> list) {
        this.context = context;
        images = list;
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewgroup, int i) {
        return createHolder(viewgroup, i);
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // The cast holds because createHolder is the only place this adapter makes holders.
        bindImage((ImageViewHolder) holder, i);
    }

    public int getItemCount() {
        return images.size();
    }

    public ImageViewHolder createHolder(ViewGroup viewgroup, int i) {
        View view = LayoutInflater.from(viewgroup.getContext()).inflate(R.layout.item_refund_img, viewgroup, false);
        return new ImageViewHolder(view);
    }

    public void bindImage(ImageViewHolder imageviewholder, int i) {
        StaffImage staffimage = images.get(i);
        ImageLoaderHelper.getInstance().displayThumb(staffimage.getImage(), imageviewholder.imageView);
        // A new listener is set on each bind so that a reused holder opens the position it now
        // shows.
        imageviewholder.container.setOnClickListener(new RefundImageClickListener(this, i));
    }

    Context context;
    List<StaffImage> images;

    public static class ImageViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        View container;

        public ImageViewHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.iv_img);
            // container is the row's root view, so the whole row reacts to taps, not only the
            // image.
            container = view;
        }
    }
}
