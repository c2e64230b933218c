/*
 * RecyclerView adapter for choosing one service project from a list. Each row shows the project's
 * image, name, service mode text, price with unit, sales count and a check box. Clicking the check
 * box makes that project the single checked one. Clicking the row opens the project's details.
 * Both listeners read the projects and context fields directly.
 */
package com.syretec.workman.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.syretec.library.util.AppUtil;
import com.syretec.widget.BabushkaText;
import com.syretec.workman.R;
import com.syretec.workman.constant.UrlConstant;
import com.syretec.workman.custom.SquareImageView;
import com.syretec.workman.model.BeanServiceProject;
import com.syretec.workman.util.ImageLoaderHelper;
import com.syretec.workman.util.OrderUtils;

import java.util.List;

/***
 * 服务列表
 */

public class ServiceProjectAdapter2 extends RecyclerView.Adapter<ServiceProjectAdapter2.ProjectViewHolder> {

    List<BeanServiceProject> projects;
    Context context;

    public ServiceProjectAdapter2(Context context, List<BeanServiceProject> projects) {
        this.context = context;
        this.projects = projects;
    }

    @Override
    public ProjectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(ProjectViewHolder holder, int position) {
        bindProject(holder,position);
    }

    /**
     * Inflates the row with attachToRoot set to false, because RecyclerView attaches the view
     * itself. viewType is ignored since every row uses the same layout.
     */
    public ProjectViewHolder inflateHolder(ViewGroup parent, int viewType){
        View item = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_select_project, parent, false);
        return new ProjectViewHolder(item);
    }

    public void bindProject(ProjectViewHolder holder, int position) {
        BeanServiceProject data = projects.get(position);
        // The bean's image path is appended to the configured image base URL.
        ImageLoaderHelper.getInstance().displayImage(UrlConstant.getImageUrl() + data.getImages(), holder.image);
        holder.title.setText(data.getSpName());
        holder.type.setText(OrderUtils.getInstance().getServiceModeText(data.getServiceMode()));
        // Spans are cleared, then two pieces are added, then the text is rebuilt. Without
        // clearing, a recycled row would add these pieces to the ones from its previous binding.
        holder.price.clearSpans();
        // For example, price 30 with unit "次" shows the app_rmb string and 30 in small bold red,
        // followed by "/次" in smaller bold red.
        AppUtil.setBabushaText(holder.price, context.getString(R.string.app_rmb)+data.getPrice(), R.dimen.small, R.color.red2, Typeface.BOLD);
        AppUtil.setBabushaText(holder.price, "/"+data.getUnits(), R.dimen.mini, R.color.red2, Typeface.BOLD);
        holder.price.rebuildText();
        holder.number.setText(data.getSales()+"人购买");
        holder.checkBox.setChecked(data.isCheck());
        // New listeners on each bind, so a recycled holder acts on the project it now shows.
        holder.checkBox.setOnClickListener(new ProjectCheckListener(this,data));
        holder.root.setOnClickListener(new ProjectDetailsListener(this,data));
    }

    @Override
    public int getItemCount() {
        return projects.size();
    }

    /**
     * Finds the row's views once per inflated row, so that binding skips repeated findViewById
     * calls.
     */
    public static class ProjectViewHolder extends RecyclerView.ViewHolder {

        SquareImageView image;
        TextView title;
        TextView type;
        TextView number;
        BabushkaText price;
        CheckBox checkBox;
        View root;

        public ProjectViewHolder(View root) {
            super(root);
            image = (SquareImageView) root.findViewById(R.id.iv_img);
            title = (TextView) root.findViewById(R.id.tv_title);
            type = (TextView) root.findViewById(R.id.tv_type);
            number = (TextView) root.findViewById(R.id.tv_number);
            price = (BabushkaText) root.findViewById(R.id.btv_price);
            checkBox = (CheckBox) root.findViewById(R.id.cb);
            this.root = root;
        }
    }

}
