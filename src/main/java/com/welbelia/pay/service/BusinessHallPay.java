/*
 * Implements the business-hall payment interface; pay builds nothing and returns null for any
 * arguments.
 */
package com.welbelia.pay.service;

import com.welbelia.pay.message.PayMessage;

/**
 * 
 * @Description 营业厅支付的请求
 */
public class BusinessHallPay implements BusinessHallPayService {

    @Override
    public PayMessage pay(String yytOrderNum, String cusNo, String zhangben,
            String returnUrl) {
        return null;
    }

}
