/*
 * Looks up an order's amount and merchant name by trade id without a login. It posts the id to the
 * server and maps the JSON reply into an OrderDetailVo. The constructor stores the dialog and id
 * and shows a blocking progress dialog. doInBackground runs the request, onPostExecute dismisses
 * the dialog, and the filled OrderDetailVo is the task's result.
 */
package com.welbelia.pay.asynctask;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.welbelia.pay.GlobalVar;
import com.welbelia.pay.enums.HandleStatus;
import com.welbelia.pay.vo.OrderDetailVo;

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
 * 未登录用户查询订单详细信息，由于网络请求，在这里将 dialog 展示页
 */
public class OrderQueryAsyncTask extends AsyncTask<Void, Void, OrderDetailVo> {

    
    private ProgressDialog dialog;
    
    /**
     * Posted as the only form field, tradeId.
     */
    private String tradeId;

    @Override
    protected void onPostExecute(OrderDetailVo result) {
        super.onPostExecute(result);
        //隐藏 dialog
        dialog.dismiss();
    }

    @Override
    protected OrderDetailVo doInBackground(Void... param) {
        // A new result for each run; amount and merchantNm are set only on success.
        OrderDetailVo message = new OrderDetailVo();
        HttpClient httpClient = new DefaultHttpClient();
        try {
            String result;
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("tradeId", tradeId));
            HttpEntity httpEntity = new UrlEncodedFormEntity(params, GlobalVar.ENCODE);
            HttpPost httpRequest = new HttpPost(GlobalVar.ORDER_DETAIL_NOT_LOGIN_JSON_URl);
            httpRequest.setEntity(httpEntity);
            HttpResponse httpResponse = httpClient.execute(httpRequest);
            if (httpResponse.getStatusLine().getStatusCode() == 200) {
                result = EntityUtils.toString(httpResponse.getEntity());
                JSONObject jsonObj = new JSONObject(result);
                String resultFlag = jsonObj.getString("resultFlag");
                // Success means resultFlag equals the HandleStatus.SUCESS code; the stored flag is
                // then the literal "1".
                if (HandleStatus.SUCESS.getCode().equals(resultFlag)) {
                    message.setAmount(jsonObj.getString("amount"));
                    message.setMerchantNm(jsonObj.getString("merchantNm"));
                    message.setResultFlag("1");
                } else {
                    // A failure flag from the server and a non-200 status both set errorCode and
                    // resultFlag to "-1".
                    message.setErrorCode("-1");
                    message.setResultFlag("-1");
                }
            } else {
                message.setErrorCode("-1");
                message.setResultFlag("-1");
            }
        } catch (Exception e) {
            // Exceptions set only resultFlag to "-1" and leave errorCode as it was; this includes
            // a missing amount or merchantNm key in a successful reply, and in that case amount
            // may already be set.
            message.setResultFlag("-1");
        } finally {
            // Releases this run's client connections on every path.
            httpClient.getConnectionManager().shutdown();
        }
        return message;
    }
    
    public OrderQueryAsyncTask(ProgressDialog dialog, String tradeId) {
        this.dialog = dialog;
        this.tradeId = tradeId;
        this.dialog.setMessage("查询中,请稍候.....");
        this.dialog.setIndeterminate(true);
        // Not cancellable, so the dialog stays until onPostExecute dismisses it.
        this.dialog.setCancelable(false);
        this.dialog.show();
    }

}
