/*
 * Static tables of Android resource ids, drawables and strings, for the app's list screens,
 * grouped by screen. Within a group the icon, title and description arrays are read side by side,
 * so entry i of each describes the same row and their lengths must match. All arrays are public
 * static and not final, so any code can replace an array or change an entry for every reader.
 */
package com.ixrotra.config;

import com.ixrotra.R;

/**
 * 所有静态资源集合类
 * @ClassName: FusionCode
 */
public class FusionCode {
	// 我要找界面 推荐的5个广告
	public static int[] loginselectIcon = {R.drawable.image3, R.drawable.image4,
			R.drawable.image5, R.drawable.image6, R.drawable.image7,};
	/**
	 * Five titles, one for each icon in loginselectIcon at the same index.
	 */
	public static int[] loginselectTitle = {R.string.loginselectTitle1,
			R.string.loginselectTitle2, R.string.loginselectTitle3,
			R.string.loginselectTitle4,R.string.loginselectTitle5};

	// 首页5个广告描述标题
	public static int[] homeDescribe = {R.string.homeDescribe1,
			R.string.homeDescribe2, R.string.homeDescribe3,
			R.string.homeDescribe4,R.string.homeDescribe5};
	
	// 首页四个广告描述标题
	public static int[] homelistTitle = {R.string.homelistTitle1,
			R.string.homelistTitle2, R.string.homelistTitle3,
			R.string.homelistTitle4};
	// 首页图标
	public static int[] homelistviewleftImage = {R.drawable.home_ljhm,
			R.drawable.home_hmyd,R.drawable.home_hmhm};

	// 我要查界面条头icon
	public static int[] queryselfIcon = {R.drawable.queryself1,
			R.drawable.queryself2, R.drawable.queryself3,
			R.drawable.queryself4,R.drawable.queryself5,R.drawable.queryself6,
			R.drawable.queryself8};
	/**
	 * Seven entries numbered 1 to 6 and then 8, matching queryselfIcon position by position; index
	 * 6 holds the number-8 resources, so the suffixes are not indexes.
	 */
	public static int[] queryselfTitle = {R.string.queryselfTitle1,
			R.string.queryselfTitle2, R.string.queryselfTitle3,
			R.string.queryselfTitle4,R.string.queryselfTitle5,R.string.queryselfTitle6,
			R.string.queryselfTitle8};
	/**
	 * Same seven-entry order as queryselfTitle; adding or removing a row means editing all three
	 * query arrays together.
	 */
	public static int[] queryselfDescribe = {R.string.queryselfDescribe1,
			R.string.queryselfDescribe2, R.string.queryselfDescribe3,
			R.string.queryselfDescribe4,R.string.queryselfDescribe5,R.string.queryselfDescribe6,
			R.string.queryselfDescribe8};

	// 业务管理界面条头icon
	public static int[] BusinessManagementIcon = {R.drawable.businessmanagement1,
			R.drawable.businessmanagement2, R.drawable.businessmanagement3,
			R.drawable.businessmanagement4,R.drawable.businessmanagement5,R.drawable.businessmanagement9};
	/**
	 * Six titles in the order 1 to 5 then 9, paired by index with BusinessManagementIcon, so index
	 * 5 is the number-9 row.
	 */
	public static int[] BusinessManagementTitle = {R.string.businessmanagementTitle1,
			R.string.businessmanagementTitle2, R.string.businessmanagementTitle3,
			R.string.businessmanagementTitle4,R.string.businessmanagementTitle5,R.string.businessmanagementTitle9};
	/**
	 * Six descriptions in the same order as the icon and title arrays above.
	 */
	public static int[] BusinessManagementDescribe = {R.string.businessmanagementDescribe1,
			R.string.businessmanagementDescribe2, R.string.businessmanagementDescribe3,
			R.string.businessmanagementDescribe4,R.string.businessmanagementDescribe5,R.string.businessmanagementDescribe9};

