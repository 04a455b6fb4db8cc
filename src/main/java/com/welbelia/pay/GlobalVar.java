package com.welbelia.pay;

/**
 * 全局变量管理类.
 */
public class GlobalVar {

    /**
     * 服务器基础地址（设置了 jscn.server 时用它）.
     */
    public static final String URL  = System.getProperty("jscn.server", "http://" + GlobalVar.HOST + ":" + GlobalVar.PORT);

    /**
     * 服务器IP地址.
     */
    public static final String HOST = "203.0.113.10"; 
    
    /**
     * 应用端口.
     */
    public static final String PORT = "80"; 

    /**
     * 招行 支付请求URL
     */
    public static final String JSCN_CMB_PAY_JSON_URL = URL + "/merchant/androidPay/createMobileCmb";
    
    /**
     * 银联 支付请求URL
     */
    public static final String JSCN_UNION_PAY_JSON_URL = URL + "/merchant/androidPay/unionPay/unionPayOne";
    
    /**
     * 未登录查询订单详情URL
     */
    public static final String ORDER_DETAIL_NOT_LOGIN_JSON_URl = URL + "/merchant/androidPay/tradeDetailNotLogin";
    
    /**
     * ENCODE 默认编码
     */
    public static final String ENCODE = "UTF-8";
    
    /**
     * 应用版本信息
     */
    public static final String APP_VERSION = "ver1.0";
}
