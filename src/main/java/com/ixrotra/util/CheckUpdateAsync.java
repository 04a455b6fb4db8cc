/*
 * Checks a remote file for a newer app version and offers to download and install it.
 * doInBackground parses the JSON fields vercode, url and vername into a Version. onPostExecute
 * compares vercode with the installed version code and either shows the upgrade dialog or reports
 * that there is no update. The download runs on its own thread, reports progress through
 * mainHandler, and starts the installer only for a complete file signed like this app. Session's
 * update flag separates a user-started check from the startup check, whose end paths send message
 * 1 to open MainActivityGroup.
 */
package com.ixrotra.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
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
import java.util.Arrays;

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
	/**
	 * count is the number of bytes written so far. length is the response Content-Length, which is
	 * zero or negative when the server sends none; that switches progress and the completion test
	 * to their fallbacks.
	 */
	private int count = 0;
	private long length = 0;
	private Version version;
	/**
	 * Set when the progress dialog is cancelled. The download loop checks it before each write and
	 * stops, and it suppresses the failure toast.
	 */
	private boolean isBack = false;
	private String vername;
	private String oldvername;
	/**
	 * Holds whichever dialog is current: the upgrade or result dialog first, then the progress
	 * dialog, which replaces it. dismiss calls and updateProgress act on this field.
	 */
	private Dialog dialog;
	private CheckUpdateAsync checkUpdateAsync;

	public CheckUpdateAsync(Context context) {
		this.context = context;
		checkUpdateAsync = CheckUpdateAsync.this;
		isBack = false;
	}
	@Override
	protected void onPreExecute() {
		// Bound to the main looper, so progress updates posted from the download thread run on the
		// UI thread.
		mainHandler = new Handler(Looper.getMainLooper());
		super.onPreExecute();
	}
	@Override
	protected Version doInBackground(Object... params) {
		String jsonString = HttpInterfaceTools.getInstance().updateVersion(ConstValue.UPDATE_SERVER);
		// A null or empty response leaves version null, and onPostExecute then takes the failure
		// branch.
		if (jsonString != null && !"".equals(jsonString)) {
			try {
				JSONObject jsonObject = new JSONObject(jsonString);
				if (jsonObject != null) {
					String code = jsonObject.getString("vercode");
					String url = jsonObject.getString("url");
					String vername = jsonObject.getString("vername");
					// An empty vercode becomes "0", so it never exceeds an installed code of zero
					// or more and is treated as no update. Any JSON error returns null instead.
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
			// Keeps only the file name after the last '/', used as the local file name; for
			// example, "a/b/c.apk" gives "c.apk".
			apkPath = result.getVersionPath().substring(result.getVersionPath().lastIndexOf("/") + 1);
			vername = result.getVername();
			oldvername = JscnAppTools.getInstance().getVersionName(context);
			// Only a strictly higher server code offers an upgrade. On an equal or lower code, a
			// user-started check shows a latest-version dialog with a single confirm button, and a
			// startup check goes to the main screen.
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
			// A null result means the fetch or parse failed. A user-started check gets a toast,
			// and a startup check proceeds to the main screen.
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
		 // The message is the update prompt, followed by the installed version name and the
		 // server's version name on separate lines.
		 content.setText(new StringBuilder(context.getResources().getString(R.string.update_msg))
		 .append("\n").append(context.getResources().getString(R.string.oldVersionCode))
		 .append(oldvername)
		 .append("\n").append(context.getResources().getString(R.string.newVersionCode))
		 .append(vername).toString());
		 
		 Button cancelBtn = (Button) view.findViewById(R.id.cancelBtn);
		 Button upgradeBtn = (Button) view.findViewById(R.id.upgradeBtn);
		 // Declining during the startup check must still continue to the main screen; after a
		 // user-started check the dialog just closes.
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
					// With no external storage path, the APK goes to a jscnApp folder in the app's
					// data directory. This happens only when more than 50 MB (52,428,800 bytes) of
					// internal memory is free; otherwise a toast is shown.
					if (SDPath == null) {
						// 判断手机内存是否够用
						if (JscnAppTools.getInstance().getAvailableInternalMemorySize() > 50 * 1024 * 1024) {
							showProgress();
							File f = new File(Environment.getDataDirectory()+ "/data/" + context.getPackageName()+ "/jscnApp");
							if (f.exists() || f.mkdirs()) {
								try {
									// Permissions are widened, 755 on the directory and 644 on the
									// file, so the package installer, running as another app, can
									// read the file from the private directory.
									Runtime.getRuntime().exec(new String[] {"chmod", "755", f.getAbsolutePath()});
									File file = new File(f.toString()+ "/"+ apkPath);
									Runtime.getRuntime().exec(new String[] {"chmod", "644", file.getAbsolutePath()});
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
						// SDPath is joined directly to apkPath; no separator is added here.
						downFile(new File(SDPath + apkPath));
					}
				}
			});
		 
		 // Cancelling the upgrade dialog with back or an outside tap counts as declining.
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
		// Replaces the upgrade dialog in the dialog field. From here on, updateProgress and the
		// completion code act on this progress dialog.
		dialog = new DownLoadCustomDialog(context,R.style.FullScreenDialog);
		dialog.show();
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				// isBack stops the download thread at its next chunk. On a startup check, the app
				// also moves on to the main screen at once.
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
				// Fetches the server-resolved form of the version's url. apkPath only names the
				// local file.
				HttpGet get = new HttpGet(HttpInterfaceTools.serverUrl(version.getVersionPath().trim()));
				HttpResponse response = null;
				FileOutputStream fileoutputstream = null;
				try {
					response = client.execute(get);
					HttpEntity entity = response.getEntity();
					length = entity.getContentLength();
					InputStream is = entity.getContent();
					if (is != null) {
						fileoutputstream = new FileOutputStream(file);
						byte[] buf = new byte[1024];
						int ch = -1;
						// Reads in 1 KB chunks, checking for cancel before each write so a
						// cancelled chunk is never saved. Progress uses long arithmetic to avoid
						// int overflow: 512000 of 1024000 bytes gives 50. With an unknown length,
						// progress stays 0.
						while ((ch = is.read(buf)) != -1) {
							if(isBack){
								break;
							}
							fileoutputstream.write(buf, 0, ch);
							count += ch;
							if (fileoutputstream != null) {
								fileoutputstream.flush();
							}
							updateProgress(mainHandler, length > 0 ? (int) (count * 100L / length) : 0);
						}
					}
					if (fileoutputstream != null) {
						fileoutputstream.flush();
						fileoutputstream.close();
					}
					is.close();
					handler.post(new Runnable() {
						public void run() {
							// 判断是否下载成功（长度未知时以读完为准）
							if (length > 0 ? 100 == (int) (count * 100L / length) : !isBack) {
								if (dialog != null) {
									dialog.dismiss();
								}
								// 只安装与本程序同一签名的安装包
								if (!signedAsThisApp(file)) {
									failed(R.string.check_failure);
									return;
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
					// 关闭连接（连同输入流）和文件，提示失败
					client.getConnectionManager().shutdown();
					try {
						if (fileoutputstream != null) {
							fileoutputstream.close();
						}
					} catch (Exception e1) {
						e1.printStackTrace();
					}
					// After a user cancel, the resulting exception shows no failure toast.
					if (!isBack) {
						handler.post(new Runnable() {
							public void run() {
								failed(R.string.failure);
							}
						});
					}
				}
			}
		};
		thread.start();
	}

	/** 下载或校验失败：关闭进度框并提示；启动时的检查随后进入主页 */
	private void failed(int msg) {
		if (dialog != null) {
			dialog.dismiss();
		}
		JscnAppTools.getInstance().showToast(context, msg);
		if (!Session.getInstance().isUpdateFlag()) {
			handler.sendEmptyMessage(1);
		}
	}

	/** 下载的安装包须与本程序是同一签名 */
	private boolean signedAsThisApp(File file) {
		try {
			PackageManager pm = context.getPackageManager();
			// getPackageArchiveInfo reads signatures from the uninstalled file. Arrays.equals
			// compares both Signature arrays element by element, so a different count or order
			// also fails.
			PackageInfo apk = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
			PackageInfo own = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
			return apk != null && apk.signatures != null && apk.signatures.length > 0
					&& Arrays.equals(apk.signatures, own.signatures);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	Handler handler = new Handler(){
		// Message 1 is the only one handled. It opens MainActivityGroup and finishes the context,
		// which must be a WelcomeActivity for the cast to succeed.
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
		// Views are looked up on the current dialog at each update, so dialog must be the progress
		// dialog while the download runs.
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
