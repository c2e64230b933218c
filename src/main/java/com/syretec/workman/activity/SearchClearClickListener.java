package com.syretec.workman.activity;

import android.view.View;

import com.syretec.workman.db.DataManager;
import com.syretec.workman.model.Poi;

/**
 * The history footer clears every stored place, then shows the (now empty) history.
 */
class SearchClearClickListener implements View.OnClickListener {
    private final AddressSearchActivity activity;

    SearchClearClickListener(AddressSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        for (Poi poi : DataManager.getInstance().getPois()) {
            DataManager.getInstance().deletePoiByName(poi.getName());
        }
        activity.loadHistory();
    }
}
