/*
 * Declares the game-side callbacks for login, relogin, payment, exit and goods issue, one method
 * per outcome, with its data passed as plain strings and int codes rather than result objects.
 */
package com.ixlerex.tzchannellibrary.ixlerex.listener;

/**
 * Receives SDK results for the game. SDKBaseActivity implements it, and IXLEREX holds one.
 */
public interface ISDKListener {
    void LoginSuccess(String userid, String mToken, String sign);

    void LoginFail(String msg, int code);

    void ReLoginSuccess(String userid, String mToken);

    void PaySuccess(String orderid);

    void PayFail(String error, int code);

    void PayCancel();

    void CallCarrierPay();

    void exit();

    void exitanCancel();

    void goodsLssue(String goodsFailID, String error, String msg);
}
