/*
 * Base of share plugins: the constructor ignores its activity, and subclasses must supply share,
 * invite and parise, each given the current activity and its own parameter object.
 */
package com.landeza.integrate.adapter;

import android.app.Activity;

import com.landeza.integrate.bean.InviteParams;
import com.landeza.integrate.bean.PariseParams;
import com.landeza.integrate.bean.ShareParams;

/**
 * 分享插件：分享、邀请好友和点赞
 */
public abstract class ShareAdapter {

    public ShareAdapter(Activity activity) {
    }

    public abstract void share(Activity activity, ShareParams shareParams);

    public abstract void invite(Activity activity, InviteParams inviteParams);

    public abstract void parise(Activity activity, PariseParams pariseParams);
}
