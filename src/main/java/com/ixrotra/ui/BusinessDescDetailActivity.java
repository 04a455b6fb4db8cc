/*
 * Shows one business description as a web page inside a MainActivityGroup, with a title bar and an
 * optional map button. onCreate binds views and listeners first, then reads the extras, then loads
 * the page. getBundle must run after initview because it changes the map button's visibility.
 * Every page load, including links tapped inside the page, goes through loadurl, which shows the
 * loading layout and passes the address through HttpInterfaceTools.serverUrl. The chrome client
 * hides that layout again when progress reaches 100.
 */
package com.ixrotra.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrotra.application.Session;
import com.ixrotra.util.HttpInterfaceTools;

public class BusinessDescDetailActivity extends Activity implements View.OnClickListener {
    private Session session;
    private Button backBtn;

    private TextView mTvTitle;
    private TextView titleBar;

    private Button mapImageView;

    private String mTitleName;

    private WebView wv;

    private RelativeLayout loadLayout;

    private String link;
    private String lg;
    private String lw;
    private String title;
    private String typeId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	this.setContentView(R.layout.bussness_desc_detail);
	initview();
	setListener();
	getBundle();
	setData();
    }

    private void setListener() {
	backBtn.setOnClickListener(this);
	mapImageView.setOnClickListener(this);
    }

    private void getBundle() {
	Bundle b = getIntent().getExtras();
	if (b != null) {
	    link = b.getString("link");
	    mTitleName = b.getString("changeTitle");
	    title = b.getString("title");
	    typeId = b.getString("typeId");
	    lg = b.getString("lg");
	    lw = b.getString("lw");
	}

	// Only type id "3" makes the map button visible. For any other type, the button keeps whatever
	// visibility the layout gives it.
	if (typeId != null && "3".equals(typeId))
	{
	    mapImageView.setVisibility(View.VISIBLE);
	}
    }

    private void setData() {
	mTvTitle.setText(title);
	titleBar.setText(mTitleName);
	loadurl(wv, link);
    }

    public void loadurl(WebView view, String url) {
	loadLayout.setVisibility(View.VISIBLE);
	view.loadUrl(HttpInterfaceTools.serverUrl(url));
    }

    private void initview() {
	session = (Session) getApplication();
	session.addActivity(this);

	backBtn = (Button) findViewById(R.id.back_btn);
	mapImageView = (Button) findViewById(R.id.mapbtn);
	mTvTitle = (TextView) findViewById(R.id.notice_detail_title);
	titleBar = (TextView) findViewById(R.id.textView);

	loadLayout = (RelativeLayout) findViewById(R.id.loadLayout);
	wv = (WebView) findViewById(R.id.wv);
	wv.getSettings().setJavaScriptEnabled(true);
	wv.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
	wv.setWebViewClient(new WebViewClient() {
	    @Override
	    public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Returning true keeps link navigation inside this WebView. Routing it through loadurl
		// shows the loading layout again for each new page.
		loadurl(view, url);
		return true;
	    }
	});
	wv.setWebChromeClient(new WebChromeClient() {
	    @Override
	    public void onProgressChanged(WebView view, int progress) {
		// 加载完成后隐藏加载提示
		if (progress == 100) {
		    // Progress 100 marks a finished load, so the loading layout shown by loadurl is hidden
		    // only then.
		    loadLayout.setVisibility(View.GONE);
		}
		super.onProgressChanged(view, progress);
	    }
	});
    }

    @Override
    public void onClick(View v) {
	switch (v.getId()) {
	case R.id.back_btn:
	    MainActivityGroup activityGroup = (MainActivityGroup) this.getParent();
	    activityGroup.back();
	    break;
	// 电子地图
	case R.id.mapbtn:
	    // Passes the coordinates and title on to page 28. lg and lw are null when the launching
	    // extras lacked them.
	    Bundle b = new Bundle();
	    b.putString("lg", lg);
	    b.putString("lw", lw);
	    b.putString("title", title);
	    ((MainActivityGroup) getParent()).switchPage(28, b);
	    break;
	default:
	    break;
	}

    }
}
