/*
 * Gives Gson the type ArrayList<ServiceTime>, so OrderUtils.parseServiceTimes gets a list of
 * ServiceTime objects.
 */
package com.syretec.workman.util;

import com.google.gson.reflect.TypeToken;
import com.syretec.workman.model.ServiceTime;

import java.util.ArrayList;

class ServiceTimeListToken extends TypeToken<ArrayList<ServiceTime>> {
    final OrderUtils orderUtils;

    ServiceTimeListToken(OrderUtils orderUtils) {
        this.orderUtils = orderUtils;
    }
}
