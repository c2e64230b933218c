/*
 * Turns the numeric order, refund and service-mode codes carried by orders into display text,
 * icons, button setups and timeout hints, and drives the accept and delete flows. Each flow shows
 * a confirm dialog whose listener calls the package-private acceptOrder or deleteOrder, which hand
 * an HTTP callback to ApiClient; results come back through OrderActionCallback. The shared
 * instance keeps one Context from setContext, which getTimeoutHint and the accept success
 * broadcast both read, so it must be set before either runs. Order states and refund states are
 * separate numberings, so the same int means different things depending on which method receives
 * it.
 */
package com.syretec.workman.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.syretec.workman.R;
import com.syretec.workman.http.ApiClient;
import com.syretec.workman.model.BeanOrder;
import com.syretec.workman.model.BeanOrderDetail;
import com.syretec.workman.model.OrderStatus;
import com.syretec.workman.model.ServiceTime;

import java.util.List;

public class OrderUtils {

    //支付超时-已取消
    public static final int ORDER_PAY_TIMEOUT_CANCEL = -120;

    //顾客确认服务超时
    public static final int ORDER_CUSTOMER_CONFIRM_TIMEOUT = 140;


    // 申请退款
    public static final int REFUND_APPLY_CUSTOMER = 200;
    //帮帮不同意退款
    public static final int REFUND_HELPER_DISAGREE = 210;
    //帮帮同意退款
    public static final int REFUND_HELPER_AGREE = 220;
    //申请平台介入
    public static final int PLATFORM_INTERVENE_APPLY = 230;
    //帮帮拒单退款
    public static final int REFUND_HELPER_REJECT = 240;

    //平台介入-退款成功
    public static final int PLATFORM_INTERVENE_REFUND_OK = 250;
    /**
     * 260, 270 and 299 share the 2xx range with the refund-related order states above, and each
     * has its own text in getOrderStateText.
     */
    public static final int ACCEPT_TIMEOUT_REFUND = 260;
    public static final int CUSTOMER_CANCEL_ORDER = 270;
    public static final int REFUND_COMPLETE = 299;

    //帮帮处理退款超时
    public static final int HELPER_REFUND_TIMEOUT = 280;
    //顾客处理退款超时
    public static final int CUSTOMER_REFUND_TIMEOUT = 281;

    //顾客撤销退款
    public static final int CUSTOMER_REVOKE_REFUND = 289;

    //平台介入-退款失败
    public static final int PLATFORM_INTERVENE_REFUND_FAIL = 282;

    /**
     * 199 is an order state too, and it sits outside the 2xx refund range.
     */
    public static final int ORDER_COMPLETED_REVIEWED = 199;


    //--------------------------------refund status ------------------------------
    public static final int REFUND_APPLYING = 0;//申请中
    /**
     * Refund state codes, matched only by getRefundStateText. Values 0, 1 and 2 overlap with the
     * flag and visibility values below, so the method they are passed to decides their meaning.
     */
    public static final int REFUND_APPLY_SUCCESS = 1;//申请成功
    public static final int HELPER_REFUND_DISAGREE = -1;//帮帮不同意退款
    public static final int REFUND_SENT_PLATFORM = 2;//申请平台介入
    public static final int HELPER_REFUND_HANDLE_TIMEOUT = 5;//帮帮处理退款超时
    public static final int HELPER_ACCEPT_TIMEOUT = 6;//帮帮接单超时
    public static final int HELPER_REJECT_ORDER = 7;//帮帮拒单
    public static final int CUSTOMER_CANCEL_REFUND = 8;//顾客取消订单
    public static final int REFUND_DONE = 9;//退款完成
    /**
     * -9 and -8 both map to the same failure text.
     */
    public static final int REFUND_FAILED_A = -9;//退款失败
    public static final int REFUND_FAILED_B = -8;//退款失败


    /**
     * A closeFlag equal to FLAG_ENABLED is what adds the delete button in buildStatusButtons.
     */
    public static final int FLAG_ENABLED = 1;//是
    public static final int FLAG_DISABLED = 0;//否
    public static final int FLAG_SHOW = 1;//显示
    //-------------------------btn state
    public static final int BTN_MODIFY_PRICE = 1001;
    /**
     * Button action codes that buildStatusButtons writes into the oneState, twoState and
     * threeState fields of OrderStatus, from 1001 for modify price to 1006 for refund details.
     */
    public static final int BTN_MODIFY_SERVICE_TIME = 1002;
    public static final int BTN_DELETE_ORDER = 1003;
    public static final int BTN_REJECT_ORDER = 1004;
    public static final int BTN_ACCEPT_ORDER = 1005;
    public static final int BTN_REFUND_DETAIL = 1006;

