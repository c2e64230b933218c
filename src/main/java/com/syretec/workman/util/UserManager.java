/*
 * Holds the running app's current user as one cached CurUser backed by JSON in shared preferences.
 * loadUser reads and parses that JSON once and keeps the object. The setters change the cached
 * object and then save it; saving writes the JSON, drops the cache and reloads it, so the cache
 * matches what was stored. The static loginState is recomputed from the session id on every
 * loadUser call and read by isLoggedIn. The status getters and the approval and authentication
 * checks read only the cached user, so they give empty or false results until something loads it.
 */
package com.syretec.workman.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.syretec.workman.R;
import com.syretec.workman.http.ApiClient;
import com.syretec.workman.model.BeanRecommend;
import com.syretec.workman.model.BeanWorkExperienceSkill;
import com.syretec.workman.model.CurUser;
import com.syretec.workman.model.ReqUserParams;
import com.syretec.workman.model.StaffImage;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 *
 * 程序运行期间，用户实体的统一管理类
 *
 */
public class UserManager {

    private static UserManager instance;
    private static int cachedFlag;
    /**
     * Cached user; null means not yet loaded or logged out, and loadUser refills it.
     */
    private CurUser user;

    // 登录状态相关
    public static int loginState = 1003;
    /**
     * Values shared by status, approveStatus and authenticationState. 1 is the in-review value,
     * and the negative of STATE_PASSED is the rejected one.
     */
    public static final int STATE_NONE = 0;
    public static final int STATE_PASSED = 2;

    public static String lastMessage = null;

    public static UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    /**
     * Loads only when nothing is cached; the setters call it first so they never write to a null
     * user.
     */
    public void ensureUser() {
        if (user == null) {
            user = loadUser();
        }
    }

    public boolean isLoggedIn() {
        // Reads through loadUser, which also refreshes loginState, so the 1002 check below sees
        // the current session id. Being logged in needs status 1, passed or rejected, plus a
        // session id; status 0 or any other value counts as logged out.
        CurUser curUser = loadUser();
        return curUser != null
                && (curUser.status == 1
                || curUser.status == STATE_PASSED
                || curUser.status == -STATE_PASSED)
                && UserManager.loginState == 1002;
    }

    /**
     * 获取账号状态，例如未认证，冻结，认证通过等
     */
    @SuppressLint("ResourceAsColor")
    public StatusInfo getAccountStatus() {
        // Without a cached user, title and detail stay null. The color is set only for the
        // not-certified and rejected cases and otherwise stays 0.
        StatusInfo statusInfo = new StatusInfo();
        if (user != null) {
            // Any status other than 0, 1, 2 or -2 is shown as frozen.
            switch (user.status) {
                case STATE_NONE:
                    statusInfo.setTitle("未认证");
                    statusInfo.setDetail("请完善基础信息后提交认证");
                    statusInfo.setColor(R.color.gray);
                    break;
                case 1:
                    statusInfo.setTitle("信息认证中");
                    break;
                case STATE_PASSED:
                    statusInfo.setTitle("已认证");
                    break;
                case -STATE_PASSED:
                    statusInfo.setTitle("认证未通过");
                    statusInfo.setDetail("认证未通过：" + user.approveContent);
                    statusInfo.setColor(R.color.red2);
                    break;
                default:
                    statusInfo.setTitle("冻结");
                    break;
            }
        }
        return statusInfo;
    }

    /**
     * 获取审核状态
     */
    @SuppressLint("ResourceAsColor")
    public StatusInfo getApproveStatus() {
        StatusInfo statusInfo = new StatusInfo();
        if (user != null) {
            // approveStatus is boxed, so null is handled as not certified before the switch
            // unboxes it.
            if (user.approveStatus == null) {
                statusInfo.setTitle("未认证");
                statusInfo.setColor(R.color.gray);
            } else {
                switch (user.approveStatus) {
                    case STATE_NONE:
                        statusInfo.setTitle("未认证");
                        statusInfo.setColor(R.color.gray);
                        break;
                    case 1:
                        statusInfo.setTitle("审核中");
                        break;
                    case STATE_PASSED:
                        statusInfo.setTitle("已认证");
                        break;
                    case -STATE_PASSED:
                        statusInfo.setTitle("审核未通过");
                        statusInfo.setDetail(user.approveMajorContent);
                        statusInfo.setColor(R.color.red2);
                        break;
                    default:
                        statusInfo.setTitle("冻结");
                        break;
                }
            }
        }
        return statusInfo;
    }

