/*
 * Carries the role ID, role level and zone ID used when a channel binds a player to a zone. All
 * values are public strings with plain accessors.
 */
package com.landeza.integrate.bean;

/**
 * 渠道绑定区服参数
 */
public class BindZoneParams {

    // 角色ID
    public String roleId;

    // 角色等级
    public String level;

    // 区服ID
    public String zoneId;

    @Override
    public String toString() {
        // Produces "zoneId:...;roleId:...;level:...". A field that was never set prints as "null"
        // because of string concatenation.
        StringBuffer buffer = new StringBuffer();
        buffer.append("zoneId:" + zoneId);
        buffer.append(";roleId:" + roleId);
        buffer.append(";level:" + level);

        return buffer.toString();
    }

    public String getLevel() {
        return level;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getZoneId() {
        return zoneId;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }
}
