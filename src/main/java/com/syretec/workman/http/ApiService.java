package com.syretec.workman.http;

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

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Url;

/**
 * The backend's API as ApiClient calls it. Every reply is the envelope BeanResponse {statusCode, message, data}.
 * Paths start with a placeholder that HttpClientProvider.rewriteUrl swaps for UrlConstant's address; the session
 * marker headers decide whether the sessionId cookie goes along (no marker: sent when logged in).
 */
public interface ApiService {
    String BASE = "http://api.service.example/#KEYBASE#api/amoy/staff/";
    String ORDER = "http://api.service.example/#KEYORDER#api/amoy/orders/";
    String GPS = "http://api.service.example/#KEYGPS#api/amoy/gps/";
    String NEAR = "http://api.service.example/#KEYNEAR#api/amoy/near/";

    // accounts and session
    @Headers(HttpClientProvider.SESSION_HEADER_ON)
    @GET(BASE + "im/token")
    Call<BeanResponse<BeanToken>> getToken();

    @GET(BASE + "users/{id}")
    Call<BeanResponse<UserInfos>> getUserInfo(@Path("id") String id);

    @Headers(HttpClientProvider.SESSION_HEADER_NONE)
    @GET(BASE + "system/config")
    Call<BeanResponse<Map<String, Integer>>> getSystemConfig();

    @Headers(HttpClientProvider.SESSION_HEADER_NONE)
    @POST(BASE + "cities/search")
    Call<BeanResponse<Object>> searchCity(@Body Map<String, Object> body);

    @Headers(HttpClientProvider.SESSION_HEADER_NONE)
    @POST(BASE + "cities/code")
    Call<BeanResponse<BeanCity>> getCityCode(@Body Map<String, Object> body);

    @Headers(HttpClientProvider.SESSION_HEADER_OFF)
    @GET(BASE + "version")
    Call<BeanResponse<BeanVersion>> getVersion();

    @Headers(HttpClientProvider.SESSION_HEADER_OFF)
    @POST(BASE + "actions/sendSmsCode")
    Call<BeanResponse<Object>> sendSmsCode(@Body Map<String, Object> body);

    @Headers(HttpClientProvider.SESSION_HEADER_OFF)
    @POST(BASE + "actions/checkMobile")
    Call<BeanResponse<BeanRegister>> checkMobile(@Body Map<String, Object> body);

    @Headers(HttpClientProvider.SESSION_HEADER_OFF)
    @GET
    Call<BeanResponse<String>> getSecurityCode(@Url String url);

    @Headers(HttpClientProvider.SESSION_HEADER_OFF)
    @POST(BASE + "actions/login")
    Call<BeanResponse<CurUser>> login(@Body Map<String, Object> body);

    @Headers(HttpClientProvider.SESSION_HEADER_OFF)
    @POST(BASE + "actions/registerWithInvite")
    Call<BeanResponse<CurUser>> registerWithInvite(@Body Map<String, Object> body);

    @Headers(HttpClientProvider.SESSION_HEADER_OFF)
    @POST(BASE + "actions/register")
    Call<BeanResponse<CurUser>> register(@Body ReqRegister params);

    @Headers(HttpClientProvider.SESSION_HEADER_NONE)
    @GET(BASE + "cities/hot")
    Call<BeanResponse<Object>> getHotCity();

    @Headers(HttpClientProvider.SESSION_HEADER_NONE)
    @GET(BASE + "cities")
    Call<BeanResponse<List<BeanCity>>> getCityList();

    @Headers(HttpClientProvider.SESSION_HEADER_ON)
    @POST(BASE + "me/fields")
    Call<BeanResponse<Object>> submitMap(@Body Map<String, Object> body);

    @Headers(HttpClientProvider.SESSION_HEADER_ON)
    @POST(BASE + "me")
    Call<BeanResponse<Object>> updateUser(@Body ReqUserParams params);

    @Headers(HttpClientProvider.SESSION_HEADER_ON)
    @POST(BASE + "me/attest/real")
    Call<BeanResponse<Object>> submitForm(@Body Map<String, Object> body);

    @Headers(HttpClientProvider.SESSION_HEADER_ON)
    @POST(BASE + "me/attest/skill")
    Call<BeanResponse<Object>> submitAction(@Body Map<String, Object> body);

    @Headers(HttpClientProvider.SESSION_HEADER_ON)
    @POST(BASE + "me/complete")
    Call<BeanResponse<Object>> getSettings();

    @Headers(HttpClientProvider.SESSION_HEADER_ON)
    @POST(BASE + "me/attest/real/submit")
    Call<BeanResponse<Object>> getAgreement();

    @Headers(HttpClientProvider.SESSION_HEADER_ON)
    @POST(BASE + "me/attest/official/submit")
    Call<BeanResponse<Object>> getBanners();

