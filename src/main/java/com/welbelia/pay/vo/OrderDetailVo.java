package com.welbelia.pay.vo;

/**
 * 订单详情.
 */
public class OrderDetailVo {
    private String amount;
    private String merchantNm;
    private String resultFlag;
    private String errorCode;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getMerchantNm() {
        return merchantNm;
    }

    public void setMerchantNm(String merchantNm) {
        this.merchantNm = merchantNm;
    }

    public String getResultFlag() {
        return resultFlag;
    }

    public void setResultFlag(String resultFlag) {
        this.resultFlag = resultFlag;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }
}
