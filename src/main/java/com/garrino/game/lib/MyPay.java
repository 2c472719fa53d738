/*
 * Connects the game to the Qihoo Matrix SDK for login, account switching, payment and quit.
 * startPay first checks for a valid logged-in user. Without one it launches SDK login, whose
 * callback parses the access token and fetches user info into mQihooUserInfo. With one it builds a
 * pay Bundle and hands it to the SDK. The pay callback maps the SDK error code to a PayResult,
 * which goes to Unity for a MyPayInfo request or to the BillingResult for an IAP request. The host
 * activity must forward its lifecycle, onActivityResult and onNewIntent calls here so Matrix sees
 * them.
 */
package com.garrino.game.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;

import com.qihoo.gamecenter.sdk.activity.ContainerActivity;
import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoo.gamecenter.sdk.matrix.Matrix;
import com.qihoo.gamecenter.sdk.protocols.CPCallBackMgr;
import com.garrino.game.extensions.R;
import com.garrino.game.extensions.utils.QihooPayInfo;
import com.garrino.game.extensions.utils.QihooUserInfo;
import com.garrino.game.extensions.utils.QihooUserInfoListener;
import com.garrino.game.extensions.utils.QihooUserInfoTask;
import com.garrino.game.extensions.utils.Utils;
import com.garrino.game.libbase.BillingResult;
import com.garrino.game.libbase.Debug;
import com.garrino.game.libbase.IAP;
import com.garrino.game.libbase.PayBase;
import com.garrino.game.libbase.model.MyPayInfo;
import com.garrino.game.libbase.model.PayResult;
import com.garrino.game.libbase.model.Users;

import org.json.JSONException;
import org.json.JSONObject;

public class MyPay extends PayBase{
    private Activity context; 
    protected QihooUserInfo mQihooUserInfo;
    /**
     * Both flags are static, so every MyPay instance shares them. getUserInfo and the pay callback
     * reset both to true, and the pay callback clears one of them before a re-login.
     */
    protected static boolean isAccessTokenValid = true;
    protected static boolean isQTValid = true;
    
    public MyPay(Activity _context, BillingResult billingResult) {
        super(_context, billingResult);
        context = _context;
        // Field initialisers such as mSDKCallback have already run at this point, so setActivity
        // receives a non-null callback. initInApplication is also called by MyApplication.
        Matrix.initInApplication(_context.getApplication());
        Matrix.setActivity(_context, mSDKCallback, false);
    }

    /**
     * Each lifecycle method only forwards to Matrix with the constructor's activity, so the host
     * activity has to call them from its own matching callbacks.
     */
    public void onResume() {
        Matrix.onResume(context);
    }

    public void onPause() {
        Matrix.onPause(context);
    }

    public void onDestroy() {
        Matrix.destroy(context);
    }
    
    public void onRestart() {
    	Matrix.onRestart(context);
    }
    
    public void onStop() {
    	Matrix.onStop(context);
    }
    
    /**
     * Opens the SDK quit dialog; mQuitCallback decides whether the game actually closes.
     */
    public void exitGame() {
        doSdkQuit(getLandscape(context));
    }
    
    public void moreGame() {
        
    }
    
    public void onGamePause() {
        
    }
    
    /**
     * Holds the request from the last startPay(MyPayInfo). startPay(IAP) sets it to null, and
     * sendPayResult uses that to choose where the result goes.
     */
    private MyPayInfo myPayInfo;
    
    public void startPay(MyPayInfo myPayInfo) {
        this.myPayInfo = myPayInfo;
        // When no valid user is logged in, this only starts login. The login callback does not
        // resend the stored request, so the caller must call startPay again once user info has
        // arrived.
        if (!checkLoginInfo(mQihooUserInfo)) {
            doSdkLogin(getLandscape(context));
        } else {
            // Appends two zeros to get the fen amount; for example, a price of 6 gives "600".
            String productPrice = myPayInfo.price + "00";
            QihooPayInfo payInfo = getQihooPay("时空跑酷", myPayInfo.id, myPayInfo.name, productPrice);
            Intent intent = getPayIntent(getLandscape(context), payInfo, 1025);
            Matrix.invokeActivity(context, intent, mPayCallback);
        }
    }
    
    public void startPay(IAP _iap)
    {
        iap = _iap;
        // Clearing myPayInfo routes this pay's result to billingSuccess instead of Unity.
        myPayInfo = null;
        if (!checkLoginInfo(mQihooUserInfo)) {
            doSdkLogin(getLandscape(context));
        } else {
            QihooPayInfo payInfo = getQihooPay(iap.getGameName(), iap.getProductId(), iap.getProductName(), iap.getProductPrice());
            Intent intent = getPayIntent(getLandscape(context), payInfo, 1025);
            intent.putExtra("function_code", 1025);
            Matrix.invokeActivity(context, intent, mPayCallback);
        }
    }
    
