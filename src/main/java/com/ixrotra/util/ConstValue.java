/*
 * Holds the server addresses and endpoint URLs the app calls, plus the shared-preferences file
 * name. Most endpoints are built at class initialization by appending a path to SERVER_URL, so
 * changing SERVER_URL moves all of them at once. UPDATE_SERVER, GOOGLE_MAP_URI and
 * PAY_BANK_NOWPAY_URL stand alone and must be edited separately. Entries ending in "?" are
 * prefixes for a query string appended by the caller.
 */
package com.ixrotra.util;

public final class ConstValue {
	/**
	 * Points to the file whose JSON, with fields vercode, url and vername, CheckUpdateAsync parses
	 * to decide on an upgrade.
	 */
	public static final String UPDATE_SERVER = "http://203.0.113.20:8002/dzyytFile/upload/android/jscnApp.txt"; //自动更新的服务器地址
	
	/** 服务器的URL */
	public static final String SERVER_URL = "http://203.0.113.10:8003/jsbcServer/";
	
	/**
	 * Geocoding request prefix with XML output; the search text is appended after q=.
	 */
	public static final String GOOGLE_MAP_URI="http://maps.google.cn/maps/geo?output=xml&key=abcdef&q=";
	
	/** 登录的URL */
	public static final String LOGIN_URL = SERVER_URL + "login.jspx?";
	
	/**
	 * Already carries a fixed topupChannel=10 query, so any further parameters must start with
	 * '&'.
	 */
	public static final String PAY_BANK_TL_URL = SERVER_URL + "cardRecharge.jspx?topupChannel=10";
	
	/**历史账单的URL*/
	public static final String ALLBILL_URL = SERVER_URL + "getCusBillInfo.jspx?";
	
	
	/** 需要支付的银行充值费用 */
	public static final String PAY_BANK_NEEDMONERY_URL = SERVER_URL + "bankRechargeInfo.jspx";
	
	/**
	 * Order-payment counterpart of PAY_BANK_NEEDMONERY_URL; only the endpoint path differs.
	 */
	public static final String ORDER_PAY_BANK_NEEDMONERY_URL = SERVER_URL + "bankOrderRechargeInfo.jspx";
	
	public static final String ORDER_URL = SERVER_URL + "bisBuyBase.jspx?";

	/**
	 * Uses its own host rather than SERVER_URL. Its returnurl parameter embeds the SERVER_URL host
	 * with result.jspx, so moving the server also means editing this string.
	 */
	public static final String PAY_BANK_NOWPAY_URL = "http://203.0.113.30/merchant/person/pc/app/yytOrderPay?" +
			"zhangben=999&terminalType=6&returnurl=http://203.0.113.10:8003/jsbcServer/result.jspx";

	/** 充值URL */
	public static final String RECHARGE_URL = SERVER_URL + "payment.jspx?";

	/** 获取账号信息的URL */
	public static final String ACCOUNT_BLANCE_URL = SERVER_URL + "accountInfo.jspx";
	
	/** 用于用户的基本信息资料 */
	public static final String BASICINFOR_URL = SERVER_URL + "baseInfo.jspx";
	
	/** 用于检测登录用户是否存在的URL */
	public static final String CHECKUSERATTEND_URL = SERVER_URL + "checkUserAttend.jspx?";
	
	/**
	 * Carries fixed spage=1 and ipage=1000 parameters, so callers add anything further with '&'.
	 */
	public static final String DETAILLIST_URL = SERVER_URL + "billdianboInfo.jspx?spage=1&ipage=1000";
	
	/**消费明细的URL*/
	public static final String CONSUMEDETAIL_URL = SERVER_URL + "billaccountInfo.jspx?";
	
	/** 故障报修的URL */
	public static final String GZBX_URL = SERVER_URL + "guzhang.jspx?";

	/** 修改绑定信息的URL */
	public static final String MODIFYBASEINFO_URL = SERVER_URL + "editbaseInfo.jspx?";
	
	/** 修改密码的URL */
	public static final String MODIFY_PWD_URL = SERVER_URL + "updateCPassword.jspx?";
	
	/** 商家详情的URL */
	public static final String BUSINESS_COMMEND_ITEM_URL = SERVER_URL + "bisDetail.jspx?";

	/** 商家的URL */
	public static final String MYBUSINESS_URL = SERVER_URL + "bisInfo.jspx";
	
	/**摇奖的URL*/
	public static final String GETSHAKENUM_URL = SERVER_URL + "toLotteryActivity.jspx?";
	
	/** 商家建立账本的URL */
	public static final String CMZ_URL = SERVER_URL + "otherBisList.jspx?";

	/** more 中 商家推荐的URL */
	public static final String BUSINESS_COMMEND_URL = SERVER_URL + "bisRecommend.jspx?";

	/** 分享成功赠送的URL */
	public static final String SHAREBLOG_URL = SERVER_URL + "toShareBlog.jspx?";

	/** 点播的URL */
	public static final String DGDD_URL = SERVER_URL + "reservation.jspx?";

	public static final String YYJL_URL = SERVER_URL + "yuyue.jspx?";

	/**发送短信的URL*/
	public static final String SENDMSGCODE_URL = SERVER_URL + "sendMsgCode.jspx?";
	
	/**领取红包的URL*/
	public static final String RecevieTickets_URL = SERVER_URL + "toRecevieTickets.jspx?";
	
	/**商家的办理和介绍URL*/
	public static final String BUSINESSDESC_URL = SERVER_URL + "tcms/a/bangzhuyuzhichi/yewubanlijieshao/index.html";
	
	public static final String YINGYEWANGDIAN_URL = SERVER_URL + "tcms/a/bangzhuyuzhichi/yingyewangdian/index.html";
	
	public static final String JIDINGHE_ZHENGCE_WANGDIAN_URL = SERVER_URL + "tcms/a/bangzhuyuzhichi/jidinghezhengcexinxijifuwuwangdi/index.html";
	
	public static final String FUWUQUDAO_URL = SERVER_URL + "tcms/a/bangzhuyuzhichi/fuwuqudao/index.html";
	
	public static final String ZIFEIBIAOZHUN_URL = SERVER_URL + "tcms/a/bangzhuyuzhichi/zifeibiaozhun/index.html";

	/** 获取活动区域列表的URL */
	public static final String ACTIVITYAREA_URL = SERVER_URL + "getPosterList.jspx?";
	
	/** 获取已经建立账本商家的URL */
	public static final String TVBUSINESS_URL = SERVER_URL + "tvBisList.jspx?";
	
	public static final String GUILD_IMAGE_URL = SERVER_URL + "banner.jspx?"; 
	
	/**
	 * Name of the SharedPreferences file, not a URL.
	 */
	public static final String SHAREDPREFERENCES="userSharedPreferences";
	
	/**
	 * These three are query prefixes under SERVER_URL; callers append parameters after the
	 * trailing '?'.
	 */
	public static final String CHARGESBANK_AREAS_URL=SERVER_URL+"getOrganizeByCityId.jspx?";
	
	public static final String CHARGESBANK_BANKS_URL=SERVER_URL+"collectBankAspect.jspx?";
	
	public static final String BankRechargeOrder_Url=SERVER_URL+"bankRechargeOrder.jspx?";
	
	/** 取消我的业务的URL */
	public static final String UNSUBSCRIBE_URL = SERVER_URL + "bisCancelBase.jspx?";
	
	public static final String CANCELORDER_URL = SERVER_URL + "doCancelOrder.jspx?"; 
	
}
