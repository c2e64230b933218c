/*
 * Binds BankBindingActivity's payee, card, bank and submit views through ButterKnife. No listeners
 * are attached here, because the activity registers itself on the bank item and button.
 */
package com.syretec.workman.activity.mine;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.syretec.workman.R;
import com.syretec.workman.custom.UserInfoItem;
import com.syretec.workman.custom.UserInfoItemEdit;

public class BankBindingActivity$$ViewBinder<T extends BankBindingActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The payee and card rows are editable items, while the bank row is a plain item that
        // opens the bank list.
        target.mItemPeople = (UserInfoItemEdit) finder.castView((View) finder.findRequiredView(source, R.id.item_people, "field 'mItemPeople'"), R.id.item_people, "field 'mItemPeople'");
        target.mItemCard = (UserInfoItemEdit) finder.castView((View) finder.findRequiredView(source, R.id.item_card, "field 'mItemCard'"), R.id.item_card, "field 'mItemCard'");
        target.mItemBank = (UserInfoItem) finder.castView((View) finder.findRequiredView(source, R.id.item_bank, "field 'mItemBank'"), R.id.item_bank, "field 'mItemBank'");
        target.mBtBinding = (Button) finder.castView((View) finder.findRequiredView(source, R.id.bt_binding, "field 'mBtBinding'"), R.id.bt_binding, "field 'mBtBinding'");
    }

    /**
     * Only the field references are cleared, and the listeners the activity set remain on the
     * views.
     */
    @Override
    public void unbind(T target) {
        target.mItemPeople = null;
        target.mItemCard = null;
        target.mItemBank = null;
        target.mBtBinding = null;
    }
}