    /**
     * buildStatusButtons sets visibility with View.VISIBLE, not with these values.
     */
    public static final int BTN_HIDDEN = 0;//不显示
    public static final int BTN_VISIBLE = 1;//显示

    public static final int STATE_TWO = 2;
    public static final int CODE_TWO = 2;
    public static final int CODE_ONE = 1;
    public static final int CODE_ZERO_A = 0;
    //字段说明
    /*==================订单状态-枚举=========================================
100-已下单-待支付、101-支付异常、110-已付款-待接单、120-已接单-待服务、130-已完成-未评价
199-已完成-已评价
-110-顾客取消订单、-120-支付超时-已取消
200-顾客申请退款、210-帮帮不同意退款、220-帮帮同意退款、230-顾客申请平台介入
240-帮帮拒单-退款、250-平台介入退款成功、270-顾客取消订单、280-帮帮处理退款超时
282-平台介入退款失败、289-顾客撤销退款、299-退款完成、260-接单超时-退款
281-顾客处理退款超时、
=====================================================================*/


    public static final int CODE_NEG_ONE = -1;
    public static final int CODE_NEG_THREE = -3;
    public static final int CODE_ZERO_B = 0;
    public static final int CODE_ONE_B = 1;

    public static final int CODE_TWO_B = 2;

    public static final int CODE_THREE = 3;
    public static final int CODE_ZERO_C = 0;
    public static final int CODE_ONE_C = 1;
    public static final int CODE_ZERO_D = 0;
    /**
     * ORDER_UNPAID and PAY_EXCEPTION repeat the values of the _ALT constants below.
     * getOrderStateText switches on the _ALT pair, while the button and hint code use
     * ORDER_UNPAID, and a single switch cannot list the same value twice.
     */
    public static final int ORDER_UNPAID = 100;
    public static final int PAY_EXCEPTION = 101;
    /**
     * 102 has no case in getOrderStateText, so it shows the default error text.
     */
    public static final int STATE_102 = 102;
    public static final int CODE_ZERO_E = 0;
    public static final int CODE_ONE_D = 1;
    public static final int ORDER_UNPAID_ALT = 100;
    public static final int PAY_EXCEPTION_ALT = 101;
    public static final int ORDER_PAID_WAIT_ACCEPT = 110;
    public static final int ORDER_ACCEPTED_WAIT_SERVICE = 120;
    public static final int ORDER_COMPLETED_UNREVIEWED = 130;
    /**
     * getOrderStateText shows -100 as the literal text -100.
     */
    public static final int STATE_NEG_100 = -100;
    public static final int STATE_NEG_110 = -110;

    /**
     * The shared instance is created lazily without locking. The context field is package-private
     * so that OrderAcceptHttpCallback can read it.
     */
    public static OrderUtils instance;
    Context context;

