/*
 * Hosts a five-tab bottom bar and a content area that shows one embedded child activity at a time,
 * run through the group's LocalActivityManager. switchPage is the single way to open a page: it
 * maps a numeric page id to an activity class and pushes a Record holding the id and Intent onto
 * Session's shared recordList stack. It then starts the activity in the manager under that id and
 * puts the activity's window decor view into pageContainer. Tab ids 0–4 clear the stack so each
 * tab starts a new history, while higher ids are stacked on top. The back key and back() pop that
 * stack and redisplay the page below. Lifecycle calls are forwarded to the manager, and onResume
 * reacts to flags that other code sets on Session.
 */
package com.ixrotra.ui;

import android.app.ActivityGroup;
import android.app.Dialog;
import android.app.LocalActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.welbelia.pay.model.PayOrderHandlerActvity;
import com.ixrotra.adapter.TabAdapter;
import com.ixrotra.application.Session;
import com.ixrotra.entity.Record;
import com.ixrotra.util.CheckUpdateAsync;
import com.ixrotra.util.CustomDialog;
import com.ixrotra.util.JscnAppTools;

/**
 * 底部MainPage类
 * 
 */
public class MainActivityGroup extends ActivityGroup implements
		AdapterView.OnItemClickListener {

	// 底部MainPage GridView
	private GridView bottomMainPage = null;
	/**
	 * Holds at most one child decor view at a time; switchPage and both back paths empty it before
	 * adding the next one.
	 */
	private LinearLayout pageContainer = null;
	// 本地化Activity管理器
	private LocalActivityManager localActivityManager = null;
	// 当前子页面的Intent
	private Intent intents = null;

	/**
	 * Set to this in initView; used as the Context for the adapter and toasts.
	 */
	private Context context = null;

	/**
	 * Receives the current page id through setFocus, so the highlighted tab follows every
	 * switchPage call.
	 */
	private TabAdapter tabAdapter = null;

	/**
	 * The application object cast to Session; its isLogin, isBack and isMenu flags steer the menu
	 * and onResume.
	 */
	private Session session=null;

	// 底部MainPage图标
	private Integer[] tabImages = { R.drawable.tab_home_pressed,
			R.drawable.tab_search, R.drawable.tab_money,
			R.drawable.tab_transact, R.drawable.tab_help };

	/**
	 * Order matters: the layout must be inflated before initView looks up views, and initView must
	 * assign bottomMainPage before setListener registers on it.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		initView(savedInstanceState);

		setListener();

	}

	/**
	 * 初始化组件
	 */
	private void initView(Bundle savedInstanceState) {
		// The cast requires the application class to be Session, or this throws ClassCastException
		// at startup.
		session=(Session)getApplication();
         // Registers this activity with the application-wide session object.
         session.addActivity(this);
		localActivityManager = getLocalActivityManager();
		// Must run before any child is started so the manager can restore child state from
		// savedInstanceState.
		localActivityManager.dispatchCreate(savedInstanceState);
		context = MainActivityGroup.this;
		pageContainer = (LinearLayout) findViewById(R.id.pageContainer);
		bottomMainPage = (GridView) findViewById(R.id.tabGridView);
		// Hides the grid's default selection highlight; the tab highlight comes from
		// tabAdapter.setFocus instead.
		bottomMainPage.setSelector(new ColorDrawable(Color.TRANSPARENT));
		// One fifth of the screen width per tab; for example, a 480 px wide display gives 96 px
		// cells.
		int width = getWindowManager().getDefaultDisplay().getWidth() / 5;
		// All cells take the minimum height of the pressed home icon, so that drawable sets the
		// bar's height.
		int height = getResources()
				.getDrawable(R.drawable.tab_home_pressed).getMinimumHeight();
				
		tabAdapter = new TabAdapter(context, tabImages, width, height);
		bottomMainPage.setAdapter(tabAdapter);
		// Opens the home tab at startup, which also resets recordList to a single home record.
		switchPage(0, null);
	}
	
	//重写选项菜单
	public boolean onPrepareOptionsMenu(Menu menu) {
		menu.clear();
		MenuInflater inflater = getMenuInflater();
		if (session.isLogin) {
			inflater.inflate(R.menu.login_after_menu, menu);
		}
		else if (!session.isLogin) {
			inflater.inflate(R.menu.login_before_menu, menu);
		}
		return true;
	}
	
	/**
	 * 选项菜单的监听事件
	 */
	public boolean onOptionsItemSelected(MenuItem item) {

		// Every branch returns true, including unknown ids, so the selection is always reported as
		// handled.
		int item_id = item.getItemId();
		switch (item_id) {
			case R.id.logoutMenu:
			    // Only clears the session flag; the next time the menu opens, onPrepareOptionsMenu
			    // shows the logged-out menu.
			    session.isLogin=false;
				Toast.makeText(context, R.string.logou_success,Toast.LENGTH_SHORT).show();
				break;
			case R.id.changeUserMenu :
				// Starts the login screen through JscnAppTools as a separate page, not inside
				// pageContainer, and leaves recordList untouched.
				JscnAppTools.getInstance().startPage(this, LoginSelectActivity.class, null);
				break;
			case R.id.searchMenu:
				Bundle bun=new Bundle();
				// The area screen receives menuAreaChoice=true in its extras when it is opened
				// from this menu.
				bun.putBoolean("menuAreaChoice", true);
				JscnAppTools.getInstance().startPage(this, AreaChoiceActivity.class, bun);
				break;
			case R.id.updateMenu:
				// The flag is set before the network check, so it stays true even when the check
				// below returns early.
				Session.getInstance().setUpdateFlag(true); //表明手动检查更新
				if(!JscnAppTools.getInstance().hasNetwork(this)){
					// noNetDialogShow returns the dialog's content view with the CustomDialog
					// stored as its tag; that tag is how the cancel button gets the dialog to
					// dismiss.
					View view = JscnAppTools.getInstance().noNetDialogShow(this);
					final CustomDialog dialog = (CustomDialog)view.getTag(); 
					Button cancelBtn = (Button) view.findViewById(R.id.btn_cancel);
					cancelBtn.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.dismiss();
						}
					});
					// Returns early, so no update check starts without a network.
					return true;
				}
				// Reached only when hasNetwork reports a connection.
				new CheckUpdateAsync(this).execute();
				break;
			case R.id.helpMenu:
				// Same effect as tapping the fifth tab: the page history is cleared and the help
				// page becomes the only record.
				switchPage(4, null);
				break;
			case R.id.loginMenu:
				JscnAppTools.getInstance().startPage(this, LoginSelectActivity.class, null);
				break;
			default : break;
		}
		return true;
	}
	/**
	 * 设置监听器
	 */
	private void setListener() {
		// Must follow initView, which assigns bottomMainPage.
		bottomMainPage.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The grid position is used directly as the page id, so positions 0–4 open the five tab
		// pages.
		switchPage(position, null);
	}
	// 根据每个子页面的ID设置不同的Activity
	/**
	 * @param id: MainPage, QuerySelf, PayMoney, Transact, Help, Other
	 * @param bundle: 需要传递的参数集合
	 */
	public void switchPage(int id, Bundle bundle) {
		// If id matches no case, pageView stays null and the container is left empty, but the tab
		// focus below still moves to that id.
		pageContainer.removeAllViews();
		// The id is passed through unchanged even when it is above 4, which is past the five tabs.
		tabAdapter.setFocus(id);
		Window pageView = null;
		// Key for non-tab pages, used both as the manager's activity id and as the record id; for
		// example, id 9 gives "subPageView9", so reopening id 9 reuses that key.
		String subPageViewId = "subPageView" + id;
		Record record = null;
		// Replacing null with an empty Bundle means the putExtras calls below always receive a
		// bundle.
		if (bundle == null) {
			bundle = new Bundle();
		}
		switch (id) {
			// 如果用户点击底部MainPage GridView中的MainPage按钮，则显示首页的视图界面
			case 0:
				 // Clearing first leaves home as the only record, so a later back press takes the
				 // home or exit path in dispatchKeyEvent.
				 Session.getInstance().recordList.clear();
				intents = new Intent(this, HomePageActivity.class);
				// With FLAG_ACTIVITY_CLEAR_TOP, LocalActivityManager destroys and recreates an
				// existing activity under the same id, so home is rebuilt on every visit.
				intents.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				record = new Record();
				record.setId("HomePageActivity");
				record.setIntent(intents);
				Session.getInstance().recordList.push(record);
				
				// Tab pages use their class name as the manager id, unlike the numbered keys used
				// for ids 5 and up.
				pageView = localActivityManager.startActivity(
						"HomePageActivity", intents);
				break;
			// 如果用户点击底部MainPage GridView中的QuerySelf按钮，则显示QuerySelf的视图界面
			case 1:
				Session.getInstance().recordList.clear();
				intents = new Intent(this, QuerySelfActivity.class);
				// With FLAG_ACTIVITY_SINGLE_TOP, an existing instance under this id is kept and
				// handed the new intent instead of being recreated; tabs 2–4 follow the same
				// pattern, and none of the tabs receive the bundle.
				intents.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				record = new Record();
				record.setId("QuerySelfActivity");
				record.setIntent(intents);
				Session.getInstance().recordList.push(record);
				
				pageView = localActivityManager.startActivity(
						"QuerySelfActivity", intents);
				break;
			// 如果用户点击底部MainPage GridView中的PayMoney按钮，则显示PayMoney的视图界面
			case 2:
				Session.getInstance().recordList.clear();
				intents = new Intent(this, PayMoneyActivity.class);
				intents.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				record = new Record();
				record.setId("PayMoneyActivity");
				record.setIntent(intents);
				Session.getInstance().recordList.push(record);
				
				pageView = localActivityManager.startActivity(
						"PayMoneyActivity", intents);
				break;
			// 如果用户点击底部MainPage GridView中的Transact按钮，则显示Transact的视图界面
			case 3:
				Session.getInstance().recordList.clear();
				intents = new Intent(this, BusinessMainActivity.class);
				intents.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				record = new Record();
				record.setId("BusinessMainActivity");
				record.setIntent(intents);
				Session.getInstance().recordList.push(record);
				
				pageView = localActivityManager.startActivity(
						"BusinessMainActivity", intents);
				break;
			// 如果用户点击底部MainPage GridView中的Help按钮，则显示Help的视图界面
			case 4:
				// Also reached from the help menu item.
				Session.getInstance().recordList.clear();
				intents = new Intent(this, HelpMainActivity.class);
				intents.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				record = new Record();
				record.setId("HelpMainActivity");
				record.setIntent(intents);
				Session.getInstance().recordList.push(record);
				
				pageView = localActivityManager.startActivity(
						"HelpMainActivity", intents);
				break;
			// From here on, pages are stacked on the current history without clearing it. Opening
			// the same id twice pushes two records with one key, so back pops one of them and then
			// restarts that same key from the record below.
			case 5:
				intents = new Intent(this, AdsDetailActivity.class);
				// Carries the caller's extras, or none if the caller passed null.
				intents.putExtras(bundle);
				record = new Record();
				record.setId(subPageViewId);
				record.setIntent(intents);
				Session.getInstance().recordList.push(record); 
				intents.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				pageView = localActivityManager.startActivity(subPageViewId,
						intents);
				break;
			case 6:
				// This page gets no extras; the bundle is dropped, as it is for ids 41 and 42.
				intents = new Intent(this, LoginSelectActivity.class);
				record = new Record();
				record.setId(subPageViewId);
				record.setIntent(intents);
				Session.getInstance().recordList.push(record); 
				// The flag is added after the record is pushed; CLEAR_TOP makes the manager
				// recreate an existing activity under this key rather than reuse it.
				intents.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				pageView = localActivityManager.startActivity(subPageViewId,
						intents);
				break;
			case 7:
				intents = new Intent(this, BasicInformationActivity.class);
				intents.putExtras(bundle);
				record = new Record();
				record.setId(subPageViewId);
				record.setIntent(intents);
				Session.getInstance().recordList.push(record); 
				intents.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				pageView = localActivityManager.startActivity(subPageViewId,
						intents);
				break;
			case 8:
				intents = new Intent(this, MyBussnessActivity.class);
				intents.putExtras(bundle);
				record = new Record();
				record.setId(subPageViewId);
				record.setIntent(intents);
				Session.getInstance().recordList.push(record); 
				intents.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				pageView = localActivityManager.startActivity(subPageViewId,
						intents);
				break;
			case 9:
				intents = new Intent(this, AccountBalanceActivity.class);
				intents.putExtras(bundle);
				record = new Record();
				record.setId(subPageViewId);
				record.setIntent(intents);
				Session.getInstance().recordList.push(record); 
				intents.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				pageView = localActivityManager.startActivity(subPageViewId,
						intents);
				break;
			case 10:
				intents = new Intent(this, BillActivity.class);
				intents.putExtras(bundle);
				record = new Record();
				record.setId(subPageViewId);
				record.setIntent(intents);
				Session.getInstance().recordList.push(record); 
				intents.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				pageView = localActivityManager.startActivity(subPageViewId,
						intents);
				break;
			case 11:
				intents = new Intent(this, MoreDetailBillActivity.class);
				intents.putExtras(bundle);
				record = new Record();
				record.setId(subPageViewId);
				record.setIntent(intents);
				Session.getInstance().recordList.push(record); 
				intents.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				pageView = localActivityManager.startActivity(subPageViewId,
						intents);
				break;
			case 12:
				intents = new Intent(this, PayHistoryActivity.class);
				intents.putExtras(bundle);
				record = new Record();
				record.setId(subPageViewId);
				record.setIntent(intents);
				Session.getInstance().recordList.push(record); 
				intents.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				pageView = localActivityManager.startActivity(subPageViewId,
						intents);
				break;
			case 13:
				intents = new Intent(this, PwdModifyActivity.class);
				intents.putExtras(bundle);
				record = new Record();
				record.setId(subPageViewId);
				record.setIntent(intents);
				Session.getInstance().recordList.push(record); 
				intents.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				pageView = localActivityManager.startActivity(subPageViewId,
						intents);
				break;
			case 14:
				intents = new Intent(this, OrderSearchActivity.class);
				intents.putExtras(bundle);
				record = new Record();
				record.setId(subPageViewId);
				record.setIntent(intents);
				Session.getInstance().recordList.push(record); 
				intents.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				pageView = localActivityManager.startActivity(subPageViewId,
						intents);
				break;
			case 15:
				intents = new Intent(this, LogonActivity.class);
				intents.putExtras(bundle);
				record = new Record();
				record.setId(subPageViewId);
				record.setIntent(intents);
				Session.getInstance().recordList.push(record); 
				intents.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				pageView = localActivityManager.startActivity(subPageViewId,
						intents);
				break;
			case 16:
				intents = new Intent(this, BankPayNextActivity.class);
				intents.putExtras(bundle);
				record = new Record();
				record.setId(subPageViewId);
				record.setIntent(intents);
				Session.getInstance().recordList.push(record); 
				intents.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				// getLocalActivityManager() returns the same manager stored in
				// localActivityManager, so this behaves like the other cases.
				pageView = getLocalActivityManager().startActivity(subPageViewId,
						intents);
				break;
				//银行卡支付之前的页面
			case 17:
				// The order-handling page shown before bank-card payment, from the pay package.
				intents = new Intent(this, PayOrderHandlerActvity.class);
				intents.putExtras(bundle);
				record = new Record();
				record.setId(subPageViewId);
				record.setIntent(intents);
				Session.getInstance().recordList.push(record); 
				intents.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				pageView = localActivityManager.startActivity(subPageViewId,
						intents);
				break;
			case 18:
				intents = new Intent(this, BankPayActivity.class);
				intents.putExtras(bundle);
				record = new Record();
				record.setId(subPageViewId);
				record.setIntent(intents);
				Session.getInstance().recordList.push(record); 
				intents.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				pageView = localActivityManager.startActivity(subPageViewId,
						intents);
				break;
			case 19:
				intents = new Intent(this, CommonCardActivity.class);
				intents.putExtras(bundle);
				record = new Record();
				record.setId(subPageViewId);
				record.setIntent(intents);
				Session.getInstance().recordList.push(record); 
				intents.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				pageView = localActivityManager.startActivity(subPageViewId,
						intents);
				break;
			case 20:
				intents=new Intent(this, TVBussnessActivity.class);
				intents.putExtras(bundle);
				record = new Record();
				record.setId(subPageViewId);
				record.setIntent(intents);
				Session.getInstance().recordList.push(record); 
				intents.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				pageView = localActivityManager.startActivity(subPageViewId,
						intents);
				break;
			case 21:
				intents=new Intent(this,PromotionActivity.class);
				intents.putExtras(bundle);
				record = new Record();
				record.setId(subPageViewId);
				record.setIntent(intents);
				Session.getInstance().recordList.push(record); 
				intents.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				pageView = localActivityManager.startActivity(subPageViewId,
						intents);
				break;
			case 22:
				intents=new Intent(this,PromotionDetailActivity.class);
				intents.putExtras(bundle);
				record = new Record();
				record.setId(subPageViewId);
				record.setIntent(intents);
				Session.getInstance().recordList.push(record); 
				intents.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				pageView = localActivityManager.startActivity(subPageViewId,
						intents);
				break;
			case 23:
				intents=new Intent(this, DgInformationActivity.class);
				intents.putExtras(bundle);
				record = new Record();
				record.setId(subPageViewId);
				record.setIntent(intents);
				Session.getInstance().recordList.push(record); 
				intents.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				pageView = localActivityManager.startActivity(subPageViewId,
						intents);
				break;
			case 24:
				intents=new Intent(this,DgResultActivity.class);
				intents.putExtras(bundle);
				record = new Record();
				record.setId(subPageViewId);
				record.setIntent(intents);
				Session.getInstance().recordList.push(record); 
				intents.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				pageView = localActivityManager.startActivity(subPageViewId,
						intents);
				break;
			case 25:
				intents=new Intent(this,BroadBandDeaiActivity.class);
				intents.putExtras(bundle);
				record = new Record();
				record.setId(subPageViewId);
				record.setIntent(intents);
				Session.getInstance().recordList.push(record); 
				intents.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				pageView = localActivityManager.startActivity(subPageViewId,
						intents);
				break;
			case 26: //业务描述详情
				// Ids 26 and 34 open the same class but under different keys, "subPageView26" and
				// "subPageView34", so they run as separate instances with separate records.
				intents=new Intent(this,BusinessDescDetailActivity.class);
				intents.putExtras(bundle);
				record = new Record();
				record.setId(subPageViewId);
				record.setIntent(intents);
				Session.getInstance().recordList.push(record); 
				intents.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				pageView = localActivityManager.startActivity(subPageViewId,
						intents);
				break;
			case 27:
				// Ids 27 and 36 likewise open the same class under different keys.
				intents=new Intent(this,BroadbandActivity.class);
				intents.putExtras(bundle);
				record = new Record();
				record.setId(subPageViewId);
				record.setIntent(intents);
				Session.getInstance().recordList.push(record); 
				intents.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				pageView = localActivityManager.startActivity(subPageViewId,
						intents);
				break;
			case 28:
				intents=new Intent(this,BusinessPointMapActivity.class);
				intents.putExtras(bundle);
				record = new Record();
				record.setId(subPageViewId);
				record.setIntent(intents);
				Session.getInstance().recordList.push(record); 
				intents.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				pageView = localActivityManager.startActivity(subPageViewId,
						intents);
				break;
			case 29:
				intents=new Intent(this,MultiBussnessActivity.class);
				intents.putExtras(bundle);
				record = new Record();
				record.setId(subPageViewId);
				record.setIntent(intents);
				Session.getInstance().recordList.push(record); 
				intents.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				pageView = localActivityManager.startActivity(subPageViewId,
						intents);
				break;
			case 30:
				intents=new Intent(this,MultiGnKtActivity.class);
				intents.putExtras(bundle);
				record = new Record();
				record.setId(subPageViewId);
				record.setIntent(intents);
				Session.getInstance().recordList.push(record); 
				intents.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				pageView = localActivityManager.startActivity(subPageViewId,
						intents);
				break;
			case 31:
				intents=new Intent(this,MultiZzListActivity.class);
				intents.putExtras(bundle);
				record = new Record();
				record.setId(subPageViewId);
				record.setIntent(intents);
				Session.getInstance().recordList.push(record); 
				intents.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				pageView = localActivityManager.startActivity(subPageViewId,
						intents);
				break;
			case 32:
				intents=new Intent(this,OrderActivity.class); 
				intents.putExtras(bundle);
				record = new Record();
				record.setId(subPageViewId);
				record.setIntent(intents);
				Session.getInstance().recordList.push(record); 
				intents.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				pageView = localActivityManager.startActivity(subPageViewId,
						intents);
				break;
			case 33: //业务描述
				intents=new Intent(this,BusinessDescActivity.class); 
				intents.putExtras(bundle);
				record = new Record();
				record.setId(subPageViewId);
				record.setIntent(intents);
				Session.getInstance().recordList.push(record); 
				intents.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				pageView = localActivityManager.startActivity(subPageViewId,
						intents);
				break;
			case 34: //业务描述详情
				intents=new Intent(this,BusinessDescDetailActivity.class);
				intents.putExtras(bundle);
				record = new Record();
				record.setId(subPageViewId);
				record.setIntent(intents);
				Session.getInstance().recordList.push(record); 
				intents.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				pageView = localActivityManager.startActivity(subPageViewId,
						intents);
				break;
			case 35: //银行缴费
				intents=new Intent(this,ChargesBankActivity.class);
				intents.putExtras(bundle);
				record = new Record();
				record.setId(subPageViewId);
				record.setIntent(intents);
				Session.getInstance().recordList.push(record); 
				intents.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				pageView = localActivityManager.startActivity(subPageViewId,
						intents);
				break;
			case 36: //宽带安装
				intents=new Intent(this,BroadbandActivity.class);
				intents.putExtras(bundle);
				record = new Record();
				record.setId(subPageViewId);
				record.setIntent(intents);
				Session.getInstance().recordList.push(record); 
				intents.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				pageView = localActivityManager.startActivity(subPageViewId,
						intents);
				break;
			case 37: //活动专区
				intents=new Intent(this,ActiveAreaActivity.class);
				intents.putExtras(bundle);
				record = new Record();
				record.setId(subPageViewId);
				record.setIntent(intents);
				Session.getInstance().recordList.push(record); 
				intents.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				pageView = localActivityManager.startActivity(subPageViewId,
						intents);
				break;
			case 38: //活动专区详情
				intents=new Intent(this,ActiveAreaDetailActivity.class);
				intents.putExtras(bundle);
				record = new Record();
				record.setId(subPageViewId);
				record.setIntent(intents);
				Session.getInstance().recordList.push(record); 
				intents.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				pageView = localActivityManager.startActivity(subPageViewId,
						intents);
				break;
			case 39: //专题页面
				intents = new Intent(this, SpecialActivity.class);
				intents.putExtras(bundle);
				record = new Record();
				record.setId(subPageViewId);
				record.setIntent(intents);
				Session.getInstance().recordList.push(record);
				intents.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				pageView = localActivityManager.startActivity(subPageViewId,
						intents);
				break;
			case 40://新客入网
				intents = new Intent(this,InputUserInfo.class);
				intents.putExtras(bundle);
				record = new Record();
				record.setId(subPageViewId);
				record.setIntent(intents);
				Session.getInstance().recordList.push(record);
				intents.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				pageView = localActivityManager.startActivity(subPageViewId,
						intents);
			break;
			case 41://摇奖
				intents = new Intent(this,ShakeActivity.class);
				// Like id 42, this page is started without the bundle's extras.
				record = new Record();
				record.setId(subPageViewId);
				record.setIntent(intents);
				Session.getInstance().recordList.push(record);
				intents.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				pageView = localActivityManager.startActivity(subPageViewId,
						intents);
			break;
			case 42:
				intents = new Intent(this,RulesActivity.class);
				record = new Record();
				record.setId(subPageViewId);
				record.setIntent(intents);
				Session.getInstance().recordList.push(record);
				intents.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				pageView = localActivityManager.startActivity(subPageViewId,
						intents);
			break;
			case 43:
				intents = new Intent(this,OrderGiftsActivity.class);
				intents.putExtras(bundle);
				record = new Record();
				record.setId(subPageViewId);
				record.setIntent(intents);
				Session.getInstance().recordList.push(record);
				intents.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				pageView = localActivityManager.startActivity(subPageViewId,
						intents);
			break;
			case 44:
				intents = new Intent(this,ShakeandGiftsActivity.class);
				intents.putExtras(bundle);
				record = new Record();
				record.setId(subPageViewId);
				record.setIntent(intents);
				Session.getInstance().recordList.push(record);
				intents.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				pageView = localActivityManager.startActivity(subPageViewId,
						intents);
			break;
		}
		// pageView is null only when id matched no case; otherwise the child's decor view fills
		// the container in both directions.
		if (pageView != null) {
			pageContainer.addView(pageView.getDecorView(), LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Passing true tells the manager the children are finishing, so they are destroyed
		// together with the group.
		localActivityManager.dispatchDestroy(true);

	}

	@Override
	public void onResume() {
		super.onResume();
		// Forwards resume to the current child so it resumes together with the group.
		localActivityManager.dispatchResume();
		// Set elsewhere to ask for a return to home; because it is toggled only when true, it
		// always ends up false after one use.
		if(session.isBack){
			switchPage(0, null);
			session.isBack=!session.isBack;
		}
		// A one-shot request to open the options menu on resume, cleared right after.
		if(session.isMenu){
			openOptionsMenu();
			session.isMenu=!session.isMenu;
		}
		// Read on the Session singleton rather than the session field; inside this branch the
		// toggle on the next line always writes false.
		if(Session.getInstance().changeCity){
			Session.getInstance().changeCity=Session.getInstance().changeCity ?false:true;
			// Home is reloaded only when it is the child on screen; other pages keep their content
			// after a city change.
			String  activityName =localActivityManager.getCurrentActivity().getLocalClassName();
			if("HomePageActivity".equals(activityName)){
				switchPage(0, null);
			}
		}
		
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pauses the current child and passes true as the finishing argument.
		localActivityManager.dispatchPause(true);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Stops the current child when the group stops.
		localActivityManager.dispatchStop();
	}
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Handles only the back key's up event. The down event still goes to super, but because
		// the up event is consumed here, the default back handling never finishes the group.
		boolean result;
		if (event.getAction() == KeyEvent.ACTION_UP  
                && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			// Two or more records are required, which also covers the empty check; for example,
			// with [home, subPageView9], subPageView9 is popped and destroyed, then home is
			// restarted from its stored CLEAR_TOP intent and so is recreated.
			if (!Session.getInstance().recordList.empty() && Session.getInstance().recordList.size() >= 2) {			
				Record record = (Record) Session.getInstance().recordList.pop();
				localActivityManager.destroyActivity(record.getId(), true);
				// Peek leaves the page being shown on the stack, so it remains the top record for
				// the next back press.
				record = (Record) Session.getInstance().recordList.peek(); //取出栈顶元素，不弹出
				pageContainer.removeAllViews();
				// Unlike switchPage, the view is added without explicit layout params.
				View view = localActivityManager.startActivity(record.getId(), record.getIntent()).getDecorView();
				pageContainer.addView(view);
				
			}
			else if (!(localActivityManager.getCurrentActivity().equals(localActivityManager.getActivity("HomePageActivity")))) {
				// Reached with at most one record when the current child is not home, such as a
				// tab root; this goes home and resets the stack and tab focus.
				switchPage(0, null);
			}
			else {
				// Reached only when home is showing and there is nothing left to pop, so back asks
				// before leaving.
				exit();
			}
			// A back-up event is always consumed, whichever branch ran.
			result = true;
        }
        else {
        	result = super.dispatchKeyEvent(event);
        }
		return result;
	}

	/**
	 * 返回上一个子页面：弹出当前页面记录并显示栈顶页面。
	 */
	public void back() {
		// Same pop-and-redisplay step as the back key, but with fewer than two records it does
		// nothing: there is no home fallback and no exit prompt.
		if (!Session.getInstance().recordList.empty() && Session.getInstance().recordList.size() >= 2) {			
			Record record = (Record) Session.getInstance().recordList.pop();
			localActivityManager.destroyActivity(record.getId(), true);
			record = (Record) Session.getInstance().recordList.peek(); //取出栈顶元素，不弹出
			pageContainer.removeAllViews();
			View view = localActivityManager.startActivity(record.getId(), record.getIntent()).getDecorView();
			pageContainer.addView(view);
		}
		
	}
	/**
	 * 弹出对话框，询问用户是否确定退出程序。
	 */
	private void exit() {
		// showDialog returns the dialog's content view with the Dialog stored as its tag; both
		// buttons read the tag to dismiss it.
		final View exitView=JscnAppTools.getInstance().showDialog(this);
		Button okBtn=(Button)exitView.findViewById(R.id.btn_ok);
		Button cancelBtn=(Button)exitView.findViewById(R.id.btn_cancel);
		okBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Dialog dialog=(Dialog)exitView.getTag();
				dialog.dismiss();
				// Dismisses the dialog first, then calls the session's exit.
				session.exit();
			}
		});
		cancelBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Dialog dialog=(Dialog)exitView.getTag();
				// Cancel only closes the dialog, so the home page stays on screen.
				dialog.dismiss();
			}
		});
	}

}
