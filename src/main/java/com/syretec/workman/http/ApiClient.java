/*
 * Wraps the app's server calls behind one lazily created singleton. Each request method builds a
 * body from a map, a request object or path values, takes a call from the Retrofit-generated
 * ApiService and passes it to enqueue. enqueue fires onStart and queues the call with a
 * ResponseCallback, which reports the result back. For calls sent through requestWithCache,
 * ResponseCallback also stores the response data in CacheManager under the given key. Several
 * getters read that same key first and either answer from the cache instead of the server or
 * answer and then refresh. The context given to setContext is shared state for device ids, version
 * names, error texts and the forced re-login, so it must be set before those paths run.
 */
package com.syretec.workman.http;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.syretec.workman.AppContext;
import com.syretec.workman.activity.accounts.LoginActivity;
import com.syretec.workman.chat.ImManager;
import com.syretec.workman.constant.UrlConstant;
import com.syretec.workman.model.BeanAddress;
import com.syretec.workman.model.BeanBalance;
import com.syretec.workman.model.BeanBalanceLogs;
import com.syretec.workman.model.BeanBalanceOrder;
import com.syretec.workman.model.BeanBank;
import com.syretec.workman.model.BeanCity;
import com.syretec.workman.model.BeanComment;
import com.syretec.workman.model.BeanFindProject;
import com.syretec.workman.model.BeanGroupInfo;
import com.syretec.workman.model.BeanGroupMember;
import com.syretec.workman.model.BeanInfoCount;
import com.syretec.workman.model.BeanInvitaitonCode;
import com.syretec.workman.model.BeanMatchMobiles;
import com.syretec.workman.model.BeanOrder;
import com.syretec.workman.model.BeanOrderCount;
import com.syretec.workman.model.BeanOrderDetail;
import com.syretec.workman.model.BeanRecommendInfo;
import com.syretec.workman.model.BeanRecommendOrderData;
import com.syretec.workman.model.BeanRefund;
import com.syretec.workman.model.BeanRegister;
import com.syretec.workman.model.BeanResponse;
import com.syretec.workman.model.BeanServiceProject;
import com.syretec.workman.model.BeanServiceProjectCount;
import com.syretec.workman.model.BeanTeam;
import com.syretec.workman.model.BeanToken;
import com.syretec.workman.model.BeanUserHelp;
import com.syretec.workman.model.BeanVersion;
import com.syretec.workman.model.BeanViewStaff;
import com.syretec.workman.model.BeanViewUser;
import com.syretec.workman.model.BeanWorkExperienceSkill;
import com.syretec.workman.model.BeanWorkExperienceTag;
import com.syretec.workman.model.CurUser;
import com.syretec.workman.model.ReqRegister;
import com.syretec.workman.model.ReqServiceParams;
import com.syretec.workman.model.ReqUserParams;
import com.syretec.workman.model.StaffImage;
import com.syretec.workman.model.UserInfos;
import com.syretec.workman.util.CacheManager;
import com.syretec.workman.util.DeviceIdHelper;
import com.syretec.workman.util.LocationHelper;
import com.syretec.workman.util.Logger;
import com.syretec.workman.util.ToastUtil;
import com.syretec.workman.util.VersionChecker;
import com.squareup.okhttp.FormEncodingBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * API客户端接口：用于访问网络数据
 */
public class ApiClient {
    /**
     * Single shared instance; it is assigned only in getInstance, the first time that method finds
     * it null.
     */
    private static ApiClient instance;
    /**
     * Package-visible so ResponseCallback can read it for error texts; it stays null until
     * setContext runs, and onInvalidSession casts it to AppContext, so an AppContext must be
     * given.
     */
    Context context;

    /**
     * Lazy creation under the class lock, so two threads calling at once still get the same
     * instance; the context is not set here.
     */
    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    /**
     * Replaces the shared context for all later work, including calls already queued, because
     * ResponseCallback reads it only when a call fails.
     */
    public void setContext(Context ctx) {
        context = ctx;
    }

    // 创建Retrofit实例和动态注册接口
    private Retrofit retrofit;
    /**
     * Every public request method below obtains its Retrofit call from this generated ApiService
     * implementation.
     */
    private ApiService apiService;

    /**
     * Builds one Retrofit with a Gson converter and the shared OkHttp client from
     * HttpClientProvider; an IOException from building the base address or the client is only
     * printed.
     */
    private ApiClient() {
        try {
            retrofit = new Retrofit.Builder()
                    .baseUrl(UrlConstant.server("https://api.workman.example/"))
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(HttpClientProvider.getClient())
                    .build();
        } catch (IOException e) {
            e.printStackTrace();

        }
        apiService = retrofit.create(ApiService.class);
    }

