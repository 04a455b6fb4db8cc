package com.welbelia.pay.enums;

/**
 * 支付应用类型.
 */
public enum PayAppType {
    /** 电子商城 */
    ELECTRONIC_MALL("000001"),
    /** 营业厅 */
    BUSINESS_HALL("000002");

    private final String code;

    PayAppType(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
