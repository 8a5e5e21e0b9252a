/*
 * Mutable record of a player's game role and server, together with the stage at which it is
 * reported, which dataType stores using the COMMIT_ constants. Every field starts with a non-null
 * default, so a freshly built object prints without nulls. There are two text forms: toString
 * gives a short summary with dataType turned into a label by getDataTypeStr, while
 * printAllGameInfo dumps every field with dataType as its raw number. Unlike the other entity
 * classes it is not Serializable.
 */
package com.taldalio.gamesdk.entity;

import org.json.JSONArray;

public class MkGameRoleInfo {
    /**
     * The five values dataType is compared against. getDataTypeStr gives each its own Chinese
     * label (select server, create role, enter game, level up, exit game) and gives anything else
     * a generic extra-type label.
     */
    public static final int COMMIT_SELECT_SERVER = 1;
    public static final int COMMIT_CREATE_ROLE = 2;
    public static final int COMMIT_START_GAME = 3;
    public static final int COMMIT_LEVEL_UP = 4;
    public static final int COMMIT_LOGOUT = 5;

    private String roleID = "";

    private String roleName = "";

    private int roleLevel = 1;

    private int vipLevel = 0;

    private String familyName = "";

    /**
     * Held as a string, like rolePower, so no numeric check or arithmetic happens here.
     */
    private String coinNum = "0";

    /**
     * The default 0 matches none of the COMMIT_ constants, so an untouched object reports the
     * fallback label ending in 0.
     */
    private int dataType = 0;

    private String extras = "";

    private String roleCategory = "";

    private int serverID = 0;

    private String serverName = "";

    private long createRoleTime = 0;

    private long levelUpTime = 0;

    /**
     * The defaults here and in familyRoleName are Chinese text meaning "other" and "ordinary
     * member", rather than empty strings.
     */
    private String roleGender = "其他";

    private String rolePower = "0";

    private String familyRoleId = "0";

    private String familyRoleName = "普通成员";

    private String roleCategoryId = "0";

    // Friends list in game
    private JSONArray friendList = new JSONArray();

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

    public int getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public String getFamilyName() {
        return familyName;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    public String getCoinNum() {
        return coinNum;
    }

    public void setCoinNum(String coinNum) {
        this.coinNum = coinNum;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public String getExtras() {
        return extras;
    }

    public void setExtras(String extras) {
        this.extras = extras;
    }

    public String getRoleCategory() {
        return roleCategory;
    }

    public void setRoleCategory(String roleCategory) {
        this.roleCategory = roleCategory;
    }

    public int getServerID() {
        return serverID;
    }

    public void setServerID(int serverID) {
        this.serverID = serverID;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public long getCreateRoleTime() {
        return createRoleTime;
    }

    public void setCreateRoleTime(long createRoleTime) {
        this.createRoleTime = createRoleTime;
    }

    public long getLevelUpTime() {
        return levelUpTime;
    }

    public void setLevelUpTime(long levelUpTime) {
        this.levelUpTime = levelUpTime;
    }

    public String getRoleGender() {
        return roleGender;
    }

    public void setRoleGender(String roleGender) {
        this.roleGender = roleGender;
    }

    public String getRolePower() {
        return rolePower;
    }

    public void setRolePower(String rolePower) {
        this.rolePower = rolePower;
    }

    public String getFamilyRoleId() {
        return familyRoleId;
    }

    public void setFamilyRoleId(String familyRoleId) {
        this.familyRoleId = familyRoleId;
    }

    public String getFamilyRoleName() {
        return familyRoleName;
    }

    public void setFamilyRoleName(String familyRoleName) {
        this.familyRoleName = familyRoleName;
    }

    public String getRoleCategoryId() {
        return roleCategoryId;
    }

    public void setRoleCategoryId(String roleCategoryId) {
        this.roleCategoryId = roleCategoryId;
    }

    /**
     * Returns the stored array itself, so entries added through the result change this object.
     */
    public JSONArray getFriendList() {
        return friendList;
    }

    /**
     * Stores the reference as given. A null is accepted and later prints as "null" in
     * printAllGameInfo.
     */
    public void setFriendList(JSONArray friendList) {
        this.friendList = friendList;
    }

    /**
     * Starts from the fallback text and replaces it only on an exact match. For example, dataType
     * 3 yields the enter-game label, while 7 keeps the fallback with 7 appended after the colon.
     */
    public String getDataTypeStr() {
        String dataTypeStr = "额外类型:" + dataType;
        if (COMMIT_SELECT_SERVER == dataType)
            dataTypeStr = "选择服务器";
        else if (COMMIT_CREATE_ROLE == dataType)
            dataTypeStr = "创建角色";
        else if (COMMIT_START_GAME == dataType)
            dataTypeStr = "进入游戏";
        else if (COMMIT_LEVEL_UP == dataType)
            dataTypeStr = "角色升级";
        else if (COMMIT_LOGOUT == dataType)
            dataTypeStr = "游戏退出 ";
        return dataTypeStr;
    }

    @Override
    public String toString() {
        // A shorter summary that prints dataType through getDataTypeStr. It leaves out coinNum,
        // roleCategory, gender, power, the family role fields, the category id and the friend
        // list.
        return "MkGameRoleInfo{" +
                "roleID='" + roleID + '\'' +
                ", roleName='" + roleName + '\'' +
                ", roleLevel=" + roleLevel +
                ", vipLevel=" + vipLevel +
                ", familyName='" + familyName + '\'' +
                ", dataType=" + this.getDataTypeStr() +
                ", extras='" + extras + '\'' +
                ", serverID=" + serverID +
                ", serverName='" + serverName + '\'' +
                ", createRoleTime=" + createRoleTime +
                ", levelUpTime=" + levelUpTime +
                '}';
    }


    /**
     * Lists all nineteen fields, with dataType as its number and the friend list as JSON array
     * text.
     */
    public String printAllGameInfo() {
        return "MkGameRoleInfo{" +
                "roleID='" + roleID + '\'' +
                ", roleName='" + roleName + '\'' +
                ", roleLevel=" + roleLevel +
                ", vipLevel=" + vipLevel +
                ", familyName='" + familyName + '\'' +
                ", coinNum='" + coinNum + '\'' +
                ", dataType=" + dataType +
                ", extras='" + extras + '\'' +
                ", roleCategory='" + roleCategory + '\'' +
                ", serverID=" + serverID +
                ", serverName='" + serverName + '\'' +
                ", createRoleTime=" + createRoleTime +
                ", levelUpTime=" + levelUpTime +
                ", roleGender='" + roleGender + '\'' +
                ", rolePower='" + rolePower + '\'' +
                ", familyRoleId='" + familyRoleId + '\'' +
                ", familyRoleName='" + familyRoleName + '\'' +
                ", roleCategoryId='" + roleCategoryId + '\'' +
                ", friendList=" + friendList +
                '}';
    }

}
