/*
 * Binds BeanServiceProject records to rows that list a user's services: name and mode, price per
 * unit, sales, collections, score, update date and shelf state. The shelf, delete and edit
 * controls, the row itself and the reason item each get a listener that holds this adapter and the
 * row's data. Deletion and shelf changes call ApiClient with the project id and a callback tied to
 * the row index. ServiceDeleteClickListener reaches the private delete through deleteServiceAt,
 * and ShelfToggleConfirm calls takeOffShelf.
 */
package com.syretec.workman.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syretec.library.util.AppUtil;
import com.syretec.widget.BabushkaText;
import com.syretec.workman.R;
import com.syretec.workman.custom.UserInfoItem;
import com.syretec.workman.http.ApiClient;
import com.syretec.workman.model.BeanServiceProject;
import com.syretec.workman.util.DateFormatter;
import com.syretec.workman.util.ImageLoaderHelper;
import com.syretec.workman.util.OrderUtils;

import java.text.ParseException;
import java.util.List;

public class ServiceProjectAdapter extends CommonAdapter {

    /**
     * Static entry so that DeleteConfirmListener, once the user confirms, can reach the private
     * deleteService.
     */
    static void deleteServiceAt(ServiceProjectAdapter adapter, int i) {
        adapter.deleteService(i);
    }

    public ServiceProjectAdapter(Context context, List<BeanServiceProject> list) {
        super(context);
        this.context = context;
        projects = list;
    }

    public int getCount() {
        return projects.size();
    }

    public Object getItem(int i) {
        return null;
    }

    public long getItemId(int i) {
        return 0L;
    }

    public int getLayoutId() {
        return R.layout.item_my_service;
    }

