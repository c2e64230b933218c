/*
 * Checks OrderUtils and LocationHelper with no server or screen involved. The status helper builds
 * a BeanOrder from a state code and a closed flag, and getOrderStatus turns it into three button
 * slots, each with a text, a visibility and an action constant. Timeout hints come from the
 * detail's current and timeout timestamps and its time limit in minutes; the remaining tests cover
 * state texts, money formatting, service-hour JSON and distances in metres.
 */
package com.syretec.workman.util;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.syretec.workman.model.BeanOrder;
import com.syretec.workman.model.BeanOrderDetail;
import com.syretec.workman.model.OrderStatus;
import com.syretec.workman.model.ServiceTime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The rules the order and service jobs rest on: which buttons each order state offers, state
 * texts, amounts, the stored service hours and distances.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderRulesTest {

    private final OrderUtils orders = OrderUtils.getInstance();

    @Test
    public void eachStateOffersItsActions() {
        // State 110 shows slot one, puts reject in slot two and accept in slot three.
        OrderStatus paid = status(110, 0);
        assertEquals(View.VISIBLE, paid.oneVis);
        assertEquals(OrderUtils.BTN_REJECT_ORDER, paid.twoState);
        assertEquals(View.VISIBLE, paid.twoVis);
        assertEquals(OrderUtils.BTN_ACCEPT_ORDER, paid.threeState);
        assertEquals(View.VISIBLE, paid.threeVis);

        // State 100 offers a price change in slot one and hides slot three.
        OrderStatus unpaid = status(100, 0);
        assertEquals("修改价格", unpaid.oneTxt);
        assertEquals(View.VISIBLE, unpaid.oneVis);
        assertEquals(View.GONE, unpaid.threeVis);

        // State 120 leaves only slot one visible.
        OrderStatus accepted = status(120, 0);
        assertEquals(View.VISIBLE, accepted.oneVis);
        assertEquals(View.GONE, accepted.twoVis);
        assertEquals(View.GONE, accepted.threeVis);

        // Codes 200, 240 and 299 all put the refund-detail action in slot three.
        assertEquals(OrderUtils.BTN_REFUND_DETAIL, status(200, 0).threeState);
        assertEquals(OrderUtils.BTN_REFUND_DETAIL, status(299, 0).threeState);
        assertEquals(OrderUtils.BTN_REFUND_DETAIL, status(240, 0).threeState);
    }

    @Test
    public void aClosedOrderOffersDeleteInSlotTwo() {
        // With the closed flag set, slot two becomes delete while slot three keeps accept for
        // state 110.
        OrderStatus closed = status(110, 1);
        assertEquals("删除", closed.twoTxt);
        assertEquals(OrderUtils.BTN_DELETE_ORDER, closed.twoState);
        assertEquals(OrderUtils.BTN_ACCEPT_ORDER, closed.threeState);
    }

    @Test
    public void eachStateGivesItsTimeoutHint() {
        BeanOrderDetail order = new BeanOrderDetail();
        // Timestamps are yyyyMMddHHmmss, so the timeout falls 1 h 30 min after the current time;
        // the 1440-minute limit is shown as 1 day.
        order.setCurrentTime("20261216100000");
        order.setTimeoutTime("20261216113000");
        order.setTimeLimit(1440);
        order.setOrderState(100);
        assertEquals("请在1天内付款, 剩余1时30分钟", orders.getTimeoutHint(order));
        order.setOrderState(120);
        assertEquals("剩余服务时间1时30分钟 (共1天)", orders.getTimeoutHint(order));
        order.setOrderState(240);
        assertEquals("订单已关闭", orders.getTimeoutHint(order));
        // A state with no hint of its own, such as 199, gives an empty string.
        order.setOrderState(199);
        assertEquals("", orders.getTimeoutHint(order));
    }

    @Test
    public void stateTexts() {
        assertEquals("已付款-待接单", orders.getOrderStateText(110));
        assertEquals("支付超时-已取消", orders.getOrderStateText(-120));
        // 102 maps to the order-error text, and service mode 4 has no text, so it gives an empty
        // string.
        assertEquals("订单异常", orders.getOrderStateText(102));
        assertEquals("帮帮不同意退款", orders.getRefundStateText(-1));
        assertEquals("", orders.getServiceModeText(4));
    }

    @Test
    public void amountsAndTheFirstImage() {
        // A whole amount loses its ".0", null gives an empty string, and 7 over 2 formats as 3.5.
        assertEquals("120", orders.formatMoney(120.0));
        assertEquals("", orders.formatMoney(null));
        assertEquals("3.5", orders.formatRatio(7, 2));
        // firstPart keeps the text before the first comma; an empty input gives "0.0".
        assertEquals("a.jpg", orders.firstPart("a.jpg,b.jpg"));
        assertEquals("0.0", orders.firstPart(""));
    }

    @Test
    public void serviceHoursReadBackFromTheirJson() {
        // A week number with periods given as start and end hours, where an end of 24 is read back
        // as is.
        List<ServiceTime> times = orders.parseServiceTimes("[{\"week\":2,\"periods\":[{\"start\":9,\"end\":12},{\"start\":22,\"end\":24}]}]");
        assertEquals(2, times.get(0).getWeek());
        assertEquals(22, times.get(0).getPeriods().get(1).getStart());
        assertEquals(24, times.get(0).getPeriods().get(1).getEnd());
    }

    @Test
    public void distancesAreInMetres() {
        // One degree of latitude is 6371 km times pi over 180, about 111195 m, and the check
        // allows 1 m either way.
        assertEquals(111195, LocationHelper.getInstance().calculateDistance(23, 113, 24, 113), 1);
        // The same point twice gives zero, within 0.01 m.
        assertEquals(0, LocationHelper.getInstance().calculateDistance(23.129, 113.264, 23.129, 113.264), 0.01);
    }

    private OrderStatus status(int state, int closed) {
        BeanOrder order = new BeanOrder("O1");
        order.setOrderState(state);
        order.setClosedFlag(closed);
        return orders.getOrderStatus(order);
    }
}
