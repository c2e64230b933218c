/*
 * Describes one node in a catalog of work experience tags: a code, a parent code, a name, a state,
 * a sort order, an icon and a creation time. It also holds a show flag and a list of child
 * BeanWorkExperienceSkill entries. The class only stores and returns values, and it implements
 * Serializable so a tag and its list can travel as one object.
 */
package com.syretec.workman.model;

import java.io.Serializable;
import java.util.List;

public class BeanWorkExperienceTag implements Serializable {
    private int id;
    private String catalogCode;
    private String parentCatalogCode;
    private String catalogName;
    private int catalogState;
    private int catalogSort;
    private String icon;
    private String createTime;
    /**
     * show has no sample value; it defaults to false and changes only through setShow.
     */
    private boolean show;
    private List<BeanWorkExperienceSkill> child;

    /**
     * Returns the stored list itself, so adding or removing entries through it changes this tag;
     * the list is null until setChild runs.
     */
    public List<BeanWorkExperienceSkill> getChild() {
        return child;
    }

    public void setChild(List<BeanWorkExperienceSkill> child) {
        this.child = child;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setCatalogCode(String catalogCode) {
        this.catalogCode = catalogCode;
    }

    public void setParentCatalogCode(String parentCatalogCode) {
        this.parentCatalogCode = parentCatalogCode;
    }

    public void setCatalogName(String catalogName) {
        this.catalogName = catalogName;
    }

    public void setCatalogState(int catalogState) {
        this.catalogState = catalogState;
    }

    public void setCatalogSort(int catalogSort) {
        this.catalogSort = catalogSort;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getId() {
        return id;
    }

    public String getCatalogCode() {
        return catalogCode;
    }

    public String getParentCatalogCode() {
        return parentCatalogCode;
    }

    public String getCatalogName() {
        return catalogName;
    }

    public int getCatalogState() {
        return catalogState;
    }

    public int getCatalogSort() {
        return catalogSort;
    }

    public String getIcon() {
        return icon;
    }

    public String getCreateTime() {
        return createTime;
    }
}