    @Headers(HttpClientProvider.SESSION_HEADER_ON)
    @POST(BASE + "actions/logout")
    Call<BeanResponse<Object>> getAppConfig();

    @GET(BASE + "invitation/{mobile}")
    Call<BeanResponse<BeanInvitaitonCode>> getInvitationCode(@Path("mobile") String mobile);

    /** Relative to ApiClient's base URL: a placeholder here would send rewriteUrl back into UrlConstant. */
    @Headers(HttpClientProvider.SESSION_HEADER_NONE)
    @GET("api/amoy/staff/urls")
    Call<BeanResponse<Object>> getVisitorUrl();

    @Headers(HttpClientProvider.SESSION_HEADER_ON)
    @GET(ORDER + "count")
    Call<BeanResponse<BeanInfoCount>> getOrderCount();

    @Headers(HttpClientProvider.SESSION_HEADER_ON)
    @GET(BASE + "me")
    Call<BeanResponse<CurUser>> getCurrentUser();

    @Headers(HttpClientProvider.SESSION_HEADER_ON)
    @GET(BASE + "me/images")
    Call<BeanResponse<List<StaffImage>>> getStaffImages();

    @Headers(HttpClientProvider.SESSION_HEADER_ON)
    @POST(BASE + "me/images/remove")
    Call<BeanResponse<Object>> removeByIds(@Body Map<String, Object> body);

    @Headers(HttpClientProvider.SESSION_HEADER_ON)
    @POST(BASE + "me/images")
    Call<BeanResponse<Object>> uploadImages(@Body List<Map> body);

    // wallet
    @GET(BASE + "banks")
    Call<BeanResponse<List<BeanBank>>> getBankList();

    @Headers(HttpClientProvider.SESSION_HEADER_ON)
    @GET(BASE + "wallet/balance")
    Call<BeanResponse<BeanBalance>> getBalance();

    @Headers(HttpClientProvider.SESSION_HEADER_ON)
    @POST(BASE + "wallet/withdraw")
    Call<BeanResponse<Object>> withdraw(@Body Map<String, Object> body);

    @Headers(HttpClientProvider.SESSION_HEADER_ON)
    @POST(BASE + "wallet/orders")
    Call<BeanResponse<List<BeanBalanceOrder>>> getBalanceOrders(@Body Map<String, Object> body);

    @Headers(HttpClientProvider.SESSION_HEADER_ON)
    @POST(BASE + "wallet/logs")
    Call<BeanResponse<List<BeanBalanceLogs>>> getBalanceLogs(@Body Map<String, Object> body);

    @GET(BASE + "wallet/types")
    Call<BeanResponse<Map<String, String>>> getBalanceTypes();

    // team
    @Headers(HttpClientProvider.SESSION_HEADER_ON)
    @GET(BASE + "team/amount")
    Call<BeanResponse<Double>> getAmount();

    @Headers(HttpClientProvider.SESSION_HEADER_ON)
    @GET(BASE + "team")
    Call<BeanResponse<BeanRecommendInfo>> getTeamInfo();

    @Headers(HttpClientProvider.SESSION_HEADER_ON)
    @POST(BASE + "team/orders")
    Call<BeanResponse<BeanRecommendOrderData>> getRecommendOrders(@Body Map<String, Object> body);

    // addresses
    @Headers(HttpClientProvider.SESSION_HEADER_ON)
    @GET(BASE + "addresses")
    Call<BeanResponse<List<BeanAddress>>> getAddressList();

    @Headers(HttpClientProvider.SESSION_HEADER_ON)
    @POST(BASE + "addresses/{id}/delete")
    Call<BeanResponse<Object>> deleteAddress(@Path("id") int id);

    @Headers(HttpClientProvider.SESSION_HEADER_ON)
    @POST(BASE + "addresses")
    Call<BeanResponse<BeanAddress>> addAddress(@Body Map<String, Object> body);

    @Headers(HttpClientProvider.SESSION_HEADER_ON)
    @POST(BASE + "addresses/update")
    Call<BeanResponse<BeanAddress>> updateAddress(@Body Map<String, Object> body);

    @Headers(HttpClientProvider.SESSION_HEADER_ON)
    @POST(BASE + "contacts/match")
    Call<BeanResponse<List<BeanMatchMobiles>>> matchMobiles(@Body Map<String, Object> body);

    @Headers(HttpClientProvider.SESSION_HEADER_ON)
    @POST(GPS + "location")
    Call<BeanResponse<Object>> updateLocation(@Body Map<String, Object> body);

    // service projects and skills
    @GET(BASE + "skills/tags")
    Call<BeanResponse<List<BeanWorkExperienceTag>>> getWorkTags();

    @GET(BASE + "skills/tags/{tag}")
    Call<BeanResponse<List<BeanWorkExperienceSkill>>> getWorkSkills(@Path("tag") String tag);

