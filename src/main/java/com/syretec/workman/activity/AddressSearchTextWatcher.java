/*
 * Reacts only after each edit of AddressSearchActivity's search field. Blank input, including
 * spaces alone, hides the spinner, shows the footer and reloads the history. Any other text shows
 * the spinner and starts a place search.
 */
package com.syretec.workman.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.baidu.mapapi.search.poi.PoiCitySearchOption;

/**
 * An empty field shows the history again; any text searches places in the city.
 */
class AddressSearchTextWatcher implements TextWatcher {
    private final AddressSearchActivity activity;

    AddressSearchTextWatcher(AddressSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String keyword = s.toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            activity.progressBar.setVisibility(View.GONE);
            activity.footerView.setVisibility(View.VISIBLE);
            activity.loadHistory();
        } else {
            activity.progressBar.setVisibility(View.VISIBLE);
            // The city comes from activity.searchKey and the trimmed text is the keyword, so every
            // non-blank edit issues a fresh search.
            activity.poiSearch.searchInCity(new PoiCitySearchOption().city(activity.searchKey).keyword(keyword));
        }
    }
}
