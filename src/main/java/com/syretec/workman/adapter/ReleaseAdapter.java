/*
 * Two-level RecyclerView of work-experience categories, each able to expand into a three-column
 * grid of skills. The expanded flag lives on each BeanWorkExperienceTag, so it survives view
 * recycling. Clicking a header flips that flag and redraws every row; if the category is now
 * expanded and has no children yet, its skills are requested through SkillLoadCallback. Binding
 * shows or hides the grid, animates the arrow to match and attaches a ChildViewAdapter when
 * children exist. Clicks on a child row go to SkillClickListener.
 */
package com.syretec.workman.adapter;

import com.syretec.workman.constant.UrlConstant;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syretec.workman.R;
import com.syretec.workman.http.ApiClient;
import com.syretec.workman.model.BeanWorkExperienceSkill;
import com.syretec.workman.model.BeanWorkExperienceTag;
import com.syretec.workman.util.ImageLoaderHelper;

import java.util.List;

public class ReleaseAdapter extends RecyclerView.Adapter<ReleaseAdapter.TagViewHolder> {

    /**
     * Used for each holder's GridLayoutManager and passed on to every ChildViewAdapter.
     */
    Context context;
    List<BeanWorkExperienceTag> tags;
    int mode;
    public ReleaseAdapter(Context context, List<BeanWorkExperienceTag> tags, int id){
        this.context=context;
        this.tags=tags;
        this.mode=id;
    }

    @Override
    public TagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(TagViewHolder holder, int position) {
        bindHolder(holder,position);

    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    /**
     * Inflated against the parent with attachToRoot false, so RecyclerView gets proper layout
     * params and attaches the view itself.
     */
    public TagViewHolder createHolder(ViewGroup parent, int viewType){
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_release,parent,false);
       return new TagViewHolder(view);
    }

    class TagViewHolder extends RecyclerView.ViewHolder {

        ImageView iconView;
        TextView nameView;
        ImageView arrowView;
        RecyclerView childList;
        LinearLayout tagLayout;

        public TagViewHolder(View view) {
            super(view);
            iconView = (ImageView) view.findViewById(R.id.iv);
            nameView = (TextView) view.findViewById(R.id.name);
            arrowView = (ImageView) view.findViewById(R.id.next);
            childList = (RecyclerView) view.findViewById(R.id.child);
            // Each holder creates its own three-column layout manager once, since a LayoutManager
            // cannot be attached to two RecyclerViews.
            GridLayoutManager layoutManager=new GridLayoutManager(context,3);
            childList.setLayoutManager(layoutManager);
            tagLayout = (LinearLayout) view.findViewById(R.id.llt_tag);
        }
    }

    public void bindHolder(TagViewHolder holder, final int position) {
        final BeanWorkExperienceTag tag = tags.get(position);
        holder.nameView.setText(tag.getCatalogName());
        // The image address is the tag's icon path appended to the UrlConstant.server base, and
        // default_head_2 is passed to the loader with it.
        ImageLoaderHelper.getInstance().displayWithResource(UrlConstant.server("http://api.service.example/") + tag.getIcon(), holder.iconView, R.drawable.default_head_2);
        // Every bind replays the arrow animation: 0 to 90 for expanded rows and 90 to 0 for
        // collapsed ones. So after a full notify, each visible row re-runs the 20 ms rotation,
        // even if its state did not change.
        if(tag.isShow()){

            holder.childList.setVisibility(View.VISIBLE);
            rotateArrow(holder.arrowView,0,90);
        }else {
            holder.childList.setVisibility(View.GONE);
            rotateArrow(holder.arrowView,90,0);
        }
        // Clearing the adapter when children are null stops a recycled holder from showing another
        // category's skills.
        if (tag.getChild() != null) {
            setupChildList(position, tag.getChild(), holder.childList);
        } else {
            holder.childList.setAdapter(null);
        }
        // Toggle expansion; skills are loaded on first expand
        holder.tagLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position and tag are captured at bind time; they stay current because each click
                // triggers a full rebind.
                tag.setShow(!tag.isShow());
                // Notify comes first, so the row redraws expanded at once, with an empty grid
                // until skills arrive.
                notifyDataSetChanged();
                // Skills are requested only while child is still null, so collapsing and
                // re-expanding reuses skills already loaded.
                if (tag.isShow() && tag.getChild() == null) {
                    fetchSkills(position, tag);
                    return;
                }


            }
        });
    }


    public void rotateArrow(View view, float start, float end) {
        ValueAnimator va = ValueAnimator.ofFloat(start, end);
        // A 20 ms duration makes the rotation look almost instant.
        va.setDuration(20);
        va.setInterpolator(new android.support.v4.view.animation.LinearOutSlowInInterpolator());
        // RotateAnimatorListener is given this adapter and the arrow view and receives each
        // animated frame value.
        va.addUpdateListener(new RotateAnimatorListener(this, view));
        va.start();
    }

    final void fetchSkills(final int pos, BeanWorkExperienceTag tag) {
        // Only the catalog code goes into the request; the row position goes to SkillLoadCallback
        // together with this adapter.
        ApiClient.getInstance().getWorkSkills(tag.getCatalogCode(), new SkillLoadCallback(this, pos));
    }

    private void setupChildList(int pos, List<BeanWorkExperienceSkill> skills, RecyclerView listView) {
        // A new child adapter is built on every bind, with pos passed in as its depth value.
        listView.setAdapter(new ChildViewAdapter(context, skills,pos));
    }

    public class ChildViewAdapter extends RecyclerView.Adapter<ChildViewAdapter.ChildViewHolder>{

        /**
         * Shadows the outer context; createHolder inflates child rows with this one.
         */
        Context context;
        final ReleaseAdapter outer = ReleaseAdapter.this;
        private List<BeanWorkExperienceSkill> skills;
        private int depth;


        @Override
        public void onBindViewHolder(ChildViewHolder holder, int position) {
            bindHolder(holder,position);
        }

        @Override
        public ChildViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent,viewType);
        }

        public ChildViewAdapter(Context context, List<BeanWorkExperienceSkill> skills,int depth){
            this.context=context;
            this.skills=skills;
            this.depth=depth;
        }

        @Override
        public int getItemCount() {
            // Null skills count as zero rows.
            return skills == null ? 0 : skills.size();
        }

        public void bindHolder(ChildViewHolder holder, int position) {
            final BeanWorkExperienceSkill skill = skills.get(position);
            holder.mTextView.setText(skill.getSkillName());
            // A new SkillClickListener per bind, given this child adapter and the row's skill.
            holder.mTextView.setOnClickListener(new SkillClickListener(this, skill));
        }

        public ChildViewHolder createHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(context).inflate(R.layout.item_release_child, parent, false);

            return new ChildViewHolder(view);

        }

        public class ChildViewHolder extends RecyclerView.ViewHolder {

            @Bind(R.id.name)
            TextView mTextView;

            ChildViewHolder(View itemView) {
                super(itemView);
                // Fills mTextView from R.id.name through the ButterKnife binder for this holder.
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
