/*
 * A form for creating a new address or editing an existing one, chosen by the int mode in the
 * "extra" extra. Add mode takes its starting city from the "value" extra, or else asks
 * LocationHelper for one. Edit mode fills the city, street and detail fields from the passed
 * address and shows the delete row. The street is picked in AddressSearchActivity under request
 * 1006, and saving runs validateInput and then the add or update request. Leaving with unsaved
 * changes asks for confirmation first.
 */
package com.syretec.workman.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syretec.workman.R;
import com.syretec.workman.activity.base.BaseActivity;
import com.syretec.workman.custom.TitleBar;
import com.syretec.workman.custom.UserInfoItem;
import com.syretec.workman.custom.UserInfoItemEdit;
import com.syretec.workman.model.BeanAddress;
import com.syretec.workman.model.BeanCity;
import com.syretec.workman.util.DialogHelper;
import com.syretec.workman.util.LocationHelper;
import com.syretec.workman.util.ToastUtil;

/**
 * 修改地址
 */
public class AddressEditActivity extends BaseActivity implements View.OnClickListener {
    public static final int MODE_ADD = 0;
    public static final int MODE_EDIT = 1;

    public static final String ADDRESS_KEY = "address";
    @Bind(R.id.titleBar)
    TitleBar titleBar;
    @Bind(R.id.item_city)
    UserInfoItem itemCity;
    @Bind(R.id.item_street)
    UserInfoItem itemArea;
    @Bind(R.id.item_profile)
    UserInfoItemEdit itemAddress;
    @Bind(R.id.llt_del)
    LinearLayout lltDel;

    BeanAddress originalAddress;
    private int mode;
    String initialCity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_edit);
        ButterKnife.bind(this);
        initViews();
    }

    /**
     * The mode travels in the "extra" extra. The request code is always REQUEST_ADDRESS.
     */
    public static void startEdit(Activity activity, int mode, BeanAddress address) {
        Intent intent = new Intent(activity, AddressEditActivity.class);
        intent.putExtra("extra", mode);
        intent.putExtra(ADDRESS_KEY, address);
        activity.startActivityForResult(intent, AddressActivity.REQUEST_ADDRESS);
    }

    /**
     * The key is what AddressActivity passed on; initViews reads it back from "value" as the
     * starting city in add mode.
     */
    public static void startAdd(Activity activity, int mode, String key) {
        Intent intent = new Intent(activity, AddressEditActivity.class);
        intent.putExtra("extra", mode);
        intent.putExtra("value", key);
        activity.startActivityForResult(intent, AddressActivity.REQUEST_ADDRESS);
    }

    private void initViews() {
        // The right-hand title button is not among the @OnClick ids, so it is wired to onClick
        // here by hand.
        findViewById(R.id.action_right).setOnClickListener(this);
        itemCity.setOnClickListener(new BackClickListener(this));
        // A missing mode falls back to 0, which is MODE_ADD.
        mode = getIntent().getIntExtra("extra", 0);
        if (mode == MODE_ADD) {
            titleBar.setTitleText("添加地址");
            lltDel.setVisibility(View.GONE);
            initialCity = getIntent().getStringExtra("value");
            if (!TextUtils.isEmpty(initialCity)) {
                itemCity.setFieldText(initialCity);
            } else {
                // The current location is requested only when no city was passed in.
                LocationHelper.getInstance().requestLocation(new AddressLocationCallback(this));
            }
        } else if (mode == MODE_EDIT) {
            titleBar.setTitleText(getString(R.string.title_bar_address_edit));
            titleBar.setRightBtnText(getString(R.string.app_save));
            lltDel.setVisibility(View.VISIBLE);
            // Edit mode needs this extra: its fields are read at once, and originalAddress is used
            // later by hasChanges, deleteAddress and updateAddress.
            originalAddress = (BeanAddress) getIntent().getSerializableExtra(ADDRESS_KEY);
            itemCity.setFieldText(originalAddress.cityName);
            itemAddress.setValueText(originalAddress.address);
            itemArea.setFieldText(originalAddress.area);
        }
    }

    @Override
    @OnClick({R.id.item_street, R.id.llt_del, R.id.back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_street:
                Intent poiSearch = new Intent(context, AddressSearchActivity.class);
                poiSearch.putExtra("value", itemCity.getFieldText());
                startActivityForResult(poiSearch, 1006);
                break;
            case R.id.llt_del:
                // The delete row only opens a confirmation dialog here; the dialog's callback is
                // given this activity.
                DialogHelper.getInstance().showConfirmCancelDialog(this, null, getString(R.string.del_tips), null, null, new AddressEditSaveCallback(this));
                break;
            case R.id.back:
                onBackPressed();
                break;
            case R.id.action_right:
                // Nothing is sent unless all three fields pass validateInput.
                if (validateInput()) {
                    if (mode == MODE_ADD) {
                        saveNewAddress();
                    } else if (mode == MODE_EDIT) {
                        updateAddress();
                    }
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (hasChanges()) {
            DialogHelper.getInstance().showConfirmCancelDialog(this, null, "确定要退出编辑吗?", null, null, new AddressEditCancelCallback(this));
        } else {
            finish();
        }
    }

    public boolean hasChanges() {
        if (mode == MODE_ADD) {
            // In add mode the form counts as changed when the city differs from the one it started
            // with, or when any street or detail text has been entered.
            return (!itemCity.getFieldText().equals(initialCity) || !TextUtils.isEmpty(itemAddress.getValueText()) || !TextUtils.isEmpty(itemArea.getFieldText()));
        } else {
            // In edit mode, any of the three fields differing from originalAddress counts as a
            // change.
            return (!itemCity.getFieldText().equals(originalAddress.cityName) ||
                    !itemAddress.getValueText().equals(originalAddress.address) ||
                    !itemArea.getFieldText().equals(originalAddress.area));
        }
    }

    /**
     * This reads originalAddress, which is set only in edit mode; the reply is handled in
     * DeleteAddressCallback.
     */
    final void deleteAddress() {
        httpClient.deleteAddress(originalAddress.id, new DeleteAddressCallback(this));
    }

    private void saveNewAddress() {
        httpClient.addAddress(itemCity.getFieldText(), itemArea.getFieldText(),
                itemAddress.getValueText(), new AddAddressCallback(this));
    }

    private void updateAddress() {
        httpClient.updateAddress(originalAddress.id, itemCity.getFieldText(), itemArea.getFieldText(),
                itemAddress.getValueText(), new EditAddressCallback(this));
    }

    /**
     * The checks run in order (city, then street, then detail) and stop at the first failure with
     * one toast. Street and detail are trimmed but the city is not, so a street of three spaces
     * fails with the street prompt.
     */
    private boolean validateInput() {
        boolean valid = false;
        if (TextUtils.isEmpty(itemCity.getFieldText())) {
            ToastUtil.showShort("请选择城市");
        } else if (TextUtils.isEmpty(itemArea.getFieldText().trim())) {
            ToastUtil.showShort("请输入小区或街道名");
        } else if (TextUtils.isEmpty(itemAddress.getValueText().trim())) {
            ToastUtil.showShort("请输入详细地址");
        } else {
            valid = true;
        }
        return valid;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks leave the fields as they were.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1006:
                    // Request 1006 is the street search started in onClick; AddressSearchActivity
                    // returns the chosen place's name under "value".
                    itemArea.setFieldText(data.getStringExtra("value"));
                    break;
                case 1001:
                    BeanCity beanCity = (BeanCity) data.getSerializableExtra("data");
                    itemCity.setFieldText(beanCity.getCityName());
                    break;
            }
        }
    }
}
