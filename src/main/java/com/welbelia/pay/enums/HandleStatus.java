package com.welbelia.pay.enums;

/**
 * 服务器处理结果.
 */
public enum HandleStatus {
    /** 成功 */
    SUCESS("1");

    private final String code;

    HandleStatus(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