    /**
     * Fills the row for projects.get(i). Because views are reused, spans are cleared before the
     * styled texts are rebuilt, and every state-dependent view is set each time.
     */
    public View bindItemView(int i, View view, ViewGroup viewgroup, ViewHolder viewholder) {
        BeanServiceProject beanserviceproject = projects.get(i);
        ImageView imageview = (ImageView) viewholder.findView(view, R.id.iv_img);
        BabushkaText typeText = (BabushkaText) viewholder.findView(view, R.id.btv_type);
        BabushkaText priceText = (BabushkaText) viewholder.findView(view, R.id.btv_price);
        TextView salesView = (TextView) viewholder.findView(view, R.id.tv_sales);
        TextView collectView = (TextView) viewholder.findView(view, R.id.tv_collectNum);
        TextView scoreView = (TextView) viewholder.findView(view, R.id.tv_score);
        TextView updateTimeView = (TextView) viewholder.findView(view, R.id.tv_updateTime);
        TextView editView = (TextView) viewholder.findView(view, R.id.tv_edit);
        TextView shelfView = (TextView) viewholder.findView(view, R.id.tv_up);
        TextView deleteView = (TextView) viewholder.findView(view, R.id.tv_del);
        UserInfoItem userinfoitem = (UserInfoItem) viewholder.findView(view, R.id.item_reason);
        typeText.clearSpans();
        AppUtil.setBabushaText(typeText, beanserviceproject.getSpName(), R.dimen.big, R.color.black);
        // The mode text follows the name after two spaces, drawn small and gray while the name is
        // big and black.
        AppUtil.setBabushaText(typeText, (new StringBuilder()).append("  ").append(OrderUtils.getInstance().getServiceModeText(beanserviceproject.getServiceMode())).toString(), R.dimen.small, R.color.gray2);
        typeText.rebuildText();
        priceText.clearSpans();
        // Price and unit are two red spans of different sizes. For example, price 50.0 and unit
        // "h" give the currency sign with 50.0 in the big size, then "/h" in the small size.
        AppUtil.setBabushaText(priceText, (new StringBuilder()).append("\uFFE5").append(beanserviceproject.getPrice()).toString(), R.dimen.big, R.color.red2);
        AppUtil.setBabushaText(priceText, (new StringBuilder()).append("/").append(beanserviceproject.getUnits()).toString(), R.dimen.small, R.color.red2);
        priceText.rebuildText();
        salesView.setText((new StringBuilder()).append("\u5DF2\u6709").append(beanserviceproject.getSales()).append("\u4EBA\u8D2D\u4E70").toString());
        collectView.setText((new StringBuilder()).append("").append(beanserviceproject.getCollectNum()).toString());
        // A star value above 0 shows OrderUtils.formatRatio of stars and comment count plus a
        // suffix; 0 or below shows a fixed placeholder.
        if (beanserviceproject.getStar() > 0)
            scoreView.setText((new StringBuilder()).append(OrderUtils.getInstance().formatRatio(beanserviceproject.getStar(), beanserviceproject.getCommentNum())).append("\u5206").toString());
        else
            scoreView.setText("\u6682\u65E0");
        ImageLoaderHelper.getInstance().displayThumb(OrderUtils.getInstance().firstPart(beanserviceproject.getImages()), imageview);
        // On a parse failure the text is cleared, so the view does not keep what it showed before.
        try {
            // DateFormatter.formatParsed reads getUpdateTime() with the "yyyy-MM-dd" pattern, and
            // a suffix is appended.
            updateTimeView.setText((new StringBuilder()).append(DateFormatter.formatParsed("yyyy-MM-dd", beanserviceproject.getUpdateTime())).append("\u66F4\u65B0").toString());
        } catch (ParseException e) {
            updateTimeView.setText("");
            e.printStackTrace();
        }


        // States 0, -1 and -3 get the first shelf label and all other states the second. State -3
        // also disables the button and shows the reason item, which every other state hides (8 is
        // GONE, 0 is VISIBLE).
        if (beanserviceproject.getState() == 0 || beanserviceproject.getState() == -1 || beanserviceproject.getState() == -3)
            shelfView.setText("\u4E0A\u67B6");
        else
            shelfView.setText("\u4E0B\u67B6");
        shelfView.setEnabled(beanserviceproject.getState() != -3);
        userinfoitem.setVisibility(beanserviceproject.getState() != -3 ? 8 : 0);
        // The reason line uses getReason(), or a fixed prompt when the reason is null or empty.
        userinfoitem.setValueText((new StringBuilder()).append("\u5BA1\u6838\u672A\u901A\u8FC7\uFF1A").append(TextUtils.isEmpty(beanserviceproject.getReason()) ? "\u8BF7\u91CD\u65B0\u7F16\u8F91\u670D\u52A1\u9879\u76EE" : beanserviceproject.getReason()).toString());
        // All listeners are rebuilt on each bind so they refer to this row's project and index.
        shelfView.setOnClickListener(new ServiceToggleClickListener(this, beanserviceproject, i));
        deleteView.setOnClickListener(new ServiceDeleteClickListener(this, i));
        editView.setOnClickListener(new ServiceEditClickListener(this, beanserviceproject));
        view.setOnClickListener(new ProjectDetailsClickListener(this, beanserviceproject));
        userinfoitem.setOnClickListener(new ReasonClickListener(this, userinfoitem));
        return view;
    }

    /**
     * Sends the delete request for the project's id; DeleteCallback receives the result along with
     * index i.
     */
    private void deleteService(int i) {
        BeanServiceProject beanserviceproject = projects.get(i);
        ApiClient.getInstance().deleteService(beanserviceproject.getId(), new DeleteCallback(this, i));
    }

    /**
     * Called by ServiceToggleClickListener for states 0 and -1, without a dialog.
     */
    final void putOnShelf(int i) {
        BeanServiceProject beanserviceproject = projects.get(i);
        ApiClient.getInstance().enableService(beanserviceproject.getId(), new PutOnShelfCallback(this, i));
    }

    /**
     * Called only from ShelfToggleConfirm, after the user confirms.
     */
    final void takeOffShelf(int i) {
        BeanServiceProject beanserviceproject = projects.get(i);
        ApiClient.getInstance().disableService(beanserviceproject.getId(), new PullOffShelfCallback(this, i));
    }

    /**
     * Read by the listener classes in this package for dialogs and navigation.
     */
    Context context;
    List<BeanServiceProject> projects;
}
