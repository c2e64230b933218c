/*
 * Lists service projects on a home screen, one row per BeanServiceProject, with its name, a count
 * line and a thumbnail. The HomeEnum passed at construction picks the count shown. Browse mode
 * shows the view count, hides the income field and sets a white background. Collect mode shows the
 * collect count. Any other mode leaves those views untouched.
 */
package com.syretec.workman.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syretec.workman.R;
import com.syretec.workman.constant.Enums;
import com.syretec.workman.model.BeanServiceProject;
import com.syretec.workman.util.ImageLoaderHelper;
import com.syretec.workman.util.OrderUtils;

import java.util.List;

public class HomeProjectAdapter extends CommonAdapter {
    private List<BeanServiceProject> projects;
    private Context context;
    private Enums.HomeEnum type;

    public HomeProjectAdapter(Context context, List<BeanServiceProject> informationList, Enums.HomeEnum type) {
        super(context);
        this.context = context;
        this.projects = informationList;
        this.type = type;
    }

    @Override
    public int getCount() {
        return projects.size();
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
        // Uses the item_home_2 layout. Its income_value field is only touched in browse mode,
        // where it is hidden.
        return R.layout.item_home_2;
    }

    @Override
    public View bindItemView(int i, View view, ViewGroup viewGroup, ViewHolder holder) {
        BeanServiceProject baseGoodsDomain = projects.get(i);
        ImageView image = (ImageView) holder.findView(view, R.id.GLImg);
        TextView name = (TextView) holder.findView(view, R.id.name);
        TextView code = (TextView) holder.findView(view, R.id.code);
        TextView incomeValue = (TextView) holder.findView(view, R.id.income_value);
        RelativeLayout rlt_content = (RelativeLayout) holder.findView(view, R.id.content);

        name.setText(baseGoodsDomain.getSpName());

        // The type is fixed for the adapter's life, so every row takes the same branch.
        if (type == Enums.HomeEnum.BROWSE_NUMBER) {
            // browse_number is a format string filled with the view count, so 12 views puts 12 in
            // its placeholder.
            code.setText(context.getString(R.string.browse_number, baseGoodsDomain.getViewNum()));
            incomeValue.setVisibility(View.GONE);
            rlt_content.setBackgroundResource(R.color.white);
        } else if (type == Enums.HomeEnum.COLLECT_NUMBER) {
            code.setText(context.getString(R.string.collect_number, baseGoodsDomain.getCollectNum()));
        }
        //小图
        ImageLoaderHelper.getInstance().display(OrderUtils.getInstance().firstPart(baseGoodsDomain.getImages()), image);

        return view;
    }
}
