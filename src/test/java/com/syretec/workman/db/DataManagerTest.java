/*
 * Checks DataManager's skill history and its user-info store, with the shared instance given the
 * application context before each test. The skill test checks that listing keeps the order of
 * adds, that deleting by code and adding again moves a skill to the end, and that clearing empties
 * the list. The user-info test checks that a second upsert for the same id overwrites the name and
 * portrait and that the row carries a creation time.
 */
package com.syretec.workman.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.syretec.workman.model.BeanWorkExperienceSkill;
import com.syretec.workman.model.UserInfos;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DataManagerTest {
    private DataManager data;

    @Before
    public void setUp() {
        data = DataManager.getInstance();
        data.setContext(RuntimeEnvironment.getApplication());
    }

    /**
     * Builds a skill whose name is "name" plus its code, so a name read back can be tied to its
     * code.
     */
    private static BeanWorkExperienceSkill skill(String code) {
        BeanWorkExperienceSkill s = new BeanWorkExperienceSkill();
        s.setSkillCode(code);
        s.setSkillName("name" + code);
        return s;
    }

    /**
     * Codes in the order getSkills returns them, which is the order the assertions check.
     */
    private List<String> skillCodes() {
        List<String> codes = new ArrayList<String>();
        for (BeanWorkExperienceSkill s : data.getSkills()) {
            codes.add(s.getSkillCode());
        }
        return codes;
    }

    @Test
    public void skillHistoryKeepsInsertionOrderAndMovesARepeatToTheEnd() {
        data.addSkill(skill("a"));
        data.addSkill(skill("b"));
        data.addSkill(skill("c"));
        assertEquals("[a, b, c]", skillCodes().toString());
        assertEquals("namea", data.getSkills().get(0).getSkillName());

        // Picking a skill again deletes it by code and adds it anew, as the search screen does.
        data.deleteSkillByCode("a");
        data.addSkill(skill("a"));
        assertEquals("[b, c, a]", skillCodes().toString());

        data.deleteAllSkills();
        assertTrue(data.getSkills().isEmpty());
    }

    @Test
    public void userInfoIsNullUntilSavedAndStampedWhenSaved() {
        // An id that was never saved gives null rather than an empty object.
        assertNull(data.getUserInfo("u1"));
        long before = System.currentTimeMillis();
        data.upsertUserInfo("u1", "Li", "p.jpg");
        // The second upsert for the same id replaces the first, so only the Wang values are read
        // back.
        data.upsertUserInfo("u1", "Wang", "q.jpg");

        UserInfos info = data.getUserInfo("u1");
        assertEquals("Wang", info.getName());
        assertEquals("q.jpg", info.getPortraitUri());
        // The creation time is compared with System.currentTimeMillis taken before saving, so it
        // is in epoch milliseconds.
        assertTrue(info.getCreateTime() >= before);

        data.deleteAllUserInfos();
        assertNull(data.getUserInfo("u1"));
    }
}
