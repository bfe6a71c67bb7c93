/*
 * Serves the IPay interface for the UC channel by forwarding every payment to the UCDefaultSDK
 * singleton and reporting every method name as supported.
 */
package com.aldano.sdk.p;

import android.app.Activity;

import com.aldano.sdk.model.IPay;
import com.aldano.sdk.model.PayParams;
import com.aldano.sdk.utils.LogUtil;

public class UCPayModel implements IPay {

    public UCPayModel(Activity activity) {
        LogUtil.i("UCPayModel   支付模块初始化");
    }

    @Override
    public void pay(PayParams params) {
        UCDefaultSDK.getInstance().pay(params);
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        return true;
    }
}
