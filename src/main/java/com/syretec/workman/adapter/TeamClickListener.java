package com.syretec.workman.adapter;

import android.view.View;

import com.syretec.workman.model.BeanTeam;

// Referenced classes of package com.syretec.workman.adapter:
//            TeamSelectAdapter

class TeamClickListener implements android.view.View.OnClickListener {

    final com.syretec.workman.adapter.TeamSelectAdapter adapter;
    final BeanTeam team;

    TeamClickListener(com.syretec.workman.adapter.TeamSelectAdapter teamSelectAdapter, BeanTeam beanteam) {
        super();
        adapter = teamSelectAdapter;
        team = beanteam;
    }

    /**
     * Delegates to the adapter, passing the team captured when this
     * listener was created.
     */
    public void onClick(View view) {
        adapter.toggleSelect(team);
    }
}
