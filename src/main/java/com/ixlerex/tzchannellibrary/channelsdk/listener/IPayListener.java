/*
 * Reports a payment's outcome through one callback per outcome, each carrying the order id.
 */
package com.ixlerex.tzchannellibrary.channelsdk.listener;

public interface IPayListener {
    void PaySuccess(String orderid);

    void PayFail(String orderid);

    void PayCancel(String orderid);

    void CallCarrierPay(String orderid);
}
