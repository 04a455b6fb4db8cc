/*
 * Implements the e-commerce payment interface; pay returns null for any order and URL.
 */
package com.welbelia.pay.service;

import com.welbelia.pay.message.PayMessage;

/** * @Description 电商平台的支付类  */
public class ElectronicMallPay implements ElectronicMallPayService {

    @Override
    public PayMessage pay(String orderId, String returnUrl) {
        return null;
    }

}
