/*
 * Pairs a count of invitations with the list of invited staff rows, each a BeanRecommendOrderList.
 */
package com.syretec.workman.model;

import java.util.List;

public class BeanRecommendOrderData {

    /**
     * invitationNumber : 2
     * list : [{"staffId":"160816397098506261733036900","totalReceiveOrderNum":1,"totalProfit":126.5,"gender":0,"realName":"张三","staffPortrait":"","year":1}]
     */



    private int invitationNumber;
    /**
     * The count is not derived from this list: the sample has invitationNumber 2 with a single
     * list entry.
     */
    private List<BeanRecommendOrderList> list;

    public int getInvitationNumber() {
        return invitationNumber;
    }

    public void setInvitationNumber(int invitationNumber) {
        this.invitationNumber = invitationNumber;
    }

    public List<BeanRecommendOrderList> getList() {
        return list;
    }

    public void setList(List<BeanRecommendOrderList> list) {
        this.list = list;
    }
}
