package com.welbelia.pay.service;

import com.welbelia.pay.message.PayMessage;

/**
 * 
 * @Description 营业厅支付接口
 */
public interface BusinessHallPayService {

    /**
     * 营业厅支付
     * @param yytOrderNum 营业厅订单号
     * @param cusNo 用户号
     * @param zhangben 用户账本
     * @param returnUrl 用户返回的地址
     * @return 返回平台的响应
     */
    public PayMessage pay(String yytOrderNum, String cusNo, String zhangben,
            String returnUrl);
}
