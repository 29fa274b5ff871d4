/*
 * Share adapter whose share, invite and parise overrides have empty bodies, so calls through it
 * have no effect beyond what the ShareAdapter constructor does.
 */
package com.landeza.integrate;

import android.app.Activity;

import com.landeza.integrate.adapter.ShareAdapter;
import com.landeza.integrate.bean.InviteParams;
import com.landeza.integrate.bean.PariseParams;
import com.landeza.integrate.bean.ShareParams;

public class UCCShare extends ShareAdapter {

    public UCCShare(Activity activity) {
        super(activity);
    }

    @Override
    public void share(Activity activity, ShareParams shareParams) {

    }

    @Override
    public void invite(Activity activity, InviteParams inviteParams) {

    }

    @Override
    public void parise(Activity activity, PariseParams pariseParams) {

    }
}