    public static OrderUtils getInstance() {
        if (null == instance) {
            instance = new OrderUtils();
        }
        return instance;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Maps service modes 0 to 3 to their labels; any other value gives an empty string.
     */
    public String getServiceModeText(int serviceMode) {
        String modeText = "";
        switch (serviceMode) {
            case 0:
                modeText = "上门";
                break;
            case 1:
                modeText = "到店";
                break;
            case 2:
                modeText = "线下";
                break;
            case 3:
                modeText = "线上";
                break;
        }
        return modeText;
    }

    /**
     * Uses the same 0 to 3 mapping as getServiceModeText. Other values return 0, which is never a
     * valid Android resource id.
     */
    public int getServiceModeIcon(int serviceMode) {
        int modeIcon = 0;
        switch (serviceMode) {
            case 0:
                modeIcon = R.drawable.door_details;
                break;
            case 1:
                modeIcon = R.drawable.shop_details;
                break;
            case 2:
                modeIcon = R.drawable.offline_details;
                break;
            case 3:
                modeIcon = R.drawable.online_details;
                break;
        }
        return modeIcon;
    }


    /**
     * Divides as doubles, so 7 and 2 give 3.5 rather than the integer 3, then formats with the
     * pattern 0.0 through AmountUtil. A zero denominator does not throw: it yields Infinity, or
     * NaN for 0/0, which still goes to AmountUtil. Any exception leaves the default 0.0.
     */
    public String formatRatio(int numerator, int denom) {
        String ratioTxt = "0.0";
        try {
            double ratio = 0;
            double num = Double.valueOf(numerator);
            double den = Double.valueOf(denom);
            ratio = num / den;
            ratioTxt = "" + AmountUtil.format(ratio, "0.0");
        } catch (Exception e) {

        }
        return ratioTxt;
    }


    /**
     * Returns the text before the first comma, so 12.5,30 gives 12.5 and ,30 gives an empty
     * string. Null or empty input gives 0.0. A string of only commas also gives 0.0, because split
     * drops trailing empty pieces and leaves an empty array.
     */
    public String firstPart(String part) {
        String txt = "0.0";
        if (!TextUtils.isEmpty(part)) {
            String[] arr = part.split(",");
            if (arr.length > 0) {
                txt = arr[0];
            }
        }
        return txt;
    }

    public List<ServiceTime> parseServiceTimes(String serviceTimes) {
        // ServiceTimeListToken subclasses TypeToken so that the generic type
        // ArrayList<ServiceTime> survives erasure and Gson builds the elements as ServiceTime
        // objects.
        return new Gson().fromJson(serviceTimes, new ServiceTimeListToken(this).getType());
    }

    /**
     * Covers order states only; any code not listed here, such as 102 or the refund-state values,
     * falls to the default error text.
     */
    public String getOrderStateText(int orderState) {
        String text = "";
        switch (orderState) {
            case ORDER_UNPAID_ALT:
                text = "已下单-待支付";
                break;
            case PAY_EXCEPTION_ALT:
                text = "支付异常";
                break;
            case ORDER_PAID_WAIT_ACCEPT:
                text = "已付款-待接单";
                break;
            case ORDER_ACCEPTED_WAIT_SERVICE:
                text = "已接单-待服务";
                break;
            case ORDER_CUSTOMER_CONFIRM_TIMEOUT:
                text = "顾客确认超时-已完成";
                break;
            case ORDER_COMPLETED_UNREVIEWED:
                text = "已完成-未评价";
                break;
            case ORDER_COMPLETED_REVIEWED:
                text = "已完成-已评价";
                break;
            case STATE_NEG_110:
                text = "顾客取消订单";
                break;
            case STATE_NEG_100:
                text = "-100";
                break;
            case CUSTOMER_CANCEL_ORDER:
                text = "顾客取消订单";
                break;
            case ORDER_PAY_TIMEOUT_CANCEL:
                text = "支付超时-已取消";
                break;
            case REFUND_APPLY_CUSTOMER:
                text = "顾客申请退款";
                break;
            case REFUND_HELPER_DISAGREE:
                text = "帮帮不同意退款";
                break;
            case REFUND_HELPER_AGREE:
                text = "帮帮同意退款";
                break;
            case PLATFORM_INTERVENE_APPLY:
                text = "顾客申请平台介入";
                break;
            case REFUND_HELPER_REJECT:
                text = "帮帮拒单-退款";
                break;
            case PLATFORM_INTERVENE_REFUND_OK:
                text = "平台介入退款成功";
                break;
            case PLATFORM_INTERVENE_REFUND_FAIL:
                text = "平台介入退款失败";
                break;
            case CUSTOMER_REVOKE_REFUND:
                text = "顾客撤销退款";
                break;
            case REFUND_COMPLETE:
                text = "退款完成";
                break;
            case ACCEPT_TIMEOUT_REFUND:
                text = "接单超时-退款";
                break;
            case HELPER_REFUND_TIMEOUT:
                text = "帮帮处理退款超时";
                break;
            case CUSTOMER_REFUND_TIMEOUT:
                text = "顾客处理退款超时";
                break;
            default:
                text = "订单异常";
                break;
        }

        return text;
    }

    /**
     * Both overloads pass the state and closed flag to buildStatusButtons, so a BeanOrder and a
     * BeanOrderDetail in the same state get the same buttons.
     */
    public OrderStatus getOrderStatus(BeanOrder order) {
        return buildStatusButtons(order.getOrderState(), order.getClosedFlag());
    }

    public OrderStatus getOrderStatus(BeanOrderDetail order) {
        return buildStatusButtons(order.getOrderState(), order.getClosedFlag());
    }

    /**
     * Fills up to three button slots from the order state, then lets a closed flag of 1 put a
     * delete button in slot two. For state 110 with closeFlag 1, slot two's reject button becomes
     * delete, while slots one and three keep modify service time and accept. States not listed,
     * such as 130, leave all three slots untouched.
     */
    private OrderStatus buildStatusButtons(int orderState, int closeFlag) {
        OrderStatus orderStatus = new OrderStatus();
        switch (orderState) {

            case ORDER_PAID_WAIT_ACCEPT://已付款-待接单
                orderStatus.oneTxt = "修改服务时间";
                orderStatus.oneVis = View.VISIBLE;
                orderStatus.oneState = BTN_MODIFY_SERVICE_TIME;
                orderStatus.twoTxt = "拒绝";
                orderStatus.twoVis = View.VISIBLE;
                orderStatus.twoState = BTN_REJECT_ORDER;
                orderStatus.threeTxt = "接单";
                orderStatus.threeVis = View.VISIBLE;
                orderStatus.threeState = BTN_ACCEPT_ORDER;
                break;
            case ORDER_ACCEPTED_WAIT_SERVICE://已接单-待服务
                orderStatus.oneTxt = "修改服务时间";
                orderStatus.oneVis = View.VISIBLE;
                orderStatus.oneState = BTN_MODIFY_SERVICE_TIME;
                break;

            case ORDER_UNPAID://已下单-待支付
                orderStatus.oneTxt = "修改价格";
                orderStatus.oneVis = View.VISIBLE;
                orderStatus.oneState = BTN_MODIFY_PRICE;
                break;
            case REFUND_APPLY_CUSTOMER://顾客申请退款
            case REFUND_HELPER_DISAGREE://帮帮不同意退款
            case REFUND_HELPER_AGREE://帮帮同意退款
            case PLATFORM_INTERVENE_APPLY://顾客申请平台介入
            case REFUND_HELPER_REJECT://帮帮拒单-退款
            case PLATFORM_INTERVENE_REFUND_OK://平台介入退款成功
            case ACCEPT_TIMEOUT_REFUND://接单超时-退款
            case HELPER_REFUND_TIMEOUT://帮帮处理退款超时
            case CUSTOMER_REFUND_TIMEOUT://顾客处理退款超时
            case CUSTOMER_REVOKE_REFUND://顾客撤销退款
            case REFUND_COMPLETE://退款完成
            case PLATFORM_INTERVENE_REFUND_FAIL://平台介入退款失败
                // All twelve refund-related states above show only the refund-detail button in
                // slot three; this case has no break, but it is the last one.
                orderStatus.threeTxt = "退款详情";
                orderStatus.threeVis = View.VISIBLE;
                orderStatus.threeState = BTN_REFUND_DETAIL;
        }

        // Runs after the switch for every state, so it overrides whatever slot two held before.
        if (closeFlag == FLAG_ENABLED) {//关闭
            orderStatus.twoVis = View.VISIBLE;
            orderStatus.twoTxt = "删除";
            orderStatus.twoState = BTN_DELETE_ORDER;
        }

        return orderStatus;
    }


    /**
     * Builds a countdown hint. remaining is the gap between the order's current time and its
     * timeout time, and timeLimit is getTimeLimit formatted by formatMinutes; the state picks
     * which string resource gets them. It reads the context field, so setContext must run first,
     * and states not listed give an empty string.
     */
    public String getTimeoutHint(BeanOrderDetail order) {
        String hintTxt = "";
        String remaining = DateFormatter.formatDurationBetween(order.getCurrentTime(), order.getTimeoutTime());
        String timeLimit = DateFormatter.formatMinutes(order.getTimeLimit());
        switch (order.getOrderState()) {
            case ORDER_UNPAID://已下单-待支付
                // order_time_out_1 takes the limit first and the remaining time second, while
                // order_time_out_2 below takes them the other way round.
                hintTxt = context.getString(R.string.order_time_out_1, timeLimit, remaining);
                break;
            case ORDER_ACCEPTED_WAIT_SERVICE://已接单，剩余服务时间
                hintTxt = context.getString(R.string.order_time_out_2, remaining, timeLimit);
                break;
            case ORDER_PAID_WAIT_ACCEPT://已付款-待接单
                hintTxt = context.getString(R.string.order_time_out_4, remaining);
                break;
            case REFUND_APPLY_CUSTOMER://顾客申请退款
                hintTxt = context.getString(R.string.order_time_out_5, remaining);
                break;
            case REFUND_HELPER_DISAGREE://退款-帮帮不同意
                hintTxt = context.getString(R.string.order_time_out_6, remaining);
                break;
            case REFUND_HELPER_AGREE://帮帮同意退款
            case REFUND_HELPER_REJECT://退款-帮帮拒单
            case PLATFORM_INTERVENE_REFUND_OK://平台介入退款成功
            case ACCEPT_TIMEOUT_REFUND://接单超时-退款
            case CUSTOMER_CANCEL_ORDER://顾客取消订单
            case HELPER_REFUND_TIMEOUT://帮帮处理退款超时
                // These states share one resource that takes no format arguments.
                hintTxt = context.getString(R.string.order_time_out_3);

                break;

        }
        return hintTxt;
    }


    /*状态-枚举：
    [0-申请中、1-申请成功、2-申请平台介入、-1-帮帮不同意退款
    、-9退款失败、5-帮助处理退款超时、6-帮助接单超时、7-帮助拒单、8.-顾客取消订单、9退款完成]
    */
    public String getRefundStateText(int refundState) {
        // Unknown refund states give an empty string, unlike getOrderStateText, which falls back
        // to an error text.
        String refundText = "";
        switch (refundState) {
            case REFUND_APPLYING://0-申请中
                refundText = "退款申请中";
                break;
            case REFUND_APPLY_SUCCESS://1-申请成功
                refundText = "退款申请成功";
                break;
            case REFUND_SENT_PLATFORM://2-申请平台介入
                refundText = "申请平台介入";
                break;
            case HELPER_REFUND_DISAGREE://-1-帮帮不同意退款
                refundText = "帮帮不同意退款";
                break;
            case REFUND_FAILED_A://-9-退款失败
            case REFUND_FAILED_B://-8-退款失败
                refundText = "退款失败";
                break;
            case HELPER_REFUND_HANDLE_TIMEOUT://5-帮助处理退款超时
                refundText = "帮帮处理退款超时";
                break;
            case HELPER_ACCEPT_TIMEOUT://6-帮助接单超时
                refundText = "帮帮接单超时";
                break;
            case HELPER_REJECT_ORDER://7-帮助拒单
                refundText = "帮帮拒单";
                break;
            case CUSTOMER_CANCEL_REFUND://8.-顾客取消订单
                refundText = "顾客取消订单";
                break;
            case REFUND_DONE://9退款完成
                refundText = "退款完成";
                break;
        }

        return refundText;
    }

    /**
     * Passes a null title and null cancel text to DialogHelper. Only confirming leads anywhere,
     * through OrderAcceptDialogListener, and orderNumber becomes the order id sent with the accept
     * request.
     */
    public void showAcceptDialog(Context context, String orderNumber, OrderActionCallback orderCallback) {
        DialogHelper dialogHelper = DialogHelper.getInstance();
        String message = "是否接单?";
        String confirm = "接单";
        String cancel = null;
        DialogHelper.DialogClickListener okClick = new OrderAcceptDialogListener(this, context, orderNumber, orderCallback);
        dialogHelper.showConfirmCancelDialog(context, null, message, confirm, cancel, okClick);

    }

    /**
     * Package-private, so it is started through the dialog listener. OrderAcceptHttpCallback also
     * gets the order id to put in its success broadcast.
     */
    final void acceptOrder(Context context, String orderId, OrderActionCallback callback) {
        ApiClient.getInstance().acceptOrder(orderId, new OrderAcceptHttpCallback(this, context, callback, orderId));
    }

    /**
     * Unlike the accept dialog, the confirm text is null here as well as the title and cancel
     * text.
     */
    public void showDeleteDialog(Context context, String orderId, OrderActionCallback orderCallback) {
        DialogHelper dialogHelper = DialogHelper.getInstance();
        String message = "删除订单将不可恢复，是否确定删除？";
        String confirm = null;
        String cancel = null;
        DialogHelper.DialogClickListener okClick = new OrderDeleteDialogListener(this, context, orderId, orderCallback);
        dialogHelper.showConfirmCancelDialog(context, null, message, confirm, cancel, okClick);

    }

    final void deleteOrder(Context context, String orderId, OrderActionCallback callback) {
        // Deletion is sent through ApiClient.finishOrder, and DeleteOrderCallback handles the
        // reply.
        ApiClient.getInstance().finishOrder(orderId, new DeleteOrderCallback(this, context, callback, orderId));
    }

    /**
     * Takes a boxed Double so that a missing amount can be passed. Null gives an empty string;
     * anything else is formatted with the pattern 0 through AmountUtil.
     */
    public String formatMoney(Double amount) {
        String moneyTxt = "";
        if (null != amount) {
            moneyTxt = AmountUtil.format(amount, "0");
        }
        return moneyTxt;
    }

    /**
     * Receives the raw result after a successful accept. The callback may be null, which
     * OrderAcceptHttpCallback checks before calling it.
     */
    public interface OrderActionCallback {
        public void onResult(Object object);
    }
}
