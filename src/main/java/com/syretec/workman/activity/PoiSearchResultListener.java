/*
 * Handles the replies of AddressSearchActivity's place search. It hides the spinner, passes the
 * found places to adapter.replaceAll and hides the footer. A null result or a null place list
 * becomes an empty list, so the adapter is still replaced when nothing is found.
 */
package com.syretec.workman.activity;

import android.view.View;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the places found in place of the history; the clear-history footer is hidden meanwhile.
 */
class PoiSearchResultListener implements OnGetPoiSearchResultListener {
    private final AddressSearchActivity activity;

    PoiSearchResultListener(AddressSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGetPoiResult(PoiResult result) {
        activity.progressBar.setVisibility(View.GONE);
        List<PoiInfo> pois = result == null || result.getAllPoi() == null ? new ArrayList<PoiInfo>() : result.getAllPoi();
        activity.adapter.replaceAll(pois, true);
        activity.footerView.setVisibility(View.GONE);
    }
}
