/*
 * Starts an Alipay payment on a new thread and reports the outcome as a PayEntity posted on the
 * default EventBus instead of returning it. Empty order info stops with a log and toast on the
 * calling thread before any thread starts. payV2 chooses the SDK's map-returning or
 * string-returning call, and AliPayResult parses either form; its status code then sets the state.
 */
package com.renvaren.loginSharePay.alipay;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.renvaren.loginSharePay.entity.PayEntity;
import com.renvaren.loginSharePay.type.PlatformType;
import com.renvaren.loginSharePay.type.StateType;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AliPayUtils {

    public static void aliPay(final Activity activity, final String orderInfo, final boolean payV2) {
        if (TextUtils.isEmpty(orderInfo)) {
            Log.e("MSDY", "发起支付宝支付失败");
            Toast.makeText(activity, "发起支付宝支付失败", Toast.LENGTH_SHORT).show();
            return;
        }

        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                Log.e("MSDY", "支付版本号:" + alipay.getVersion());
                AliPayResult aliPayResult;
                if (payV2) {
                    Map<String, String> result = alipay.payV2(orderInfo, true);
                    aliPayResult = new AliPayResult(result);
                } else {
                    String result = alipay.pay(orderInfo, true);
                    aliPayResult = new AliPayResult(result);
                }

                // The full parsed result goes into info whatever the status is.
                PayEntity payEntity = new PayEntity();
                payEntity.setPlatformType(PlatformType.ALiPay);
                payEntity.setInfo(aliPayResult.toString());
                String resultInfo = aliPayResult.getResult();// 同步返回需要验证的信息
                String resultStatus = aliPayResult.getResultStatus();

                // "9000" maps to SUCCESS and "8000" to WAIT_CONFIRM; any other code, including a
                // missing one, maps to FAIL.
                if (TextUtils.equals(resultStatus, "9000")) {
                    payEntity.setStateType(StateType.SUCCESS);
                } else if (TextUtils.equals(resultStatus, "8000")) {
                    payEntity.setStateType(StateType.WAIT_CONFIRM);
                } else {
                    payEntity.setStateType(StateType.FAIL);
                }

                // Posted from the worker thread, so EventBus subscribers that touch views must
                // request main-thread delivery.
                EventBus.getDefault().post(payEntity);
            }
        };

        // 必须异步调用
        new Thread(payRunnable).start();
    }
}
