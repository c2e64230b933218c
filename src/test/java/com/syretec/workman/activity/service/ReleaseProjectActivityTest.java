package com.syretec.workman.activity.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.syretec.workman.Backend;
import com.syretec.workman.R;
import com.syretec.workman.model.BeanServiceProject;
import com.syretec.workman.model.BeanWorkExperienceSkill;
import com.syretec.workman.model.StaffImage;
import com.syretec.workman.util.UserManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Publishing a new service and editing one of the staff's own, through the form and the server
 * stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ReleaseProjectActivityTest {

    @Before
    public void logIn() throws Exception {
        Backend.start();
        Backend.login("13800000001");
        assertTrue(UserManager.getInstance().isLoggedIn());
    }

    @Test
    public void publishingPutsTheNewServiceOnSale() throws Exception {
        BeanWorkExperienceSkill skill = new BeanWorkExperienceSkill();
        skill.setSkillCode("0101");
        skill.setSkillName("水电维修");
        ReleaseProjectActivity form = open(new Intent().putExtra("data", skill));
        form.mItemName.setValueText("修水管");
        form.mItemProfile.setValueText("上门修水管");
        StaffImage image = new StaffImage();
        image.setId(1);
        image.setImage("a.jpg");
        form.mImages.add(image);
        form.mItemPrice.setText("50");
        form.mItemUnit.setText("次");
        form.mRgMode.check(R.id.up);

        form.mBtRelease.performClick();
        Backend.idleUntil(form::isFinishing);

        assertEquals("上架成功", ShadowToast.getTextOfLatestToast());
        assertEquals(ReleaseSussActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void editingSavesTheLoadedService() throws Exception {
        BeanServiceProject project = new BeanServiceProject();
        project.setId(501);
        ReleaseProjectActivity form = open(new Intent().putExtra("type", 1).putExtra("data", project));
        Backend.idleUntil(() -> form.params != null);
        assertEquals("家电清洗", form.mItemName.getValueText());

        assertEquals(R.id.visit, form.mRgMode.getCheckedRadioButtonId());

        form.mItemName.setValueText("家电深度清洗");
        form.mBtRelease.performClick();
        Backend.idleUntil(form::isFinishing);

        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
    }

    private ReleaseProjectActivity open(Intent extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReleaseProjectActivity.class).putExtras(extras);
        return Robolectric.buildActivity(ReleaseProjectActivity.class, intent).setup().get();
    }
}
