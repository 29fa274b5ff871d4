/*
 * Holds the data for a channel invite: an int channel marker, the invite content string and an
 * image URL, with plain accessors.
 */
package com.landeza.integrate.bean;

/**
 * 渠道邀请参数
 */
public class InviteParams {

    // 渠道的显示信息
    public int inviteChannel;

    // 邀请的内容
    public String inviteUrl;

    // 邀请显示的图片路径
    public String inviteImageUrl;

    @Override
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        // inviteChannel is a primitive, so an unset value prints as 0 rather than "null".
        buffer.append("inviteChannel:" + inviteChannel);
        buffer.append(";inviteUrl:" + inviteUrl);
        buffer.append(";inviteImageUrl:" + inviteImageUrl);

        return buffer.toString();
    }

    public int getInviteChannel() {
        return inviteChannel;
    }

    public String getInviteImageUrl() {
        return inviteImageUrl;
    }

    public String getInviteUrl() {
        return inviteUrl;
    }

    public void setInviteChannel(int inviteChannel) {
        this.inviteChannel = inviteChannel;
    }

    public void setInviteImageUrl(String inviteImageUrl) {
        this.inviteImageUrl = inviteImageUrl;
    }

    public void setInviteUrl(String inviteUrl) {
        this.inviteUrl = inviteUrl;
    }

}
