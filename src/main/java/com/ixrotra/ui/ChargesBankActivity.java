/*
 * Lists the payment outlets for the areas of the session's city. onCreate starts fillAreaAsync,
 * which fetches the areas, fills chargesBankInfoList and areaList, binds the spinner and then
 * starts BankPicAsync for the first area. Each later spinner choice sets orgId from the matching
 * list entry and starts BankPicAsync again, which loads that organization's entries into the grid.
 * orgId must be assigned before a BankPicAsync starts, because its background step reads it to
 * build the request.
 */
package com.ixrotra.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrotra.adapter.ChargesBankPicAdapter;
import com.ixrotra.application.Session;
import com.ixrotra.entity.ChargesBankInfo;
import com.ixrotra.protocol.parsejson.ParseJsonTools;
import com.ixrotra.util.ConstValue;
import com.ixrotra.util.HttpInterfaceTools;

import java.util.ArrayList;

public class ChargesBankActivity extends Activity implements View.OnClickListener,
		AdapterView.OnItemSelectedListener {

	private Button backBtn;
	private Spinner spinner;
	private GridView bankGridView;
	private RelativeLayout loadLayout;
	private TextView titleBar;
	
	private LayoutInflater inflater;
	private ArrayAdapter<String> areaAdapter;
	private Dialog getResourceDialog;
	private Session session;

	private ChargesBankPicAdapter chargesBankAdapter;
	/**
	 * Stays null until fillAreaAsync has parsed the area reply; onItemSelected looks up entries by
	 * spinner position.
	 */
	private ArrayList<ChargesBankInfo> chargesBankInfoList = null;

	private String titleStr;
	private ArrayList<String> areaList = new ArrayList<String>();
	/**
	 * Organization id of the current area. It is written on the UI thread just before each
	 * BankPicAsync runs, and that task's doInBackground appends it to the query.
	 */
	private String orgId = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chargesbank);
		// Has to run before initview, which copies titleStr into the title bar.
		getBundle();
		initview();
		setListener();
		try {

			// Starts the load chain: areas first, then, only if that succeeds, the grid for the
			// first area.
			new fillAreaAsync().execute();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	private void getBundle() {
		Bundle b = this.getIntent().getExtras();
		if (b != null) {
			titleStr = b.getString("type");
		}
	}

	private void initview() {
		session = (Session) getApplication();
		session.addActivity(this);
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		backBtn = (Button) findViewById(R.id.back_btn);
		spinner = (Spinner) findViewById(R.id.znk_sp);
		bankGridView = (GridView) findViewById(R.id.menuGridView);
		loadLayout = (RelativeLayout) findViewById(R.id.loadLayout);
		titleBar = (TextView) findViewById(R.id.textView);
		titleBar.setText(titleStr);
	}

	private void setListener() {
		backBtn.setOnClickListener(this);
		spinner.setOnItemSelectedListener(this);
	}

	/**
	 * areaList is filled by the background task, so this is only called from onPostExecute after a
	 * non-empty result.
	 */
	private void fillAdapter() {
		areaAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, areaList);
		areaAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(areaAdapter);
	}

	/**
	 * A new adapter is built on every fetch, so the grid always shows the latest result.
	 */
	private void fillBankPicAdapter(ArrayList<ChargesBankInfo> res) {
		chargesBankAdapter = new ChargesBankPicAdapter(ChargesBankActivity.this,
				res);
		bankGridView.setAdapter(chargesBankAdapter);

	}

	@Override
	protected void onPause() {
		// The loading dialog belongs to the parent activity, so it is closed here rather than left
		// on screen while this screen is paused.
		if (getResourceDialog != null)
			getResourceDialog.dismiss();
		super.onPause();
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.back_btn:
			// Back navigation is handed to the hosting MainActivityGroup. The cast requires this
			// activity to run inside one.
			MainActivityGroup activityGroup = (MainActivityGroup) getParent();
			activityGroup.back();
			break;

		default:
			break;
		}

	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		switch (parent.getId()) {
		case R.id.znk_sp:

			// A selection made before the areas arrive, or after an empty reply, does nothing.
			if (chargesBankInfoList != null && chargesBankInfoList.size() > 0) {
				ChargesBankInfo chargesBank = chargesBankInfoList.get(position);
				if (chargesBank != null) {
					orgId = chargesBank.getOrganizeid();

					try {
						new BankPicAsync().execute();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			break;

		default:
			break;
		}

	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

	class BankPicAsync extends
			AsyncTask<Object, Integer, ArrayList<ChargesBankInfo>> {
		@Override
		protected void onPreExecute() {
			try {
				loadLayout.setVisibility(View.VISIBLE);
			} catch (Exception e) {
				e.printStackTrace();
			}
			super.onPreExecute();
		}

		@Override
		protected ArrayList<ChargesBankInfo> doInBackground(Object... params) {
			// The parameter is appended straight onto the constant, so the constant must supply
			// any separator. For example, orgId "12" yields CHARGESBANK_BANKS_URL followed by
			// "orgId=12".
			String url = ConstValue.CHARGESBANK_BANKS_URL + "orgId="
					+ orgId;
			String jsonStr = HttpInterfaceTools.getInstance().getRequest(url);
			return ParseJsonTools.getInstance().parseChargesBank_Bank_JSON(
					jsonStr);
		}

		@Override
		protected void onPostExecute(ArrayList<ChargesBankInfo> result) {
			// The overlay is hidden in every case. A null or empty reply leaves the previous grid
			// untouched.
			loadLayout.setVisibility(View.GONE);
			if (result != null && result.size() > 0) {
				fillBankPicAdapter(result);
			}

			super.onPostExecute(result);
		}

		@Override
		protected void onCancelled() {
			this.cancel(true);
		}
	}

	class fillAreaAsync extends
			AsyncTask<Object, Integer, ArrayList<ChargesBankInfo>> {
		@Override
		protected void onPreExecute() {
			try {
				View viewDialog = inflater.inflate(R.layout.load_dialog, null);
				// Built on getParent(), the hosting group activity, not on this activity.
				getResourceDialog = new Dialog(ChargesBankActivity.this.getParent(),
						R.style.FullScreenDialog);
				getResourceDialog.setContentView(viewDialog);
				getResourceDialog.show();
				// Cancelling the dialog, for example with the back key, goes to this task's
				// onCancelled.
				getResourceDialog.setCancelable(true);
				getResourceDialog
						.setOnCancelListener(new DialogInterface.OnCancelListener() {
							@Override
							public void onCancel(DialogInterface dialog) {
								onCancelled();
							}
						});
			} catch (Exception e) {
				e.printStackTrace();
			}
			super.onPreExecute();
		}

		@Override
		protected ArrayList<ChargesBankInfo> doInBackground(Object... params) {
			// The city comes from session.mStrCityID, which is shared application state.
			String url = ConstValue.CHARGESBANK_AREAS_URL + "cityId="
					+ session.mStrCityID;
			String jsonStr = HttpInterfaceTools.getInstance().getRequest(url);
			chargesBankInfoList = ParseJsonTools.getInstance()
					.parseChargesBank_Area_JSON(jsonStr);
			// Area names are added in list order, and null entries are skipped.
			if (chargesBankInfoList != null && chargesBankInfoList.size() > 0) {
				for (ChargesBankInfo charges : chargesBankInfoList) {
					if (charges != null) {
						areaList.add(charges.getOrganizename());
					}
				}
			}
			return chargesBankInfoList;
		}

		@Override
		protected void onPostExecute(ArrayList<ChargesBankInfo> result) {
			if (getResourceDialog != null)
				getResourceDialog.dismiss();
			// On success the spinner is filled, the first area's id is preselected and its grid is
			// fetched. A null or empty reply shows the failure toast and loads no grid.
			if (result != null && result.size() > 0) {
				fillAdapter();

				ChargesBankInfo ch = result.get(0);
				if (ch != null) {
					orgId = ch.getOrganizeid();
				}
				try {
					new BankPicAsync().execute();
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				Toast.makeText(ChargesBankActivity.this, R.string.failure,
						Toast.LENGTH_SHORT).show();
			}
			super.onPostExecute(result);
		}

		@Override
		protected void onCancelled() {
			this.cancel(true);
		}
	}
}
