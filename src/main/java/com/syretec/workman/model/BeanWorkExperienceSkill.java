/*
 * Pairs a skill code with its name. It is Serializable and has only getters and setters.
 */
package com.syretec.workman.model;

import java.io.Serializable;

public class BeanWorkExperienceSkill implements Serializable {

    private String skillCode;
    private String skillName;

    public String getSkillCode() {
        return skillCode;
    }

    public void setSkillCode(String skillCode) {
        this.skillCode = skillCode;
    }

    public String getSkillName() {
        return skillName;
    }

    public void setSkillName(String skillName) {
        this.skillName = skillName;
    }
}
