/*
 * Sends a China Merchants Bank payment request built from a PayDataPackageVo to the server and
 * turns the JSON reply into a PayMessage. The constructor shows a progress dialog that cannot be
 * cancelled. doInBackground makes the blocking HTTP POST off the UI thread, and onPostExecute only
 * dismisses the dialog. The returned PayMessage is the task's result. Because the dialog is shown
 * during construction, the task must be built on the UI thread.
 */
package com.welbelia.pay.asynctask;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import com.welbelia.pay.GlobalVar;
import com.welbelia.pay.enums.PayAppType;
import com.welbelia.pay.message.PayMessage;
import com.welbelia.pay.vo.PayDataPackageVo;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * 招行 支付请求需要展示dialog 阻止交互，因此封装在这里
 */
public class CmbPayAsyncTask extends AsyncTask<Void, Void, PayMessage> {

    /**
     * The result being filled in; it is created anew at the start of doInBackground, so every run
     * starts blank.
     */
    private PayMessage paymessage;
    
    private ProgressDialog dialog;
    
    /**
     * Payment data from the caller; its type decides which order fields are posted.
     */
    private PayDataPackageVo vo;

    @Override
    protected PayMessage doInBackground(Void... params) {
        paymessage = new PayMessage();
        // Stays "-1" when the type is neither mall nor business hall; only the shared bank,
        // merchant, return and sign fields are posted then.
        String orderId = "-1";
        List<NameValuePair> valuePair = new ArrayList<NameValuePair>();
        //判断商户类型
        if (PayAppType.ELECTRONIC_MALL.getCode().equals(vo.getType())) {
            // Mall orders send yyt=false and mc=true, and send the amount twice, under both amount
            // and money.
            valuePair.add(new BasicNameValuePair("orderId", vo.getOrderId()));
            valuePair.add(new BasicNameValuePair("yyt", "false"));
            valuePair.add(new BasicNameValuePair("mc", "true"));
            valuePair.add(new BasicNameValuePair("amount", vo.getAmount()));
            valuePair.add(new BasicNameValuePair("money", vo.getAmount()));
            orderId = vo.getOrderId();
        } else if (PayAppType.BUSINESS_HALL.getCode().equals(vo.getType())) {
            // Business-hall orders identify the order by yytOrderNum plus cusNo and zhangben, with
            // the yyt/mc flags reversed.
            valuePair.add(new BasicNameValuePair("yytOrderNum", vo.getYytOrderNum()));
            valuePair.add(new BasicNameValuePair("cusNo", vo.getCusNo()));
            valuePair.add(new BasicNameValuePair("zhangben", vo.getZhangben()));
            valuePair.add(new BasicNameValuePair("amount", vo.getAmount()));
            valuePair.add(new BasicNameValuePair("money", vo.getAmount()));
            valuePair.add(new BasicNameValuePair("yyt", "true"));
            valuePair.add(new BasicNameValuePair("mc", "false"));
            orderId = vo.getYytOrderNum();
        }
        // Fields shared by both types; bank=cmb selects this channel, and the return URL goes
        // under the lowercase key returnurl.
        valuePair.add(new BasicNameValuePair("bank", "cmb"));
        valuePair.add(new BasicNameValuePair("merchantPara", vo.getMerchantPara()));
        valuePair.add(new BasicNameValuePair("returnurl", vo.getReturnUrl()));
        valuePair.add(new BasicNameValuePair("sign", vo.getSign()));
        // A new client for each run; the finally block shuts its connection manager on every path.
        HttpClient httpClient = new DefaultHttpClient();
        try {
            String result;
            HttpEntity httpEntity = new UrlEncodedFormEntity(valuePair, GlobalVar.ENCODE);
            HttpPost httpRequest = new HttpPost(GlobalVar.JSCN_CMB_PAY_JSON_URL);
            httpRequest.setEntity(httpEntity);
            HttpResponse httpResponse = httpClient.execute(httpRequest);
            // Any status other than 200 gives return code "-1", with neither orderId nor xml set.
            if (httpResponse.getStatusLine().getStatusCode() == 200) {
                result = EntityUtils.toString(httpResponse.getEntity());
                Log.i("服务端数据", " result :  " + result);
                JSONObject jsonObj = new JSONObject(result);
                String returnCode = jsonObj.getString("resultFlag");
                // The payment payload is read from the name field; getString throws if resultFlag
                // or name is missing, and the catch turns that into "-1".
                String xml = jsonObj.getString("name");
                paymessage.setOrderId(orderId);
                // Normalises the flag: "1" passes through, and anything else, such as "0", becomes
                // "-1", so callers only ever see these two values.
                if ("1".equals(returnCode)) {
                    paymessage.setReturnCode(returnCode);
                } else {
                    paymessage.setReturnCode("-1");
                }
                paymessage.setXml(xml);
            } else {
                paymessage.setReturnCode("-1");
            }
        } catch (Exception e) {
            // Covers encoding, network and JSON failures alike; a failure after setOrderId leaves
            // orderId set.
            Log.e("支付异常", "支付过程中出现异常：" + e.getMessage());
            paymessage.setReturnCode("-1");
        } finally {
            httpClient.getConnectionManager().shutdown();
        }
        return paymessage;
    }


    @Override
    protected void onPostExecute(PayMessage result) {
        // Runs on the UI thread once doInBackground returns; dismissing the dialog is its only
        // work.
        super.onPostExecute(result);
        // 隐藏dialog
        dialog.dismiss();
    }
    
    public CmbPayAsyncTask(PayDataPackageVo vo, ProgressDialog dialog) {
        this.vo = vo;
        this.dialog = dialog;
        // Not cancellable, so the dialog blocks interaction until onPostExecute dismisses it.
        dialog.setMessage("支付过程中,请稍候.....");
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        // 显示dialog 
        dialog.show();
    }

}
