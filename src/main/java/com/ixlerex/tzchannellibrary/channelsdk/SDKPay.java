/*
 * Starts a channel payment from a JSON order string and reports the outcome. The order fields are
 * copied into a PayOrderInfo and passed to BDGameSDK.pay. Its callback maps result codes to
 * IPayListener calls. On success it also sends a purchase report through BDGameSDK.dataReport and
 * a purchase event through GameReportHelper, and only then calls PaySuccess.
 */
package com.ixlerex.tzchannellibrary.channelsdk;

import android.app.Activity;
import android.util.Log;

import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.IResponse;
import com.baidu.platformsdk.PayOrderInfo;
import com.bytedance.applog.GameReportHelper;
import com.ixlerex.tzchannellibrary.channelsdk.listener.IPayListener;
import com.ixlerex.tzchannellibrary.main.IXLEREX;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class SDKPay {

    public static void pay(final Activity activity, String orderInfo, final IPayListener iPayListener){
        final PayOrderInfo payOrderInfo = new PayOrderInfo();
        // Missing keys give optString's empty string or optInt's 0. If orderInfo is not valid
        // JSON, the error is printed and pay still runs with a PayOrderInfo whose fields were
        // never set.
        try {
            JSONObject jsonObject = new JSONObject(orderInfo);
            payOrderInfo.setCooperatorOrderSerial(jsonObject.optString("cooperatorOrderSerial"));//订单号
            payOrderInfo.setProductName(jsonObject.optString("productName"));//商品名称
            payOrderInfo.setTotalPriceCent(jsonObject.optInt("totalPriceCent"));//单位是分
            payOrderInfo.setExtInfo(jsonObject.optString("extInfo"));
            payOrderInfo.setCpUid(jsonObject.optString("uid"));//用户id
        } catch (Exception e) {
            e.printStackTrace();
        }
        BDGameSDK.pay(activity, payOrderInfo, null, new IResponse<PayOrderInfo>() {
            @Override
            public void onResponse(int resultCode, String resultDesc, PayOrderInfo extraData) {
                Date curDate = new Date();
                // The timestamp is taken when the callback runs and uses the device's default time
                // zone. It is used only as the report's create_time.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String date = format.format(curDate);
                // Only -31, -30 and 0 are acted on; any other code reaches no listener. Each call
                // passes the order serial read back from the request object, not from extraData.
                if (resultCode == -31) {
                    iPayListener.PayFail(payOrderInfo.getCooperatorOrderSerial());
                }
                if (resultCode == -30) {
                    iPayListener.PayCancel(payOrderInfo.getCooperatorOrderSerial());
                }
                if (resultCode == 0) {//支付成功
                    try {
                        // Writes into the shared IXLEREX.data, so the role fields set earlier by
                        // reportUserData go out with these purchase fields.
                        IXLEREX.data.put("goods_name",extraData.getProductName());
                        IXLEREX.data.put("goods_id","");
                        IXLEREX.data.put("price",extraData.getTotalPriceCent());
                        IXLEREX.data.put("create_time",date);
                        IXLEREX.data.put("type","4");
                        Log.i("TZ", "上报支付");
                        BDGameSDK.dataReport(activity,IXLEREX.data);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The cent price is divided by 100 and cast to int, which truncates. For
                    // example, 1999 cents is reported as 19.
                    GameReportHelper.onEventPurchase("gift", extraData.getProductName(), "008", 1, "wechat", "¥", true, (int) (extraData.getTotalPriceCent() / 100));
                    // PaySuccess runs after both reports, even if the dataReport block threw and
                    // was caught.
                    iPayListener.PaySuccess(payOrderInfo.getCooperatorOrderSerial());
                }
            }
        });
    }
    }
