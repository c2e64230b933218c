/*
 * Shows the user's service addresses in a list. When opened with the boolean "type" extra set, it
 * lets one be chosen and returned to the caller under "data". The list is filled by a load started
 * at creation. It then grows, changes or shrinks as AddressEditActivity reports adds, edits and
 * deletes back through onActivityResult under REQUEST_ADDRESS.
 */
package com.syretec.workman.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syretec.workman.R;
import com.syretec.workman.activity.base.BaseActivity;
import com.syretec.workman.adapter.AddressListAdapter;
import com.syretec.workman.custom.TitleBar;
import com.syretec.workman.model.BeanAddress;
import com.syretec.workman.util.Logger;
import com.syretec.workman.util.ToastUtil;

import java.util.ArrayList;

public class AddressActivity extends BaseActivity implements View.OnClickListener {

    public static final int REQUEST_ADDRESS = 1;
    /**
     * The custom result codes start at 1, which is Activity.RESULT_FIRST_USER, so they never clash
     * with RESULT_OK (-1) or RESULT_CANCELED (0).
     */
    public static final int RESULT_ADD = 1;
    public static final int RESULT_EDIT = 2;
    public static final int RESULT_DELETE = 3;

    @Bind(R.id.rlv_list)
    RecyclerView rlvList;
    @Bind(R.id.titleBar)
    TitleBar mTitleBar;

    private BeanAddress address;
    AddressListAdapter mAdapter;
    private RecyclerView.LayoutManager layoutManager;
    ArrayList<BeanAddress> addressList=new ArrayList<>();
    private boolean selectMode;
    private String searchValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        ButterKnife.bind(this);
        address = (BeanAddress) getIntent().getParcelableExtra("data");
        searchValue=getIntent().getStringExtra("value");
        selectMode=getIntent().getBooleanExtra("type",false);
        setupViews();
        loadAddresses();
    }

    private void setupViews() {
        Logger.info("ssss",""+searchValue);
        // In select mode the title bar's right button confirms the choice and reports to onClick
        // here.
        if(selectMode){
            mTitleBar.setRightBtnName(R.string.app_ok);
            mTitleBar.setRightBtnVisibility(View.VISIBLE);
            mTitleBar.setRightBtnClickListener(this);
        }
        // The adapter is given the same list object that onClick scans and onActivityResult
        // appends to.
        mAdapter = new AddressListAdapter(this,addressList,selectMode);
        layoutManager = new LinearLayoutManager(this);
        rlvList.setLayoutManager(layoutManager);
        rlvList.setAdapter(mAdapter);
    }

    @Override
    @OnClick(R.id.llt_add)
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.llt_add:
                // searchValue, the "value" extra this screen was opened with, is passed on so the
                // edit screen can start with it as the city.
                AddressEditActivity.startAdd(this, AddressEditActivity.MODE_ADD,searchValue);
                break;
            case R.id.action_right:
                BeanAddress beanAddress=null;
                // The loop never stops early, so when several items are flagged the last one wins.
                // For example, with items 2 and 5 checked, item 5 is returned.
                for(BeanAddress bean:addressList){
                    if(bean.check){
                        beanAddress=bean;
                    }
                }
                // With nothing checked, a toast asks the user to pick an address and the screen
                // stays open.
                if(beanAddress==null){
                    ToastUtil.showLong("请选择服务地址");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("data", beanAddress);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }



    private void loadAddresses() {
        // The results arrive later in AddressListCallback, which is handed this activity.
        httpClient.getAddressList(new AddressListCallback(this ));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case REQUEST_ADDRESS:
                switch (resultCode){
                    case RESULT_ADD:
                        BeanAddress beanAddress= (BeanAddress) data.getSerializableExtra("extra");
                        addressList.add(beanAddress);
                        mAdapter.notifyDataChanged();
                        break;
                    case RESULT_EDIT:
                        BeanAddress editedAddress= (BeanAddress) data.getSerializableExtra("extra");
                        mAdapter.updateAddress(editedAddress);
                        break;
                    case RESULT_DELETE:
                        // A missing id yields -1, which is passed to removeById as it is.
                        int id=data.getIntExtra("extra",-1);
                        mAdapter.removeById(id);
                        break;
                }
                break;
        }
    }
}