    // 获取认证状态
    @SuppressLint("ResourceAsColor")
    public StatusInfo getAuthenticationStatus() {
        StatusInfo statusInfo = new StatusInfo();
        if (user != null) {
            // Same null handling as for approval; the rejection detail quotes
            // authenticationContent.
            if (user.authenticationState == null) {
                statusInfo.setTitle("未认证");
                statusInfo.setDetail("请完善认证信息后提交认证");
                statusInfo.setColor(R.color.gray);
            } else {
                switch (user.authenticationState) {
                    case STATE_NONE:
                        statusInfo.setTitle("未认证");
                        statusInfo.setDetail("请完善认证信息后提交认证");
                        statusInfo.setColor(R.color.gray);
                        break;
                    case 1:
                        statusInfo.setTitle("审核中");
                        break;
                    case STATE_PASSED:
                        statusInfo.setTitle("已认证");
                        break;
                    case -STATE_PASSED:
                        statusInfo.setTitle("审核未通过");
                        statusInfo.setDetail("认证未通过：" + user.authenticationContent);
                        statusInfo.setColor(R.color.red2);
                        break;
                    default:
                        statusInfo.setTitle("冻结");
                        break;
                }
            }
        }

        return statusInfo;
    }

    // 审核状态为空，或者既不是审核中也不是已认证时，需要提交审核
    public boolean isApproveNeeded() {
        // Approval is needed for approveStatus -2 or 5 but not for 1 or 2. With no cached user the
        // answer is false.
        boolean isNeeded = false;
        if (user != null) {
            if (user.approveStatus == null) {
                isNeeded = true;
            } else {
                if (user.approveStatus == 1
                        || user.approveStatus == STATE_PASSED) {
                    isNeeded = false;
                } else {
                    isNeeded = true;
                }
            }
        }
        return isNeeded;
    }

    public boolean isAuthenticationNeeded() {
        boolean isNeeded = false;
        // Unlike isApproveNeeded, a value outside 0, 1, 2 and -2 does not require action here;
        // only null, 0 and -2 do.
        if (user != null) {
            if (user.authenticationState == null) {
                isNeeded = true;
            }  else {
                if (user.authenticationState == STATE_NONE
                        || user.authenticationState == -STATE_PASSED) {
                    isNeeded = true;
                } else {
                    isNeeded = false;
                }
            }
        }
        return isNeeded;
    }

    public boolean isIncomplete() {
        // Uses the account status, not the approval or authentication state.
        return user != null && (user.status == STATE_NONE || user.status == -STATE_PASSED);
    }

    /**
     * Holds a title, an optional detail and a color resource id for one status display.
     */
    public class StatusInfo {
        private String title;
        private String detail;
        private int color;

        public int getColor() {
            return color;
        }

        public void setColor(int color) {
            this.color = color;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }
    }

    /**
     * Never returns null: with nothing stored, it builds an empty CurUser and caches it.
     */
    public CurUser loadUser() {
        if (user == null) {
            Gson gson = new Gson();
            // The same fixed preferences key is written in saveLoginData, so the two must stay
            // identical.
            String userInfoPrefStr = SharedPrefsUtil.getString("http://api.jb669.cn/api/amoy/staff/actions/login", null);
            if (!TextUtils.isEmpty(userInfoPrefStr)) {
                user = gson.fromJson(userInfoPrefStr, CurUser.class);
            } else {
                user = new CurUser();
            }

            // skill is stored as JSON. After parsing, skillJson keeps that JSON and skill holds
            // the names joined by commas. If parsing or joining throws, the exception is swallowed
            // and skill keeps its stored text.
            if (!TextUtils.isEmpty(user.skill)) {
                try {
                    List<BeanWorkExperienceSkill> skills = gson.fromJson(user.skill, new SkillListTypeToken(this).getType());
                    user.skillJson = user.skill;// 原始字段
                    user.skill = joinSkills(skills);// 技能名称，逗号分隔
                } catch (Exception e) {
                }
            }

        }
        // Runs on every call, including cached ones, so loginState follows the session id of the
        // current user.
        if (TextUtils.isEmpty(user.sessionId)) {
            UserManager.loginState = 1003;
        } else {
            UserManager.loginState = 1002;
        }
        return user;
    }

