/*
 * Carries server, role, balance and extension data handed to SGDK together with a submitType. All
 * values are public fields with plain accessors; the class has no toString, defaults or
 * validation, so every string stays null until set.
 */
package com.landeza.integrate.bean;

/**
 * SGDK提交额外数据的参数
 */
public class SubmitExtraDataParams
{
    //区服ID
    public String serverId;
    
    //区服名称
    public String serverName;
    
    //角色ID
    public String roleId;
    
    //角色名称
    public String roleName;
    
    //角色等级
    public String roleLevel;

    //VIP等级
    public String roleVIPLevel;
    
    //社团
    public String society;
    
    //角色余额信息(游戏内人民币转换账货币后的余额，人民币保留两位小数)
    public String roleBalance;
    
    //SGDK自定义数据
    public String extension;
    
    /**
     * An extra data string, reached through getrExInfo and setrExInfo with the lower-case prefix
     * kept in the accessor names.
     */
    public String rExInfo;

    /**
     * This class does not restrict the values; it reads 0 until setSubmitType is called.
     */
    public int submitType;
    
    public String getExtension()
    {
        return extension;
    }

    /**
     * Returned exactly as stored. The two-decimal format noted on the field is not checked or
     * applied here.
     */
    public String getRoleBalance()
    {
        return roleBalance;
    }

    public String getRoleId()
    {
        return roleId;
    }

    public String getRoleLevel()
    {
        return roleLevel;
    }

    public String getRoleName()
    {
        return roleName;
    }

    public String getRoleVIPLevel()
    {
        return roleVIPLevel;
    }

    public String getServerId()
    {
        return serverId;
    }

    public String getServerName()
    {
        return serverName;
    }

    /**
     * Returns the society field, which holds the value the comment calls the role's group;
     * PayParams names the same data roleParty.
     */
    public String getSociety()
    {
        return society;
    }

    public int getSubmitType() {
        return submitType;
    }

    public String getrExInfo() {
        return rExInfo;
    }

    public void setExtension(String extension)
    {
        this.extension = extension;
    }

    public void setRoleBalance(String roleBalance)
    {
        this.roleBalance = roleBalance;
    }

    public void setRoleId(String roleId)
    {
        this.roleId = roleId;
    }

    public void setRoleLevel(String roleLevel)
    {
        this.roleLevel = roleLevel;
    }

    public void setRoleName(String roleName)
    {
        this.roleName = roleName;
    }

    public void setRoleVIPLevel(String roleVIPLevel)
    {
        this.roleVIPLevel = roleVIPLevel;
    }

    public void setServerId(String serverId)
    {
        this.serverId = serverId;
    }

    public void setServerName(String serverName)
    {
        this.serverName = serverName;
    }

    public void setSociety(String society)
    {
        this.society = society;
    }

    public void setSubmitType(int submitType) {
        this.submitType = submitType;
    }

    public void setrExInfo(String rExInfo) {
        this.rExInfo = rExInfo;
    }
}
