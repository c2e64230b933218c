/*
 * Captures the generic type List<BeanWorkExperienceSkill> so that Gson can parse the user's stored
 * skill JSON into typed objects.
 */
package com.syretec.workman.util;

import com.google.gson.reflect.TypeToken;
import com.syretec.workman.model.BeanWorkExperienceSkill;

import java.util.List;

class SkillListTypeToken extends TypeToken<List<BeanWorkExperienceSkill>> {
    final UserManager owner;

    SkillListTypeToken(UserManager owner) {
        this.owner = owner;
    }
}
