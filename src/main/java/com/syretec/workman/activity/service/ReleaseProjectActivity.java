/*
 * Shows the form for publishing a new service project (type extra 0) or editing an existing one
 * (type 1, with the project in the data extra) and sends it to the server. onCreate binds the
 * views, initViews sets the form up for the type, and loadData either starts from empty params or
 * fetches the project by id. The click handler, the picker results in onActivityResult and submit
 * all share the views, params, serviceMode, serviceTimes, mImages and the chosen skill, city and
 * address. Submitting validates the fields and copies them into params, then chains a location
 * request, the image upload and the create or update call.
 */
package com.syretec.workman.activity.service;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.syretec.widget.NoScrollGridView;
import com.syretec.workman.R;
import com.syretec.workman.activity.base.BaseActivity;
import com.syretec.workman.constant.Enums;
import com.syretec.workman.custom.CheckSwitchButton;
import com.syretec.workman.custom.TitleBar;
import com.syretec.workman.custom.UserInfoItem;
import com.syretec.workman.custom.UserInfoItemEdit;
import com.syretec.workman.adapter.ReleaseImageAdapter;
import com.syretec.workman.http.ApiClient;
import com.syretec.workman.model.BeanAddress;
import com.syretec.workman.model.BeanCity;
import com.syretec.workman.model.BeanServiceProject;
import com.syretec.workman.model.BeanWorkExperienceSkill;
import com.syretec.workman.model.CusArrayList;
import com.syretec.workman.model.ReqServiceParams;
import com.syretec.workman.model.ServiceTime;
import com.syretec.workman.model.StaffImage;
import com.syretec.workman.util.ActivityNavigator;
import com.syretec.workman.util.DialogHelper;
import com.syretec.workman.util.LocationHelper;
import com.syretec.workman.util.OrderUtils;
import com.syretec.workman.util.StaffImageUploader;
import com.syretec.workman.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ReleaseProjectActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Chosen city. submit takes the service city name from this object rather than from the text
     * in mItemCity. fillForm and the address and city results set it.
     */
    BeanCity city;
    /**
     * Last city name applied, compared with a newly picked city to decide whether the address must
     * be cleared. It starts empty, so the first non-empty pick counts as a change.
     */
    String cityName = "";
    /**
     * 0 publishes and 1 edits; read once in onCreate. Any other value gets the edit title but
     * loads nothing.
     */
    int type;
    CusArrayList<StaffImage> mImages = new CusArrayList<StaffImage>(6);
    /**
     * Weekly schedule. It stays the same list object throughout: fillForm and the 1003 result
     * refill it in place, and submit fills in defaults when it is empty.
     */
    private List<ServiceTime> serviceTimes = new ArrayList<ServiceTime>();
    ReleaseImageAdapter imageAdapter;
    /**
     * Selected service category. submit reads its code and name, and an empty code blocks
     * submission.
     */
    private BeanWorkExperienceSkill skill;

    /**
     * Address picked in the 1004 result. It is cleared when a different city is chosen, and submit
     * applies it only in modes 1 and 2.
     */
    private BeanAddress address;

    /**
     * Project passed in for editing; only its id is used, to fetch the full details.
     */
    BeanServiceProject project;

    @Bind(R.id.titleBar)
    TitleBar mTitleBar;
    @Bind(R.id.item_type)
    UserInfoItem mItemType;
    @Bind(R.id.item_name)
    UserInfoItemEdit mItemName;
    @Bind(R.id.item_profile)
    UserInfoItemEdit mItemProfile;
    @Bind(R.id.gridView)
    NoScrollGridView mGridView;
    @Bind(R.id.tv_num)
    TextView mTvNum;
    @Bind(R.id.item_price)
    EditText mItemPrice;
    @Bind(R.id.item_unit)
    EditText mItemUnit;
    @Bind(R.id.visit)
    RadioButton mVisit;
    @Bind(R.id.shop)
    RadioButton mShop;
    @Bind(R.id.up)
    RadioButton mUp;
    @Bind(R.id.down)
    RadioButton mDown;
    @Bind(R.id.rg_mode)
    RadioGroup mRgMode;
    @Bind(R.id.item_time)
    UserInfoItem mItemTime;
    @Bind(R.id.item_city)
    UserInfoItem mItemCity;
    @Bind(R.id.item_address)
    UserInfoItem mItemAddress;
    @Bind(R.id.bt_release)
    Button mBtRelease;
    @Bind(R.id.tv_protocol)
    TextView mTvProtocol;
    @Bind(R.id.sbt_open)
    CheckSwitchButton mSbtOpen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // type must be read before initViews and loadData, which both branch on it, and loadData
        // writes into views that exist only after the bind.
        setContentView(R.layout.activity_release_project);
        ButterKnife.bind(this);
        type = getIntent().getIntExtra("type", 0);
        initViews();
        loadData();
    }

    private void initViews() {

        if (type == 0) {
            // In publish mode a missing skill extra becomes an empty skill. loadData still runs,
            // and submit later stops at the empty skill code with a toast.
            skill = (BeanWorkExperienceSkill) getIntent().getSerializableExtra("data");
            if (skill == null)
                skill = new BeanWorkExperienceSkill();
            mBtRelease.setText(R.string.app_release);
            mTitleBar.setTitleText("发布服务项目");
        } else {
            // In edit mode project may be null. loadData then returns without creating params, so
            // submit does nothing.
            project = (BeanServiceProject) getIntent().getSerializableExtra("data");
            mTitleBar.setTitleText("编辑服务项目");
            mBtRelease.setText(R.string.app_save);

        }
        imageAdapter = new ReleaseImageAdapter(this, mImages, true, true);
        mGridView.setAdapter(imageAdapter);
        imageAdapter.setOnDeleteListener(new ReleaseProjectImageRemoveListener(this));
        mTvNum.setText(mImages.getScale());
        mImages.setSizeChangedListener(new ReleaseProjectSizeListener(this));

        // These views are not listed in the @OnClick annotation, so the activity registers itself
        // as their listener and all clicks end up in onClick.
        mItemTime.setOnClickListener(this);
        mItemCity.setOnClickListener(this);
        mBtRelease.setOnClickListener(this);
        mItemAddress.setOnClickListener(this);
        mItemType.setOnClickListener(this);

        // Keeps serviceMode in step with the checked button. Any id other than the four buttons,
        // including the 0 set below, gives 0, the same value as visit.
        mRgMode.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.visit:
                        serviceMode = 0;
                        break;
                    case R.id.shop:
                        serviceMode = 1;
                        break;
                    case R.id.up:
                        serviceMode = 3;
                        break;
                    case R.id.down:
                        serviceMode = 2;
                        break;
                    default:
                        serviceMode=0;
                        break;
                }
            }
        });
        // No button has id 0, so checking it leaves every button unchecked while
        // getCheckedRadioButtonId returns 0. submit and hasUnsavedChanges treat 0 as no mode
        // chosen. The group listener still fires and sets serviceMode to 0.
        mRgMode.check(0);
        // The phone switch starts on; in publish mode hasUnsavedChanges treats a switch that is
        // still on as untouched.
        mSbtOpen.setChecked(true);
    }

    private void loadData() {
        // Publish mode starts from empty params. The city is prefilled from the current
        // location, but only while the user has not set one yet.
        if (type == 0 && skill != null) {  //发布
            params = new ReqServiceParams();
            mItemType.setValueText(skill.getSkillName());
            LocationHelper.getInstance().requestLocation(new ReleaseProjectLocationListener(this));
        } else {
            if (project == null || type != 1)
                return;
            // Until the project is filled in, params and originParams stay null, so submit does
            // nothing and back closes without asking.
            loadProject(project.getId());
        }
    }

    /**
     * Copies a loaded project into the form. originParams holds a separate copy, so the setters in
     * submit change only params.
     */
    final void fillForm(ReqServiceParams param) {
        originParams = new Gson().fromJson(new Gson().toJson(param), ReqServiceParams.class);
        mItemType.setValueText(param.getSkillName());
        mItemName.setValueText(param.getSpName());
        mItemProfile.setValueText(param.getSpContent());
        mItemUnit.setText(param.getUnits());
        // The price is shown through OrderUtils formatting rather than as the raw number.
        mItemPrice.setText(OrderUtils.getInstance().formatMoney(param.getPrice()));
        mItemCity.setValueText(param.getCityName());
        // The schedule is replaced only when the project has one. Otherwise serviceTimes keeps
        // its current contents and submit fills in the defaults.
        if (!TextUtils.isEmpty(param.getServiceTime())) {
            mItemTime.setValueText("已设置");
            serviceTimes.clear();
            serviceTimes.addAll(OrderUtils.getInstance().parseServiceTimes(param.getServiceTime()));
        }

        mImages.clear();
        // The loaded images replace whatever the grid held.
        mImages.addAll(StaffImageUploader.getInstance().parseImages(param.getImages()));
        imageAdapter.notifyDataSetChanged();
        // skill and city are rebuilt from the loaded params because submit reads the category and
        // the city name from these objects, not from the text views.
        skill = new BeanWorkExperienceSkill();
        skill.setSkillCode(param.getSkillCode());
        skill.setSkillName(param.getSkillName());
        city = new BeanCity();
        city.setCityName(param.getCityName());
        cityName = param.getCityName();
        // Each mode checks its radio button: visit 0, shop 1, down 2, up 3.
        if (param.getServiceMode() == 3) {
            // check fires the group listener, which sets serviceMode. A stored mode outside 0 to 3
            // leaves the group and serviceMode as they were.
            mRgMode.check(R.id.up);
        } else if (param.getServiceMode() == 2) {
            mRgMode.check(R.id.down);
        } else if (param.getServiceMode() == 1) {
            mRgMode.check(R.id.shop);
        } else if (param.getServiceMode() == 0) {
            mRgMode.check(R.id.visit);
        }
        params = param;
        // Any non-zero showPhone turns the switch on; submit writes back 1 or 0.
        mSbtOpen.setChecked(param.getShowPhone() != 0);
    }

    @Override
    @OnClick({R.id.tv_protocol, R.id.back, R.id.action_right, R.id.tv_open_call})
    public void onClick(View v) {
        // One handler serves both the views bound by the annotation and those registered in
        // initViews, choosing the action by view id.
        switch (v.getId()) {
            case R.id.item_city:
                ActivityNavigator.startSelectCityForResult(this);
                break;
            case R.id.back:
                onBackPressed();
                break;
            case R.id.item_address:
                // Picking an address and submitting both need a signed-in user; otherwise the
                // login screen opens instead.
                if (userSession.isLoggedIn()) {
                    ActivityNavigator.startAddressSelect(this, mItemCity.getValueText(), true);
                } else
                    ActivityNavigator.startLogin(context);
                break;
            case R.id.item_time:
                Intent it = new Intent(ReleaseProjectActivity.this, ServiceTimeActivity.class);
                // The current schedule goes to the time screen, whose answer arrives as request
                // code 1003. The cast holds because serviceTimes is an ArrayList, which is
                // Serializable.
                it.putExtra("data", (Serializable) serviceTimes);
                startActivityForResult(it, 1003);
                break;
            case R.id.item_type:
                // The category screen answers under request code 1005.
                startActivityForResult(new Intent(ReleaseProjectActivity.this, ProjectCategoryActivity.class), 1005);
                break;
            case R.id.tv_open_call:
                ActivityNavigator.startStaffWebPage(context, Enums.WebTypeEnum.OPEN_PHONE_CONTACT);
                break;
            case R.id.bt_release:
                if (userSession.isLoggedIn()) {
                    submit();
                } else
                    ActivityNavigator.startLogin(context);
                break;
            case R.id.tv_protocol:
                ActivityNavigator.startStaffWebPage(this, Enums.WebTypeEnum.SERVICE_PUBLISH_SPECIFICATION);
                break;
            case R.id.action_right:
                ActivityNavigator.startStaffWebPage(context, Enums.WebTypeEnum.SERVICE_PUBLISH_QUESTIONS);
                break;
        }
    }

    /**
     * Checks fields in screen order and stops at the first empty one with a toast. Only after all
     * checks pass does it lock the buttons and fill params. Before params exists it does nothing.
     */
    private void submit() {
        if (skill == null || params == null)
            return;
        // All values are read up front. The local cityName here is the text in mItemCity and hides
        // the field of the same name.
        String valueType = skill.getSkillCode();
        String skillName = skill.getSkillName();
        String spName = mItemName.getValueText();
        String profile = mItemProfile.getValueText();
        String price = mItemPrice.getText().toString();
        String units = mItemUnit.getText().toString();
        String cityName = mItemCity.getValueText();
        String address = mItemAddress.getValueText();
        if (TextUtils.isEmpty(valueType)) {
            ToastUtil.showLong("请选择服务类别");
            return;
        }
        if (TextUtils.isEmpty(spName)) {
            ToastUtil.showLong("请输入服务名称");
            return;
        }
        if (TextUtils.isEmpty(profile)) {
            ToastUtil.showLong("请填写描述内容");
            return;
        }
        if (mImages == null || mImages.size() == 0) {
            ToastUtil.showLong("请至少上传一张图片");
            return;
        }
        if (TextUtils.isEmpty(price)) {
            ToastUtil.showLong("请输入价格");
            return;
        }
        if (TextUtils.isEmpty(units)) {
            ToastUtil.showLong("请输入单位");
            return;
        }
        // 0 is the id initViews checks when no mode has been chosen yet.
        if (mRgMode.getCheckedRadioButtonId() == 0) {
            ToastUtil.showLong("请选择服务方式");
            return;
        }
        // Modes 0 to 2 need a city; mode 3 can be submitted without one.
        if (serviceMode == 0 || serviceMode == 1 || serviceMode == 2) {
            if (TextUtils.isEmpty(cityName)) {
                ToastUtil.showLong("请选择服务城市");
                return;
            }
        }
        // From here on the loading dialog shows, and both buttons stay disabled until
        // setSubmitEnabled(true) is called.
        DialogHelper.getInstance().showLoadingWithMessage(this, "正在提交服务资料");
        setSubmitEnabled(false);
        params.setShowPhone(mSbtOpen.isChecked() ? 1 : 0);
        params.setSkillCode(valueType);
        params.setSkillName(skillName);
        params.setSpName(spName);
        // The price text is parsed again; for example "12.5" becomes 12.5. Emptiness was already
        // checked above.
        params.setPrice(Double.parseDouble(mItemPrice.getText().toString()));
        params.setServiceMode(serviceMode);
        // no time set: every weekday gets all default periods
        if (serviceTimes != null && serviceTimes.size() == 0) {
            // Weeks 1 to 7, each with periods 9-12, 12-17, 17-22 and 22-24: 7 entries of 4
            // periods. The defaults stay in serviceTimes, so a later submit sends them as an
            // already-set schedule.
            for (int i = 1; i < 8; i++) {
                ServiceTime serviceTime = new ServiceTime();
                serviceTime.setWeek(i);
                ServiceTime.Period p1 = new ServiceTime.Period(9, 12);
                serviceTime.getPeriods().add(p1);
                ServiceTime.Period p2 = new ServiceTime.Period(12, 17);
                serviceTime.getPeriods().add(p2);
                ServiceTime.Period p3 = new ServiceTime.Period(17, 22);
                serviceTime.getPeriods().add(p3);
                ServiceTime.Period p4 = new ServiceTime.Period(22, 24);
                serviceTime.getPeriods().add(p4);
                serviceTimes.add(serviceTime);
            }
        }
        // The whole schedule is sent as one JSON string.
        params.setServiceTime(new Gson().toJson(serviceTimes));
        params.setSpContent(profile);
        params.setUnits(units);
        // The digest is the profile cut to its first 80 characters. A 100-character profile sends
        // characters 0 to 79, while an 80-character one is sent whole.
        params.setSpDigest(profile.length() > 80 ? profile.substring(0, 80) : profile);
        // The city name comes from the city object, not from the text that was checked above.
        if (serviceMode == 0 || serviceMode == 1 || serviceMode == 2)
            params.setCityName(city.getCityName());
        // Mode 3 clears city, address and area; mode 0 clears address and area. Modes 1 and 2 take
        // a newly chosen address, or keep whatever params already holds.
        if ((serviceMode == 1 || serviceMode == 2) && this.address != null) {
            params.setAddress(this.address.address);
            params.setArea(this.address.area);
        }
        if (serviceMode == 3) {
            params.setCityName(null);
            params.setAddress(null);
            params.setArea(null);
        } else if (serviceMode == 0) {
            params.setAddress(null);
            params.setArea(null);
        }
        requestPublish();
    }

    /**
     * Switches the release button and the title bar's right button together; submit turns both off
     * before it starts sending.
     */
    final void setSubmitEnabled(boolean enabled) {
        mBtRelease.setEnabled(enabled);
        mTitleBar.setRightBtnEnabled(enabled);
    }

    /**
     * Waits for a location fix, which sets the service and staff coordinates; the images are
     * uploaded next, and create or update runs only after that.
     */
    private void requestPublish() {
        LocationHelper.getInstance().requestLocation(new ReleaseProjectSubmitLocationListener(this));
    }

    /**
     * Uploads local images, then creates or updates by type.
     */
    final void uploadImages() {
        StaffImageUploader.getInstance().upload(mImages, new ReleaseProjectImageUploadListener(this));
    }

    /**
     * Current service mode, 0 to 3, written only by the radio group listener. 0 stands both for
     * visit and for no choice yet.
     */
    int serviceMode;
    /**
     * Request object for create or update. It is null until loadData (publish) or fillForm (edit)
     * sets it.
     */
    ReqServiceParams params;
    /**
     * Copy of the loaded project, used by hasUnsavedChanges. It stays null in publish mode.
     */
    private ReqServiceParams originParams;

    /**
     * On success, closes the form, or for a rejected project (state -3) offers to put it on sale again.
     */
    final void updateService() {
        httpClient.updateService(params, new ReleaseProjectEditCallback(this));
    }


    private void loadProject(int id) {
        // Requests the project's details by id; ReleaseProjectServiceCallback receives the
        // response.
        httpClient.getServiceDetail(id, new ReleaseProjectServiceCallback(this));
    }

    /**
     * The create response carries the new id, under which the project is then put on sale.
     */
    final void createService() {
        httpClient.saveService(params, new ReleaseProjectParamsCallback(this));
    }

    /**
     * Puts the project on sale; a new one then opens the success screen and the form closes.
     */
    final void requestProjectDetail(int id) {
        httpClient.enableService(id, new ReleaseProjectSubmitCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results leave the form unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1002 && data != null) {
                List<String> strPaths = data.getStringArrayListExtra("select_result");
                for (String path : strPaths) {
                    StaffImage image = new StaffImage();
                    image.setImage("file://" + path);
                    mImages.add(image);
                }
                imageAdapter.notifyDataSetChanged();
            } else if (requestCode == 1003) { //设置时间
                // The list from the time screen replaces the schedule in place, so serviceTimes
                // remains the same list object.
                serviceTimes.clear();
                serviceTimes.addAll((List<ServiceTime>) data.getSerializableExtra("data"));
                mItemTime.setItemValueTxt(R.string.app_hav_set);
            } else if (requestCode == 1004) {
                address = (BeanAddress) data.getSerializableExtra("data");
                // An empty city is filled from the address's city, so the check below finds them
                // equal and shows no warning. For example, with the city field empty and an
                // address in city A, the field becomes A. With the field already set to B, it
                // stays B and the warning appears.
                if (TextUtils.isEmpty(mItemCity.getValueText())) {
                    mItemCity.setValueText(address.cityName);
                    city = new BeanCity();
                    city.setCityName(address.cityName);
                    cityName = address.cityName;
                }
                // The address is shown as its area followed by the street address.
                mItemAddress.setValueText(address.area + address.address);
                // The address is applied before this warning, and the dialog's buttons do nothing,
                // so the address is kept either way.
                if (!address.cityName.equals(mItemCity.getValueText())) {
                    DialogHelper.getInstance().showSingleConfirmDialog(context, null, "您选择的服务地址不在服务城市内,确定使用该地址?", null, new ReleaseProjectDialogNoopListener(this));
                }
            } else if (requestCode == 1001) {
                city = (BeanCity) data.getSerializableExtra("data");
                mItemCity.setValueText(city.getCityName());
                // Choosing a different city clears the address; re-choosing the same city keeps
                // it.
                if (!city.getCityName().equals(cityName)) {
                    cityName = city.getCityName();
                    mItemAddress.setValueText("");
                    address = null;
                }
            } else if (requestCode == 1005) {
                // The picked category replaces skill, so submit sends its code and name.
                skill = (BeanWorkExperienceSkill) data.getSerializableExtra("data");
                mItemType.setValueText(skill.getSkillName());
            }
        }
    }

    @Override
    public void onBackPressed() {
        // With unsaved changes, a confirm dialog opens and ReleaseProjectFinishDialogListener
        // handles the answer; otherwise the screen closes at once.
        if (hasUnsavedChanges()) {
            DialogHelper.getInstance().showConfirmCancelDialog(this, null, "确定要退出编辑吗?", null, null,
                    new ReleaseProjectFinishDialogListener(this));
        } else
            finish();
    }

    private boolean hasUnsavedChanges() {
        // Publish mode counts the form as untouched only when every field is empty, no image is
        // picked, no mode is checked (id 0) and the phone switch is still on. A skill name that
        // loadData put into the type field already counts as a change.
        if (type == 0) {
            if (TextUtils.isEmpty(mItemType.getValueText()) &&
                    TextUtils.isEmpty(mItemName.getValueText()) &&
                    TextUtils.isEmpty(mItemProfile.getValueText()) &&
                    (mImages == null || mImages.size() <= 0) &&
                    TextUtils.isEmpty(mItemPrice.getText()) &&
                    TextUtils.isEmpty(mItemUnit.getText()) &&
                    mRgMode.getCheckedRadioButtonId() == 0 &&
                    mSbtOpen.isChecked()) {
                return false;
            }
        } else {
            // In edit mode, nothing loaded yet means nothing to lose. Once originParams exists,
            // fillForm has also set skill.
            if (originParams == null)
                return false;
            String valueType = skill.getSkillCode();
            String skillName = skill.getSkillName();
            String spName = mItemName.getValueText();
            String profile = mItemProfile.getValueText();
            String price = mItemPrice.getText().toString();
            String units = mItemUnit.getText().toString();
            String cityName = mItemCity.getValueText();
            String address = mItemAddress.getValueText();
            // The form is unchanged when the category code, name, content, unit and mode match the
            // loaded values. The image count must also match, with hasLocalImage finding no new
            // local image. The price field must be empty or compare equal to the stored price, and
            // the original city must be null or equal to the city text.
            if (originParams.getSkillCode().equals(valueType)
                    && originParams.getSpName().equals(spName)
                    && originParams.getSpContent().equals(profile)
                    && StaffImageUploader.getInstance().parseImages(originParams.getImages()).size() == mImages.size()
                    && !StaffImageUploader.getInstance().hasLocalImage(mImages)
                    && (TextUtils.isEmpty(price) || originParams.getPrice() == Double.valueOf(price))
                    && originParams.getUnits().equals(units)
                    && serviceMode == originParams.getServiceMode()
                    && (originParams.getCityName() == null || originParams.getCityName().equals(cityName))) {
                return false;
            }
        }

        return true;
    }
}
