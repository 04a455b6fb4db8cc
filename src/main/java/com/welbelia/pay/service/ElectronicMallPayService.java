package com.welbelia.pay.service;

import com.welbelia.pay.message.PayMessage;

/** * @Description 电商支付接口   */
public interface ElectronicMallPayService {
    
    /**
     * 电商平台支付请求
     * @param orderId 定单号
     * @param returnUrl 用户返回地址
     * @return  返回平台的响应
     */
    public PayMessage pay(String orderId,String returnUrl);

}