	// 套餐直通车界面条头icon
	public static int[] tvBussnessIcon = {R.drawable.mytv_radisoright,
			R.drawable.mytv_vip,R.drawable.mytv_retainright, R.drawable.mytv_mycache,R.drawable.mytvzhutu4};
	/**
	 * Five titles paired by index with tvBussnessIcon; the icon names do not follow this
	 * numbering, so only position links them.
	 */
	public static int[] tvBussnessTitle = {R.string.tvBussnessTitle1,
		R.string.tvBussnessTitle2,R.string.tvBussnessTitle3, R.string.tvBussnessTitle4,R.string.tvBussnessTitle5};
	/**
	 * Five descriptions in the same order as tvBussnessTitle.
	 */
	public static int[] tvBussnessDescribe = {
			R.string.tvBussnessDescribe1,
			R.string.tvBussnessDescribe2, R.string.tvBussnessDescribe3,
			R.string.tvBussnessDescribe4,R.string.tvBussnessDescribe5};

	// 宽带客户
	public static int[] MultiBussnessIcon = {
			R.drawable.kdyearpay,R.drawable.kdusedetail};
	/**
	 * Two entries each in the icon, title and description arrays of this group.
	 */
	public static int[] MultiBussnessTitle = {
		R.string.MultiBussnessTitle1,R.string.MultiBussnessTitle2};
	public static int[] MultiBussnessDescribe = {R.string.MultiBussnessDescribe1,
			R.string.MultiBussnessDescribe2};
	
	//订购业务
	public static int[] OrderBussnessTitle = {R.string.OrderBussnessTitle1,
		R.string.OrderBussnessTitle2, R.string.OrderBussnessTitle3,R.string.OrderBussnessTitle4,R.string.OrderBussnessTitle5};
	//宽带业务详情
	public static int[] BroadBandDetaiTitle = {R.string.broadBandDetailTitle1,
			R.string.broadBandDetailTitle2};

		//帮助中心
	public static int[] HelpIcon = {
		R.drawable.helpappguid, R.drawable.helpqfree, R.drawable.helpbusinessdesc,
		R.drawable.helpbroadinfo,R.drawable.helpllq,
		R.drawable.helpbusinessshow,R.drawable.helpaboutapp,R.drawable.att800};	
	
	/**
	 * Eight help titles, one for each entry of HelpIcon.
	 */
	public static int[] HelpTitle = {
		R.string.helptitle1,R.string.helptitle2, R.string.helptitle3,R.string.helptitle4,R.string.helptitle5,
		R.string.helptitle6,R.string.helptitle7,R.string.helptitle8};	

	/**
	 * Eight descriptions aligned with HelpTitle.
	 */
	public static int[] HelpDescribe = {R.string.helpdescribe1,R.string.helpdescribe2, R.string.helpdescribe3,R.string.helpdescribe4,R.string.helpdescribe5,
			R.string.helpdescribe6,R.string.helpdescribe7,R.string.helpdescribe8};
	/**
	 * A second eight-entry list, paired by index with HelpBussnessDescDescribe below rather than
	 * with the help icons.
	 */
	public static int[] HelpBussnessDesc = {R.string.helpBussnessDesc1,R.string.helpBussnessDesc2, R.string.helpBussnessDesc3,R.string.helpBussnessDesc4,R.string.helpBussnessDesc5,
			R.string.helpBussnessDesc6,R.string.helpBussnessDesc7,R.string.helpBussnessDesc8};
	public static int[] HelpBussnessDescDescribe ={R.string.HelpBussnessDescDescribe1,R.string.HelpBussnessDescDescribe2, R.string.HelpBussnessDescDescribe3,R.string.HelpBussnessDescDescribe4,R.string.HelpBussnessDescDescribe5,
		R.string.HelpBussnessDescDescribe6,R.string.HelpBussnessDescDescribe7,R.string.HelpBussnessDescDescribe8};
	
	//招飞菜单
	public static int[] ZfMenu = {R.string.zfmenu1,R.string.zfmenu2, R.string.zfmenu3,R.string.zfmenu4,R.string.zfmenu5,R.string.zfmenu6};
	
	//服务渠道菜单
	public static int[] ServerMenu = {R.string.servermenu1,R.string.servermenu2, R.string.servermenu3};
	
	//服务和意见渠道
	public static int[] ServerAndPintMenu = {R.string.serverandommentMenu1,R.string.serverandommentMenu2};
	
	//支付安全快捷
	public static int[] payIcon = {R.drawable.payuseyd,R.drawable.paycrid, R.drawable.paymobile};
	/**
	 * Three titles aligned with payIcon; payDescribe follows the same order.
	 */
	public static int[] payTitle = {R.string.payTitle1,R.string.payTitle2, R.string.payTitle3};
	public static int[] payDescribe = {R.string.payDescribe1,R.string.payDescribe2, R.string.payDescribe3};

}