    /**
     * Plain request: the result reaches the callback, but nothing is written to the cache.
     */
    private <T> void request(Call<BeanResponse<T>> call, RequestCallback2<T> callback) {
        enqueue(call, false, null, callback);
    }

    /**
     * Same as request, except that when useCache is true and cacheKey is non-empty,
     * ResponseCallback stores the data of a status-200 response under cacheKey.
     */
    private <T> void requestWithCache(Call<BeanResponse<T>> call, boolean useCache, String cacheKey, RequestCallback2<T> callback) {
        enqueue(call, useCache, cacheKey, callback);
    }

    /**
     * onStart runs synchronously on the calling thread before the call is queued; onFinish and the
     * result arrive later through ResponseCallback, and a null callback simply receives nothing.
     */
    private <T> void enqueue(Call<BeanResponse<T>> call, final boolean useCache, final String cacheKey, final RequestCallback2<T> callback) {
        if (callback != null) {
            callback.onStart();
        }

        call.enqueue(new ResponseCallback(this, callback, useCache, cacheKey));
    }

    //    检测登录信息是否已经失效
    public void onInvalidSession() {
        // Locks this instance, so concurrent 401 responses are handled one at a time; once
        // LoginActivity is on top, a later 401 skips the logout branch below.
        synchronized (this) {
            // 清空登陆信息
            AppContext appContext = (AppContext) context;
            // A null top activity skips the whole re-login, so nothing is cleared in that case.
            Activity activity = appContext.getTopActivity();
            Logger.info("invalid session!!! need to reLogin", activity + "  ");
            if (activity != null) {
                // The check compares exact classes, so a subclass of LoginActivity on top does not
                // count as the login page.
                if (activity.getClass() != LoginActivity.class) {
                    Logger.info("invalid session!!! need to reLogin", "activity");
                    ToastUtil.showLong("您的帐号已在其他设备登录");
                    // The order matters: login state is cleared first, then every open activity is
                    // finished, then the login page is started fresh.
                    appContext.forceLogout();
                    ((AppContext) context).finishAllActivities();
                    // 导航的登陆页面
                    Intent intent = new Intent(context, LoginActivity.class);
                    // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
                    // context that is not an Activity, and the stored context is used here rather
                    // than the top activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
        }
    }

    // 获取token
    public void getToken(String key, RequestCallback2<BeanToken> callback) {
        // Each key has its own cache entry, "token" plus the caller's key; on a hit the callback
        // gets onSuccess with no onStart or onFinish, so callback must be non-null here.
        BeanToken beanToken = (BeanToken) CacheManager.getInstance().getObject("token" + key, -1L);
        if (beanToken != null) {
            callback.onSuccess(beanToken);
        } else {
            // On a miss, the server result is stored under that same key, so the next call with
            // this key is answered from the cache.
            requestWithCache(apiService.getToken(), true, "token" + key, callback);
        }
    }

    // 获取用户信息
    public void getUserInfo(String id, RequestCallback2<UserInfos> callback) {
        request(apiService.getUserInfo(id), callback);
    }

    // 获取系统配置
    public void getSystemConfig(RequestCallback2<Map<String, Integer>> callback) {
        // Unchecked cast: whatever was stored under "system" is assumed to be a Map of String to
        // Integer.
        Map<String, Integer> intMap = (Map<String, Integer>) CacheManager.getInstance().getObject("system", 86400000L);
        if (intMap != null) {
            callback.onSuccess(intMap);
        } else {
            requestWithCache(apiService.getSystemConfig(), true, "system", callback);
        }
    }

    // 搜索城市
    public void searchCity(String key, RequestCallback2<Object> callback) {
        Map<String, Object> body = new HashMap<>();
        body.put("cityName", key);
        request(apiService.searchCity(body), callback);
    }

    // 获取城市代码
    public void getCityCode(String key, RequestCallback2<BeanCity> callback) {
        Map<String, Object> body = new HashMap<>();
        body.put("cityName", key);
        // The result is stored under the fixed key "citycode" whatever cityName was asked for, so
        // each call overwrites the previous entry; this method never reads that entry back.
        requestWithCache(apiService.getCityCode(body), true, "citycode", callback);
    }

    // 检测更新
    public void getVersion(RequestCallback2<BeanVersion> callback) {
        request(apiService.getVersion(), callback);
    }

    // 发送短信验证码
    public void sendSmsCode(String mobile, RequestCallback2<Object> callback) {
        Map<String, Object> body = new HashMap<>();
        body.put("mobile", mobile);
        request(apiService.sendSmsCode(body), callback);
    }

    // 检测手机号是否注册
    public void checkMobile(String mobile, RequestCallback2<BeanRegister> callback) {
        Map<String, Object> body = new HashMap<>();
        body.put("mobile", mobile);
        request(apiService.checkMobile(body), callback);
    }

    // 获取验证码
    public void getSecurityCode(String key, RequestCallback2<String> callback) {
        // Builds a full address from the same server base the Retrofit instance uses, with the key
        // appended as the m query value, rather than a path relative to the base.
        String url = UrlConstant.server("https://api.workman.example/") + "api/users/getCode?m=" + key;
        request(apiService.getSecurityCode(url), callback);
    }

    // 登录
    public void login(String mobile, String code, RequestCallback2<CurUser> callback) {
        Map<String, Object> body = new HashMap<>();
        body.put("mobile", mobile);
        body.put("securityCode", code);
        // These are fixed literals, not read from the package: version is "2.2" and platform is
        // "android"; both register methods send the same values.
        body.put("version", "2.2");
        // String concatenation turns whatever getDeviceUuid returns into text; a null result would
        // be sent as the text "null".
        body.put("deviceId", "" + new DeviceIdHelper(context).getDeviceUuid());
        body.put("platform", "android");
        request(apiService.login(body), callback);
    }

    // 注册
    public void registerWithInvite(String mobile, String code, String invite, RequestCallback2<CurUser> callback) {
        Map<String, Object> body = new HashMap<>();
        body.put("mobile", mobile);
        body.put("securityCode", code);
        // invitationCode is left out entirely when invite is null or empty, rather than sent
        // blank.
        if (!TextUtils.isEmpty(invite)) {
            body.put("invitationCode", invite);
        }

        body.put("version", "2.2");
        body.put("deviceId", "" + new DeviceIdHelper(context).getDeviceUuid());
        body.put("platform", "android");
        request(apiService.registerWithInvite(body), callback);
    }

    // 注册
    public void register(ReqRegister params, RequestCallback2<CurUser> callback) {
        // Mutates the caller's ReqRegister in place, so the same object still carries deviceId,
        // platform and version after this returns.
        params.setDeviceId("" + new DeviceIdHelper(context).getDeviceUuid());
        params.setPlatform("android");
        params.setVersion("2.2");
        request(apiService.register(params), callback);
    }

    // 获取热门城市
    public void getHotCity(RequestCallback2<Object> callback) {
        // The value is cached as a raw Object, so a hit passes back whatever type the stored data
        // was decoded as.
        Object cityList = CacheManager.getInstance().getObject("hotCity", 86400000L);
        if (cityList != null) {
            callback.onSuccess(cityList);
        } else {
            requestWithCache(apiService.getHotCity(), true, "hotCity", callback);
        }
    }

    // 获取城市列表
    public void getCityList(RequestCallback2<List<BeanCity>> callback) {
        // Same read-through pattern as getSystemConfig, keyed "city"; an empty cached list still
        // counts as a hit.
        List<BeanCity> beanCities = (List<BeanCity>) CacheManager.getInstance().getObject("city", 86400000L);
        if (beanCities != null) {
            callback.onSuccess(beanCities);
        } else {
            requestWithCache(apiService.getCityList(), true, "city", callback);
        }
    }

    // 提交数据
    public void submitMap(Map<String, Object> map, RequestCallback2<Object> callback) {
        request(apiService.submitMap(map), callback);
    }

    // 更新用户信息
    public void updateUser(ReqUserParams reqUserParams, RequestCallback2<Object> callback) {
        request(apiService.updateUser(reqUserParams), callback);
    }

    // 提交表单
    public void submitForm(Map<String, Object> map, RequestCallback2<Object> callback) {
        request(apiService.submitForm(map), callback);
    }

    // 提交操作
    public void submitAction(Map<String, Object> map, RequestCallback2<Object> callback) {
        request(apiService.submitAction(map), callback);
    }

    // 获取网页设置
    public void getSettings(RequestCallback2<Object> callback) {
        request(apiService.getSettings(), callback);
    }

    // 获取协议
    public void getAgreement(RequestCallback2<Object> callback) {
        request(apiService.getAgreement(), callback);
    }

    // 获取Banner链接
    public void getBanners(RequestCallback2<Object> callback) {
        request(apiService.getBanners(), callback);
    }

    // 获取App配置
    public void getAppConfig(RequestCallback2<Object> callback) {
        request(apiService.getAppConfig(), callback);
    }

    // 获取邀请码
    public void getInvitationCode(String mobile, RequestCallback2<BeanInvitaitonCode> callback) {
        request(apiService.getInvitationCode(mobile), callback);
    }

    // 获取访问链接
    public void getVisitorUrl(RequestCallback2<Object> callback) {
        // isEmpty is used rather than a null check, so an empty cached string counts as a miss and
        // triggers a fresh request.
        String url = (String) CacheManager.getInstance().getObject("urlVisotor", 86400000L);
        if (!TextUtils.isEmpty(url)) {
            callback.onSuccess(url);
        } else {
            requestWithCache(apiService.getVisitorUrl(), true, "urlVisotor", callback);
        }
    }

    // 获取我的订单计数
    public void getOrderCount(RequestCallback2<BeanInfoCount> callback) {
        // Cache-then-network: a hit is delivered at once and the request still runs, so the
        // callback sees onSuccess(cached), onStart, onFinish, onSuccess(fresh), and the fresh
        // value replaces the entry.
        BeanInfoCount beanInfoCount = (BeanInfoCount) CacheManager.getInstance().getObject("orderCount", -1L);
        if (beanInfoCount != null) {
            callback.onSuccess(beanInfoCount);
        }
        requestWithCache(apiService.getOrderCount(), true, "orderCount", callback);
    }

    // 获取当前用户信息
    public void getCurrentUser(RequestCallback2<CurUser> callback) {
        request(apiService.getCurrentUser(), callback);
    }

    // 获取用户资料对象
    public void getStaffImages(RequestCallback2<List<StaffImage>> callback) {
        request(apiService.getStaffImages(), callback);
    }

    ///////////////////////////////////
    //            钱包和余额
    //////////////////////////////////

    // 根据ID删除
    public void removeByIds(int[] ids, RequestCallback2<Object> callback) {
        Map<String, Object> body = new HashMap<>();
        // The int array goes into the body map unchanged under "ids"; how it is written out is
        // left to the converter.
        body.put("ids", ids);
        request(apiService.removeByIds(body), callback);
    }


    // 上传图片
    public void uploadImages(List<String> images, RequestCallback2<Object> callback) {
        // One single-entry map per path, in input order: ["a.jpg","b.jpg"] becomes
        // [{image:"a.jpg"},{image:"b.jpg"}], and an empty list sends an empty list.
        List<Map> body = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            Map map = new HashMap<>();
            map.put("image", images.get(i));
            body.add(map);
        }
        request(apiService.uploadImages(body), callback);
    }


    // 获取银行列表
    public void getBankList(RequestCallback2<List<BeanBank>> callback) {
        List<BeanBank> beanBanks = (List<BeanBank>) CacheManager.getInstance().getObject("bankall", 86400000L);
        // Unlike the city caches, an empty cached list is treated as a miss, so an empty server
        // answer is fetched again on the next call.
        if (beanBanks != null && beanBanks.size() > 0) {
            callback.onSuccess(beanBanks);
        } else {
            requestWithCache(apiService.getBankList(), true, "bankall", callback);
        }

    }

    // 获取余额
    public void getBalance(final RequestCallback2<BeanBalance> callback) {
        // Same cache-then-network flow as getOrderCount, keyed "balance", so onSuccess can fire
        // twice.
        BeanBalance balance = (BeanBalance) CacheManager.getInstance().getObject("balance", -1L);
        if (balance != null) {
            callback.onSuccess(balance);
        }
        requestWithCache(apiService.getBalance(), true, "balance", callback);
    }

    // 转账
    public void withdraw(double amount, RequestCallback2<Object> callback) {
        Map<String, Object> body = new HashMap<>();
        // The amount is boxed into the body as given; no rounding or range check happens here.
        body.put("amount", amount);
        request(apiService.withdraw(body), callback);
    }

    // 获取转账记录
    public void getBalanceOrders(int page, int size, int catalog, int catalogState, RequestCallback2<List<BeanBalanceOrder>> callback) {
        Map<String, Object> body = new HashMap<>();
        body.put("page", page);
        body.put("size", size);
        body.put("catalog", catalog);
        body.put("catalogState", catalogState);
        // The sort is always descending; callers choose only paging and the two catalog filters.
        body.put("sort", "desc");
        request(apiService.getBalanceOrders(body), callback);
    }

    // 获取日志
    public void getBalanceLogs(int inOrOut, int page, int size, RequestCallback2<List<BeanBalanceLogs>> callback) {
        Map<String, Object> body = new HashMap<>();
        // 0 means no direction filter, and the io key is omitted; any other value is sent as it
        // is.
        if (inOrOut != 0) {
            body.put("io", inOrOut);
        }
        body.put("page", page);
        body.put("size", size);
        request(apiService.getBalanceLogs(body), callback);
    }

    // 获取余额订单类型
    public synchronized void getBalanceTypes(final RequestCallback2<Map<String, String>> callback) {
        Map<String, String> types = (Map<String, String>) CacheManager.getInstance().getObject("balance_type", 86400000L);
        Logger.info("ss", "" + types);
        if (types != null) {
            callback.onSuccess(types);
        } else {
            requestWithCache(apiService.getBalanceTypes(), true, "balance_type", callback);
        }
    }

    // 获取个人提成
    public void getAmount(RequestCallback2<Double> callback) {
        request(apiService.getAmount(), callback);
    }

    // 获取我的推荐粉丝
    public void getTeamInfo(RequestCallback2<BeanRecommendInfo> callback) {
        // Same cache-then-network flow, keyed "team"; a cached hit and the fresh result both reach
        // onSuccess.
        BeanRecommendInfo info = (BeanRecommendInfo) CacheManager.getInstance().getObject("team", -1L);
        if (info != null) {
            callback.onSuccess(info);
        }
        requestWithCache(apiService.getTeamInfo(), true, "team", callback);
    }

    // 获取推荐用户服务订单
    public void getRecommendOrders(int page, int size, String time, RequestCallback2<BeanRecommendOrderData> callback) {
        Map<String, Object> body = new HashMap<>();
        body.put("page", page);
        body.put("size", size);
        // Paging and the time filter are passed through with a fixed descending sort.
        body.put("time", time);
        body.put("sort", "desc");
        request(apiService.getRecommendOrders(body), callback);
    }

    // 获取地址列表
    public void getAddressList(RequestCallback2<List<BeanAddress>> callback) {
        request(apiService.getAddressList(), callback);
    }

    // 删除地址
    public void deleteAddress(int id, RequestCallback2<Object> callback) {
        request(apiService.deleteAddress(id), callback);
    }

    // 添加地址
    public void addAddress(String cityName, String cityCode, String address, RequestCallback2<BeanAddress> callback) {
        Map<String, Object> body = new HashMap<>();
        body.put("cityName", cityName);
        // cityCode is sent under the key "area".
        body.put("area", cityCode);
        body.put("address", address);
        request(apiService.addAddress(body), callback);
    }

    // 更新地址
    public void updateAddress(int id, String cityName, String cityCode, String address, RequestCallback2<BeanAddress> callback) {
        Map<String, Object> body = new HashMap<>();
        // Same body as addAddress, plus the id of the entry being replaced.
        body.put("id", id);
        body.put("cityName", cityName);
        body.put("area", cityCode);
        body.put("address", address);
        request(apiService.updateAddress(body), callback);
    }

    // 匹配手机列表
    public void matchMobiles(List<String> mobiles, RequestCallback2<List<BeanMatchMobiles>> callback) {
        Map<String, Object> body = new HashMap<>();
        body.put("mobiles", mobiles);
        request(apiService.matchMobiles(body), callback);
    }

    // 更新位置
    public void updateLocation(double lon, double lat, RequestCallback2<Object> callback) {
        Map<String, Object> body = new HashMap<>();
        // Longitude and latitude go as two separate numbers here, unlike reportDeviceInfo, which
        // takes them as one "lon,lat" string.
        body.put("lon", lon);
        body.put("lat", lat);
        request(apiService.updateLocation(body), callback);
    }

    ///////////////////////////////////
    //            服务             ////
    //////////////////////////////////

    // 获取工种列表
    public void getWorkTags(RequestCallback2<List<BeanWorkExperienceTag>> callback) {
        // Cached under the key "release"; a hit skips the network entirely, including onStart.
        List<BeanWorkExperienceTag> tags = (List<BeanWorkExperienceTag>) CacheManager.getInstance().getObject("release", 18000000L);
        if (tags != null) {
            callback.onSuccess(tags);
        } else {
            requestWithCache(apiService.getWorkTags(), true, "release", callback);
        }
    }

    // 获取类型
    public void getWorkSkills(String tag, RequestCallback2<List<BeanWorkExperienceSkill>> callback) {
        request(apiService.getWorkSkills(tag), callback);
    }

    // 搜索工种类型
    public void searchSkills(String key, RequestCallback2<List<BeanWorkExperienceSkill>> callback) {
        Map<String, Object> body = new HashMap<>();
        body.put("skillName", key);
        // Always asks for page 0 with size 100; callers cannot page through the results.
        body.put("page", 0);
        body.put("size", 100);
        request(apiService.searchSkills(body), callback);
    }

    // 保存服务
    public void saveService(ReqServiceParams params, RequestCallback2<ReqServiceParams> callback) {
        request(apiService.saveService(params), callback);
    }

    // 更新服务
    public void updateService(ReqServiceParams params, RequestCallback2<Object> callback) {
        request(apiService.updateService(params), callback);
    }

    // 获取服务项目
    public void getServiceProjects(int index, int page, int size, RequestCallback2<List<BeanServiceProject>> callback) {
        Map<String, Object> body = new HashMap<>();
        // 0 means all types, and the type key is sent only for a non-zero index.
        if (index != 0) {
            body.put("type", index);
        }
        body.put("page", page);
        body.put("size", size);
        request(apiService.getServiceProjects(body), callback);
    }

    // 获取个数
    public void getServiceProjectCount(RequestCallback2<BeanServiceProjectCount> callback) {
        request(apiService.getServiceProjectCount(), callback);
    }

    // 获取服务明细
    public void getServiceDetail(int id, RequestCallback2<ReqServiceParams> callback) {
        request(apiService.getServiceDetail(id), callback);
    }

    // 启用服务
    public void enableService(int id, RequestCallback2<Object> callback) {
        request(apiService.enableService(id), callback);
    }

    // 停用服务
    public void disableService(int id, RequestCallback2<Object> callback) {
        request(apiService.disableService(id), callback);
    }

    // 删除服务
    public void deleteService(int id, RequestCallback2<Object> callback) {
        request(apiService.deleteService(id), callback);
    }

    // 获取附近的人
    public void getNearbyHelp(double lat, double lon, int page, int size, RequestCallback2<List<BeanUserHelp>> callback) {
        // The parameter order is lat then lon, the reverse of updateLocation.
        Map<String, Object> body = new HashMap<>();
        body.put("lat", lat);
        body.put("lon", lon);
        body.put("page", page);
        body.put("size", size);
        request(apiService.getNearbyHelp(body), callback);
    }

    // 获取他的接单状态
    public void getHelpStatus(int id, RequestCallback2<Integer> callback) {
        request(apiService.getHelpStatus(id), callback);
    }

    ///////////////////////////////////
    //            招聘             ////
    //////////////////////////////////

    // 找活
    public void getFindProjects(int uid, int page, int size, RequestCallback2<List<BeanFindProject>> callback) {
        Map<String, Object> body = new HashMap<>();
        body.put("userHelpId", uid);
        body.put("page", page);
        body.put("size", size);
        request(apiService.getFindProjects(body), callback);
    }

    // 应聘
    public void applyHelp(int jobId, int uid, String leaveMsg, RequestCallback2<Object> callback) {
        Map<String, Object> body = new HashMap<>();
        body.put("serviceProjectId", jobId);
        body.put("userHelpId", uid);
        // leaveMsg is optional and omitted when null or empty.
        if (!TextUtils.isEmpty(leaveMsg)) {
            body.put("leaveMsg", leaveMsg);
        }
        request(apiService.applyHelp(body), callback);
    }

    // 获取招聘和答复
    public void getHelpCount(int uid, RequestCallback2<Map<String, Integer>> callback) {
        Map<String, Object> body = new HashMap<>();
        body.put("userHelpId", uid);
        request(apiService.getHelpCount(body), callback);
    }


    ///////////////////////////////////
    //            订单             ////
    //////////////////////////////////

    // 获取各种订单
    public void getOrdersByCatalog(int catalog, int page, int size, RequestCallback2<List<BeanOrder>> callback) {
        Map<String, Object> body = new HashMap<>();

        body.put("catalog", catalog);
        body.put("page", page);
        body.put("size", size);
        request(apiService.getOrdersByCatalog(body), callback);
    }

    // 获取特定订单
    public void getOrder(String code, RequestCallback2<BeanOrder> callback) {
        request(apiService.getOrder(code), callback);
    }

    // 获取订单详细
    public void getOrderDetail(String code, RequestCallback2<BeanOrderDetail> callback) {
        request(apiService.getOrderDetail(code), callback);
    }

    // 获取订单状态
    public void getOrderStatus(String code, RequestCallback2<Map<String, String>> callback) {
        request(apiService.getOrderStatus(code), callback);
    }

    // 接单
    public void acceptOrder(String code, RequestCallback2<Object> callback) {
        request(apiService.acceptOrder(code), callback);
    }

    // 完成订单
    public void finishOrder(String code, RequestCallback2<Object> callback) {
        request(apiService.finishOrder(code), callback);
    }

    // 获取订单计数
    public void getOrderStatistics(RequestCallback2<BeanOrderCount> callback) {
        request(apiService.getOrderStatistics(), callback);
    }

    // 拒绝订单
    public void rejectOrder(String code, String reason, RequestCallback2<Object> callback) {
        Map<String, Object> body = new HashMap<>();
        // The order code travels in the body here, not in the path as acceptOrder and finishOrder
        // do.
        body.put("rejectReason", reason);
        body.put("orderCode", code);
        request(apiService.rejectOrder(body), callback);
    }

    // 修改订单金额
    public void changeOrderAmount(String code, String amount, RequestCallback2<Object> callback) {
        new FormEncodingBuilder();
        Map<String, Object> body = new HashMap<>();
        // The new amount is passed through as the caller's string, not parsed into a number here.
        body.put("newRealAmount", amount);
        body.put("orderCode", code);
        request(apiService.changeOrderAmount(body), callback);
    }

    // 获取当前USER ID的未完成和接受的订单ID列表
    public void getOrderIds(int id, RequestCallback2<List<Long>> callback) {
        request(apiService.getOrderIds(id), callback);
    }

    // 设置服务时间
    public void setServiceTime(String code, String time, RequestCallback2<Object> callback) {
        Map<String, Object> body = new HashMap<>();
        body.put("orderCode", code);
        body.put("serviceTime", time);
        request(apiService.setServiceTime(body), callback);
    }

    // 退款
    public void getRefund(String code, RequestCallback2<BeanRefund> callback) {
        request(apiService.getRefund(code), callback);
    }

    // 同意退款
    public void agreeRefund(String code, RequestCallback2<Object> callback) {
        request(apiService.agreeRefund(code), callback);
    }

    // 处理退款
    public void handleRefund(String code, String result, String images, RequestCallback2<Object> callback) {
        Map<String, Object> body = new HashMap<>();
        body.put("orderCode", code);
        body.put("handleResult", result);
        // images is one string here, not the list shape that uploadImages builds.
        body.put("images", images);
        request(apiService.handleRefund(body), callback);
    }

    // 获取评论列表
    public void getComments(int id, int page, int size, RequestCallback2<List<BeanComment>> callback) {
        // The id goes into the path and the paging into the body.
        Map<String, Object> body = new HashMap<>();
        body.put("page", page);
        body.put("size", size);
        request(apiService.getComments(id, body), callback);
    }

    // 获取评论额统计
    public void getCommentStats(RequestCallback2<Map<String, Integer>> callback) {
        request(apiService.getCommentStats(), callback);
    }


    ///////////////////////////////////
    //            报告             ////
    //////////////////////////////////
    public void reportWithCurrentLocation(String mobile, int reportFlag, RequestCallback2<Object> callback) {
        // Returns before anything is sent: the location lookup is asynchronous, and onStart fires
        // only once ReportLocationListener calls reportDeviceInfo, whether or not a position was
        // found.
        LocationHelper.getInstance().requestLocation(new ReportLocationListener(this, mobile, reportFlag, callback));
    }

    // 上报init数据
    public void reportDeviceInfo(String mobile, int buildType, String location, RequestCallback2<Object> callback) {
        // The buildType argument is sent under the key reportFlag; location is either the
        // "lon,lat" text from ReportLocationListener or an empty string.
        Map<String, Object> body = new HashMap<>();
        body.put("mobile", mobile);
        body.put("deviceId", "" + new DeviceIdHelper(context).getDeviceUuid());
        body.put("deviceModel", android.os.Build.MODEL);
        body.put("deviceSysRelease", android.os.Build.VERSION.RELEASE);
        body.put("deviceManufacturer", Build.MANUFACTURER);
        body.put("devicePlatform", "android");
        body.put("appPlatform", 1);
        // The version here comes from the installed package, unlike the literal "2.2" that login
        // sends.
        body.put("appVersion", VersionChecker.getVersionName(context));
        body.put("longitudeLatitude", location);
        body.put("reportFlag", buildType);
        request(apiService.reportDeviceInfo(body), callback);
    }


    ///////////////////////////////////
    //           NewsCenter         ////
    //////////////////////////////////

    // 获取群信息
    public void getGroupInfo(RequestCallback2<BeanGroupInfo> callback) {
        request(apiService.getGroupInfo(), callback);
    }

    // 创建群
    public void createGroup(String groupName, RequestCallback2<BeanGroupInfo>callback) {
        Map<String, Object> body = new HashMap<>();
        body.put("groupName", groupName);
        request(apiService.createGroup(body), callback);
    }

    // 获取群
    public void getGroupById(String groupId, RequestCallback2<BeanGroupInfo> callback) {
        // Ids longer than 32 characters keep only what follows the first 32, so a 40-character id
        // becomes its last 8; ids of 32 or fewer pass unchanged.
        if (groupId.length() > 32) { // 超过32位时去掉前32位前缀
            groupId = groupId.substring(32, groupId.length());
        }
        request(apiService.getGroupById(groupId), callback);
    }

    // 更新群信息
    public void updateGroup(String groupId, String groupName, String content, RequestCallback2<Object> callback) {
        Map<String, Object> body = new HashMap<>();
        if (!TextUtils.isEmpty(groupName)) {
            body.put("groupName", groupName);
        }
        if (!TextUtils.isEmpty(content)) {
            body.put("content", content);
        }
        // Unlike getGroupById, the id here is shortened through ImManager.getIdSuffix; an empty
        // name or content is left out, so only the given fields are sent.
        request(apiService.updateGroup(ImManager.getInstance().getIdSuffix(groupId), body), callback);
    }

    // 获取群里面的团队
    public void getGroupTeams(String groupId, int page, int size, RequestCallback2<List<BeanTeam>> callback) {
        Map<String, Object> body = new HashMap<>();
        body.put("page", page);
        body.put("size", size);
        request(apiService.getGroupTeams(ImManager.getInstance().getIdSuffix(groupId), body), callback);
    }

    // 获取群成员
    public void getGroupMembers(int groupId, int page, int size, RequestCallback2<List<BeanGroupMember>> callback) {
        Map<String, Object> body = new HashMap<>();
        body.put("page", page);
        body.put("size", size);
        // This method takes an int id and uses it as is, with no suffix step.
        request(apiService.getGroupMembers(groupId, body), callback);
    }

    // 添加群成员
    public void addGroupMembers(String groupId, ArrayList ids, RequestCallback2<Object>callback) {
        Map<String, Object> body = new HashMap<>();
        body.put("userIds", ids);
        // The raw ArrayList is placed under userIds without checking its element types.
        request(apiService.addGroupMembers(ImManager.getInstance().getIdSuffix(groupId), body), callback);
    }

    // 移除群成员
    public void removeGroupMember(String groupId, RequestCallback2<Object> callback) {
        request(apiService.removeGroupMember(ImManager.getInstance().getIdSuffix(groupId)), callback);
    }

    // 根据ID提交请求
    public void requestById(int id, RequestCallback2<Object> callback) {
        request(apiService.requestById(id), callback);
    }

    // 根据ID和文本提交请求
    public void requestByIdWithText(int id, String text, RequestCallback2<Object> callback) {
        request(apiService.requestByIdWithText(id, text), callback);
    }

    ///////////////////////////////////
    //           Store View         ////
    //////////////////////////////////
    // 获取服务方浏览详情
    public void getGroupDetail(String groupId, RequestCallback2<BeanGroupInfo> callback) {
        // The group id is passed unchanged, without the prefix cut of getGroupById or the
        // getIdSuffix step.
        request(apiService.getGroupDetail(groupId), callback);
    }

    public void getStaffView(RequestCallback2<BeanViewStaff> callback) {
        // Reads "view_staff" and always sends the request, but through request, so this path never
        // writes that key; on a hit the callback can get onSuccess twice.
        BeanViewStaff beanViewStaff = (BeanViewStaff) CacheManager.getInstance().getObject("view_staff", -1L);
        if (beanViewStaff != null) {
            callback.onSuccess(beanViewStaff);
        }
        request(apiService.getStaffView(), callback);
    }

    /**
     * The body carries paging only; getViewedUsers sends the same shape.
     */
    public void getViewedStaff(int page, int size, RequestCallback2<List<BeanViewUser>> callback) {
        Map<String, Object> body = new HashMap<>();
        body.put("page", page);
        body.put("size", size);
        request(apiService.getViewedStaff(body), callback);
    }

    public void getViewedUsers(int page, int size, RequestCallback2<List<BeanViewUser>> callback) {
        Map<String, Object> body = new HashMap<>();
        body.put("page", page);
        body.put("size", size);
        request(apiService.getViewedUsers(body), callback);
    }

    /**
     * The staff id goes into the path and the paging into the body.
     */
    public void getStaffViewers(int id, int page, int size, RequestCallback2<List<BeanViewUser>> callback) {
        Map<String, Object> body = new HashMap<>();
        body.put("page", page);
        body.put("size", size);
        request(apiService.getStaffViewers(id, body), callback);
    }
}