    /**
     * Copies every QihooPayInfo field into a Bundle under the key names the SDK reads, adds the
     * function code and fixed role and server extras, and wraps it all in an Intent for
     * ContainerActivity.
     */
    protected Intent getPayIntent(boolean isLandScape, QihooPayInfo pay, int functionCode) {
        Bundle bundle = new Bundle();
        // 是否横屏显示
        bundle.putBoolean("screen_orientation", isLandScape);
        // 360账号id, 整数。登录后可以获取到
        bundle.putString("qihoo_user_id", pay.getQihooUserId());
        // 交易金额。支付金额（单位：人民币分，即2表示2分钱）
        bundle.putString("amount", pay.getMoneyAmount());
        // 商品名称在支付宝、微信中显示
        bundle.putString("product_name", pay.getProductName());
        // 商品id在游戏后台中显示,尽可能保证唯一。
        bundle.putString("product_id", pay.getProductId());
        // 游戏服务器节点回调地址
        bundle.putString("notify_uri", pay.getNotifyUri());
        // 游戏名称 在支付宝微信中显示
        bundle.putString("app_name", pay.getAppName());
        // 游戏用户名称
        bundle.putString("app_user_name", pay.getAppUserName());
        // 游戏用户id(app_user_name和app_user_id用于提供唯一的用户身份，便于游戏运营)
        bundle.putString("app_user_id", pay.getAppUserId());
        // 游戏扩展字段1
        bundle.putString("app_ext_1", pay.getAppExt1());
        // 游戏扩展字段2
        bundle.putString("app_ext_2", pay.getAppExt2());
        // 游戏订单id。该订单不是360支付返回的订单号，而是游戏自己内部的订单号。
        bundle.putString("app_order_id", pay.getAppOrderId());
        bundle.putInt("function_code", functionCode);
        bundle.putInt("PRODUCT_COUNT", 1);// 购买道具数
        // 以下为游戏扩展字段
        bundle.putString("SERVER_ID", "");// 服务器id
        bundle.putString("SERVER_NAME", "");// 注意不要包含特殊符号
        bundle.putInt("EXCHANGE_RATE", 1);// 兑出比例
        bundle.putString("GAMEMONEY_NAME", "钻石");// 游戏币
        bundle.putString("ROLE_ID", "888888");// 角色id
        bundle.putString("ROLE_NAME", "孙悟空");// 角色名称
        bundle.putInt("ROLE_GRADE", 100);// 角色等级
        bundle.putInt("ROLE_BALANCE", 10000);// 角色余额(游戏币,充值后)
        bundle.putString("ROLE_VIP", "10");// Vip等级
        bundle.putString("ROLE_USERPARTY", "幽灵大师");// 所属帮派
        Intent intent = new Intent(context, ContainerActivity.class);
        intent.putExtras(bundle);
        return intent;
    }
    
    private QihooPayInfo getQihooPay(String appname, String productId, String productName, String productPrice) {
        // The user id is null when there is no user info, which happens when checkLoginInfo passed
        // because Matrix is offline.
        String qihooUserId = mQihooUserInfo != null ? mQihooUserInfo.getId() : null;
        QihooPayInfo qihooPay = new QihooPayInfo();
        qihooPay.setQihooUserId(qihooUserId);
        qihooPay.setMoneyAmount(productPrice);// 支付金额（单位：人民币分，即2表示2分钱）
        qihooPay.setExchangeRate("1");
        qihooPay.setProductName(productName);// 商品名称
        qihooPay.setProductId(productId);// 商品id
        qihooPay.setNotifyUri("http://mgame.360.cn/gamecp/status");
        qihooPay.setAppName(appname);// 显示在订单中的游戏名称
        qihooPay.setAppUserName(context.getString(R.string.demo_pay_app_user_name));
        qihooPay.setAppUserId("1888");
        qihooPay.setAppExt1(context.getString(R.string.demo_pay_app_ext1));
        qihooPay.setAppExt2(context.getString(R.string.demo_pay_app_ext2));
        qihooPay.setAppOrderId("");
        return qihooPay;
    }
    
    /**
     * Reads the current resource orientation; a null context counts as portrait.
     */
    protected boolean getLandscape(Context context) {
        return context != null ? context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE : false;
    }
    