    @POST(BASE + "skills/search")
    Call<BeanResponse<List<BeanWorkExperienceSkill>>> searchSkills(@Body Map<String, Object> body);

    @Headers(HttpClientProvider.SESSION_HEADER_ON)
    @POST(BASE + "services")
    Call<BeanResponse<ReqServiceParams>> saveService(@Body ReqServiceParams params);

    @Headers(HttpClientProvider.SESSION_HEADER_ON)
    @POST(BASE + "services/update")
    Call<BeanResponse<Object>> updateService(@Body ReqServiceParams params);

    @Headers(HttpClientProvider.SESSION_HEADER_ON)
    @POST(BASE + "services/list")
    Call<BeanResponse<List<BeanServiceProject>>> getServiceProjects(@Body Map<String, Object> body);

    @Headers(HttpClientProvider.SESSION_HEADER_ON)
    @GET(BASE + "services/count")
    Call<BeanResponse<BeanServiceProjectCount>> getServiceProjectCount();

    @Headers(HttpClientProvider.SESSION_HEADER_ON)
    @GET(BASE + "services/{id}")
    Call<BeanResponse<ReqServiceParams>> getServiceDetail(@Path("id") int id);

    @Headers(HttpClientProvider.SESSION_HEADER_ON)
    @POST(BASE + "services/{id}/enable")
    Call<BeanResponse<Object>> enableService(@Path("id") int id);

    @Headers(HttpClientProvider.SESSION_HEADER_ON)
    @POST(BASE + "services/{id}/disable")
    Call<BeanResponse<Object>> disableService(@Path("id") int id);

    @Headers(HttpClientProvider.SESSION_HEADER_ON)
    @POST(BASE + "services/{id}/delete")
    Call<BeanResponse<Object>> deleteService(@Path("id") int id);

    // help requests
    @POST(NEAR + "helps")
    Call<BeanResponse<List<BeanUserHelp>>> getNearbyHelp(@Body Map<String, Object> body);

    @Headers(HttpClientProvider.SESSION_HEADER_ON)
    @GET(BASE + "helps/{id}/status")
    Call<BeanResponse<Integer>> getHelpStatus(@Path("id") int id);

    @Headers(HttpClientProvider.SESSION_HEADER_ON)
    @POST(BASE + "helps/projects")
    Call<BeanResponse<List<BeanFindProject>>> getFindProjects(@Body Map<String, Object> body);

    @Headers(HttpClientProvider.SESSION_HEADER_ON)
    @POST(BASE + "helps/apply")
    Call<BeanResponse<Object>> applyHelp(@Body Map<String, Object> body);

    @Headers(HttpClientProvider.SESSION_HEADER_ON)
    @POST(BASE + "helps/count")
    Call<BeanResponse<Map<String, Integer>>> getHelpCount(@Body Map<String, Object> body);

    // orders, refunds, comments
    @Headers(HttpClientProvider.SESSION_HEADER_ON)
    @POST(ORDER + "list")
    Call<BeanResponse<List<BeanOrder>>> getOrdersByCatalog(@Body Map<String, Object> body);

    @Headers(HttpClientProvider.SESSION_HEADER_ON)
    @GET(ORDER + "{code}")
    Call<BeanResponse<BeanOrder>> getOrder(@Path("code") String code);

    @Headers(HttpClientProvider.SESSION_HEADER_ON)
    @GET(ORDER + "{code}/detail")
    Call<BeanResponse<BeanOrderDetail>> getOrderDetail(@Path("code") String code);

    @Headers(HttpClientProvider.SESSION_HEADER_ON)
    @GET(ORDER + "{code}/status")
    Call<BeanResponse<Map<String, String>>> getOrderStatus(@Path("code") String code);

    @Headers(HttpClientProvider.SESSION_HEADER_ON)
    @POST(ORDER + "{code}/accept")
    Call<BeanResponse<Object>> acceptOrder(@Path("code") String code);

    @Headers(HttpClientProvider.SESSION_HEADER_ON)
    @POST(ORDER + "{code}/delete")
    Call<BeanResponse<Object>> finishOrder(@Path("code") String code);

    @Headers(HttpClientProvider.SESSION_HEADER_ON)
    @GET(ORDER + "statistics")
    Call<BeanResponse<BeanOrderCount>> getOrderStatistics();

    @Headers(HttpClientProvider.SESSION_HEADER_ON)
    @POST(ORDER + "reject")
    Call<BeanResponse<Object>> rejectOrder(@Body Map<String, Object> body);

    @Headers(HttpClientProvider.SESSION_HEADER_ON)
    @POST(ORDER + "amount")
    Call<BeanResponse<Object>> changeOrderAmount(@Body Map<String, Object> body);

