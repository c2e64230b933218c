/*
 * Fills a transaction row's type label once the dictionary lookup for its catalog returns a name.
 */
package com.syretec.workman.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.syretec.workman.model.BeanBalanceLogs;
import com.syretec.workman.util.DictCache;

/**
 * Catalog Dictionary Listener.
 */
class CatalogNameListener implements DictCache.DictResultListener {
    final TransactionRecordAdapter adapter;
    final TextView label;
    final BeanBalanceLogs logs;

    CatalogNameListener(TransactionRecordAdapter adapter, TextView label, BeanBalanceLogs logs) {
        this.adapter = adapter;
        this.label = label;
        this.logs = logs;
    }

    @Override
    public void onResult(String value) {
        // With no name from the dictionary, the sign of the amount picks a fallback. A negative
        // amount shows "其他支出" (other expense); zero or positive shows "其他收入" (other income). For
        // example, -12.5 gives other expense.
        if(TextUtils.isEmpty(value)){
            if(logs.amount < 0){
                label.setText("其他支出");
            }else{
                label.setText("其他收入");
            }
        }else{
            label.setText(value);
        }
    }
}
