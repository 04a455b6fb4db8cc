package com.welbelia.pay.message;

/**
 * 支付请求的返回信息.
 */
public class PayMessage {
    private String orderId;
    private String returnCode;
    private String xml;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public String getXml() {
        return xml;
    }

    public void setXml(String xml) {
        this.xml = xml;
    }
}
