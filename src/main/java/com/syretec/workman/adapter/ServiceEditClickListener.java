/*
 * Opens the release-project screen for the service project captured at bind time, passing 1 as the
 * third argument of ActivityNavigator.startReleaseProject; the adapter supplies only the context.
 */
package com.syretec.workman.adapter;

import android.view.View;

import com.syretec.workman.model.BeanServiceProject;
import com.syretec.workman.util.ActivityNavigator;

// Referenced classes of package com.syretec.workman.adapter:
//            ServiceProjectAdapter

class ServiceEditClickListener implements android.view.View.OnClickListener {

    final ServiceProjectAdapter adapter;
    final BeanServiceProject project;

    ServiceEditClickListener(ServiceProjectAdapter serviceprojectadapter, BeanServiceProject beanserviceproject) {
        adapter = serviceprojectadapter;
        project = beanserviceproject;
    }

    public void onClick(View view) {
        ActivityNavigator.startReleaseProject(adapter.context, project, 1);
    }
}
