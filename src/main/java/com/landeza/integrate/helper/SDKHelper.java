/*
 * A static bridge that forwards SDK events to the callbacks registered on the SDKZY singleton. For
 * init, login, pay, set-data and submit-data successes it also reports the event through
 * UploadServer. Only doSwitch checks for a missing callback; every other method calls its callback
 * directly, so the matching callback must be registered first. loginSuccess should run before any
 * pay, submit-data or set-data report, because UploadServer reads the stored login result to get
 * the user id.
 */
package com.landeza.integrate.helper;

import com.landeza.integrate.api.SDKZY;
import com.landeza.integrate.bean.LoginResult;
import com.landeza.integrate.bean.PayParams;
import com.landeza.integrate.bean.SubmitExtraDataParams;

public class SDKHelper {

	public static void doSwitch() {
		if(SDKZY.getInstance().getChangeAcountCallBack()==null){
			return ;
		}
		SDKZY.getInstance().getChangeAcountCallBack().doSwitch();
	}

	/**
	 * Stores the result on SDKZY before notifying the game, so code run from the callback already
	 * sees it. UploadServer.login then keeps its own copy for later reports.
	 */
	public static void loginSuccess(LoginResult loginResult) {
		SDKZY.getInstance().setLoginResult(loginResult);
		SDKZY.getInstance().getLoginCallBack().loginSuccess(loginResult);
		UploadServer.login(SDKZY.getInstance().getContext(), loginResult);
	}
	
	public static void paySuccess(PayParams payParams) {
		SDKZY.getInstance().getPayCallBack().paySuccess();
		UploadServer.pay(SDKZY.getInstance().getContext(), payParams);
	}

	/**
	 * Unlike the other successes, this one starts the upload before the game callback fires.
	 */
	public static void setDataSuccess(SubmitExtraDataParams param) {
		UploadServer.uploadUser(SDKZY.getInstance().getContext(), param);
		SDKZY.getInstance().getSetDataCallBack().setDataSuccess();
	}
	
	public static void initSuccess( ) {
		SDKZY.getInstance().getInitCallBack().initSuccess();
		UploadServer.init(SDKZY.getInstance().getContext());
	}
	
	public static void submitDataSuccess(SubmitExtraDataParams param) {
		SDKZY.getInstance().getSubmitDataCallBack().submitDataSuccess();
		UploadServer.enterGame(SDKZY.getInstance().getContext(), param);
	}
	
	public static void doAntiAddiction() {
		SDKZY.getInstance().getAntiAddictionCallBack().doAntiAddiction();
	}
	
	public static void exitFail() {
		SDKZY.getInstance().getExitCallBack().cancelExit();
	}
	
	public static void exitSuccess() {
		SDKZY.getInstance().getExitCallBack().didExit();
	}
	
	public static void initCancel( ) {
	}
	
	public static void initFail() {
		SDKZY.getInstance().getInitCallBack().initFail();
	}
	
	public static void inviteCancel() {
		SDKZY.getInstance().getInviteCallBack().inviteCancel();
	}
	
	public static void inviteFail() {
		SDKZY.getInstance().getInviteCallBack().inviteFail();
	}
	
	public static void inviteSuccess() {
		SDKZY.getInstance().getInviteCallBack().inviteSuccess();
	}
	
	/**
	 * The like methods map onto the PariseCallBack's parise methods.
	 */
	public static void likeCancel() {
		SDKZY.getInstance().getPariseCallBack().pariseCancel();
	}
	
	public static void likeFail() {
		SDKZY.getInstance().getPariseCallBack().pariseFail();
	}
	
	public static void likeSuccess() {
		SDKZY.getInstance().getPariseCallBack().pariseSuccess();
	}
	
	public static void loginCancel() {
		SDKZY.getInstance().getLoginCallBack().loginCancel();
	}
	
	public static void loginFail() {
		SDKZY.getInstance().getLoginCallBack().loginFail();
	}
	
	/**
	 * Calls the anti-addiction callback's onFail; nothing in this method exits.
	 */
	public static void onFailAndExit() {
		SDKZY.getInstance().getAntiAddictionCallBack().onFail();
	}
	
	public static void onVerifiedSucc() {
		SDKZY.getInstance().getAntiAddictionCallBack().onVerifiedSucc();
	}
	
	public static void openMallError(String msg) {
		SDKZY.getInstance().getGameMallOpenCallBack().onError(msg);
	}
	
	public static void openMallFail(String msg) {
		SDKZY.getInstance().getGameMallOpenCallBack().onFail(msg);
	}
	
	public static void openMallSuccess() {
		SDKZY.getInstance().getGameMallOpenCallBack().onSuccess();
	}
	
	public static void payCancel() {
		SDKZY.getInstance().getPayCallBack().payCancel();
	}
	
	public static void payFail() {
		SDKZY.getInstance().getPayCallBack().payFail();
	}
	
	/**
	 * Routes to the set-data callback's failure and ignores param. The no-argument setDataFail
	 * below goes to the game mall callback instead.
	 */
	public static void setDatFail(SubmitExtraDataParams param) {
		SDKZY.getInstance().getSetDataCallBack().setDataFail();
	}
	
	/**
	 * Reports a game mall result with the invite, like and overall flags all false.
	 */
	public static void setDataFail() {
		SDKZY.getInstance().getGameMallCallBack().setResult(false, false, false);
	}

	/**
	 * An overload separate from the one-argument setDataSuccess. It passes the invite and like
	 * states to the game mall callback with the overall flag true, ignores param, and uploads
	 * nothing.
	 */
	public static void setDataSuccess(SubmitExtraDataParams param, boolean inviteState, boolean likeState) {
		SDKZY.getInstance().getGameMallCallBack().setResult(inviteState, likeState, true);
	}
	
	public static void shareCancel() {
		SDKZY.getInstance().getShareCallBack().shareCancel();
	}
	
	public static void shareFail() {
		SDKZY.getInstance().getShareCallBack().shareFail();
	}
	
	public static void shareSuccess() {
		SDKZY.getInstance().getShareCallBack().shareSuccess();
	}
	
	public static void submitDataCancel() {
		SDKZY.getInstance().getSubmitDataCallBack().submitDataCancel();
	}
	
	public static void submitDataFail() {
		SDKZY.getInstance().getSubmitDataCallBack().submitDataFail();
	}

	
}
