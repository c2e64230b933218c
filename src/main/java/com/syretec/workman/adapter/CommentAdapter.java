/*
 * Shows a list of comments, one row per BeanComment. Each row has a portrait loaded by
 * ImageLoaderHelper.displayBaseUrl, the user's display name, a star rating, the creation time and
 * the comment text. Child views are found through CommonAdapter's holder each time a position is
 * bound.
 */
package com.syretec.workman.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.syretec.workman.R;
import com.syretec.workman.model.BeanComment;
import com.syretec.workman.util.ActivityNavigator;
import com.syretec.workman.util.DateFormatter;
import com.syretec.workman.util.ImageLoaderHelper;

import java.util.List;

public class CommentAdapter extends CommonAdapter {
    private List<BeanComment> comments;

    public CommentAdapter(Context activity, List<BeanComment> comments) {
        super(activity);
        this.comments = comments;
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_comment_list;
    }

    @Override
    public View bindItemView(int i, View view, ViewGroup viewGroup, ViewHolder holder) {
        // Position i indexes the list reference kept from the constructor. Changes the caller
        // makes to that list appear after notifyDataSetChanged.
        BeanComment comment = comments.get(i);
        ImageView iv_portrait = (ImageView) holder.findView(view, R.id.portrait);
        TextView tv_name = (TextView) holder.findView(view, R.id.name);
        RatingBar rtb_rating = (RatingBar) holder.findView(view, R.id.rating);
        TextView tv_time = (TextView) holder.findView(view, R.id.time);
        TextView tv_content = (TextView) holder.findView(view, R.id.content);

        ImageLoaderHelper.getInstance().displayBaseUrl(comment.getUserPortrait(), iv_portrait);
        // The name passes through displayNameOrCustomer, the same helper UserAdapter uses, so both
        // lists show user names the same way.
        tv_name.setText(ActivityNavigator.displayNameOrCustomer(comment.getUserName()));
        rtb_rating.setRating(comment.getStarLevel());
        tv_time.setText(DateFormatter.formatRelative(comment.getCreateTime()));
        tv_content.setText(comment.getContent());

        return view;
    }
}