    /**
     * Precondition: at least one skill, since the final substring drops the trailing comma and
     * throws on an empty list. Names A and B give "A,B".
     */
    public String joinSkills(List<BeanWorkExperienceSkill> skills) throws Exception {
        String skillNames = "";
        for (BeanWorkExperienceSkill skill : skills) {
            skillNames = skillNames + skill.getSkillName() + ",";
        }
        return skillNames.substring(0, skillNames.length() - 1);
    }

    /**
     * 注销，清空缓存的用户
     */
    public void logout() {
        // Only the memory cache is cleared. The next loadUser reads the stored JSON back,
        // including its session id.
        user = null;
        UserManager.loginState = 1003;
    }

    /**
     * Writes the cached user back, and does nothing when nothing is cached.
     */
    public void persistUser() {
        if (user != null) {
            saveUser(user);
        }
    }

    /**
     * 保存用户信息，没有sessionId时沿用当前用户的sessionId
     */
    public void saveUser(CurUser user) {
        if (user == null) {
            return;
        }
        // An incoming user with no session id takes the cached one, so saving does not drop the
        // current session.
        if (TextUtils.isEmpty(user.sessionId) && this.user != null) {
            user.sessionId = this.user.sessionId;
        }
        Gson gson = new Gson();
        String userStr = gson.toJson(user);
        saveLoginData(userStr);
    }

    public void saveLoginData(String userbean) {
        // An empty string skips the write, but the cache is still dropped and reloaded from what
        // is stored.
        if (!TextUtils.isEmpty(userbean)) {
            SharedPrefsUtil.putString("http://api.jb669.cn/api/amoy/staff/actions/login", userbean);
        }
        // Clearing the cache forces loadUser to parse the stored JSON again, which also re-splits
        // skill and refreshes loginState.
        user = null;
        loadUser();
    }

    /**
     * Each setter follows the same steps: ensure a cached user, change fields on it, then save,
     * which replaces the cache with a freshly loaded copy.
     */
    public void setEmergencyContact(String ec, String ecr, String ecm) {
        ensureUser();
        user.emergencyContact = ec;
        user.emergencyContactRelationship = ecr;
        user.emergencyContactMobilephone = ecm;
        saveUser(user);
    }

    public void setServiceIntegral(int score) {
        ensureUser();
        user.serviceIntegral = score;
        saveUser(user);
    }

    public void setPortrait(String portrait) {
        ensureUser();
        user.portrait = portrait;
        saveUser(user);
    }

    public void setGender(int gender) {
        ensureUser();
        user.gender = gender;
        saveUser(user);
    }

    public void setSkill(String skill) {
        ensureUser();
        user.skill = skill;
        saveUser(user);
    }

    public void setImageNumber(int number) {
        ensureUser();
        user.imageNumber = number;
        saveUser(user);
    }

    public void updateField(String fieldName, Object value) throws IllegalAccessException {
        // Goes through loadUser, so it works when nothing is cached.
        CurUser user = loadUser();
        Class<CurUser> cls = (Class<CurUser>) user.getClass();
        // Only fields declared on CurUser itself are searched, not inherited ones. The first exact
        // name match is set, and its type must accept the value or Field.set throws. An unknown
        // name changes nothing but still saves.
        Field[] fields = cls.getDeclaredFields();
        for(int i= 0 ; i < fields.length; i++){
            Field f = fields[i];
            f.setAccessible(true);
            if (f.getName().equals(fieldName)) {
               f.set(user, value);
               break;
            }
        }
        saveUser(user);
    }

