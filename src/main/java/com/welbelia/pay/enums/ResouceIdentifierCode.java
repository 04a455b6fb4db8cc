package com.welbelia.pay.enums;

/**
 * 按名称查找资源时用的资源类型.
 */
public enum ResouceIdentifierCode {
    id, layout, string, drawable;

    public String getCode() {
        return name();
    }
}