    // a MyPayInfo pay reports to Unity; an IAP pay reports a success to the BillingResult
    private void sendPayResult(PayResult pr) {
        // pr.id is filled from the stored request so Unity can match the result to its product. On
        // the IAP path a failed result is dropped and nothing is reported.
        if (myPayInfo != null) {
            pr.id = myPayInfo.id;
            sendMessageToUnity(myPayInfo.callbackobj, myPayInfo.callbackfun, pr.json());
        } else if (PayResult.OK.equals(pr.result)) {
            billingSuccess(iap);
        }
    }

    private void billingSuccess(IAP _iap) {
        // Marks the IAP result as ok before passing it on to br.
        _iap.setResult("ok");
        br.onBillingSuccess(_iap);
    }


    
    /**
     * Handles requests raised by the SDK itself. 2091 starts a fresh login, and 258, the same code
     * getSwitchAccountIntent sends, starts an account switch; other codes are ignored.
     */
    protected CPCallBackMgr.MatrixCallBack mSDKCallback = new CPCallBackMgr.MatrixCallBack() {
        public void execute(Context context, int functionCode, String functionParams) {
            switch (functionCode) {
            case 2091:
                doSdkLogin(Utils.isScreenLandscape(context));
                break;
            case 258:
                doSdkSwitchAccount(getLandscape(context));
            }
        }
    };
    
