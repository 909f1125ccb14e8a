/*
 * Plain data holder for one guide entry: a function id, a display name, int icon values for the
 * normal and selected states, remote icon URLs for both states, a selected flag and a statistics
 * string. Each value has its own getter and setter, and nothing here ties the selected flag to
 * which icon is used.
 */
package com.evvemex.camera.bean;

import com.evvemex.base.framework.BaseEntity;

public class GuideBean extends BaseEntity {
    private String name;
    private int icon;
    private String iconUrl;
    private String selectIconUrl;
    private boolean select;
    private int selectIcon;
    private int functionId;
    private String statisticValue;

    /**
     * Leaves every string null, every int 0 and select false.
     */
    public GuideBean() {
    }

    /**
     * The URL fields are not set here, so they stay null until setIconUrl or setSelectIconUrl is
     * called.
     */
    public GuideBean(int functionId, String name, int icon, boolean select, int selectIcon, String statisticValue) {
        this.functionId = functionId;
        this.name = name;
        this.icon = icon;
        this.select = select;
        this.selectIcon = selectIcon;
        this.statisticValue = statisticValue;
    }

    public int getFunctionId() {
        return functionId;
    }

    public void setFunctionId(int functionId) {
        this.functionId = functionId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public int getSelectIcon() {
        return selectIcon;
    }

    public void setSelectIcon(int selectIcon) {
        this.selectIcon = selectIcon;
    }

    public String getStatisticValue() {
        return statisticValue;
    }

    public void setStatisticValue(String statisticValue) {
        this.statisticValue = statisticValue;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getSelectIconUrl() {
        return selectIconUrl;
    }

    public void setSelectIconUrl(String selectIconUrl) {
        this.selectIconUrl = selectIconUrl;
    }
}
