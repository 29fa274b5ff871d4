/*
 * Holds the game's callbacks, one public field per callback interface, twelve in all, a through l.
 * Nothing here assigns them, so each stays null until another part of the SDK sets it, and callers
 * have to expect that.
 */
package a.a.a.c;

import com.landeza.integrate.callback.GameAntiAddictionCallBack;
import com.landeza.integrate.callback.GameExitCallBack;
import com.landeza.integrate.callback.GameInitCallBack;
import com.landeza.integrate.callback.GameInviteCallBack;
import com.landeza.integrate.callback.GameLoginCallBack;
import com.landeza.integrate.callback.GameMallCallBack;
import com.landeza.integrate.callback.GameMallOpenCallBack;
import com.landeza.integrate.callback.GamePariseCallBack;
import com.landeza.integrate.callback.GamePayCallBack;
import com.landeza.integrate.callback.GameSetDataBack;
import com.landeza.integrate.callback.GameShareCallBack;
import com.landeza.integrate.callback.SDKChangeAccCallBack;

/**
 * 游戏回调的存放处
 */
public class b {
    public GameInitCallBack a;
    public GameInviteCallBack b;
    public GameLoginCallBack c;
    public GamePariseCallBack d;
    public GamePayCallBack e;
    public GameShareCallBack f;
    public GameSetDataBack g;
    public GameAntiAddictionCallBack h;
    public GameMallCallBack i;
    public GameMallOpenCallBack j;
    public GameExitCallBack k;
    public SDKChangeAccCallBack l;
}
