package com.ixrotra.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixrotra.application.Session;
import com.ixrotra.entity.Version;
import com.ixrotra.ui.MainActivityGroup;
import com.ixrotra.ui.R;
import com.ixrotra.ui.WelcomeActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

public class CheckUpdateAsync extends AsyncTask<Object, Integer, Version>{
	private Context context;
	private int newVersionCode;
	private int oldVersionCode;
	private String apkPath;
	private Handler mainHandler;
	private int count = 0;
	private long length = 0;
	private Version version;
	private boolean isBack = false;
	private String vername;
	private String oldvername;
	private Dialog dialog;
	private CheckUpdateAsync checkUpdateAsync;

	public CheckUpdateAsync(Context context) {
		this.context = context;
		checkUpdateAsync = CheckUpdateAsync.this;
		isBack = false;
	}
	@Override
	protected void onPreExecute() {
		mainHandler = new Handler(Looper.getMainLooper());
		super.onPreExecute();
	}
	@Override
	protected Version doInBackground(Object... params) {
		String jsonString = HttpInterfaceTools.getInstance().updateVersion(ConstValue.UPDATE_SERVER);
		if (jsonString != null && !"".equals(jsonString)) {
			try {
				JSONObject jsonObject = new JSONObject(jsonString);
				if (jsonObject != null) {
					String code = jsonObject.getString("vercode");
					String url = jsonObject.getString("url");
					String vername = jsonObject.getString("vername");
					if (code == null || "".equals(code)) {
						code = "0";
					}
					version = new Version(code, url,vername);
				}
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}
		return version;
	}
	@Override
	protected void onPostExecute(Version result) {
		if (result != null) {
			newVersionCode = Integer.parseInt(result.getCode());
			oldVersionCode = JscnAppTools.getInstance().getVersionCode(context);
			apkPath = result.getVersionPath().substring(result.getVersionPath().lastIndexOf("/") + 1);
			vername = result.getVername();
			oldvername = JscnAppTools.getInstance().getVersionName(context);
			if (newVersionCode > oldVersionCode) {
				newVersion();
			} else {
				if (Session.getInstance().isUpdateFlag()) {
					dialog = new UpgradeCustomDialog(context,R.style.FullScreenDialog);
					 dialog.show();
					 View view = dialog.getWindow().getDecorView();
					 TextView content = (TextView) view.findViewById(R.id.contentTextView);
					 content.setText(context.getResources().getString(R.string.last_version));
					 final Button cancelBtn = (Button) view.findViewById(R.id.cancelBtn);
					 Button upgradeBtn = (Button) view.findViewById(R.id.upgradeBtn);
					 cancelBtn.setVisibility(View.GONE);
					 upgradeBtn.setText("确定");
					 upgradeBtn.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.dismiss();
						}
					});
				} else {
					handler.sendEmptyMessage(1);
				}
			}
		} else {
			if (Session.getInstance().isUpdateFlag()) {
				JscnAppTools.getInstance().showToast(context,R.string.check_failure);
			} else {
				handler.sendEmptyMessage(1);
			}
		}
		super.onPostExecute(version);
	}
	
	private void newVersion() {
		dialog = new UpgradeCustomDialog(context,R.style.FullScreenDialog);
		 dialog.show();
		 View view = dialog.getWindow().getDecorView();
		 TextView content = (TextView) view.findViewById(R.id.contentTextView);
		 content.setText(new StringBuilder(context.getResources().getString(R.string.update_msg))
		 .append("\n").append(context.getResources().getString(R.string.oldVersionCode))
		 .append(oldvername)
		 .append("\n").append(context.getResources().getString(R.string.newVersionCode))
		 .append(vername).toString());
		 
		 Button cancelBtn = (Button) view.findViewById(R.id.cancelBtn);
		 Button upgradeBtn = (Button) view.findViewById(R.id.upgradeBtn);
		 cancelBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (!Session.getInstance().isUpdateFlag()) {
					handler.sendEmptyMessage(1);
				}
			}
		});
		 
		 upgradeBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					String SDPath = JscnAppTools.getInstance().getSDPath();
					if (SDPath == null) {
						// 判断手机内存是否够用
						if (JscnAppTools.getInstance().getAvailableInternalMemorySize() > 50 * 1024 * 1024) {
							showProgress();
							File f = new File(Environment.getDataDirectory()+ "/data/" + context.getPackageName()+ "/jscnApp");
							if (f.exists() || f.mkdirs()) {
								try {
									Runtime.getRuntime().exec("chmod 777 "+ f.getAbsolutePath());
									File file = new File(f.toString()+ "/"+ apkPath);
									Runtime.getRuntime().exec("chmod 777 "+ file.getAbsolutePath());
									downFile(file);
								} catch (Exception e) {
									e.printStackTrace();
									if (dialog != null) {
										dialog.dismiss();
									}
								}
							} else {
								if (dialog != null) {
									dialog.dismiss();
								}
							}
						} else {
							JscnAppTools.getInstance().showToast(context,R.string.memory_notNogith);
							if (!Session.getInstance().isUpdateFlag()) {
								handler.sendEmptyMessage(1);
							}
						}
					} else {
						showProgress();
						downFile(new File(SDPath + apkPath));
					}
				}
			});
		 
		 dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			
			@Override
			public void onCancel(DialogInterface dialog) {
				if (!Session.getInstance().isUpdateFlag()) {
					handler.sendEmptyMessage(1);
				}
			}
		});
	}
	
	/** 显示下载进度 */
	private void showProgress() {
		dialog = new DownLoadCustomDialog(context,R.style.FullScreenDialog);
		dialog.show();
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				isBack = true;
				if (!Session.getInstance().isUpdateFlag()) {
					checkUpdateAsync.onCancelled();
					handler.sendEmptyMessage(1);
				}
			}
		});
	}
	
	/**
	 * 下载最新版本的apk
	 * 
	 * @param file
	 */
	private void downFile(final File file) {
		Thread thread = new Thread() {
			@Override
			public void run() {
				HttpClient client = new DefaultHttpClient();
				HttpGet get = new HttpGet(HttpInterfaceTools.serverUrl(version.getVersionPath().trim()));
				HttpResponse response = null;
				try {
					response = client.execute(get);
					HttpEntity entity = response.getEntity();
					length = entity.getContentLength();
					InputStream is = entity.getContent();
					FileOutputStream fileoutputstream = null;
					if (is != null) {
						fileoutputstream = new FileOutputStream(file);
						byte[] buf = new byte[1024];
						int ch = -1;
						while ((ch = is.read(buf)) != -1) {
							if(isBack){
								break;
							}
							fileoutputstream.write(buf, 0, ch);
							count += ch;
							if (fileoutputstream != null) {
								fileoutputstream.flush();
							}
							updateProgress(mainHandler, (int) (count * 100L / length));
						}
					}
					if (fileoutputstream != null) {
						fileoutputstream.flush();
						fileoutputstream.close();
					}
					is.close();
					handler.post(new Runnable() {
						public void run() {
							// 判断是否下载成功
							if (100 == (int) (count * 100L / length)) {
								if (dialog != null) {
									dialog.dismiss();
								}
								Intent intent = new Intent(Intent.ACTION_VIEW);
								try {
									intent.setDataAndType(Uri.parse("file://"+ file.toString()),"application/vnd.android.package-archive");
									context.startActivity(intent);
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		thread.start();
	}

	Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				context.startActivity(new Intent(context,MainActivityGroup.class));
				Activity wel = (WelcomeActivity) context;
				wel.finish();
				break;
			}
			super.handleMessage(msg);
		}
	};
	
	private void updateProgress(Handler handler, final int progress) {
		handler.post(new Runnable() {
			public void run() {
				View view = dialog.getWindow().getDecorView();
				ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progresssBar_id);
				TextView progressTextView = (TextView) view.findViewById(R.id.down_percent_value);
				progressBar.setProgress(progress);
				progressTextView.setText(progress + "%");
			}
		});
	}
	
	@Override
	protected void onCancelled() {
		cancel(true);
	}
}
