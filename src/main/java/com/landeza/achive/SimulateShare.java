/*
 * Share plugin for the simulated channel that passes share, invite and parise requests, with their
 * parameters unchanged, to the shared SimulateSDK instance. It keeps no state of its own, and the
 * constructor's activity only goes to ShareAdapter.
 */
package com.landeza.achive;

import android.app.Activity;

import com.landeza.integrate.adapter.ShareAdapter;
import com.landeza.integrate.bean.InviteParams;
import com.landeza.integrate.bean.PariseParams;
import com.landeza.integrate.bean.ShareParams;

/**
 * 模拟渠道的分享插件
 */
public class SimulateShare extends ShareAdapter {

    public SimulateShare(Activity activity) {
        super(activity);
    }

    @Override
    public void share(Activity activity, ShareParams shareParams) {
        SimulateSDK.getInstance().share(activity, shareParams);
    }

    @Override
    public void invite(Activity activity, InviteParams inviteParams) {
        SimulateSDK.getInstance().invite(activity, inviteParams);
    }

    @Override
    public void parise(Activity activity, PariseParams pariseParams) {
        SimulateSDK.getInstance().parise(activity, pariseParams);
    }
}
