/*
 * Startup screen that prepares shared session state and then hands off to the update check or
 * straight to the main screen. initView registers the activity with Session, sets the city ID to
 * "0" and caches a default image under "default_pic". With a network connection, CheckUpdateAsync
 * runs and later opens MainActivityGroup and finishes this activity itself. Without one, a
 * no-network dialog appears, and both its cancel button and cancelling the dialog open
 * MainActivityGroup and finish this screen.
 */
package com.ixrotra.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.ixrotra.application.Session;
import com.ixrotra.util.CheckUpdateAsync;
import com.ixrotra.util.CustomDialog;
import com.ixrotra.util.JscnAppTools;

public class WelcomeActivity extends Activity {
	private Session session;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome);
		initView();
		// False marks this as the startup check. On every path that ends without installing,
		// CheckUpdateAsync then moves on to the main screen instead of just closing its dialogs.
		Session.getInstance().setUpdateFlag(false);
		// 判断是否有可用的网络连接
		if (!JscnAppTools.getInstance().hasNetwork(WelcomeActivity.this)) {
			View view = JscnAppTools.getInstance().noNetDialogShow(
					WelcomeActivity.this);
			Button cancelBtn = (Button) view.findViewById(R.id.btn_cancel);
			final CustomDialog dialog = (CustomDialog) view.getTag();
			cancelBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					startActivity(new Intent(WelcomeActivity.this,
							MainActivityGroup.class));
					finish();
				}
			});

			dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

				@Override
				public void onCancel(DialogInterface dialog) {
					startActivity(new Intent(WelcomeActivity.this,
							MainActivityGroup.class));
					finish();
				}
			});
		} else {
			new CheckUpdateAsync(WelcomeActivity.this).execute();
		}
	}

	private void initView() {
		session = (Session) getApplication();
		session.addActivity(this);
		session.mStrCityID = "0";
		Bitmap image = BitmapFactory.decodeResource(getResources(),
				R.drawable.privilege);
		session.imagesCache.put("default_pic", image);
	}
}
