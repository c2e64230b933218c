/*
 * Pages through a list of StaffImage entries with one zoomable PhotoView per page, created in
 * instantiateItem and removed in destroyItem. The view itself serves as the page key, so
 * isViewFromObject compares by identity. Tapping a photo closes the hosting activity, which is why
 * the constructor casts the context to Activity.
 */
package com.syretec.workman.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.syretec.workman.model.StaffImage;
import com.syretec.workman.util.ImageLoaderHelper;

import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class PhotoPagerAdapter extends android.support.v4.view.PagerAdapter
{

    Activity activity;
    private List<StaffImage> images;

    public PhotoPagerAdapter(Context context,  List<StaffImage>list)
    {
        activity = (Activity)context;
        images = list;
    }

    public int getCount()
    {
        return images.size();
    }

    public View createPhotoView(ViewGroup viewgroup, int i)
    {
        PhotoView photoview = new PhotoView(viewgroup.getContext());
        StaffImage staffimage = images.get(i);
        // Entries with id 0 are loaded with displayImage and all others with display, the same
        // id-0 split that ReleaseImageAdapter uses.
        if (staffimage.getId() == 0)
            ImageLoaderHelper.getInstance().displayImage(staffimage.getImage(), photoview);
        else
            ImageLoaderHelper.getInstance().display(staffimage.getImage(), photoview);
        photoview.setOnPhotoTapListener(new PhotoTapFinishListener(PhotoPagerAdapter.this));
        // -1 is MATCH_PARENT for both width and height, so each photo fills the pager.
        viewgroup.addView(photoview, -1, -1);
        return photoview;
    }

    public void destroyItem(ViewGroup viewgroup, int i, Object obj)
    {
        viewgroup.removeView((View)obj);
    }

    public boolean isViewFromObject(View view, Object obj)
    {
        return view == obj;
    }

    public Object instantiateItem(ViewGroup viewgroup, int i)
    {
        return createPhotoView(viewgroup, i);
    }


}
