/*
 * Click handler for a help row's action button: it puts the BeanUserHelp into an intent for
 * SelectProjectActivity under the "data" extra. It then passes the intent and the adapter's
 * context to ActivityNavigator.startActivityIfLoggedIn.
 */
package com.syretec.workman.adapter;

import android.content.Intent;
import android.view.View;

import com.syretec.workman.activity.found.SelectProjectActivity;
import com.syretec.workman.model.BeanUserHelp;
import com.syretec.workman.util.ActivityNavigator;

class HelpDetailListener implements View.OnClickListener {

    final HelpListAdapter owner;
    final BeanUserHelp help;

    HelpDetailListener(HelpListAdapter owner, BeanUserHelp help) {
        this.owner = owner;
        this.help = help;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.context, SelectProjectActivity.class);
        intent.putExtra("data",help);
        ActivityNavigator.startActivityIfLoggedIn(owner.context, intent);
    }
}