    @Headers(HttpClientProvider.SESSION_HEADER_ON)
    @GET(ORDER + "ids/{id}")
    Call<BeanResponse<List<Long>>> getOrderIds(@Path("id") int id);

    @Headers(HttpClientProvider.SESSION_HEADER_ON)
    @POST(ORDER + "serviceTime")
    Call<BeanResponse<Object>> setServiceTime(@Body Map<String, Object> body);

    @Headers(HttpClientProvider.SESSION_HEADER_ON)
    @GET(ORDER + "{code}/refund")
    Call<BeanResponse<BeanRefund>> getRefund(@Path("code") String code);

    @Headers(HttpClientProvider.SESSION_HEADER_ON)
    @POST(ORDER + "{code}/refund/agree")
    Call<BeanResponse<Object>> agreeRefund(@Path("code") String code);

    @Headers(HttpClientProvider.SESSION_HEADER_ON)
    @POST(ORDER + "refund/handle")
    Call<BeanResponse<Object>> handleRefund(@Body Map<String, Object> body);

    @POST(ORDER + "comments/{id}")
    Call<BeanResponse<List<BeanComment>>> getComments(@Path("id") int id, @Body Map<String, Object> body);

    @Headers(HttpClientProvider.SESSION_HEADER_ON)
    @GET(ORDER + "comments/stats")
    Call<BeanResponse<Map<String, Integer>>> getCommentStats();

    @POST(GPS + "device")
    Call<BeanResponse<Object>> reportDeviceInfo(@Body Map<String, Object> body);

    // groups
    @Headers(HttpClientProvider.SESSION_HEADER_ON)
    @GET(BASE + "groups/mine")
    Call<BeanResponse<BeanGroupInfo>> getGroupInfo();

    @Headers(HttpClientProvider.SESSION_HEADER_ON)
    @POST(BASE + "groups")
    Call<BeanResponse<BeanGroupInfo>> createGroup(@Body Map<String, Object> body);

    @GET(BASE + "groups/{id}/info")
    Call<BeanResponse<BeanGroupInfo>> getGroupById(@Path("id") String id);

    @Headers(HttpClientProvider.SESSION_HEADER_ON)
    @POST(BASE + "groups/{id}/update")
    Call<BeanResponse<Object>> updateGroup(@Path("id") String id, @Body Map<String, Object> body);

    @Headers(HttpClientProvider.SESSION_HEADER_ON)
    @POST(BASE + "groups/{id}/teams")
    Call<BeanResponse<List<BeanTeam>>> getGroupTeams(@Path("id") String id, @Body Map<String, Object> body);

    @Headers(HttpClientProvider.SESSION_HEADER_ON)
    @POST(BASE + "groups/{id}/members")
    Call<BeanResponse<List<BeanGroupMember>>> getGroupMembers(@Path("id") int id, @Body Map<String, Object> body);

    @Headers(HttpClientProvider.SESSION_HEADER_ON)
    @POST(BASE + "groups/{id}/members/add")
    Call<BeanResponse<Object>> addGroupMembers(@Path("id") String id, @Body Map<String, Object> body);

    @Headers(HttpClientProvider.SESSION_HEADER_ON)
    @POST(BASE + "groups/{id}/quit")
    Call<BeanResponse<Object>> removeGroupMember(@Path("id") String id);

    @Headers(HttpClientProvider.SESSION_HEADER_ON)
    @POST(BASE + "groups/{id}/dismiss")
    Call<BeanResponse<Object>> requestById(@Path("id") int id);

    @Headers(HttpClientProvider.SESSION_HEADER_ON)
    @POST(BASE + "groups/{id}/members/{userId}/remove")
    Call<BeanResponse<Object>> requestByIdWithText(@Path("id") int id, @Path("userId") String userId);

    @Headers(HttpClientProvider.SESSION_HEADER_ON)
    @GET(BASE + "groups/{id}")
    Call<BeanResponse<BeanGroupInfo>> getGroupDetail(@Path("id") String id);

    // visitors
    @Headers(HttpClientProvider.SESSION_HEADER_ON)
    @GET(BASE + "views")
    Call<BeanResponse<BeanViewStaff>> getStaffView();

    @Headers(HttpClientProvider.SESSION_HEADER_ON)
    @POST(BASE + "views/staff")
    Call<BeanResponse<List<BeanViewUser>>> getViewedStaff(@Body Map<String, Object> body);

    @Headers(HttpClientProvider.SESSION_HEADER_ON)
    @POST(BASE + "views/users")
    Call<BeanResponse<List<BeanViewUser>>> getViewedUsers(@Body Map<String, Object> body);

    @Headers(HttpClientProvider.SESSION_HEADER_ON)
    @POST(BASE + "views/{id}/users")
    Call<BeanResponse<List<BeanViewUser>>> getStaffViewers(@Path("id") int id, @Body Map<String, Object> body);
}
