/*
 * Lets the user search for a place with the Baidu map SDK's PoiSearch and pick one. The place's
 * name is returned under "value" and recorded in a local history kept by DataManager. On start the
 * history is loaded, converted to PoiInfo objects and shown in the same list the search results
 * use. A footer button's text and enabled state follow whether that list is empty. Text changes go
 * to AddressSearchTextWatcher and search answers go to PoiSearchResultListener, both of which are
 * given this activity.
 */
package com.syretec.workman.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.syretec.workman.R;
import com.syretec.workman.db.DataManager;
import com.syretec.workman.activity.base.BaseActivity;
import com.syretec.workman.adapter.AddressSearchAdapter;
import com.syretec.workman.model.Poi;
import com.syretec.workman.util.ActivityNavigator;
import com.syretec.workman.util.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AddressSearchActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private ListView resultList;
    private EditText inputEdit;
    TextView clearButton;
    AddressSearchAdapter adapter;
    private List<PoiInfo> searchResults = new ArrayList<>();
    View footerView;
    ProgressBar progressBar;

    PoiSearch poiSearch;
    OnGetPoiSearchResultListener searchResultListener = new PoiSearchResultListener(this);
    String searchKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_search);
        ActivityNavigator.setStatusBarColor(this, R.color.white);
        searchKey = getIntent().getStringExtra("value");
        poiSearch = PoiSearch.newInstance();
        // The listener is registered before any search can start from text input; the instance is
        // released in onDestroy.
        poiSearch.setOnGetPoiSearchResultListener(searchResultListener);
        initViews();
        loadHistory();
    }

    final void loadHistory() {
        List<Poi> poiList = DataManager.getInstance().getPois();
        if (poiList != null) {
            // The stored list is reversed in place before conversion, so entries appear in the
            // opposite order to the one DataManager returns.
            Collections.reverse(poiList);
            List<PoiInfo> poiInfoList = toPoiInfos(poiList);
            adapter.replaceAll(poiInfoList, true);
        }
        // The footer state is set after loading, so with no history the clear button is disabled.
        if (adapter.getCount() <= 0) {
            clearButton.setText("暂无历史记录");
            clearButton.setEnabled(false);
        } else {
            clearButton.setText("清空全部");
            clearButton.setEnabled(true);
        }
    }

    private List<PoiInfo> toPoiInfos(List<Poi> pois) {
        List<PoiInfo> poiInfoList = new ArrayList<>();
        for (Poi poi : pois) {
            poiInfoList.add(toPoiInfo(poi));
        }
        return poiInfoList;
    }

    private PoiInfo toPoiInfo(Poi poi) {
        PoiInfo poiInfo = new PoiInfo();
        poiInfo.name = poi.getName();
        poiInfo.address = poi.getAddress();
        poiInfo.city = poi.getCity();
        // Coordinates are optional: an entry saved without a location has an unset latitude and
        // gets no LatLng. Values are parsed back from the text saveHistory writes, so 31.23 stored
        // as "31.23" reads back as 31.23.
        if (!TextUtils.isEmpty(poi.getLatitude())) {
            poiInfo.location = new LatLng(Double.valueOf(poi.getLatitude()), Double.valueOf(poi.getLongitude()));
        }
        return poiInfo;
    }

    private void initViews() {
        findViewById(R.id.back).setOnClickListener(this);
        progressBar = (ProgressBar) findViewById(R.id.progress);
        resultList = (ListView) findViewById(R.id.search_result_list);
        // The footer is added before setAdapter, because older Android versions reject
        // addFooterView after an adapter is set.
        initFooter();
        adapter = new AddressSearchAdapter(this, searchResults);
        resultList.setAdapter(adapter);
        resultList.setOnItemClickListener(this);
        inputEdit = (EditText) findViewById(R.id.input);
        inputEdit.addTextChangedListener(new AddressSearchTextWatcher(this));
    }

    private void initFooter() {
        footerView = LayoutInflater.from(this).inflate(R.layout.history_footer_view, null);
        clearButton = (TextView) footerView.findViewById(R.id.bottom_item);
        clearButton.setOnClickListener(new SearchClearClickListener(this));
        resultList.addFooterView(footerView);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        poiSearch.destroy();
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // The item comes from parent.getAdapter() because adding a footer makes the ListView wrap
        // the adapter, and click positions refer to that wrapped list.
        PoiInfo poiInfo = (PoiInfo) parent.getAdapter().getItem(position);
        intent.putExtra("value", poiInfo.name);
        setResult(RESULT_OK, intent);
        // The result is set before the history is saved and the screen finishes.
        saveHistory(poiInfo);
        finish();
    }

    private void saveHistory(PoiInfo poiInfo) {
        Poi poi = new Poi();
        poi.setName(poiInfo.name);
        poi.setAddress(poiInfo.address);
        poi.setCity(poiInfo.city);
        if (poiInfo.location != null) {
            poi.setLatitude(String.valueOf(poiInfo.location.latitude));
            poi.setLongitude(String.valueOf(poiInfo.location.longitude));
        }
        poi.setCreateTime(System.currentTimeMillis());
        Logger.println(poi.getName());
        // Deleting by name first keeps one history entry per place name, so picking a place again
        // replaces its entry with one carrying the new time.
        DataManager.getInstance().deletePoiByName(poi.getName());
        DataManager.getInstance().addPoi(poi);
    }

}
