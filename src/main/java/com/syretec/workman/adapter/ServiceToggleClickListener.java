/*
 * Handles the shelf button of a service row. States 0 and -1 are put on the shelf at once; any
 * other state first shows a confirm dialog, and its ShelfToggleConfirm takes the project off the
 * shelf.
 */
package com.syretec.workman.adapter;

import android.view.View;

import com.syretec.workman.model.BeanServiceProject;
import com.syretec.workman.util.DialogHelper;

// Referenced classes of package com.syretec.workman.adapter:
//            ServiceProjectAdapter, ShelfToggleConfirm

class ServiceToggleClickListener implements android.view.View.OnClickListener {

    final ServiceProjectAdapter adapter;
    final BeanServiceProject project;
    final int position;

    ServiceToggleClickListener(ServiceProjectAdapter serviceprojectadapter, BeanServiceProject beanserviceproject, int i) {
        adapter = serviceprojectadapter;
        project = beanserviceproject;
        position = i;
    }

    public void onClick(View view) {
        // State -3 would fall into the dialog branch, but ServiceProjectAdapter disables the
        // button for that state.
        if (project.getState() == 0 || project.getState() == -1) {
            adapter.putOnShelf(position);
        } else {
            DialogHelper.getInstance().showConfirmCancelDialog(adapter.context, null, "\u670D\u52A1\u4E0B\u67B6\u540E\u987E\u5BA2\u5C06\u67E5\u770B\u4E0D\u5230\uFF0C\u662F\u5426\u786E\u5B9A\u4E0B\u67B6?", "\u786E\u5B9A\u4E0B\u67B6", null, new ShelfToggleConfirm(ServiceToggleClickListener.this));
        }
    }
}