    public List<StaffImage> getSkillImages() {
        List<StaffImage> images = new ArrayList<StaffImage>();
        // Reads the cached user directly, so a user must be loaded first. It parses the same way
        // as StaffImageUploader.parseImages, with ids 1 to n.
        String skillImages = user.skillImages;
        if (!TextUtils.isEmpty(skillImages) && !skillImages.equals("delete")) {
            String[] paths = skillImages.split(",");
            for (int i = 0; i < paths.length; i ++) {
                StaffImage staffImage = new StaffImage();
                staffImage.setId(i + 1);
                staffImage.setImage(paths[i]);
                staffImage.setStaffId(skillImages);
                images.add(staffImage);
            }
        }
        return images;
    }

    /**
     * Returns the entry at index in the comma-separated idCardPhotos, so index 1 of "x,y" is "y".
     * An empty field or an index past the end gives null, and a loaded user is required.
     */
    public String getIdCardPhoto(int index) {
        String result = null;
        String idCardPhotos = user.idCardPhotos;
        if (!TextUtils.isEmpty(idCardPhotos)) {
            String[] photos = idCardPhotos.split(",");
            if (photos.length > index) {
                result = photos[index];
            }
        }
        return result;
    }

    public void setRecommend(BeanRecommend beanRecommend) {
        ensureUser();
        user.recommendStaffId = beanRecommend.getRecommendStaffId();
        user.recommendStaffName = beanRecommend.getRecommendStaffName();
        user.recommendWorkNumber = beanRecommend.getRecommendWorkNumber();
        saveUser(user);
    }

    /**
     * Maps points to levels 1 to 10 with each lower bound inclusive. For example, 250 falls in
     * [100, 400) and gives level 3; zero and negative values give level 1.
     */
    public int getIntegralLevel(int integral) {
        int level;
        if (integral == 0) {
            level = 1;
        } else if (integral >= 1 && integral < 100) {
            level = 2;
        } else if (integral >= 100 && integral < 400) {
            level = 3;
        } else if (integral >= 400 && integral < 1000) {
            level = 4;
        } else if (integral >= 1000 && integral < 2000) {
            level = 5;
        } else if (integral >= 2000 && integral < 4000) {
            level = 6;
        } else if (integral >= 4000 && integral < 7000) {
            level = 7;
        } else if (integral >= 7000 && integral < 11000) {
            level = 8;
        } else if (integral >= 11000 && integral < 16000) {
            level = 9;
        } else if (integral >= 16000) {
            level = 10;
        } else {
            level = 1;
        }
        return level;
    }

    /**
     * Builds request parameters from the fields declared on the runtime class of user, reading
     * each through its public getter. Fields whose getter is missing or returns null are left out.
     */
    @SuppressLint("NewApi")
    public Map<String, Object> toParamMap(ReqUserParams user) {
        Class<ReqUserParams> cls = (Class<ReqUserParams>) user.getClass();
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        Field[] fields = cls.getDeclaredFields();

        for(int i= 0 ; i < fields.length; i++){
            Field f = fields[i];
            String fName = f.getName();// 字段名字
            Object keyObj = getFieldValue(fName, user);
            if(keyObj != null){
                paramsMap.put(f.getName(), keyObj);// 设置键值
            }
        }
        Logger.println(paramsMap.toString());
        return paramsMap;
    }

    private Object getFieldValue(String fName, Object obj) {
        Object result = null;
        try {
            // The getter name is "get" plus the field name with its first letter upper-cased, so
            // mobile becomes getMobile. Any reflection failure, including a missing method, yields
            // null.
            String fValue = fName.substring(0, 1).toUpperCase(Locale.US) + fName.substring(1);// 首字母大写
            Method m = obj.getClass().getMethod("get" + fValue);
            result = m.invoke(obj);
        } catch (Exception e) {

        }
        return result;
    }

    /**
     * Sends the single key and value to the server; SaveFieldCallback applies the same pair
     * locally only after success.
     */
    public void saveField(final Activity activity, final String field, final Object value) {
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put(field, value);

        ApiClient.getInstance().submitMap(paramsMap, new SaveFieldCallback(this, activity, field, value));
    }

    public interface ActionCallback {
        void onResult(Object result);
        void onNone();
    }

    public void fetchInvitationCode(final ActionCallback callback) {
        // loadUser never returns null, so with nothing stored this sends the id of an empty
        // CurUser.
        ApiClient.getInstance().getInvitationCode(loadUser().id, new InvitationCodeCallback(this, callback));
    }
}
