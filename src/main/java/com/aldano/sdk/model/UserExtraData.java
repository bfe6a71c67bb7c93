/*
 * Role data the game reports through submitExtraData. AldaNoGameSDK keeps the last object it was
 * given and passes it to the UC channel unchanged.
 */
package com.aldano.sdk.model;

/**
 * 游戏上报的角色数据
 */
public class UserExtraData {

    /**
     * The example game and the tests set this to "3"; no value is checked here.
     */
    private String dataType;
    private String roleID;
    /**
     * The tests show that the UC channel drops a report whose role name is empty.
     */
    private String roleName;
    /**
     * The level is text, not a number; for example, "12".
     */
    private String roleLevel;
    private String serverID;
    private String serverName;
    /**
     * The example game stores seconds (currentTimeMillis divided by 1000), and the tests use a
     * fixed ten-digit value.
     */
    private long roleCTime;

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getRoleID() {
        return roleID;
    }

    public void setRoleID(String roleID) {
        this.roleID = roleID;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getServerID() {
        return serverID;
    }

    public void setServerID(String serverID) {
        this.serverID = serverID;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public long getRoleCTime() {
        return roleCTime;
    }

    public void setRoleCTime(long roleCTime) {
        this.roleCTime = roleCTime;
    }

    @Override
    public String toString() {
        return "UserExtraData{" +
                "dataType='" + dataType + '\'' +
                ", roleID='" + roleID + '\'' +
                ", roleName='" + roleName + '\'' +
                ", roleLevel='" + roleLevel + '\'' +
                ", serverID='" + serverID + '\'' +
                ", serverName='" + serverName + '\'' +
                ", roleCTime=" + roleCTime +
                '}';
    }
}