    private IDispatcherCallback mQuitCallback = new IDispatcherCallback() {
        public void onFinished(String data) {
            try {
                JSONObject json = new JSONObject(data);
                // A which of 0 keeps the game running, while any other value, including -1 when
                // the key is missing, finishes the activity. If data is not valid JSON, the
                // exception is only printed and the game stays open.
                int which = json.optInt("which", -1);
                switch (which) {
                case 0:
                    break;
                default:
                    context.finish();
                    break;
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    
    /**
     * Set by the login and account-switch callbacks and sent by getUserInfo with the user-info
     * request.
     */
    protected String mAccessToken = null;
    
    private IDispatcherCallback mLoginCallback = new IDispatcherCallback() {
        public void onFinished(String data) {
        	if (!isCancelLogin(data)){
        		Debug.print("qihoo login result = " + data);
                // Dropping the old user before the token is checked means checkLoginInfo fails
                // while online until new user info arrives, even if this login yields no token.
                mQihooUserInfo = null;
                
                mAccessToken = parseAccessTokenFromLoginResult(data);
                // A missing or unparsable token leaves mAccessToken null, so no user-info request
                // is made and the user stays logged out.
                if (!TextUtils.isEmpty(mAccessToken)) {
                	getUserInfo();
                }
            }
        }
    };
    
    private void getUserInfo() {
    	// Both flags are reset before each request, so a re-login started by the pay callback
    	// clears the false value it set.
    	isAccessTokenValid = true;
        isQTValid = true;
        QihooUserInfoTask userInfoTask = QihooUserInfoTask.newInstance();
        userInfoTask.doRequest(context, mAccessToken, Matrix.getAppKey(context),
                new QihooUserInfoListener() {
            public void onGotUserInfo(QihooUserInfo userinfo) {
            
                // A null or invalid answer leaves mQihooUserInfo unchanged and sends nothing to
                // Unity.
                if ((userinfo == null) || (!userinfo.isValid())) {
                    Debug.print("qihoo userinfo 从应用服务器获取用户信息失败 " + userinfo);
                    return;
                } else {
                    mQihooUserInfo = userinfo;
                    Debug.print("qihoo userinfo is " + userinfo.toString());
                }
                //向unity发送userinfo信息
                Users user = new Users();
                user.userId = "qihoo";
                user.userName = "qihoousername";
                user.market = "qihoo";
                sendMessageToUnity("MainMenu", "GetUserInfoFromClient", user.toJson());
            }
        });
    }
 
    /**
     * A result with no errno counts as cancelled. A result that is not JSON counts as not
     * cancelled, but it is then stopped by the empty-token check, because
     * parseAccessTokenFromLoginResult returns null for it.
     */
    private boolean isCancelLogin(String data) {
        try {
            JSONObject json = new JSONObject(data);
            int error = json.optInt("errno", -1);
            if (-1 == error) {
                return true;
            }
        } catch (Exception e) {}
        return false;
    }
    
    /**
     * Returns null when data or access_token is missing or the text is not JSON; the exception is
     * printed.
     */
    private String parseAccessTokenFromLoginResult(String loginRes) {
        String accessToken = null;
        try {
            JSONObject json = new JSONObject(loginRes);
            accessToken = json.getJSONObject("data").getString("access_token");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return accessToken;
    }
    
    /**
     * When Matrix is offline, any user info passes; when online, a non-null valid user is
     * required. For example, right after mLoginCallback clears mQihooUserInfo, this returns false
     * while online.
     */
    private boolean checkLoginInfo(QihooUserInfo userinfo) {
        return !Matrix.isOnline() || ((userinfo != null) && (userinfo.isValid()));
    }
    
    /**
     * Login uses Matrix.execute, while switch account, pay and quit use invokeActivity; all of
     * them report back through the given IDispatcherCallback.
     */
    protected void doSdkLogin(boolean isLandScape) {
        Intent intent = getLoginIntent(isLandScape);
        Matrix.execute(context, intent, mLoginCallback);
    }
    
    protected void doSdkSwitchAccount(boolean isLandScape) {
        Intent intent = getSwitchAccountIntent(isLandScape);
        Matrix.invokeActivity(context, intent, mAccountSwitchCallback);
    }
    
    /**
     * Login sends function code 257, and the two autologin extras are passed to the SDK as they
     * are.
     */
    private Intent getLoginIntent(boolean isLandScape) {
        Intent intent = new Intent(context, ContainerActivity.class);
        intent.putExtra("screen_orientation", isLandScape);
        intent.putExtra("function_code", 257);
        intent.putExtra("show_autologin_switch", true);
        intent.putExtra("autologin_noui", true);
        return intent;
    }
    
    private Intent getSwitchAccountIntent(boolean isLandScape) {
        Intent intent = new Intent(context, ContainerActivity.class);
        intent.putExtra("show_autologin_switch", true);
        intent.putExtra("screen_orientation", isLandScape);
        intent.putExtra("function_code", 258);
        return intent;
    }
    
    /**
     * Unlike mLoginCallback, this keeps the previous mQihooUserInfo until getUserInfo replaces it,
     * so the old user still passes checkLoginInfo during the switch.
     */
    private IDispatcherCallback mAccountSwitchCallback = new IDispatcherCallback() {
        public void onFinished(String data) {
            if (!isCancelLogin(data)) {
                mAccessToken = parseAccessTokenFromLoginResult(data);
                if (!TextUtils.isEmpty(mAccessToken)) {
                    getUserInfo();
                }
            }
        }
    };
    
    /**
     * Sends function code 2050 with an empty background picture value; the dialog's answer arrives
     * in mQuitCallback.
     */
    public void doSdkQuit(boolean isLandScape) {
        Bundle bundle = new Bundle();
        // 是否横屏显示
        bundle.putBoolean("screen_orientation", isLandScape);
        bundle.putInt("function_code", 2050);
        bundle.putString("ui_background_pictrue", "");
        Intent intent = new Intent(context, ContainerActivity.class);
        intent.putExtras(bundle);
        Matrix.invokeActivity(context, intent, mQuitCallback);
    }
    
    protected IDispatcherCallback mPayCallback = new IDispatcherCallback() {
        public void onFinished(String jsonStr) {
            // An empty response produces no PayResult, so neither Unity nor the BillingResult
            // hears about this pay.
            if (TextUtils.isEmpty(jsonStr)) {
                return;
            }
            try {
                JSONObject jsonRes = new JSONObject(jsonStr);
                // optInt returns 0 when error_code is absent, so such a response takes the success
                // branch.
                int errorCode = jsonRes.optInt("error_code");
                Debug.print("paycallback errorcode = " + errorCode);
                String errorMsg = jsonRes.optString("error_msg");
                PayResult pr = new PayResult();
                switch (errorCode) {
                case 0:
                    isAccessTokenValid = true;
                    isQTValid = true;
                    pr.result = PayResult.OK;
                    sendPayResult(pr);
                    break;
                // Both -1 and 1 count as a plain failure, and -2 is also reported as failed.
                case -1:
                case 1:
                    isAccessTokenValid = true;
                    isQTValid = true;
                    pr.result = PayResult.Failed;
                    sendPayResult(pr);
                    break;
                case -2:
                    isAccessTokenValid = true;
                    isQTValid = true;
                    context.getString(R.string.pay_callback_toast, errorCode, errorMsg);
                    pr.result = PayResult.Failed;
                    sendPayResult(pr);
                    break;
                // These two codes set one validity flag to false and start a new login instead of
                // reporting a result; any code not listed here is ignored.
                case 4009911:
                    isQTValid = false;
                    doSdkLogin(getLandscape(context));
                    break;
                case 4010201:
                    isAccessTokenValid = false;
                    doSdkLogin(getLandscape(context));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Matrix.onActivityResult(context, requestCode, resultCode, data);
    }
    
    @Override
    public void onNewIntent(Intent intent) {
        Matrix.onNewIntent(context, intent);
    }
}
