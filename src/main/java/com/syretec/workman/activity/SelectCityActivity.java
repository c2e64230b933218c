package com.syretec.workman.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syretec.widget.NoScrollGridView;
import com.syretec.widget.SideBar;
import com.syretec.workman.R;
import com.syretec.workman.activity.base.BaseActivity;
import com.syretec.workman.adapter.CityListAdapter;
import com.syretec.workman.adapter.HotCityAdapter;
import com.syretec.workman.model.BeanCity;
import com.syretec.workman.util.SortLetterHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 选择城市: hot cities on top, then all cities A-Z with a letter index. A tap returns the city
 * ("data") to the caller.
 */
public class SelectCityActivity extends BaseActivity implements SideBar.OnLetterSelectedListener {

    final List<BeanCity> cities = new ArrayList<>();

    final List<BeanCity> hotCities = new ArrayList<>();

    CityListAdapter cityAdapter;

    HotCityAdapter hotCityAdapter;

    private ListView mListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_city);
        mListView = (ListView) findViewById(R.id.listView);
        View header = LayoutInflater.from(this).inflate(R.layout.head_select_city, null);
        hotCityAdapter = new HotCityAdapter(this, hotCities);
        ((NoScrollGridView) header.findViewById(R.id.gridView)).setAdapter(hotCityAdapter);
        mListView.addHeaderView(header);
        cityAdapter = new CityListAdapter(this, cities);
        mListView.setAdapter(cityAdapter);
        ((SideBar) findViewById(R.id.sideBar)).setOnLetterSelectedListener(this);

        httpClient.getHotCity(new HotCityCallback(this));
        httpClient.getCityList(new CityListCallback(this));
    }

    /**
     * The hot-city answer is untyped (a cached list or parsed JSON), so it is read back as cities.
     */
    void showHotCities(Object data) {
        List<BeanCity> list = new Gson().fromJson(new Gson().toJson(data), new TypeToken<List<BeanCity>>() {
        }.getType());
        hotCities.clear();
        if (list != null) {
            hotCities.addAll(list);
        }
        hotCityAdapter.notifyDataSetChanged();
    }

    void showCities(List<BeanCity> list) {
        cities.clear();
        if (list != null) {
            for (BeanCity city : list) {
                if (TextUtils.isEmpty(city.getSortLetters())) {
                    city.setSortLetters(SortLetterHelper.sortLetter(city.getCityName()));
                }
                cities.add(city);
            }
        }
        // "#" sorts after the letters.
        Collections.sort(cities, new Comparator<BeanCity>() {
            @Override
            public int compare(BeanCity a, BeanCity b) {
                if (a.getSortLetters().equals(b.getSortLetters())) {
                    return 0;
                }
                if ("#".equals(a.getSortLetters())) {
                    return 1;
                }
                if ("#".equals(b.getSortLetters())) {
                    return -1;
                }
                return a.getSortLetters().compareTo(b.getSortLetters());
            }
        });
        cityAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLetterSelected(String letter) {
        int position = cityAdapter.getSectionPosition(letter.charAt(0));
        if (position != -1) {
            mListView.setSelection(position + mListView.getHeaderViewsCount());
        }
    }
}
