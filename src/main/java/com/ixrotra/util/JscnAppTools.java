/*
 * Gathers app-wide helpers behind one lazily created instance: opening activities, checking
 * connectivity, loading a downscaled server image, formatting timestamps, reverse-geocoding the
 * Session position, building dialogs and reading version and storage data. The image and geocode
 * helpers make blocking network calls and catch every exception, returning null instead. Each
 * dialog helper shows a CustomDialog or GrabvoteErrorDialog and returns its decor view with the
 * dialog stored as the view's tag, so callers and button handlers can dismiss it through
 * view.getTag().
 */
package com.ixrotra.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrotra.application.Session;
import com.ixrotra.entity.Position;
import com.ixrotra.ui.MainActivityGroup;
import com.ixrotra.ui.R;
import com.ixrotra.ui.WelcomeActivity;

import java.io.File;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class JscnAppTools {

	private static JscnAppTools tools;// 单例模式

	/**
	 * The instance is created on the first call and reused on every later call.
	 */
	public static JscnAppTools getInstance() {
		if (tools == null) {
			tools = new JscnAppTools();
		}
		return tools;
	}
	
	/** 启动新页面方法*/
	public void startPage(Context fromClass, Class<?> toClass, Bundle bundle) {
		// The bundle is optional; with null, the target activity starts without extras.
		Intent intent = new Intent();
		intent.setClass(fromClass, toClass);
		if(bundle != null) {
			intent.putExtras(bundle);
		}
		fromClass.startActivity(intent);
	}
	
	/**
	 * 检查网络
	 */
	public boolean hasNetwork(Context context) {
		// Gives false both when there is no active network, where getActiveNetworkInfo returns
		// null, and when the active network is not connected.
		ConnectivityManager conManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = conManager.getActiveNetworkInfo();
		if(networkInfo!=null && networkInfo.isConnected()) {
			return true;
		}else {
			return false;
		}
	}
	
	/**
	 * Decodes in two passes. The first reads only the bounds to find the width, and the second
	 * decodes with the computed sample size. The URL is opened twice, so the image is fetched
	 * twice; each stream is closed after its pass. Returns null on any failure.
	 */
	public Bitmap getResizedImage(String url, int resize) {
		Bitmap bm = null;
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		try {
			try (InputStream in = new URL(HttpInterfaceTools.serverUrl(url)).openStream()) {
				BitmapFactory.decodeStream(in, null, opts);
			}
			// If the first pass could not read the image, outWidth is -1, which fails the loop
			// test for any resize of zero or more, so the sample size stays 1.
			int sampleSize = sampleSize(opts.outWidth, resize);
			
			BitmapFactory.Options opt = new BitmapFactory.Options();
			opt.inSampleSize = sampleSize;
			opt.inJustDecodeBounds = false;
			try (InputStream in = new URL(HttpInterfaceTools.serverUrl(url)).openStream()) {
				bm = BitmapFactory.decodeStream(in, null, opt);
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		return bm;
	}
	
	/**
	 * Treats ms as milliseconds since the epoch and formats them in the device's default time
	 * zone. Null, empty, "null" or non-numeric input yields an empty string; for example, "0"
	 * gives 1970-01-01 00:00:00 under UTC.
	 */
	public String formatTime(String ms) {
		
		String result="";
		try {
		   if((ms !=null)&&(!"".equals(ms))&&(!"null".equals(ms))) {
			SimpleDateFormat bartDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");   
	        result = bartDateFormat.format(new Date(Long.parseLong(ms)));   
		   }
		}catch(Exception e) {
			e.printStackTrace();
		}
        return result;
	}
	
	/**
	 * Returns a power-of-two sample size that keeps the decoded width at or above resize. Example:
	 * width 800 and resize 100 go 800→400 (2), 400→200 (4), 200→100 (8), then 100 < 200 stops the
	 * loop, giving 8. With resize 0 or less and a readable width, the loop runs all ten times and
	 * returns 1024.
	 */
	private int sampleSize(int itemWidth, int resize) {
		int s = 1;

		// halve the width until it is below twice the target, at most 10 times
		for (int i = 0; i < 10 && itemWidth >= resize * 2; i++) {
			itemWidth /= 2;
			s *= 2;
		}
		return s;
	}
	
	public void showToast(Context context, int res) {
		Toast.makeText(context, context.getResources().getString(res), Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Returns true when a is greater than or equal to b by compareTo, so 1.0 and 1.00 count as
	 * equal; a null argument throws.
	 */
	public boolean doubleCompare(BigDecimal a, BigDecimal b) {
		boolean flag = false;
		if(a.compareTo(b) > 0) {
			flag = true;
		}else if(a.compareTo(b) < 0) {
			flag = false;
		}else if(a.compareTo(b) == 0) {
			flag = true;
		}
		return flag;
	}
	
	/**
	 * 获取当前位置
	 */
	public Position getPosition() {
        // Returns null on any failure: a network error, a code other than 200, or a missing
        // required element, where item(0) is null and getTextContent throws.
        Position position = null;
        /* 取得连接对象 */
        DefaultHttpClient httpClient = new DefaultHttpClient();
        try{
	        // Appends the Session coordinates as "latitude,longitude" to GOOGLE_MAP_URI, then
	        // passes the result through serverUrl.
	        HttpUriRequest request = new HttpGet(HttpInterfaceTools.serverUrl(ConstValue.GOOGLE_MAP_URI +
	                Session.latitude + "," + Session.longitude));
	        HttpResponse httpResp = httpClient.execute(request);
	        InputStream returnStream = httpResp.getEntity().getContent();
	        if (returnStream != null) {
	        	DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
	        	// Rejects DOCTYPE declarations; if the parser does not support that feature, it
	        	// falls back to not expanding entity references.
	        	try {
	        		documentBuilderFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
	        	} catch (ParserConfigurationException e) {
	        		documentBuilderFactory.setExpandEntityReferences(false);
	        	}
	        	DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
	            InputSource inputSource = new InputSource(returnStream);
	            Element element = documentBuilder.parse(inputSource).getDocumentElement();
	            NodeList nodes = element.getElementsByTagName("code");
	            String code = ((Element)nodes.item(0)).getTextContent();
	            if("200".equals(code)){// 正常返回
	            	/* 地址的详细说明 */
	            	String address = ((Element)element.getElementsByTagName("address").item(0)).getTextContent();
	            	String countryName = ((Element)element.getElementsByTagName("CountryName").item(0)).getTextContent();
	            	String administrativeAreaName = ((Element)element.getElementsByTagName("AdministrativeAreaName").item(0)).getTextContent();
	            	String localityName = ((Element)element.getElementsByTagName("LocalityName").item(0)).getTextContent();
	            	String dependentLocalityName = ((Element)element.getElementsByTagName("DependentLocalityName").item(0)).getTextContent();
	            	// The street comes from ThoroughfareName, otherwise from AddressLine, and
	            	// otherwise stays null. The five fields above are required.
	            	String streetName = null;
	            	NodeList streetNodeName = element.getElementsByTagName("ThoroughfareName");
	            	NodeList streetNodeName1 = element.getElementsByTagName("AddressLine");
	            	if(streetNodeName != null && streetNodeName.getLength()>0){
	            		streetName = streetNodeName.item(0).getTextContent();
	            	}else{
	            		if(streetNodeName1 != null && streetNodeName1.getLength()>0){
	            			streetName = streetNodeName1.item(0).getTextContent();
	            		}
	            	}
	            	position = new Position(address,countryName,administrativeAreaName,localityName,dependentLocalityName,streetName);
	            }
	        }
        }catch (Exception ex) {
        	ex.printStackTrace();
        }finally {
        	// Runs on every path, so the client's connections are released whether parsing
        	// succeeded or not.
        	httpClient.getConnectionManager().shutdown();
        }
        return position;
    }
	
	public View showDialog(final Context context) {
		final Dialog exitDialog = new CustomDialog(context, R.style.FullScreenDialog);
		exitDialog.show();
		final View view = exitDialog.getWindow().getDecorView();
		view.setTag(exitDialog);
		return view;
	}
	
	/**
	 * Shows the fixed system-maintenance warning with only an OK button, which dismisses the
	 * dialog it reads from the view's tag.
	 */
	public void cancelDialog(final Context context) {
		final View view = showDialog(context);
		TextView alertTitle = (TextView)view.findViewById(R.id.alertTitle);
		TextView message = (TextView)view.findViewById(R.id.message);
		Button okButton = (Button)view.findViewById(R.id.btn_ok);
		Button cancelButton = (Button)view.findViewById(R.id.btn_cancel);
		cancelButton.setVisibility(View.GONE);
		alertTitle.setText(R.string.msgWarn);
		message.setText(R.string.sysmaintenance);
		okButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Dialog dialog = (Dialog)view.getTag();
				dialog.dismiss();
			}
		});
	}
	
	/**
	 * Works like cancelDialog, but shows the caller's text as the message.
	 */
	public void warnDialog(final Context context, String content) {
		final View view = showDialog(context);
		TextView alertTitle = (TextView)view.findViewById(R.id.alertTitle);
		TextView message = (TextView)view.findViewById(R.id.message);
		Button okButton = (Button)view.findViewById(R.id.btn_ok);
		Button cancelButton = (Button)view.findViewById(R.id.btn_cancel);
		cancelButton.setVisibility(View.GONE);
		alertTitle.setText(R.string.msgWarn);
		message.setText(content);
		okButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Dialog dialog = (Dialog)view.getTag();
				dialog.dismiss();
			}
		});
	}
	
	/**
	 * Unlike the other helpers, this one wires the OK button itself to open the wireless settings
	 * screen, so context must be an Activity.
	 */
	public View noNetDialogShow(final Context context) {
		final Dialog settingNetDialog = new CustomDialog(context, R.style.FullScreenDialog);
		settingNetDialog.show();
		final View view = settingNetDialog.getWindow().getDecorView();
		Button settingNetButton = (Button)view.findViewById(R.id.btn_ok);
		settingNetButton.setText(R.string.setting_network);
		TextView title = (TextView)view.findViewById(R.id.alertTitle);
		title.setText(R.string.setting_network);
		TextView contents = (TextView)view.findViewById(R.id.message);
		contents.setText(R.string.network_wrong);
		settingNetButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Recognises the welcome screen by its toString text. From there it first starts
				// MainActivityGroup and finishes the welcome activity, then still opens settings.
				if (context.toString().contains("WelcomeActivity")) {
					((Activity)context).startActivity(new Intent((WelcomeActivity)context, MainActivityGroup.class));
					((Activity)context).finish();
				}
				settingNetDialog.dismiss();
				((Activity)context).startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
			}
		});
		view.setTag(settingNetDialog);
		return view;
	}
	
	/**
	 * The OK button gets no listener here; the caller attaches one and dismisses the dialog
	 * through the view's tag.
	 */
	public View showMessageDialog(Context context, String message) {
		final Dialog messageDialog = new CustomDialog(context, R.style.FullScreenDialog);
		messageDialog.show();
		final View view = messageDialog.getWindow().getDecorView();
		Button okButton = (Button)view.findViewById(R.id.btn_ok);
		Button cancel = (Button)view.findViewById(R.id.btn_cancel);
		cancel.setVisibility(View.GONE);
		okButton.setText("确定");
		TextView title = (TextView)view.findViewById(R.id.alertTitle);
		title.setText(R.string.app_name);
		TextView contents = (TextView)view.findViewById(R.id.message);
		contents.setText(message);
		view.setTag(messageDialog);
		return view;
	}
	
	public View showGrabvoteErrorDialog(Context context, String titleText, String contentText) {
		final Dialog dialog = new GrabvoteErrorDialog(context, R.style.FullScreenDialog);
		dialog.show();
		final View view = dialog.getWindow().getDecorView();
		final TextView title = (TextView)view.findViewById(R.id.grabvoteerror_title);
		// The title view is hidden when titleText is null or empty, while the content text is set
		// as given.
		if (!TextUtils.isEmpty(titleText)) {
			title.setText(titleText);
		}else {
			title.setVisibility(View.GONE);
		}
		final TextView content = (TextView)view.findViewById(R.id.grabvoteerror_content);
		content.setText(contentText);
		view.setTag(dialog);
		return view;
	}
	
	/**
     * 得到客户端当前版本号。
     */
    public int getVersionCode(Context context) {
    	PackageInfo pi = null;
		try {
			pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
        // Gives 0 when the package info cannot be read.
        return pi == null ? 0 : pi.versionCode;
    }
    
    public String getVersionName(Context context) {
    	PackageInfo pi = null;
    	// Falls back to "1.0" only when the package lookup fails; otherwise versionName is
    	// returned as it is.
    	String value = "1.0";
		try {
			pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (pi != null) {
			value = pi.versionName;
		}
        return value;
    }

	/**
	 * 获取SDCard路径
	 */
	public String getSDPath() {
		// Returns the external storage root with a trailing separator, or null when storage is not
		// mounted, so callers must check for null.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			return Environment.getExternalStorageDirectory() + File.separator;
		}
		return null;
	}
	
	/**
	 * 获取手机内部剩余存储空间
	 */
	public long getAvailableInternalMemorySize() {
		File path = Environment.getDataDirectory();
		long size = 0;
		if(path!=null) {
			StatFs stat = new StatFs(path.getPath());
			long blockSize = stat.getBlockSize();
			long availableBlocks = stat.getAvailableBlocks();
			// Both factors are long, so the product is computed in long; for example, 1000 free
			// blocks of 4096 bytes give 4,096,000 bytes.
			size = availableBlocks * blockSize;
		}
		return size;
	}
}
