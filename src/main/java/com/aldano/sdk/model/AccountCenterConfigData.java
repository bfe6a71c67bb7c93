/*
 * Holds account-center configuration as a mutable bean: two lists of entries, an online-info
 * object, a notice and a main_user flag, each reached through a plain getter and setter that does
 * no checks.
 */
package com.aldano.sdk.model;

import java.io.Serializable;
import java.util.List;

public class AccountCenterConfigData implements Serializable {

    /**
     * The setters store the given lists by reference and the getters return that same reference,
     * so changes made to a list through either side show up in this object; the reference fields
     * stay null until set.
     */
    private List<AccountCenterItemBean> centerArray;
    private NJGameOnLineInfo gameOnLineInfo;
    private boolean main_user;
    private NoticeInfo notice;
    private List<AccountCenterServiceConfig> serviceCenter;

    public List<AccountCenterItemBean> getCenterArray() {
        return centerArray;
    }

    public NJGameOnLineInfo getGameOnLineInfo() {
        return gameOnLineInfo;
    }

    public NoticeInfo getNotice() {
        return notice;
    }

    public List<AccountCenterServiceConfig> getServiceCenter() {
        return serviceCenter;
    }

    public boolean isMain_user() {
        return main_user;
    }

    public void setCenterArray(List<AccountCenterItemBean> centerArray) {
        this.centerArray = centerArray;
    }

    public void setGameOnLineInfo(NJGameOnLineInfo gameOnLineInfo) {
        this.gameOnLineInfo = gameOnLineInfo;
    }

    public void setMain_user(boolean main_user) {
        this.main_user = main_user;
    }

    public void setNotice(NoticeInfo notice) {
        this.notice = notice;
    }

    public void setServiceCenter(List<AccountCenterServiceConfig> serviceCenter) {
        this.serviceCenter = serviceCenter;
    }
}
