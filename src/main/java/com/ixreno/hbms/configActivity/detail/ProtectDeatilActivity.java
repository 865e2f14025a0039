/*
 * Shows and edits one group of three-level protection settings, chosen by the integer "index"
 * intent extra, on a screen of six spinners and twelve SlipView sliders. onCreate sets the slider
 * ranges, units, titles and visibility for that index, then readData copies the matching entries
 * out of MyApplication.local_2500. Those entries are addressed through the `.address` field of the
 * statically imported MyData constants. While the screen is open, a broadcast whose "action" extra
 * is "read" or "write" reloads the widgets from that store, and "error" calls setError. When the
 * activity is destroyed, writeData copies the widget state back under the same addresses, so
 * readData and writeData must stay mirrored case by case.
 */
package com.ixreno.hbms.configActivity.detail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Menu;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.ixreno.hbms.R;
import com.ixreno.hbms.configActivity.BaseActivity;
import com.ixreno.hbms.configActivity.MyApplication;
import com.ixreno.hbms.data.DataUtile;
import com.ixreno.hbms.util.CHexConver;
import com.ixreno.hbms.view.SlipView;

import static com.ixreno.hbms.data.config_2500.MyData.*;

/**
 * Keeps only widget references, the receiver and index; every value shown comes from
 * MyApplication.local_2500, and every edit goes back there. Names used without declaration, such
 * as mActionBar, progress, menuConn, menuConnStat, ConnState and mLocalReceiver, come from
 * BaseActivity or the MyData static import. This class supplies the readData and writeData
 * overrides that the rest of the program calls.
 */
public class ProtectDeatilActivity extends BaseActivity {

	/**
	 * Twelve sliders, four kinds for each of three levels. slip_setN and slip_retN are bounded per
	 * index in onCreate. slip_actdalN and slip_retdalN are never reconfigured there and keep the
	 * layout's settings for every index.
	 */
	SlipView slip_set1, slip_set2, slip_set3, slip_actdal1, slip_actdal2,
			slip_actdal3, slip_ret1, slip_ret2, slip_ret3, slip_retdal1,
			slip_retdal2, slip_retdal3;
	/**
	 * spinnerN_1 and spinnerN_2 hold level N's two enumerated entries. readData passes the stored
	 * number straight to setSelection, and writeData stores getSelectedItemPosition, so the stored
	 * value and the list position are the same number: stored 2 selects the third item, and
	 * leaving it there writes 2 back.
	 */
	Spinner spinner1_1, spinner1_2, spinner2_1, spinner2_2, spinner3_1,
			spinner3_2;
	/**
	 * Header texts that only index 22 and index 25 hide; every other index leaves them as the
	 * layout defines them.
	 */
	TextView tv_title1, tv_title2;
	/**
	 * Row containers hidden together with the two header texts for index 22 and 25; which sliders
	 * sit inside them is decided by the layout, not by this code.
	 */
	LinearLayout ll_1, ll_2;
	/**
	 * Created and registered in onCreate and unregistered in onDestroy; the same instance must be
	 * used for both calls, or unregisterReceiver throws IllegalArgumentException.
	 */
	MaesReceiver maesReceiver;
	/**
	 * Selector shared by onCreate, readData and writeData; the initial 1 is replaced in onCreate
	 * by the intent extra. A value outside 1 to 28 matches no case in any of the three switches,
	 * so no ranges are set, nothing is read and nothing is written.
	 */
	int index = 1;

	/**
	 * Order matters here: views are looked up after setContentView, each index's ranges and
	 * visibility are applied before readData fills the values, and the broadcast receiver is
	 * registered last.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Inflates the layout whose ids the findViewById calls below resolve; looking them up
		// before this line would return null.
		setContentView(R.layout.activity_protect_deatil);

		// Casts assume the layout declares these ids with these widget types; a mismatch throws
		// ClassCastException here, before any setting is read.
		spinner1_1 = (Spinner) findViewById(R.id.spinner1_1);
		spinner1_2 = (Spinner) findViewById(R.id.spinner1_2);
		spinner2_1 = (Spinner) findViewById(R.id.spinner2_1);
		spinner2_2 = (Spinner) findViewById(R.id.spinner2_2);
		spinner3_1 = (Spinner) findViewById(R.id.spinner3_1);
		spinner3_2 = (Spinner) findViewById(R.id.spinner3_2);

		// Setpoint sliders for levels 1 to 3; the switch below gives them min, max, units,
		// optional digits and a title, or hides them.
		slip_set1 = (SlipView) findViewById(R.id.slip_set1);
		slip_set2 = (SlipView) findViewById(R.id.slip_set2);
		slip_set3 = (SlipView) findViewById(R.id.slip_set3);

		// The slip_actdal sliders are only looked up; no case in onCreate changes their range,
		// units or title, so one layout configuration serves all 28 indices.
		slip_actdal1 = (SlipView) findViewById(R.id.slip_actdal1);
		slip_actdal2 = (SlipView) findViewById(R.id.slip_actdal2);
		slip_actdal3 = (SlipView) findViewById(R.id.slip_actdal3);

		// The slip_ret sliders receive the same min, max, units and digits as the slip_set slider
		// of the same index; only the title resource differs.
		slip_ret1 = (SlipView) findViewById(R.id.slip_ret1);
		slip_ret2 = (SlipView) findViewById(R.id.slip_ret2);
		slip_ret3 = (SlipView) findViewById(R.id.slip_ret3);

		// Together with the slip_actdal sliders, these are the only sliders filled for indices 16
		// to 21 and 28, where the set and return sliders are hidden.
		slip_retdal1 = (SlipView) findViewById(R.id.slip_retdal1);
		slip_retdal2 = (SlipView) findViewById(R.id.slip_retdal2);
		slip_retdal3 = (SlipView) findViewById(R.id.slip_retdal3);

		// Only touched for index 22 and 25, where they are hidden; otherwise their text comes from
		// the layout.
		tv_title1 = (TextView) findViewById(R.id.tv_title1);
		tv_title2 = (TextView) findViewById(R.id.tv_title2);
		ll_1 = (LinearLayout) findViewById(R.id.ll_1);
		ll_2 = (LinearLayout) findViewById(R.id.ll_2);

		// Shows the action bar's up arrow; mActionBar comes from BaseActivity and must already
		// exist when onCreate reaches this line.
		mActionBar.setDisplayHomeAsUpEnabled(true);

		// A launch without the "index" extra falls back to 1, so it opens the same page as an
		// explicit index of 1.
		index = getIntent().getIntExtra("index", 1);
		// One case per index, 1 to 28. There is no default branch, so any other value leaves every
		// slider with its layout configuration and leaves the action bar title as it was.
		switch (index) {
		// Indices 1 to 5 share one setup, sliders from 0 to 5000 in mV, and differ only in the
		// action bar title set at the end of each case.
		case 1:
			// Setpoint and return sliders get identical bounds. With max 5000 and min 0, a slider
			// covers 5001 whole-number steps, and no setDigits call is made for these cases.
			slip_set1.setMax(5000);
			slip_set2.setMax(5000);
			slip_set3.setMax(5000);

			slip_set1.setMin(0);
			slip_set2.setMin(0);
			slip_set3.setMin(0);

			slip_set1.setUnits("mV");
			slip_set2.setUnits("mV");
			slip_set3.setUnits("mV");

			// The title resource is named for the 0 to 5000 range, and it matches the setMin and
			// setMax values just applied; any change to the bounds needs a matching change to
			// these strings.
			slip_set1.setTitle(getString(R.string.label_setval0_5000));
			slip_set2.setTitle(getString(R.string.label_setval0_5000));
			slip_set3.setTitle(getString(R.string.label_setval0_5000));

			slip_ret1.setMax(5000);
			slip_ret2.setMax(5000);
			slip_ret3.setMax(5000);

			slip_ret1.setMin(0);
			slip_ret2.setMin(0);
			slip_ret3.setMin(0);

			slip_ret1.setUnits("mV");
			slip_ret2.setUnits("mV");
			slip_ret3.setUnits("mV");

			slip_ret1.setTitle(getString(R.string.label_return0_5000));
			slip_ret2.setTitle(getString(R.string.label_return0_5000));
			slip_ret3.setTitle(getString(R.string.label_return0_5000));

			// The title is the only line that tells index 1 apart from indices 2 to 5 in onCreate;
			// readData and writeData choose a different set of MyData addresses for each.
			mActionBar.setTitle(getString(R.string.label_dygg));
			break;

		// Same bounds, units and titles as case 1; only the action bar title resource differs.
		case 2:
			slip_set1.setMax(5000);
			slip_set2.setMax(5000);
			slip_set3.setMax(5000);

			slip_set1.setMin(0);
			slip_set2.setMin(0);
			slip_set3.setMin(0);

			slip_set1.setUnits("mV");
			slip_set2.setUnits("mV");
			slip_set3.setUnits("mV");

			slip_set1.setTitle(getString(R.string.label_setval0_5000));
			slip_set2.setTitle(getString(R.string.label_setval0_5000));
			slip_set3.setTitle(getString(R.string.label_setval0_5000));

			slip_ret1.setMax(5000);
			slip_ret2.setMax(5000);
			slip_ret3.setMax(5000);

			slip_ret1.setMin(0);
			slip_ret2.setMin(0);
			slip_ret3.setMin(0);

			slip_ret1.setUnits("mV");
			slip_ret2.setUnits("mV");
			slip_ret3.setUnits("mV");

			slip_ret1.setTitle(getString(R.string.label_return0_5000));
			slip_ret2.setTitle(getString(R.string.label_return0_5000));
			slip_ret3.setTitle(getString(R.string.label_return0_5000));

			// The action bar title is set after the sliders here, unlike indices 6 and up, where
			// it comes first; the order has no effect because nothing in between reads it.
			mActionBar.setTitle(getString(R.string.label_dygd));
			break;

		// Third index with the 0 to 5000 mV sliders; it pairs with the 电芯压差大 entries in readData
		// and writeData.
		case 3:
			slip_set1.setMax(5000);
			slip_set2.setMax(5000);
			slip_set3.setMax(5000);

			slip_set1.setMin(0);
			slip_set2.setMin(0);
			slip_set3.setMin(0);

			slip_set1.setUnits("mV");
			slip_set2.setUnits("mV");
			slip_set3.setUnits("mV");

			slip_set1.setTitle(getString(R.string.label_setval0_5000));
			slip_set2.setTitle(getString(R.string.label_setval0_5000));
			slip_set3.setTitle(getString(R.string.label_setval0_5000));

			slip_ret1.setMax(5000);
			slip_ret2.setMax(5000);
			slip_ret3.setMax(5000);

			slip_ret1.setMin(0);
			slip_ret2.setMin(0);
			slip_ret3.setMin(0);

			slip_ret1.setUnits("mV");
			slip_ret2.setUnits("mV");
			slip_ret3.setUnits("mV");

			slip_ret1.setTitle(getString(R.string.label_return0_5000));
			slip_ret2.setTitle(getString(R.string.label_return0_5000));
			slip_ret3.setTitle(getString(R.string.label_return0_5000));

			mActionBar.setTitle(getString(R.string.label_ycgd));
			break;

		// Fourth index with the 0 to 5000 mV sliders; it pairs with the 电芯过压 entries.
		case 4:
			slip_set1.setMax(5000);
			slip_set2.setMax(5000);
			slip_set3.setMax(5000);

			slip_set1.setMin(0);
			slip_set2.setMin(0);
			slip_set3.setMin(0);

			slip_set1.setUnits("mV");
			slip_set2.setUnits("mV");
			slip_set3.setUnits("mV");

			slip_set1.setTitle(getString(R.string.label_setval0_5000));
			slip_set2.setTitle(getString(R.string.label_setval0_5000));
			slip_set3.setTitle(getString(R.string.label_setval0_5000));

			slip_ret1.setMax(5000);
			slip_ret2.setMax(5000);
			slip_ret3.setMax(5000);

			slip_ret1.setMin(0);
			slip_ret2.setMin(0);
			slip_ret3.setMin(0);

			slip_ret1.setUnits("mV");
			slip_ret2.setUnits("mV");
			slip_ret3.setUnits("mV");

			slip_ret1.setTitle(getString(R.string.label_return0_5000));
			slip_ret2.setTitle(getString(R.string.label_return0_5000));
			slip_ret3.setTitle(getString(R.string.label_return0_5000));

			mActionBar.setTitle(getString(R.string.label_dxgy));
			break;

		// Fifth and last mV index; it pairs with the 电芯欠压 entries.
		case 5:
			slip_set1.setMax(5000);
			slip_set2.setMax(5000);
			slip_set3.setMax(5000);

			slip_set1.setMin(0);
			slip_set2.setMin(0);
			slip_set3.setMin(0);

			slip_set1.setUnits("mV");
			slip_set2.setUnits("mV");
			slip_set3.setUnits("mV");

			slip_set1.setTitle(getString(R.string.label_setval0_5000));
			slip_set2.setTitle(getString(R.string.label_setval0_5000));
			slip_set3.setTitle(getString(R.string.label_setval0_5000));

			slip_ret1.setMax(5000);
			slip_ret2.setMax(5000);
			slip_ret3.setMax(5000);

			slip_ret1.setMin(0);
			slip_ret2.setMin(0);
			slip_ret3.setMin(0);

			slip_ret1.setUnits("mV");
			slip_ret2.setUnits("mV");
			slip_ret3.setUnits("mV");

			slip_ret1.setTitle(getString(R.string.label_return0_5000));
			slip_ret2.setTitle(getString(R.string.label_return0_5000));
			slip_ret3.setTitle(getString(R.string.label_return0_5000));

			mActionBar.setTitle(getString(R.string.label_dxqy));
			break;

		// Indices 6 to 9, 26 and 27 use sliders from -40 to 200 in ℃. These are the only cases
		// whose set and return values pass through DataUtile conversions in readData and
		// writeData; the delay sliders are left unconverted.
		case 6:
			mActionBar.setTitle(getString(R.string.label_wdgg));
			slip_set1.setMax(200);
			slip_set2.setMax(200);
			slip_set3.setMax(200);

			// The negative minimum is what sets this group apart. readData wraps the stored value
			// in DataUtile.toUnderZero before setValue, and writeData wraps getValue in
			// DataUtile.toUpZero, so a slider at -40 is never stored as the raw slider number.
			slip_set1.setMin(-40);
			slip_set2.setMin(-40);
			slip_set3.setMin(-40);

			slip_set1.setUnits("℃");
			slip_set2.setUnits("℃");
			slip_set3.setUnits("℃");

			// The title resource is named for the -40 to 200 range set just above, and the return
			// sliders get a matching return title.
			slip_set1.setTitle(getString(R.string.label_setvalu40_200));
			slip_set2.setTitle(getString(R.string.label_setvalu40_200));
			slip_set3.setTitle(getString(R.string.label_setvalu40_200));

			slip_ret1.setMax(200);
			slip_ret2.setMax(200);
			slip_ret3.setMax(200);

			slip_ret1.setMin(-40);
			slip_ret2.setMin(-40);
			slip_ret3.setMin(-40);

			slip_ret1.setUnits("℃");
			slip_ret2.setUnits("℃");
			slip_ret3.setUnits("℃");

			slip_ret1.setTitle(getString(R.string.label_returnu40_200));
			slip_ret2.setTitle(getString(R.string.label_returnu40_200));
			slip_ret3.setTitle(getString(R.string.label_returnu40_200));
			break;

		// Same -40 to 200 ℃ setup as case 6; it pairs with the 充电温度低 entries.
		case 7:
			mActionBar.setTitle(getString(R.string.label_wdgd));
			slip_set1.setMax(200);
			slip_set2.setMax(200);
			slip_set3.setMax(200);

			slip_set1.setMin(-40);
			slip_set2.setMin(-40);
			slip_set3.setMin(-40);

			slip_set1.setUnits("℃");
			slip_set2.setUnits("℃");
			slip_set3.setUnits("℃");

			slip_set1.setTitle(getString(R.string.label_setvalu40_200));
			slip_set2.setTitle(getString(R.string.label_setvalu40_200));
			slip_set3.setTitle(getString(R.string.label_setvalu40_200));

			slip_ret1.setMax(200);
			slip_ret2.setMax(200);
			slip_ret3.setMax(200);

			slip_ret1.setMin(-40);
			slip_ret2.setMin(-40);
			slip_ret3.setMin(-40);

			slip_ret1.setUnits("℃");
			slip_ret2.setUnits("℃");
			slip_ret3.setUnits("℃");

			slip_ret1.setTitle(getString(R.string.label_returnu40_200));
			slip_ret2.setTitle(getString(R.string.label_returnu40_200));
			slip_ret3.setTitle(getString(R.string.label_returnu40_200));
			break;

		// Same -40 to 200 ℃ setup; it pairs with the 放电温度高 entries.
		case 8:
			mActionBar.setTitle(getString(R.string.label_dwdgg));
			slip_set1.setMax(200);
			slip_set2.setMax(200);
			slip_set3.setMax(200);

			slip_set1.setMin(-40);
			slip_set2.setMin(-40);
			slip_set3.setMin(-40);

			slip_set1.setUnits("℃");
			slip_set2.setUnits("℃");
			slip_set3.setUnits("℃");

			slip_set1.setTitle(getString(R.string.label_setvalu40_200));
			slip_set2.setTitle(getString(R.string.label_setvalu40_200));
			slip_set3.setTitle(getString(R.string.label_setvalu40_200));

			slip_ret1.setMax(200);
			slip_ret2.setMax(200);
			slip_ret3.setMax(200);

			slip_ret1.setMin(-40);
			slip_ret2.setMin(-40);
			slip_ret3.setMin(-40);

			slip_ret1.setUnits("℃");
			slip_ret2.setUnits("℃");
			slip_ret3.setUnits("℃");

			slip_ret1.setTitle(getString(R.string.label_returnu40_200));
			slip_ret2.setTitle(getString(R.string.label_returnu40_200));
			slip_ret3.setTitle(getString(R.string.label_returnu40_200));
			break;

		// Same -40 to 200 ℃ setup; it pairs with the 放电温度低 entries.
		case 9:
			mActionBar.setTitle(getString(R.string.label_dwdgd));
			slip_set1.setMax(200);
			slip_set2.setMax(200);
			slip_set3.setMax(200);

			slip_set1.setMin(-40);
			slip_set2.setMin(-40);
			slip_set3.setMin(-40);

			slip_set1.setUnits("℃");
			slip_set2.setUnits("℃");
			slip_set3.setUnits("℃");

			slip_set1.setTitle(getString(R.string.label_setvalu40_200));
			slip_set2.setTitle(getString(R.string.label_setvalu40_200));
			slip_set3.setTitle(getString(R.string.label_setvalu40_200));

			slip_ret1.setMax(200);
			slip_ret2.setMax(200);
			slip_ret3.setMax(200);

			slip_ret1.setMin(-40);
			slip_ret2.setMin(-40);
			slip_ret3.setMin(-40);

			slip_ret1.setUnits("℃");
			slip_ret2.setUnits("℃");
			slip_ret3.setUnits("℃");

			slip_ret1.setTitle(getString(R.string.label_returnu40_200));
			slip_ret2.setTitle(getString(R.string.label_returnu40_200));
			slip_ret3.setTitle(getString(R.string.label_returnu40_200));
			break;

		// Degrees again, but with min 0 instead of -40. readData and writeData move these values
		// without the DataUtile conversions, so stored and slider numbers match: stored 35 shows
		// 35.
		case 10:
			mActionBar.setTitle(getString(R.string.label_wcgd));
			slip_set1.setMax(200);
			slip_set2.setMax(200);
			slip_set3.setMax(200);

			slip_set1.setMin(0);
			slip_set2.setMin(0);
			slip_set3.setMin(0);

			slip_set1.setUnits("℃");
			slip_set2.setUnits("℃");
			slip_set3.setUnits("℃");

			slip_set1.setTitle(getString(R.string.label_setval0_200));
			slip_set2.setTitle(getString(R.string.label_setval0_200));
			slip_set3.setTitle(getString(R.string.label_setval0_200));

			slip_ret1.setMax(200);
			slip_ret2.setMax(200);
			slip_ret3.setMax(200);

			slip_ret1.setMin(0);
			slip_ret2.setMin(0);
			slip_ret3.setMin(0);

			slip_ret1.setUnits("℃");
			slip_ret2.setUnits("℃");
			slip_ret3.setUnits("℃");

			slip_ret1.setTitle(getString(R.string.label_return0_200));
			slip_ret2.setTitle(getString(R.string.label_return0_200));
			slip_ret3.setTitle(getString(R.string.label_return0_200));
			break;

		// Range 0 to 200 with units ℃/s. As in case 10, values move between the store and the
		// sliders unconverted.
		case 11:
			mActionBar.setTitle(getString(R.string.label_swgk));
			slip_set1.setMax(200);
			slip_set2.setMax(200);
			slip_set3.setMax(200);

			slip_set1.setMin(0);
			slip_set2.setMin(0);
			slip_set3.setMin(0);

			slip_set1.setUnits("℃/s");
			slip_set2.setUnits("℃/s");
			slip_set3.setUnits("℃/s");

			slip_set1.setTitle(getString(R.string.label_setval0_200s));
			slip_set2.setTitle(getString(R.string.label_setval0_200s));
			slip_set3.setTitle(getString(R.string.label_setval0_200s));

			slip_ret1.setMax(200);
			slip_ret2.setMax(200);
			slip_ret3.setMax(200);

			slip_ret1.setMin(0);
			slip_ret2.setMin(0);
			slip_ret3.setMin(0);

			slip_ret1.setUnits("℃/s");
			slip_ret2.setUnits("℃/s");
			slip_ret3.setUnits("℃/s");

			slip_ret1.setTitle(getString(R.string.label_return0_200s));
			slip_ret2.setTitle(getString(R.string.label_return0_200s));
			slip_ret3.setTitle(getString(R.string.label_return0_200s));
			break;

		// Indices 12 and 13 use sliders from 0 to 5000 with units A and one digit set through
		// setDigits.
		case 12:
			mActionBar.setTitle(getString(R.string.label_cdgl));
			slip_set1.setMax(5000);
			slip_set2.setMax(5000);
			slip_set3.setMax(5000);

			slip_set1.setMin(0);
			slip_set2.setMin(0);
			slip_set3.setMin(0);

			slip_set1.setUnits("A");
			slip_set2.setUnits("A");
			slip_set3.setUnits("A");

			// setDigits(1) changes only the display; readData and writeData still move the raw
			// integer. The title resource is named for 0 to 500 A while the raw maximum is 5000,
			// and the digit setting is what ties the two together.
			slip_set1.setDigits(1);
			slip_set2.setDigits(1);
			slip_set3.setDigits(1);

			slip_set1.setTitle(getString(R.string.label_setval0_500A));
			slip_set2.setTitle(getString(R.string.label_setval0_500A));
			slip_set3.setTitle(getString(R.string.label_setval0_500A));

			slip_ret1.setMax(5000);
			slip_ret2.setMax(5000);
			slip_ret3.setMax(5000);

			slip_ret1.setMin(0);
			slip_ret2.setMin(0);
			slip_ret3.setMin(0);

			slip_ret1.setUnits("A");
			slip_ret2.setUnits("A");
			slip_ret3.setUnits("A");

			slip_ret1.setDigits(1);
			slip_ret2.setDigits(1);
			slip_ret3.setDigits(1);

			slip_ret1.setTitle(getString(R.string.label_return0_500A));
			slip_ret2.setTitle(getString(R.string.label_return0_500A));
			slip_ret3.setTitle(getString(R.string.label_return0_500A));
			break;

		// Same current setup as case 12, including setDigits(1); it pairs with the 放电过流 entries.
		case 13:
			mActionBar.setTitle(getString(R.string.label_fdgl));
			slip_set1.setMax(5000);
			slip_set2.setMax(5000);
			slip_set3.setMax(5000);

			slip_set1.setMin(0);
			slip_set2.setMin(0);
			slip_set3.setMin(0);

			slip_set1.setUnits("A");
			slip_set2.setUnits("A");
			slip_set3.setUnits("A");

			slip_set1.setDigits(1);
			slip_set2.setDigits(1);
			slip_set3.setDigits(1);

			slip_set1.setTitle(getString(R.string.label_setval0_500A));
			slip_set2.setTitle(getString(R.string.label_setval0_500A));
			slip_set3.setTitle(getString(R.string.label_setval0_500A));

			slip_ret1.setMax(5000);
			slip_ret2.setMax(5000);
			slip_ret3.setMax(5000);

			slip_ret1.setMin(0);
			slip_ret2.setMin(0);
			slip_ret3.setMin(0);

			slip_ret1.setUnits("A");
			slip_ret2.setUnits("A");
			slip_ret3.setUnits("A");

			slip_ret1.setDigits(1);
			slip_ret2.setDigits(1);
			slip_ret3.setDigits(1);

			slip_ret1.setTitle(getString(R.string.label_return0_500A));
			slip_ret2.setTitle(getString(R.string.label_return0_500A));
			slip_ret3.setTitle(getString(R.string.label_return0_500A));
			break;

		// Raw range 0 to 1000 with units % and one digit, so the top raw value 1000 corresponds to
		// the title resource named for 0 to 100.
		case 14:
			mActionBar.setTitle(getString(R.string.label_lowsoc));
			slip_set1.setMax(1000);
			slip_set2.setMax(1000);
			slip_set3.setMax(1000);

			slip_set1.setMin(0);
			slip_set2.setMin(0);
			slip_set3.setMin(0);

			slip_set1.setUnits("%");
			slip_set2.setUnits("%");
			slip_set3.setUnits("%");

			slip_set1.setDigits(1);
			slip_set2.setDigits(1);
			slip_set3.setDigits(1);

			slip_set1.setTitle(getString(R.string.label_setval0_100));
			slip_set2.setTitle(getString(R.string.label_setval0_100));
			slip_set3.setTitle(getString(R.string.label_setval0_100));

			slip_ret1.setMax(1000);
			slip_ret2.setMax(1000);
			slip_ret3.setMax(1000);

			slip_ret1.setMin(0);
			slip_ret2.setMin(0);
			slip_ret3.setMin(0);

			slip_ret1.setUnits("%");
			slip_ret2.setUnits("%");
			slip_ret3.setUnits("%");

			slip_ret1.setDigits(1);
			slip_ret2.setDigits(1);
			slip_ret3.setDigits(1);

			// The return sliders take the label_return0_100A resource, while the setpoint sliders
			// use label_setval0_100; the bounds are the same for both.
			slip_ret1.setTitle(getString(R.string.label_return0_100A));
			slip_ret2.setTitle(getString(R.string.label_return0_100A));
			slip_ret3.setTitle(getString(R.string.label_return0_100A));
			break;

		// The widest range in this screen: 0 to 10000 with units Ω/V and no setDigits call, so
		// values are whole raw steps.
		case 15:
			mActionBar.setTitle(getString(R.string.label_jyd));
			slip_set1.setMax(10000);
			slip_set2.setMax(10000);
			slip_set3.setMax(10000);

			slip_set1.setMin(0);
			slip_set2.setMin(0);
			slip_set3.setMin(0);

			slip_set1.setUnits("Ω/V");
			slip_set2.setUnits("Ω/V");
			slip_set3.setUnits("Ω/V");

			slip_set1.setTitle(getString(R.string.label_setval0_10000));
			slip_set2.setTitle(getString(R.string.label_setval0_10000));
			slip_set3.setTitle(getString(R.string.label_setval0_10000));

			slip_ret1.setMax(10000);
			slip_ret2.setMax(10000);
			slip_ret3.setMax(10000);

			slip_ret1.setMin(0);
			slip_ret2.setMin(0);
			slip_ret3.setMin(0);

			slip_ret1.setUnits("Ω/V");
			slip_ret2.setUnits("Ω/V");
			slip_ret3.setUnits("Ω/V");

			slip_ret1.setTitle(getString(R.string.label_return0_10000));
			slip_ret2.setTitle(getString(R.string.label_return0_10000));
			slip_ret3.setTitle(getString(R.string.label_return0_10000));
			break;

		// Indices 16 to 21 and 28 hide all six set and return sliders. Only the spinners and the
		// two delay sliders of each level stay on screen, which matches the entries readData fills
		// for these cases.
		case 16:
			mActionBar.setTitle(getString(R.string.label_dxgz));
			// The hidden sliders keep whatever bounds and values the layout gave them. readData
			// does not set them and writeData does not read them for this index, so they never
			// reach local_2500.
			slip_set1.setVisibility(View.GONE);
			slip_set2.setVisibility(View.GONE);
			slip_set3.setVisibility(View.GONE);

			slip_ret1.setVisibility(View.GONE);
			slip_ret2.setVisibility(View.GONE);
			slip_ret3.setVisibility(View.GONE);
			break;

		// Same layout as case 16: only spinners and delay sliders stay visible.
		case 17:
			mActionBar.setTitle(getString(R.string.label_wdgz));
			slip_set1.setVisibility(View.GONE);
			slip_set2.setVisibility(View.GONE);
			slip_set3.setVisibility(View.GONE);

			slip_ret1.setVisibility(View.GONE);
			slip_ret2.setVisibility(View.GONE);
			slip_ret3.setVisibility(View.GONE);
			break;

		// Same layout as case 16.
		case 18:
			mActionBar.setTitle(getString(R.string.label_dlgz));
			slip_set1.setVisibility(View.GONE);
			slip_set2.setVisibility(View.GONE);
			slip_set3.setVisibility(View.GONE);

			slip_ret1.setVisibility(View.GONE);
			slip_ret2.setVisibility(View.GONE);
			slip_ret3.setVisibility(View.GONE);
			break;

		// Same layout as case 16.
		case 19:
			mActionBar.setTitle(getString(R.string.label_gygz));
			slip_set1.setVisibility(View.GONE);
			slip_set2.setVisibility(View.GONE);
			slip_set3.setVisibility(View.GONE);

			slip_ret1.setVisibility(View.GONE);
			slip_ret2.setVisibility(View.GONE);
			slip_ret3.setVisibility(View.GONE);
			break;

		// Same layout as case 16.
		case 20:
			mActionBar.setTitle(getString(R.string.label_txgz));
			slip_set1.setVisibility(View.GONE);
			slip_set2.setVisibility(View.GONE);
			slip_set3.setVisibility(View.GONE);

			slip_ret1.setVisibility(View.GONE);
			slip_ret2.setVisibility(View.GONE);
			slip_ret3.setVisibility(View.GONE);
			break;

		// Same layout as case 16.
		case 21:
			mActionBar.setTitle(getString(R.string.label_jymkgz));
			slip_set1.setVisibility(View.GONE);
			slip_set2.setVisibility(View.GONE);
			slip_set3.setVisibility(View.GONE);

			slip_ret1.setVisibility(View.GONE);
			slip_ret2.setVisibility(View.GONE);
			slip_ret3.setVisibility(View.GONE);
			break;

		// Indices 22 and 25 hide only the level-3 set and return sliders, plus both header texts
		// and both row containers. readData and writeData touch only spinner3_1, spinner3_2,
		// slip_actdal3 and slip_retdal3 for them.
		case 22:
			mActionBar.setTitle(getString(R.string.label_jdqzl));

			// slip_set1, slip_set2, slip_ret1 and slip_ret2 are not hidden by this case and get no
			// bounds here; whether they stay visible depends on whether the layout places them
			// inside ll_1 or ll_2.
			slip_set3.setVisibility(View.GONE);
			slip_ret3.setVisibility(View.GONE);

			tv_title1.setVisibility(View.GONE);
			tv_title2.setVisibility(View.GONE);
			ll_1.setVisibility(View.GONE);
			ll_2.setVisibility(View.GONE);
			break;

		// Indices 23 and 24 have a raised floor: min 500 and max 2000 in %, one digit, and titles
		// named for 50 to 200. Read together with setDigits(1), raw 500 and 2000 match those
		// titles.
		case 23:
			mActionBar.setTitle(getString(R.string.label_cdxl));
			slip_set1.setMax(2000);
			slip_set2.setMax(2000);
			slip_set3.setMax(2000);

			// This is the only nonzero positive minimum in onCreate. A stored value below 500
			// still reaches setValue unchanged, because readData does no range check of its own.
			slip_set1.setMin(500);
			slip_set2.setMin(500);
			slip_set3.setMin(500);

			slip_set1.setUnits("%");
			slip_set2.setUnits("%");
			slip_set3.setUnits("%");

			slip_set1.setDigits(1);
			slip_set2.setDigits(1);
			slip_set3.setDigits(1);

			slip_set1.setTitle(getString(R.string.label_setval50_200));
			slip_set2.setTitle(getString(R.string.label_setval50_200));
			slip_set3.setTitle(getString(R.string.label_setval50_200));

			slip_ret1.setMax(2000);
			slip_ret2.setMax(2000);
			slip_ret3.setMax(2000);

			slip_ret1.setMin(500);
			slip_ret2.setMin(500);
			slip_ret3.setMin(500);

			slip_ret1.setUnits("%");
			slip_ret2.setUnits("%");
			slip_ret3.setUnits("%");

			slip_ret1.setDigits(1);
			slip_ret2.setDigits(1);
			slip_ret3.setDigits(1);

			slip_ret1.setTitle(getString(R.string.label_return50_200));
			slip_ret2.setTitle(getString(R.string.label_return50_200));
			slip_ret3.setTitle(getString(R.string.label_return50_200));
			break;

		// Same 500 to 2000 % setup as case 23; it pairs with the 最大放电电流超限 entries.
		case 24:
			mActionBar.setTitle(getString(R.string.label_fdxl));
			slip_set1.setMax(2000);
			slip_set2.setMax(2000);
			slip_set3.setMax(2000);

			slip_set1.setMin(500);
			slip_set2.setMin(500);
			slip_set3.setMin(500);

			slip_set1.setUnits("%");
			slip_set2.setUnits("%");
			slip_set3.setUnits("%");

			slip_set1.setDigits(1);
			slip_set2.setDigits(1);
			slip_set3.setDigits(1);

			slip_set1.setTitle(getString(R.string.label_setval50_200));
			slip_set2.setTitle(getString(R.string.label_setval50_200));
			slip_set3.setTitle(getString(R.string.label_setval50_200));

			slip_ret1.setMax(2000);
			slip_ret2.setMax(2000);
			slip_ret3.setMax(2000);

			slip_ret1.setMin(500);
			slip_ret2.setMin(500);
			slip_ret3.setMin(500);

			slip_ret1.setUnits("%");
			slip_ret2.setUnits("%");
			slip_ret3.setUnits("%");

			slip_ret1.setDigits(1);
			slip_ret2.setDigits(1);
			slip_ret3.setDigits(1);

			slip_ret1.setTitle(getString(R.string.label_return50_200));
			slip_ret2.setTitle(getString(R.string.label_return50_200));
			slip_ret3.setTitle(getString(R.string.label_return50_200));
			break;

		// Same partial layout as case 22; only level 3 keeps its spinners and delay sliders in the
		// data flow.
		case 25:
			mActionBar.setTitle(getString(R.string.label_jfqzl));

			slip_set3.setVisibility(View.GONE);
			slip_ret3.setVisibility(View.GONE);

			tv_title1.setVisibility(View.GONE);
			tv_title2.setVisibility(View.GONE);
			ll_1.setVisibility(View.GONE);
			ll_2.setVisibility(View.GONE);
			break;

		// -40 to 200 ℃ like cases 6 to 9, so readData and writeData apply the DataUtile
		// conversions to its set and return values.
		case 26:
			mActionBar.setTitle(getString(R.string.label_hjwdg));
			slip_set1.setMax(200);
			slip_set2.setMax(200);
			slip_set3.setMax(200);

			slip_set1.setMin(-40);
			slip_set2.setMin(-40);
			slip_set3.setMin(-40);

			slip_set1.setUnits("℃");
			slip_set2.setUnits("℃");
			slip_set3.setUnits("℃");

			slip_set1.setTitle(getString(R.string.label_setvalu40_200));
			slip_set2.setTitle(getString(R.string.label_setvalu40_200));
			slip_set3.setTitle(getString(R.string.label_setvalu40_200));

			slip_ret1.setMax(200);
			slip_ret2.setMax(200);
			slip_ret3.setMax(200);

			slip_ret1.setMin(-40);
			slip_ret2.setMin(-40);
			slip_ret3.setMin(-40);

			slip_ret1.setUnits("℃");
			slip_ret2.setUnits("℃");
			slip_ret3.setUnits("℃");

			slip_ret1.setTitle(getString(R.string.label_returnu40_200));
			slip_ret2.setTitle(getString(R.string.label_returnu40_200));
			slip_ret3.setTitle(getString(R.string.label_returnu40_200));
			break;

		// Another -40 to 200 ℃ index with the same conversions; it pairs with the 连接器温度高 entries.
		case 27:
			mActionBar.setTitle(getString(R.string.label_ljqwdg));
			slip_set1.setMax(200);
			slip_set2.setMax(200);
			slip_set3.setMax(200);

			slip_set1.setMin(-40);
			slip_set2.setMin(-40);
			slip_set3.setMin(-40);

			slip_set1.setUnits("℃");
			slip_set2.setUnits("℃");
			slip_set3.setUnits("℃");

			slip_set1.setTitle(getString(R.string.label_setvalu40_200));
			slip_set2.setTitle(getString(R.string.label_setvalu40_200));
			slip_set3.setTitle(getString(R.string.label_setvalu40_200));

			slip_ret1.setMax(200);
			slip_ret2.setMax(200);
			slip_ret3.setMax(200);

			slip_ret1.setMin(-40);
			slip_ret2.setMin(-40);
			slip_ret3.setMin(-40);

			slip_ret1.setUnits("℃");
			slip_ret2.setUnits("℃");
			slip_ret3.setUnits("℃");

			slip_ret1.setTitle(getString(R.string.label_returnu40_200));
			slip_ret2.setTitle(getString(R.string.label_returnu40_200));
			slip_ret3.setTitle(getString(R.string.label_returnu40_200));
			break;

		// Hides the set and return sliders like cases 16 to 21. In readData and writeData,
		// however, its delay sliders are paired with the 设置值 and 返回值 addresses rather than with 延时
		// addresses.
		case 28:
			mActionBar.setTitle(getString(R.string.label_ljqgz));
			slip_set1.setVisibility(View.GONE);
			slip_set2.setVisibility(View.GONE);
			slip_set3.setVisibility(View.GONE);

			slip_ret1.setVisibility(View.GONE);
			slip_ret2.setVisibility(View.GONE);
			slip_ret3.setVisibility(View.GONE);
			break;
		}

		// Fills the widgets only after the switch above has applied each slider's bounds and
		// visibility for this index, so setValue runs against the final min and max. It also
		// dismisses the progress dialog owned by BaseActivity.
		readData();

		// Receives the global broadcast that signals a read or write result; the filter holds one
		// action and no category or data.
		IntentFilter intentFilter = new IntentFilter();
		// "com.HBMS.MY_BROADCAST"为自定义广播
		intentFilter.addAction("com.HBMS.MY_BROADCAST.READWRITE");
		// A fresh receiver per activity instance, kept in a field so onDestroy can unregister this
		// exact object.
		maesReceiver = new MaesReceiver();
		// Registered on the Context, not through LocalBroadcastManager, so only broadcasts sent
		// with Context.sendBroadcast and that action reach it. It is registered without a Handler,
		// so onReceive runs on the main thread, where readData may touch widgets.
		this.registerReceiver(maesReceiver, intentFilter);
		// Detaches BaseActivity's local receiver from LocalBroadcastManager for this screen, so
		// read, write and error results arrive only through MaesReceiver.
		LocalBroadcastManager.getInstance(ProtectDeatilActivity.this)
				.unregisterReceiver(mLocalReceiver);
	}

	/**
	 * Rebuilds the menu on every invalidation from the current connection flag and alarm byte; the
	 * values are read at the time of the call, not observed.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);

		// Must follow super.onCreateOptionsMenu, which is where menuConn and menuConnStat are
		// expected to be created before this method uses them.
		super.setMenu(0);

		// Picks between two drawables; ConnState is read once per menu build, so the icon only
		// changes when the menu is rebuilt.
		if (ConnState) {
			menuConn.setIcon(R.drawable.menu_conn_stat_on);
		} else {
			menuConn.setIcon(R.drawable.menu_conn_stat_off);
		}

		// Shows menuConnStat when any of bits 1, 2 or 3 of MyApplication.alarm[0] is set, as
		// tested by CHexConver.BitByteN; when all three are clear it is hidden. Other bits of that
		// byte have no effect here.
		if (CHexConver.BitByteN(MyApplication.alarm[0], 1)
				|| CHexConver.BitByteN(MyApplication.alarm[0], 2)
				|| CHexConver.BitByteN(MyApplication.alarm[0], 3))
			menuConnStat.setVisible(true);
		else
			menuConnStat.setVisible(false);
		// Returning true makes Android display the menu.
		return true;
	}

	/**
	 * Copies the current index's entries from MyApplication.local_2500 into the widgets. It runs
	 * once from onCreate and again whenever MaesReceiver sees "read" or "write", so edits not yet
	 * written are overwritten by the stored values each time.
	 */
	@Override
	public void readData() {
		// Closes the progress dialog on every path, including an unknown index, because the
		// dismiss happens before the switch.
		progress.dismiss();

		// Each case mirrors the writeData case with the same number, pairing one widget with one
		// MyData address; changing a pair in one method without the other breaks the round trip
		// between the store and the screen.
		switch (index) {
		// Per level: two spinner entries, a setpoint, an action delay, a return value and a return
		// delay, each read raw with no conversion. Index 1 uses the 总电压过高 entries.
		case 1:
			spinner1_1.setSelection(MyApplication.local_2500.get(总电压过高1级报警类型.address));
			spinner1_2.setSelection(MyApplication.local_2500.get(总电压过高1级报警动作.address));
			slip_set1.setValue(MyApplication.local_2500.get(总电压过高1级报警设置值.address));
			slip_actdal1.setValue(MyApplication.local_2500.get(总电压过高1级报警延时.address));
			slip_ret1.setValue(MyApplication.local_2500.get(总电压过高1级报警返回值.address));
			slip_retdal1.setValue(MyApplication.local_2500.get(总电压过高1级报警返回延时.address));

			spinner2_1.setSelection(MyApplication.local_2500.get(总电压过高2级报警类型.address));
			spinner2_2.setSelection(MyApplication.local_2500.get(总电压过高2级报警动作.address));
			slip_set2.setValue(MyApplication.local_2500.get(总电压过高2级报警设置值.address));
			slip_actdal2.setValue(MyApplication.local_2500.get(总电压过高2级报警延时.address));
			slip_ret2.setValue(MyApplication.local_2500.get(总电压过高2级报警返回值.address));
			slip_retdal2.setValue(MyApplication.local_2500.get(总电压过高2级报警返回延时.address));

			spinner3_1.setSelection(MyApplication.local_2500.get(总电压过高3级报警类型.address));
			spinner3_2.setSelection(MyApplication.local_2500.get(总电压过高3级报警动作.address));
			slip_set3.setValue(MyApplication.local_2500.get(总电压过高3级报警设置值.address));
			slip_actdal3.setValue(MyApplication.local_2500.get(总电压过高3级报警延时.address));
			slip_ret3.setValue(MyApplication.local_2500.get(总电压过高3级报警返回值.address));
			slip_retdal3.setValue(MyApplication.local_2500.get(总电压过高3级报警返回延时.address));
			break;
		// Same six entries per level as case 1, for the 总电压过低 group; the values are unconverted,
		// matching the plain 0 to 5000 sliders.
		case 2:
			spinner1_1.setSelection(MyApplication.local_2500.get(总电压过低1级报警类型.address));
			spinner1_2.setSelection(MyApplication.local_2500.get(总电压过低1级报警动作.address));
			slip_set1.setValue(MyApplication.local_2500.get(总电压过低1级报警设置值.address));
			slip_actdal1.setValue(MyApplication.local_2500.get(总电压过低1级报警延时.address));
			slip_ret1.setValue(MyApplication.local_2500.get(总电压过低1级报警返回值.address));
			slip_retdal1.setValue(MyApplication.local_2500.get(总电压过低1级报警返回延时.address));

			spinner2_1.setSelection(MyApplication.local_2500.get(总电压过低2级报警类型.address));
			spinner2_2.setSelection(MyApplication.local_2500.get(总电压过低2级报警动作.address));
			slip_set2.setValue(MyApplication.local_2500.get(总电压过低2级报警设置值.address));
			slip_actdal2.setValue(MyApplication.local_2500.get(总电压过低2级报警延时.address));
			slip_ret2.setValue(MyApplication.local_2500.get(总电压过低2级报警返回值.address));
			slip_retdal2.setValue(MyApplication.local_2500.get(总电压过低2级报警返回延时.address));

			spinner3_1.setSelection(MyApplication.local_2500.get(总电压过低3级报警类型.address));
			spinner3_2.setSelection(MyApplication.local_2500.get(总电压过低3级报警动作.address));
			slip_set3.setValue(MyApplication.local_2500.get(总电压过低3级报警设置值.address));
			slip_actdal3.setValue(MyApplication.local_2500.get(总电压过低3级报警延时.address));
			slip_ret3.setValue(MyApplication.local_2500.get(总电压过低3级报警返回值.address));
			slip_retdal3.setValue(MyApplication.local_2500.get(总电压过低3级报警返回延时.address));
			break;
		// Raw read of the 电芯压差大 group into the mV sliders configured in onCreate case 3.
		case 3:
			spinner1_1.setSelection(MyApplication.local_2500.get(电芯压差大1级报警类型.address));
			spinner1_2.setSelection(MyApplication.local_2500.get(电芯压差大1级报警动作.address));
			slip_set1.setValue(MyApplication.local_2500.get(电芯压差大1级报警设置值.address));
			slip_actdal1.setValue(MyApplication.local_2500.get(电芯压差大1级报警延时.address));
			slip_ret1.setValue(MyApplication.local_2500.get(电芯压差大1级报警返回值.address));
			slip_retdal1.setValue(MyApplication.local_2500.get(电芯压差大1级报警返回延时.address));

			spinner2_1.setSelection(MyApplication.local_2500.get(电芯压差大2级报警类型.address));
			spinner2_2.setSelection(MyApplication.local_2500.get(电芯压差大2级报警动作.address));
			slip_set2.setValue(MyApplication.local_2500.get(电芯压差大2级报警设置值.address));
			slip_actdal2.setValue(MyApplication.local_2500.get(电芯压差大2级报警延时.address));
			slip_ret2.setValue(MyApplication.local_2500.get(电芯压差大2级报警返回值.address));
			slip_retdal2.setValue(MyApplication.local_2500.get(电芯压差大2级报警返回延时.address));

			spinner3_1.setSelection(MyApplication.local_2500.get(电芯压差大3级报警类型.address));
			spinner3_2.setSelection(MyApplication.local_2500.get(电芯压差大3级报警动作.address));
			slip_set3.setValue(MyApplication.local_2500.get(电芯压差大3级报警设置值.address));
			slip_actdal3.setValue(MyApplication.local_2500.get(电芯压差大3级报警延时.address));
			slip_ret3.setValue(MyApplication.local_2500.get(电芯压差大3级报警返回值.address));
			slip_retdal3.setValue(MyApplication.local_2500.get(电芯压差大3级报警返回延时.address));
			break;
		// Raw read of the 电芯过压 group.
		case 4:
			spinner1_1.setSelection(MyApplication.local_2500.get(电芯过压1级报警类型.address));
			spinner1_2.setSelection(MyApplication.local_2500.get(电芯过压1级报警动作.address));
			slip_set1.setValue(MyApplication.local_2500.get(电芯过压1级报警设置值.address));
			slip_actdal1.setValue(MyApplication.local_2500.get(电芯过压1级报警延时.address));
			slip_ret1.setValue(MyApplication.local_2500.get(电芯过压1级报警返回值.address));
			slip_retdal1.setValue(MyApplication.local_2500.get(电芯过压1级报警返回延时.address));

			spinner2_1.setSelection(MyApplication.local_2500.get(电芯过压2级报警类型.address));
			spinner2_2.setSelection(MyApplication.local_2500.get(电芯过压2级报警动作.address));
			slip_set2.setValue(MyApplication.local_2500.get(电芯过压2级报警设置值.address));
			slip_actdal2.setValue(MyApplication.local_2500.get(电芯过压2级报警延时.address));
			slip_ret2.setValue(MyApplication.local_2500.get(电芯过压2级报警返回值.address));
			slip_retdal2.setValue(MyApplication.local_2500.get(电芯过压2级报警返回延时.address));

			spinner3_1.setSelection(MyApplication.local_2500.get(电芯过压3级报警类型.address));
			spinner3_2.setSelection(MyApplication.local_2500.get(电芯过压3级报警动作.address));
			slip_set3.setValue(MyApplication.local_2500.get(电芯过压3级报警设置值.address));
			slip_actdal3.setValue(MyApplication.local_2500.get(电芯过压3级报警延时.address));
			slip_ret3.setValue(MyApplication.local_2500.get(电芯过压3级报警返回值.address));
			slip_retdal3.setValue(MyApplication.local_2500.get(电芯过压3级报警返回延时.address));
			break;

		// Raw read of the 电芯欠压 group; this is the last of the five cases that share the mV setup.
		case 5:
			spinner1_1.setSelection(MyApplication.local_2500.get(电芯欠压1级报警类型.address));
			spinner1_2.setSelection(MyApplication.local_2500.get(电芯欠压1级报警动作.address));
			slip_set1.setValue(MyApplication.local_2500.get(电芯欠压1级报警设置值.address));
			slip_actdal1.setValue(MyApplication.local_2500.get(电芯欠压1级报警延时.address));
			slip_ret1.setValue(MyApplication.local_2500.get(电芯欠压1级报警返回值.address));
			slip_retdal1.setValue(MyApplication.local_2500.get(电芯欠压1级报警返回延时.address));

			spinner2_1.setSelection(MyApplication.local_2500.get(电芯欠压2级报警类型.address));
			spinner2_2.setSelection(MyApplication.local_2500.get(电芯欠压2级报警动作.address));
			slip_set2.setValue(MyApplication.local_2500.get(电芯欠压2级报警设置值.address));
			slip_actdal2.setValue(MyApplication.local_2500.get(电芯欠压2级报警延时.address));
			slip_ret2.setValue(MyApplication.local_2500.get(电芯欠压2级报警返回值.address));
			slip_retdal2.setValue(MyApplication.local_2500.get(电芯欠压2级报警返回延时.address));

			spinner3_1.setSelection(MyApplication.local_2500.get(电芯欠压3级报警类型.address));
			spinner3_2.setSelection(MyApplication.local_2500.get(电芯欠压3级报警动作.address));
			slip_set3.setValue(MyApplication.local_2500.get(电芯欠压3级报警设置值.address));
			slip_actdal3.setValue(MyApplication.local_2500.get(电芯欠压3级报警延时.address));
			slip_ret3.setValue(MyApplication.local_2500.get(电芯欠压3级报警返回值.address));
			slip_retdal3.setValue(MyApplication.local_2500.get(电芯欠压3级报警返回延时.address));
			break;
		// The first converted case: set and return values pass through DataUtile.toUnderZero
		// before reaching the -40 to 200 sliders, while the spinner and delay values go in raw.
		// writeData case 6 applies DataUtile.toUpZero to the same addresses.
		case 6:
			spinner1_1.setSelection(MyApplication.local_2500.get(充电温度高1级报警类型.address));
			spinner1_2.setSelection(MyApplication.local_2500.get(充电温度高1级报警动作.address));
			slip_set1.setValue(DataUtile.toUnderZero(MyApplication.local_2500.get(充电温度高1级报警设置值.address)));
			slip_actdal1.setValue(MyApplication.local_2500.get(充电温度高1级报警延时.address));
			slip_ret1.setValue(DataUtile.toUnderZero(MyApplication.local_2500.get(充电温度高1级报警返回值.address)));
			slip_retdal1.setValue(MyApplication.local_2500.get(充电温度高1级报警返回延时.address));

			spinner2_1.setSelection(MyApplication.local_2500.get(充电温度高2级报警类型.address));
			spinner2_2.setSelection(MyApplication.local_2500.get(充电温度高2级报警动作.address));
			slip_set2.setValue(DataUtile.toUnderZero(MyApplication.local_2500.get(充电温度高2级报警设置值.address)));
			slip_actdal2.setValue(MyApplication.local_2500.get(充电温度高2级报警延时.address));
			slip_ret2.setValue(DataUtile.toUnderZero(MyApplication.local_2500.get(充电温度高2级报警返回值.address)));
			slip_retdal2.setValue(MyApplication.local_2500.get(充电温度高2级报警返回延时.address));

			spinner3_1.setSelection(MyApplication.local_2500.get(充电温度高3级报警类型.address));
			spinner3_2.setSelection(MyApplication.local_2500.get(充电温度高3级报警动作.address));
			slip_set3.setValue(DataUtile.toUnderZero(MyApplication.local_2500.get(充电温度高3级报警设置值.address)));
			slip_actdal3.setValue(MyApplication.local_2500.get(充电温度高3级报警延时.address));
			slip_ret3.setValue(DataUtile.toUnderZero(MyApplication.local_2500.get(充电温度高3级报警返回值.address)));
			slip_retdal3.setValue(MyApplication.local_2500.get(充电温度高3级报警返回延时.address));
			break;
		// Same conversion pattern as case 6 for the 充电温度低 group.
		case 7:
			spinner1_1.setSelection(MyApplication.local_2500.get(充电温度低1级报警类型.address));
			spinner1_2.setSelection(MyApplication.local_2500.get(充电温度低1级报警动作.address));
			slip_set1.setValue(DataUtile.toUnderZero(MyApplication.local_2500.get(充电温度低1级报警设置值.address)));
			slip_actdal1.setValue(MyApplication.local_2500.get(充电温度低1级报警延时.address));
			slip_ret1.setValue(DataUtile.toUnderZero(MyApplication.local_2500.get(充电温度低1级报警返回值.address)));
			slip_retdal1.setValue(MyApplication.local_2500.get(充电温度低1级报警返回延时.address));

			spinner2_1.setSelection(MyApplication.local_2500.get(充电温度低2级报警类型.address));
			spinner2_2.setSelection(MyApplication.local_2500.get(充电温度低2级报警动作.address));
			slip_set2.setValue(DataUtile.toUnderZero(MyApplication.local_2500.get(充电温度低2级报警设置值.address)));
			slip_actdal2.setValue(MyApplication.local_2500.get(充电温度低2级报警延时.address));
			slip_ret2.setValue(DataUtile.toUnderZero(MyApplication.local_2500.get(充电温度低2级报警返回值.address)));
			slip_retdal2.setValue(MyApplication.local_2500.get(充电温度低2级报警返回延时.address));

			spinner3_1.setSelection(MyApplication.local_2500.get(充电温度低3级报警类型.address));
			spinner3_2.setSelection(MyApplication.local_2500.get(充电温度低3级报警动作.address));
			slip_set3.setValue(DataUtile.toUnderZero(MyApplication.local_2500.get(充电温度低3级报警设置值.address)));
			slip_actdal3.setValue(MyApplication.local_2500.get(充电温度低3级报警延时.address));
			slip_ret3.setValue(DataUtile.toUnderZero(MyApplication.local_2500.get(充电温度低3级报警返回值.address)));
			slip_retdal3.setValue(MyApplication.local_2500.get(充电温度低3级报警返回延时.address));
			break;
		// Same conversion pattern as case 6 for the 放电温度高 group.
		case 8:
			spinner1_1.setSelection(MyApplication.local_2500.get(放电温度高1级报警类型.address));
			spinner1_2.setSelection(MyApplication.local_2500.get(放电温度高1级报警动作.address));
			slip_set1.setValue(DataUtile.toUnderZero(MyApplication.local_2500.get(放电温度高1级报警设置值.address)));
			slip_actdal1.setValue(MyApplication.local_2500.get(放电温度高1级报警延时.address));
			slip_ret1.setValue(DataUtile.toUnderZero(MyApplication.local_2500.get(放电温度高1级报警返回值.address)));
			slip_retdal1.setValue(MyApplication.local_2500.get(放电温度高1级报警返回延时.address));

			spinner2_1.setSelection(MyApplication.local_2500.get(放电温度高2级报警类型.address));
			spinner2_2.setSelection(MyApplication.local_2500.get(放电温度高2级报警动作.address));
			slip_set2.setValue(DataUtile.toUnderZero(MyApplication.local_2500.get(放电温度高2级报警设置值.address)));
			slip_actdal2.setValue(MyApplication.local_2500.get(放电温度高2级报警延时.address));
			slip_ret2.setValue(DataUtile.toUnderZero(MyApplication.local_2500.get(放电温度高2级报警返回值.address)));
			slip_retdal2.setValue(MyApplication.local_2500.get(放电温度高2级报警返回延时.address));

			spinner3_1.setSelection(MyApplication.local_2500.get(放电温度高3级报警类型.address));
			spinner3_2.setSelection(MyApplication.local_2500.get(放电温度高3级报警动作.address));
			slip_set3.setValue(DataUtile.toUnderZero(MyApplication.local_2500.get(放电温度高3级报警设置值.address)));
			slip_actdal3.setValue(MyApplication.local_2500.get(放电温度高3级报警延时.address));
			slip_ret3.setValue(DataUtile.toUnderZero(MyApplication.local_2500.get(放电温度高3级报警返回值.address)));
			slip_retdal3.setValue(MyApplication.local_2500.get(放电温度高3级报警返回延时.address));
			break;
		// Same conversion pattern as case 6 for the 放电温度低 group.
		case 9:
			spinner1_1.setSelection(MyApplication.local_2500.get(放电温度低1级报警类型.address));
			spinner1_2.setSelection(MyApplication.local_2500.get(放电温度低1级报警动作.address));
			slip_set1.setValue(DataUtile.toUnderZero(MyApplication.local_2500.get(放电温度低1级报警设置值.address)));
			slip_actdal1.setValue(MyApplication.local_2500.get(放电温度低1级报警延时.address));
			slip_ret1.setValue(DataUtile.toUnderZero(MyApplication.local_2500.get(放电温度低1级报警返回值.address)));
			slip_retdal1.setValue(MyApplication.local_2500.get(放电温度低1级报警返回延时.address));

			spinner2_1.setSelection(MyApplication.local_2500.get(放电温度低2级报警类型.address));
			spinner2_2.setSelection(MyApplication.local_2500.get(放电温度低2级报警动作.address));
			slip_set2.setValue(DataUtile.toUnderZero(MyApplication.local_2500.get(放电温度低2级报警设置值.address)));
			slip_actdal2.setValue(MyApplication.local_2500.get(放电温度低2级报警延时.address));
			slip_ret2.setValue(DataUtile.toUnderZero(MyApplication.local_2500.get(放电温度低2级报警返回值.address)));
			slip_retdal2.setValue(MyApplication.local_2500.get(放电温度低2级报警返回延时.address));

			spinner3_1.setSelection(MyApplication.local_2500.get(放电温度低3级报警类型.address));
			spinner3_2.setSelection(MyApplication.local_2500.get(放电温度低3级报警动作.address));
			slip_set3.setValue(DataUtile.toUnderZero(MyApplication.local_2500.get(放电温度低3级报警设置值.address)));
			slip_actdal3.setValue(MyApplication.local_2500.get(放电温度低3级报警延时.address));
			slip_ret3.setValue(DataUtile.toUnderZero(MyApplication.local_2500.get(放电温度低3级报警返回值.address)));
			slip_retdal3.setValue(MyApplication.local_2500.get(放电温度低3级报警返回延时.address));
			break;
		// Temperature values read raw; onCreate gives this index a minimum of 0, and neither
		// method converts the values.
		case 10:
			spinner1_1.setSelection(MyApplication.local_2500.get(温差过大1级报警类型.address));
			spinner1_2.setSelection(MyApplication.local_2500.get(温差过大1级报警动作.address));
			slip_set1.setValue(MyApplication.local_2500.get(温差过大1级报警设置值.address));
			slip_actdal1.setValue(MyApplication.local_2500.get(温差过大1级报警延时.address));
			slip_ret1.setValue(MyApplication.local_2500.get(温差过大1级报警返回值.address));
			slip_retdal1.setValue(MyApplication.local_2500.get(温差过大1级报警返回延时.address));

			spinner2_1.setSelection(MyApplication.local_2500.get(温差过大2级报警类型.address));
			spinner2_2.setSelection(MyApplication.local_2500.get(温差过大2级报警动作.address));
			slip_set2.setValue(MyApplication.local_2500.get(温差过大2级报警设置值.address));
			slip_actdal2.setValue(MyApplication.local_2500.get(温差过大2级报警延时.address));
			slip_ret2.setValue(MyApplication.local_2500.get(温差过大2级报警返回值.address));
			slip_retdal2.setValue(MyApplication.local_2500.get(温差过大2级报警返回延时.address));

			spinner3_1.setSelection(MyApplication.local_2500.get(温差过大3级报警类型.address));
			spinner3_2.setSelection(MyApplication.local_2500.get(温差过大3级报警动作.address));
			slip_set3.setValue(MyApplication.local_2500.get(温差过大3级报警设置值.address));
			slip_actdal3.setValue(MyApplication.local_2500.get(温差过大3级报警延时.address));
			slip_ret3.setValue(MyApplication.local_2500.get(温差过大3级报警返回值.address));
			slip_retdal3.setValue(MyApplication.local_2500.get(温差过大3级报警返回延时.address));
			break;
		// Raw read into the ℃/s sliders; the entries are named 温升快.
		case 11:
			spinner1_1.setSelection(MyApplication.local_2500.get(温升快1级报警类型.address));
			spinner1_2.setSelection(MyApplication.local_2500.get(温升快1级报警动作.address));
			slip_set1.setValue(MyApplication.local_2500.get(温升快1级报警设置值.address));
			slip_actdal1.setValue(MyApplication.local_2500.get(温升快1级报警延时.address));
			slip_ret1.setValue(MyApplication.local_2500.get(温升快1级报警返回值.address));
			slip_retdal1.setValue(MyApplication.local_2500.get(温升快1级报警返回延时.address));

			spinner2_1.setSelection(MyApplication.local_2500.get(温升快2级报警类型.address));
			spinner2_2.setSelection(MyApplication.local_2500.get(温升快2级报警动作.address));
			slip_set2.setValue(MyApplication.local_2500.get(温升快2级报警设置值.address));
			slip_actdal2.setValue(MyApplication.local_2500.get(温升快2级报警延时.address));
			slip_ret2.setValue(MyApplication.local_2500.get(温升快2级报警返回值.address));
			slip_retdal2.setValue(MyApplication.local_2500.get(温升快2级报警返回延时.address));

			spinner3_1.setSelection(MyApplication.local_2500.get(温升快3级报警类型.address));
			spinner3_2.setSelection(MyApplication.local_2500.get(温升快3级报警动作.address));
			slip_set3.setValue(MyApplication.local_2500.get(温升快3级报警设置值.address));
			slip_actdal3.setValue(MyApplication.local_2500.get(温升快3级报警延时.address));
			slip_ret3.setValue(MyApplication.local_2500.get(温升快3级报警返回值.address));
			slip_retdal3.setValue(MyApplication.local_2500.get(温升快3级报警返回延时.address));
			break;
		// Raw integers go into sliders set to one digit; any scaling of the display is left to
		// SlipView, and writeData stores getValue back unchanged.
		case 12:

			spinner1_1.setSelection(MyApplication.local_2500.get(充电过流1级报警类型.address));
			spinner1_2.setSelection(MyApplication.local_2500.get(充电过流1级报警动作.address));
			slip_set1.setValue(MyApplication.local_2500.get(充电过流1级报警设置值.address));
			slip_actdal1.setValue(MyApplication.local_2500.get(充电过流1级报警延时.address));
			slip_ret1.setValue(MyApplication.local_2500.get(充电过流1级报警返回值.address));
			slip_retdal1.setValue(MyApplication.local_2500.get(充电过流1级报警返回延时.address));

			spinner2_1.setSelection(MyApplication.local_2500.get(充电过流2级报警类型.address));
			spinner2_2.setSelection(MyApplication.local_2500.get(充电过流2级报警动作.address));
			slip_set2.setValue(MyApplication.local_2500.get(充电过流2级报警设置值.address));
			slip_actdal2.setValue(MyApplication.local_2500.get(充电过流2级报警延时.address));
			slip_ret2.setValue(MyApplication.local_2500.get(充电过流2级报警返回值.address));
			slip_retdal2.setValue(MyApplication.local_2500.get(充电过流2级报警返回延时.address));

			spinner3_1.setSelection(MyApplication.local_2500.get(充电过流3级报警类型.address));
			spinner3_2.setSelection(MyApplication.local_2500.get(充电过流3级报警动作.address));
			slip_set3.setValue(MyApplication.local_2500.get(充电过流3级报警设置值.address));
			slip_actdal3.setValue(MyApplication.local_2500.get(充电过流3级报警延时.address));
			slip_ret3.setValue(MyApplication.local_2500.get(充电过流3级报警返回值.address));
			slip_retdal3.setValue(MyApplication.local_2500.get(充电过流3级报警返回延时.address));
			break;
		// Raw read of the 放电过流 group, with the same one-digit sliders as case 12.
		case 13:

			spinner1_1.setSelection(MyApplication.local_2500.get(放电过流1级报警类型.address));
			spinner1_2.setSelection(MyApplication.local_2500.get(放电过流1级报警动作.address));
			slip_set1.setValue(MyApplication.local_2500.get(放电过流1级报警设置值.address));
			slip_actdal1.setValue(MyApplication.local_2500.get(放电过流1级报警延时.address));
			slip_ret1.setValue(MyApplication.local_2500.get(放电过流1级报警返回值.address));
			slip_retdal1.setValue(MyApplication.local_2500.get(放电过流1级报警返回延时.address));

			spinner2_1.setSelection(MyApplication.local_2500.get(放电过流2级报警类型.address));
			spinner2_2.setSelection(MyApplication.local_2500.get(放电过流2级报警动作.address));
			slip_set2.setValue(MyApplication.local_2500.get(放电过流2级报警设置值.address));
			slip_actdal2.setValue(MyApplication.local_2500.get(放电过流2级报警延时.address));
			slip_ret2.setValue(MyApplication.local_2500.get(放电过流2级报警返回值.address));
			slip_retdal2.setValue(MyApplication.local_2500.get(放电过流2级报警返回延时.address));

			spinner3_1.setSelection(MyApplication.local_2500.get(放电过流3级报警类型.address));
			spinner3_2.setSelection(MyApplication.local_2500.get(放电过流3级报警动作.address));
			slip_set3.setValue(MyApplication.local_2500.get(放电过流3级报警设置值.address));
			slip_actdal3.setValue(MyApplication.local_2500.get(放电过流3级报警延时.address));
			slip_ret3.setValue(MyApplication.local_2500.get(放电过流3级报警返回值.address));
			slip_retdal3.setValue(MyApplication.local_2500.get(放电过流3级报警返回延时.address));
			break;
		// Raw read into the 0 to 1000 sliders with one digit.
		case 14:
			spinner1_1.setSelection(MyApplication.local_2500.get(SOC低1级报警类型.address));
			spinner1_2.setSelection(MyApplication.local_2500.get(SOC低1级报警动作.address));
			slip_set1.setValue(MyApplication.local_2500.get(SOC低1级报警设置值.address));
			slip_actdal1.setValue(MyApplication.local_2500.get(SOC低1级报警延时.address));
			slip_ret1.setValue(MyApplication.local_2500.get(SOC低1级报警返回值.address));
			slip_retdal1.setValue(MyApplication.local_2500.get(SOC低1级报警返回延时.address));

			spinner2_1.setSelection(MyApplication.local_2500.get(SOC低2级报警类型.address));
			spinner2_2.setSelection(MyApplication.local_2500.get(SOC低2级报警动作.address));
			slip_set2.setValue(MyApplication.local_2500.get(SOC低2级报警设置值.address));
			slip_actdal2.setValue(MyApplication.local_2500.get(SOC低2级报警延时.address));
			slip_ret2.setValue(MyApplication.local_2500.get(SOC低2级报警返回值.address));
			slip_retdal2.setValue(MyApplication.local_2500.get(SOC低2级报警返回延时.address));

			spinner3_1.setSelection(MyApplication.local_2500.get(SOC低3级报警类型.address));
			spinner3_2.setSelection(MyApplication.local_2500.get(SOC低3级报警动作.address));
			slip_set3.setValue(MyApplication.local_2500.get(SOC低3级报警设置值.address));
			slip_actdal3.setValue(MyApplication.local_2500.get(SOC低3级报警延时.address));
			slip_ret3.setValue(MyApplication.local_2500.get(SOC低3级报警返回值.address));
			slip_retdal3.setValue(MyApplication.local_2500.get(SOC低3级报警返回延时.address));
			break;
		// Raw read into the 0 to 10000 Ω/V sliders.
		case 15:
			spinner1_1.setSelection(MyApplication.local_2500.get(绝缘阻值低1级报警类型.address));
			spinner1_2.setSelection(MyApplication.local_2500.get(绝缘阻值低1级报警动作.address));
			slip_set1.setValue(MyApplication.local_2500.get(绝缘阻值低1级报警设置值.address));
			slip_actdal1.setValue(MyApplication.local_2500.get(绝缘阻值低1级报警延时.address));
			slip_ret1.setValue(MyApplication.local_2500.get(绝缘阻值低1级报警返回值.address));
			slip_retdal1.setValue(MyApplication.local_2500.get(绝缘阻值低1级报警返回延时.address));

			spinner2_1.setSelection(MyApplication.local_2500.get(绝缘阻值低2级报警类型.address));
			spinner2_2.setSelection(MyApplication.local_2500.get(绝缘阻值低2级报警动作.address));
			slip_set2.setValue(MyApplication.local_2500.get(绝缘阻值低2级报警设置值.address));
			slip_actdal2.setValue(MyApplication.local_2500.get(绝缘阻值低2级报警延时.address));
			slip_ret2.setValue(MyApplication.local_2500.get(绝缘阻值低2级报警返回值.address));
			slip_retdal2.setValue(MyApplication.local_2500.get(绝缘阻值低2级报警返回延时.address));

			spinner3_1.setSelection(MyApplication.local_2500.get(绝缘阻值低3级报警类型.address));
			spinner3_2.setSelection(MyApplication.local_2500.get(绝缘阻值低3级报警动作.address));
			slip_set3.setValue(MyApplication.local_2500.get(绝缘阻值低3级报警设置值.address));
			slip_actdal3.setValue(MyApplication.local_2500.get(绝缘阻值低3级报警延时.address));
			slip_ret3.setValue(MyApplication.local_2500.get(绝缘阻值低3级报警返回值.address));
			slip_retdal3.setValue(MyApplication.local_2500.get(绝缘阻值低3级报警返回延时.address));
			break;

			// Indices 16 to 21 read four entries per level: two spinners and two delays. The set
			// and return sliders hidden in onCreate are not touched.
			case 16:
				spinner1_1.setSelection(MyApplication.local_2500.get(电芯采样故障1级报警类型.address));
				spinner1_2.setSelection(MyApplication.local_2500.get(电芯采样故障1级报警动作.address));

				slip_actdal1.setValue(MyApplication.local_2500.get(电芯采样故障1级报警延时.address));
				slip_retdal1.setValue(MyApplication.local_2500.get(电芯采样故障1级报警返回延时.address));

				spinner2_1.setSelection(MyApplication.local_2500.get(电芯采样故障2级报警类型.address));
				spinner2_2.setSelection(MyApplication.local_2500.get(电芯采样故障2级报警动作.address));

				slip_actdal2.setValue(MyApplication.local_2500.get(电芯采样故障2级报警延时.address));
				slip_retdal2.setValue(MyApplication.local_2500.get(电芯采样故障2级报警返回延时.address));

				spinner3_1.setSelection(MyApplication.local_2500.get(电芯采样故障3级报警类型.address));
				spinner3_2.setSelection(MyApplication.local_2500.get(电芯采样故障3级报警动作.address));

				slip_actdal3.setValue(MyApplication.local_2500.get(电芯采样故障3级报警延时.address));
				slip_retdal3.setValue(MyApplication.local_2500.get(电芯采样故障3级报警返回延时.address));
				break;
			// Same four-entry read as case 16, for the 温度采样故障 group.
			case 17:
				spinner1_1.setSelection(MyApplication.local_2500.get(温度采样故障1级报警类型.address));
				spinner1_2.setSelection(MyApplication.local_2500.get(温度采样故障1级报警动作.address));

				slip_actdal1.setValue(MyApplication.local_2500.get(温度采样故障1级报警延时.address));
				slip_retdal1.setValue(MyApplication.local_2500.get(温度采样故障1级报警返回延时.address));

				spinner2_1.setSelection(MyApplication.local_2500.get(温度采样故障2级报警类型.address));
				spinner2_2.setSelection(MyApplication.local_2500.get(温度采样故障2级报警动作.address));

				slip_actdal2.setValue(MyApplication.local_2500.get(温度采样故障2级报警延时.address));
				slip_retdal2.setValue(MyApplication.local_2500.get(温度采样故障2级报警返回延时.address));

				spinner3_1.setSelection(MyApplication.local_2500.get(温度采样故障3级报警类型.address));
				spinner3_2.setSelection(MyApplication.local_2500.get(温度采样故障3级报警动作.address));

				slip_actdal3.setValue(MyApplication.local_2500.get(温度采样故障3级报警延时.address));
				slip_retdal3.setValue(MyApplication.local_2500.get(温度采样故障3级报警返回延时.address));
				break;

			// Same four-entry read as case 16, for the 电流采样故障 group.
			case 18:
				spinner1_1.setSelection(MyApplication.local_2500.get(电流采样故障1级报警类型.address));
				spinner1_2.setSelection(MyApplication.local_2500.get(电流采样故障1级报警动作.address));

				slip_actdal1.setValue(MyApplication.local_2500.get(电流采样故障1级报警延时.address));
				slip_retdal1.setValue(MyApplication.local_2500.get(电流采样故障1级报警返回延时.address));

				spinner2_1.setSelection(MyApplication.local_2500.get(电流采样故障2级报警类型.address));
				spinner2_2.setSelection(MyApplication.local_2500.get(电流采样故障2级报警动作.address));

				slip_actdal2.setValue(MyApplication.local_2500.get(电流采样故障2级报警延时.address));
				slip_retdal2.setValue(MyApplication.local_2500.get(电流采样故障2级报警返回延时.address));

				spinner3_1.setSelection(MyApplication.local_2500.get(电流采样故障3级报警类型.address));
				spinner3_2.setSelection(MyApplication.local_2500.get(电流采样故障3级报警动作.address));

				slip_actdal3.setValue(MyApplication.local_2500.get(电流采样故障3级报警延时.address));
				slip_retdal3.setValue(MyApplication.local_2500.get(电流采样故障3级报警返回延时.address));
				break;

			// Same four-entry read as case 16, for the 高压采样故障 group.
			case 19:
				spinner1_1.setSelection(MyApplication.local_2500.get(高压采样故障1级报警类型.address));
				spinner1_2.setSelection(MyApplication.local_2500.get(高压采样故障1级报警动作.address));

				slip_actdal1.setValue(MyApplication.local_2500.get(高压采样故障1级报警延时.address));
				slip_retdal1.setValue(MyApplication.local_2500.get(高压采样故障1级报警返回延时.address));

				spinner2_1.setSelection(MyApplication.local_2500.get(高压采样故障2级报警类型.address));
				spinner2_2.setSelection(MyApplication.local_2500.get(高压采样故障2级报警动作.address));

				slip_actdal2.setValue(MyApplication.local_2500.get(高压采样故障2级报警延时.address));
				slip_retdal2.setValue(MyApplication.local_2500.get(高压采样故障2级报警返回延时.address));

				spinner3_1.setSelection(MyApplication.local_2500.get(高压采样故障3级报警类型.address));
				spinner3_2.setSelection(MyApplication.local_2500.get(高压采样故障3级报警动作.address));

				slip_actdal3.setValue(MyApplication.local_2500.get(高压采样故障3级报警延时.address));
				slip_retdal3.setValue(MyApplication.local_2500.get(高压采样故障3级报警返回延时.address));
				break;

			// Same four-entry read as case 16, for the CAN1通信故障 group.
			case 20:
				spinner1_1.setSelection(MyApplication.local_2500.get(CAN1通信故障1级报警类型.address));
				spinner1_2.setSelection(MyApplication.local_2500.get(CAN1通信故障1级报警动作.address));

				slip_actdal1.setValue(MyApplication.local_2500.get(CAN1通信故障1级报警延时.address));
				slip_retdal1.setValue(MyApplication.local_2500.get(CAN1通信故障1级报警返回延时.address));

				spinner2_1.setSelection(MyApplication.local_2500.get(CAN1通信故障2级报警类型.address));
				spinner2_2.setSelection(MyApplication.local_2500.get(CAN1通信故障2级报警动作.address));

				slip_actdal2.setValue(MyApplication.local_2500.get(CAN1通信故障2级报警延时.address));
				slip_retdal2.setValue(MyApplication.local_2500.get(CAN1通信故障2级报警返回延时.address));

				spinner3_1.setSelection(MyApplication.local_2500.get(CAN1通信故障3级报警类型.address));
				spinner3_2.setSelection(MyApplication.local_2500.get(CAN1通信故障3级报警动作.address));

				slip_actdal3.setValue(MyApplication.local_2500.get(CAN1通信故障3级报警延时.address));
				slip_retdal3.setValue(MyApplication.local_2500.get(CAN1通信故障3级报警返回延时.address));
				break;

			// Same four-entry read as case 16, for the RS485_3通信故障 group.
			case 21:
				spinner1_1.setSelection(MyApplication.local_2500.get(RS485_3通信故障1级报警类型.address));
				spinner1_2.setSelection(MyApplication.local_2500.get(RS485_3通信故障1级报警动作.address));

				slip_actdal1.setValue(MyApplication.local_2500.get(RS485_3通信故障1级报警延时.address));
				slip_retdal1.setValue(MyApplication.local_2500.get(RS485_3通信故障1级报警返回延时.address));

				spinner2_1.setSelection(MyApplication.local_2500.get(RS485_3通信故障2级报警类型.address));
				spinner2_2.setSelection(MyApplication.local_2500.get(RS485_3通信故障2级报警动作.address));

				slip_actdal2.setValue(MyApplication.local_2500.get(RS485_3通信故障2级报警延时.address));
				slip_retdal2.setValue(MyApplication.local_2500.get(RS485_3通信故障2级报警返回延时.address));

				spinner3_1.setSelection(MyApplication.local_2500.get(RS485_3通信故障3级报警类型.address));
				spinner3_2.setSelection(MyApplication.local_2500.get(RS485_3通信故障3级报警动作.address));

				slip_actdal3.setValue(MyApplication.local_2500.get(RS485_3通信故障3级报警延时.address));
				slip_retdal3.setValue(MyApplication.local_2500.get(RS485_3通信故障3级报警返回延时.address));
				break;
			// Only level 3 is read: the level 1 and 2 widgets keep their layout values and are not
			// written back by writeData case 22.
			case 22:
				spinner3_1.setSelection(MyApplication.local_2500.get(主正继电器粘连3级报警类型.address));
				spinner3_2.setSelection(MyApplication.local_2500.get(主正继电器粘连3级报警动作.address));

				slip_actdal3.setValue(MyApplication.local_2500.get(主正继电器粘连3级报警延时.address));
				slip_retdal3.setValue(MyApplication.local_2500.get(主正继电器粘连3级报警返回延时.address));
				break;

			// Full six-entry read, with no conversion, into the sliders bounded from 500 to 2000.
			case 23:
				spinner1_1.setSelection(MyApplication.local_2500.get(最大充电电流超限1级报警类型.address));
				spinner1_2.setSelection(MyApplication.local_2500.get(最大充电电流超限1级报警动作.address));
				slip_set1.setValue(MyApplication.local_2500.get(最大充电电流超限1级报警设置值.address));
				slip_actdal1.setValue(MyApplication.local_2500.get(最大充电电流超限1级报警延时.address));
				slip_ret1.setValue(MyApplication.local_2500.get(最大充电电流超限1级报警返回值.address));
				slip_retdal1.setValue(MyApplication.local_2500.get(最大充电电流超限1级报警返回延时.address));

				spinner2_1.setSelection(MyApplication.local_2500.get(最大充电电流超限2级报警类型.address));
				spinner2_2.setSelection(MyApplication.local_2500.get(最大充电电流超限2级报警动作.address));
				slip_set2.setValue(MyApplication.local_2500.get(最大充电电流超限2级报警设置值.address));
				slip_actdal2.setValue(MyApplication.local_2500.get(最大充电电流超限2级报警延时.address));
				slip_ret2.setValue(MyApplication.local_2500.get(最大充电电流超限2级报警返回值.address));
				slip_retdal2.setValue(MyApplication.local_2500.get(最大充电电流超限2级报警返回延时.address));

				spinner3_1.setSelection(MyApplication.local_2500.get(最大充电电流超限3级报警类型.address));
				spinner3_2.setSelection(MyApplication.local_2500.get(最大充电电流超限3级报警动作.address));
				slip_set3.setValue(MyApplication.local_2500.get(最大充电电流超限3级报警设置值.address));
				slip_actdal3.setValue(MyApplication.local_2500.get(最大充电电流超限3级报警延时.address));
				slip_ret3.setValue(MyApplication.local_2500.get(最大充电电流超限3级报警返回值.address));
				slip_retdal3.setValue(MyApplication.local_2500.get(最大充电电流超限3级报警返回延时.address));
				break;
			// Same raw six-entry read as case 23, for the 最大放电电流超限 group.
			case 24:
				spinner1_1.setSelection(MyApplication.local_2500.get(最大放电电流超限1级报警类型.address));
				spinner1_2.setSelection(MyApplication.local_2500.get(最大放电电流超限1级报警动作.address));
				slip_set1.setValue(MyApplication.local_2500.get(最大放电电流超限1级报警设置值.address));
				slip_actdal1.setValue(MyApplication.local_2500.get(最大放电电流超限1级报警延时.address));
				slip_ret1.setValue(MyApplication.local_2500.get(最大放电电流超限1级报警返回值.address));
				slip_retdal1.setValue(MyApplication.local_2500.get(最大放电电流超限1级报警返回延时.address));

				spinner2_1.setSelection(MyApplication.local_2500.get(最大放电电流超限2级报警类型.address));
				spinner2_2.setSelection(MyApplication.local_2500.get(最大放电电流超限2级报警动作.address));
				slip_set2.setValue(MyApplication.local_2500.get(最大放电电流超限2级报警设置值.address));
				slip_actdal2.setValue(MyApplication.local_2500.get(最大放电电流超限2级报警延时.address));
				slip_ret2.setValue(MyApplication.local_2500.get(最大放电电流超限2级报警返回值.address));
				slip_retdal2.setValue(MyApplication.local_2500.get(最大放电电流超限2级报警返回延时.address));

				spinner3_1.setSelection(MyApplication.local_2500.get(最大放电电流超限3级报警类型.address));
				spinner3_2.setSelection(MyApplication.local_2500.get(最大放电电流超限3级报警动作.address));
				slip_set3.setValue(MyApplication.local_2500.get(最大放电电流超限3级报警设置值.address));
				slip_actdal3.setValue(MyApplication.local_2500.get(最大放电电流超限3级报警延时.address));
				slip_ret3.setValue(MyApplication.local_2500.get(最大放电电流超限3级报警返回值.address));
				slip_retdal3.setValue(MyApplication.local_2500.get(最大放电电流超限3级报警返回延时.address));
				break;
			// Level-3-only read, like case 22, for the 主负继电器粘连 group.
			case 25:
				spinner3_1.setSelection(MyApplication.local_2500.get(主负继电器粘连3级报警类型.address));
				spinner3_2.setSelection(MyApplication.local_2500.get(主负继电器粘连3级报警动作.address));

				slip_actdal3.setValue(MyApplication.local_2500.get(主负继电器粘连3级报警延时.address));
				slip_retdal3.setValue(MyApplication.local_2500.get(主负继电器粘连3级报警返回延时.address));
				break;
			// Set and return values pass through DataUtile.toUnderZero, as in cases 6 to 9;
			// writeData case 26 applies toUpZero to the same four addresses per level.
			case 26:
				spinner1_1.setSelection(MyApplication.local_2500.get(环境温度过高1级报警类型.address));
				spinner1_2.setSelection(MyApplication.local_2500.get(环境温度过高1级报警动作.address));
				slip_set1.setValue(DataUtile.toUnderZero(MyApplication.local_2500.get(环境温度过高1级报警设置值.address)));
				slip_actdal1.setValue(MyApplication.local_2500.get(环境温度过高1级报警延时.address));
				slip_ret1.setValue(DataUtile.toUnderZero(MyApplication.local_2500.get(环境温度过高1级报警返回值.address)));
				slip_retdal1.setValue(MyApplication.local_2500.get(环境温度过高1级报警返回延时.address));

				spinner2_1.setSelection(MyApplication.local_2500.get(环境温度过高2级报警类型.address));
				spinner2_2.setSelection(MyApplication.local_2500.get(环境温度过高2级报警动作.address));
				slip_set2.setValue(DataUtile.toUnderZero(MyApplication.local_2500.get(环境温度过高2级报警设置值.address)));
				slip_actdal2.setValue(MyApplication.local_2500.get(环境温度过高2级报警延时.address));
				slip_ret2.setValue(DataUtile.toUnderZero(MyApplication.local_2500.get(环境温度过高2级报警返回值.address)));
				slip_retdal2.setValue(MyApplication.local_2500.get(环境温度过高2级报警返回延时.address));

				spinner3_1.setSelection(MyApplication.local_2500.get(环境温度过高3级报警类型.address));
				spinner3_2.setSelection(MyApplication.local_2500.get(环境温度过高3级报警动作.address));
				slip_set3.setValue(DataUtile.toUnderZero(MyApplication.local_2500.get(环境温度过高3级报警设置值.address)));
				slip_actdal3.setValue(MyApplication.local_2500.get(环境温度过高3级报警延时.address));
				slip_ret3.setValue(DataUtile.toUnderZero(MyApplication.local_2500.get(环境温度过高3级报警返回值.address)));
				slip_retdal3.setValue(MyApplication.local_2500.get(环境温度过高3级报警返回延时.address));
				break;
			// Converted read of the 连接器温度高 group, paired with writeData case 27.
			case 27:
				spinner1_1.setSelection(MyApplication.local_2500.get(连接器温度高1级报警类型.address));
				spinner1_2.setSelection(MyApplication.local_2500.get(连接器温度高1级报警动作.address));
				slip_set1.setValue(DataUtile.toUnderZero(MyApplication.local_2500.get(连接器温度高1级报警设置值.address)));
				slip_actdal1.setValue(MyApplication.local_2500.get(连接器温度高1级报警延时.address));
				slip_ret1.setValue(DataUtile.toUnderZero(MyApplication.local_2500.get(连接器温度高1级报警返回值.address)));
				slip_retdal1.setValue(MyApplication.local_2500.get(连接器温度高1级报警返回延时.address));

				spinner2_1.setSelection(MyApplication.local_2500.get(连接器温度高2级报警类型.address));
				spinner2_2.setSelection(MyApplication.local_2500.get(连接器温度高2级报警动作.address));
				slip_set2.setValue(DataUtile.toUnderZero(MyApplication.local_2500.get(连接器温度高2级报警设置值.address)));
				slip_actdal2.setValue(MyApplication.local_2500.get(连接器温度高2级报警延时.address));
				slip_ret2.setValue(DataUtile.toUnderZero(MyApplication.local_2500.get(连接器温度高2级报警返回值.address)));
				slip_retdal2.setValue(MyApplication.local_2500.get(连接器温度高2级报警返回延时.address));

				spinner3_1.setSelection(MyApplication.local_2500.get(连接器温度高3级报警类型.address));
				spinner3_2.setSelection(MyApplication.local_2500.get(连接器温度高3级报警动作.address));
				slip_set3.setValue(DataUtile.toUnderZero(MyApplication.local_2500.get(连接器温度高3级报警设置值.address)));
				slip_actdal3.setValue(MyApplication.local_2500.get(连接器温度高3级报警延时.address));
				slip_ret3.setValue(DataUtile.toUnderZero(MyApplication.local_2500.get(连接器温度高3级报警返回值.address)));
				slip_retdal3.setValue(MyApplication.local_2500.get(连接器温度高3级报警返回延时.address));
				break;
				// The delay sliders here take the 设置值 and 返回值 addresses; writeData case 28 writes
				// the same widgets back to those same addresses, so the two methods stay
				// consistent.
				case 28:
					spinner1_1.setSelection(MyApplication.local_2500.get(连接器温感采样故障1级报警类型.address));
					spinner1_2.setSelection(MyApplication.local_2500.get(连接器温感采样故障1级报警动作.address));

					slip_actdal1.setValue(MyApplication.local_2500.get(连接器温感采样故障1级报警设置值.address));
					slip_retdal1.setValue(MyApplication.local_2500.get(连接器温感采样故障1级报警返回值.address));

					spinner2_1.setSelection(MyApplication.local_2500.get(连接器温感采样故障2级报警类型.address));
					spinner2_2.setSelection(MyApplication.local_2500.get(连接器温感采样故障2级报警动作.address));

					slip_actdal2.setValue(MyApplication.local_2500.get(连接器温感采样故障2级报警设置值.address));
					slip_retdal2.setValue(MyApplication.local_2500.get(连接器温感采样故障2级报警返回值.address));

					spinner3_1.setSelection(MyApplication.local_2500.get(连接器温感采样故障3级报警类型.address));
					spinner3_2.setSelection(MyApplication.local_2500.get(连接器温感采样故障3级报警动作.address));

					slip_actdal3.setValue(MyApplication.local_2500.get(连接器温感采样故障3级报警设置值.address));
					slip_retdal3.setValue(MyApplication.local_2500.get(连接器温感采样故障3级报警返回值.address));
					break;
		// Unknown indices fall through with no widget changes; the progress dialog has still been
		// dismissed above.
		default:
			break;
		}
	}

	/**
	 * Copies the widget state into MyApplication.local_2500 for the current index and is called
	 * from onDestroy. Spinner entries are stored as item positions and slider entries as getValue,
	 * converted only for the -40 to 200 temperature indices. There is no default case, so an index
	 * outside 1 to 28 writes nothing.
	 */
	@Override
	public void writeData() {
		switch (index) {
		// Writes the same eighteen addresses that readData case 1 reads, six per level, in the
		// same widget pairing.
		case 1:
			
			MyApplication.local_2500.set(总电压过高1级报警类型.address, spinner1_1.getSelectedItemPosition());
			MyApplication.local_2500.set(总电压过高1级报警动作.address, spinner1_2.getSelectedItemPosition());
			MyApplication.local_2500.set(总电压过高1级报警设置值.address, slip_set1.getValue());
			MyApplication.local_2500.set(总电压过高1级报警延时.address, slip_actdal1.getValue());
			MyApplication.local_2500.set(总电压过高1级报警返回值.address, slip_ret1.getValue());
			MyApplication.local_2500.set(总电压过高1级报警返回延时.address, slip_retdal1.getValue());
			
			MyApplication.local_2500.set(总电压过高2级报警类型.address, spinner2_1.getSelectedItemPosition());
			MyApplication.local_2500.set(总电压过高2级报警动作.address, spinner2_2.getSelectedItemPosition());
			MyApplication.local_2500.set(总电压过高2级报警设置值.address, slip_set2.getValue());
			MyApplication.local_2500.set(总电压过高2级报警延时.address, slip_actdal2.getValue());
			MyApplication.local_2500.set(总电压过高2级报警返回值.address, slip_ret2.getValue());
			MyApplication.local_2500.set(总电压过高2级报警返回延时.address, slip_retdal2.getValue());

			MyApplication.local_2500.set(总电压过高3级报警类型.address, spinner3_1.getSelectedItemPosition());
			MyApplication.local_2500.set(总电压过高3级报警动作.address, spinner3_2.getSelectedItemPosition());
			MyApplication.local_2500.set(总电压过高3级报警设置值.address, slip_set3.getValue());
			MyApplication.local_2500.set(总电压过高3级报警延时.address, slip_actdal3.getValue());
			MyApplication.local_2500.set(总电压过高3级报警返回值.address, slip_ret3.getValue());
			MyApplication.local_2500.set(总电压过高3级报警返回延时.address, slip_retdal3.getValue());
			
			
			break;
		// Mirror of readData case 2, unconverted.
		case 2:
			MyApplication.local_2500.set(总电压过低1级报警类型.address, spinner1_1.getSelectedItemPosition());
			MyApplication.local_2500.set(总电压过低1级报警动作.address, spinner1_2.getSelectedItemPosition());
			MyApplication.local_2500.set(总电压过低1级报警设置值.address, slip_set1.getValue());
			MyApplication.local_2500.set(总电压过低1级报警延时.address, slip_actdal1.getValue());
			MyApplication.local_2500.set(总电压过低1级报警返回值.address, slip_ret1.getValue());
			MyApplication.local_2500.set(总电压过低1级报警返回延时.address, slip_retdal1.getValue());
			
			MyApplication.local_2500.set(总电压过低2级报警类型.address, spinner2_1.getSelectedItemPosition());
			MyApplication.local_2500.set(总电压过低2级报警动作.address, spinner2_2.getSelectedItemPosition());
			MyApplication.local_2500.set(总电压过低2级报警设置值.address, slip_set2.getValue());
			MyApplication.local_2500.set(总电压过低2级报警延时.address, slip_actdal2.getValue());
			MyApplication.local_2500.set(总电压过低2级报警返回值.address, slip_ret2.getValue());
			MyApplication.local_2500.set(总电压过低2级报警返回延时.address, slip_retdal2.getValue());

			MyApplication.local_2500.set(总电压过低3级报警类型.address, spinner3_1.getSelectedItemPosition());
			MyApplication.local_2500.set(总电压过低3级报警动作.address, spinner3_2.getSelectedItemPosition());
			MyApplication.local_2500.set(总电压过低3级报警设置值.address, slip_set3.getValue());
			MyApplication.local_2500.set(总电压过低3级报警延时.address, slip_actdal3.getValue());
			MyApplication.local_2500.set(总电压过低3级报警返回值.address, slip_ret3.getValue());
			MyApplication.local_2500.set(总电压过低3级报警返回延时.address, slip_retdal3.getValue());
			break;
		// Mirror of readData case 3, unconverted.
		case 3:
			MyApplication.local_2500.set(电芯压差大1级报警类型.address, spinner1_1.getSelectedItemPosition());
			MyApplication.local_2500.set(电芯压差大1级报警动作.address, spinner1_2.getSelectedItemPosition());
			MyApplication.local_2500.set(电芯压差大1级报警设置值.address, slip_set1.getValue());
			MyApplication.local_2500.set(电芯压差大1级报警延时.address, slip_actdal1.getValue());
			MyApplication.local_2500.set(电芯压差大1级报警返回值.address, slip_ret1.getValue());
			MyApplication.local_2500.set(电芯压差大1级报警返回延时.address, slip_retdal1.getValue());
			
			MyApplication.local_2500.set(电芯压差大2级报警类型.address, spinner2_1.getSelectedItemPosition());
			MyApplication.local_2500.set(电芯压差大2级报警动作.address, spinner2_2.getSelectedItemPosition());
			MyApplication.local_2500.set(电芯压差大2级报警设置值.address, slip_set2.getValue());
			MyApplication.local_2500.set(电芯压差大2级报警延时.address, slip_actdal2.getValue());
			MyApplication.local_2500.set(电芯压差大2级报警返回值.address, slip_ret2.getValue());
			MyApplication.local_2500.set(电芯压差大2级报警返回延时.address, slip_retdal2.getValue());

			MyApplication.local_2500.set(电芯压差大3级报警类型.address, spinner3_1.getSelectedItemPosition());
			MyApplication.local_2500.set(电芯压差大3级报警动作.address, spinner3_2.getSelectedItemPosition());
			MyApplication.local_2500.set(电芯压差大3级报警设置值.address, slip_set3.getValue());
			MyApplication.local_2500.set(电芯压差大3级报警延时.address, slip_actdal3.getValue());
			MyApplication.local_2500.set(电芯压差大3级报警返回值.address, slip_ret3.getValue());
			MyApplication.local_2500.set(电芯压差大3级报警返回延时.address, slip_retdal3.getValue());
			break;
		// Mirror of readData case 4, unconverted.
		case 4:
			MyApplication.local_2500.set(电芯过压1级报警类型.address, spinner1_1.getSelectedItemPosition());
			MyApplication.local_2500.set(电芯过压1级报警动作.address, spinner1_2.getSelectedItemPosition());
			MyApplication.local_2500.set(电芯过压1级报警设置值.address, slip_set1.getValue());
			MyApplication.local_2500.set(电芯过压1级报警延时.address, slip_actdal1.getValue());
			MyApplication.local_2500.set(电芯过压1级报警返回值.address, slip_ret1.getValue());
			MyApplication.local_2500.set(电芯过压1级报警返回延时.address, slip_retdal1.getValue());
			
			MyApplication.local_2500.set(电芯过压2级报警类型.address, spinner2_1.getSelectedItemPosition());
			MyApplication.local_2500.set(电芯过压2级报警动作.address, spinner2_2.getSelectedItemPosition());
			MyApplication.local_2500.set(电芯过压2级报警设置值.address, slip_set2.getValue());
			MyApplication.local_2500.set(电芯过压2级报警延时.address, slip_actdal2.getValue());
			MyApplication.local_2500.set(电芯过压2级报警返回值.address, slip_ret2.getValue());
			MyApplication.local_2500.set(电芯过压2级报警返回延时.address, slip_retdal2.getValue());

			MyApplication.local_2500.set(电芯过压3级报警类型.address, spinner3_1.getSelectedItemPosition());
			MyApplication.local_2500.set(电芯过压3级报警动作.address, spinner3_2.getSelectedItemPosition());
			MyApplication.local_2500.set(电芯过压3级报警设置值.address, slip_set3.getValue());
			MyApplication.local_2500.set(电芯过压3级报警延时.address, slip_actdal3.getValue());
			MyApplication.local_2500.set(电芯过压3级报警返回值.address, slip_ret3.getValue());
			MyApplication.local_2500.set(电芯过压3级报警返回延时.address, slip_retdal3.getValue());
			break;
		// Mirror of readData case 5, unconverted.
		case 5:
			MyApplication.local_2500.set(电芯欠压1级报警类型.address, spinner1_1.getSelectedItemPosition());
			MyApplication.local_2500.set(电芯欠压1级报警动作.address, spinner1_2.getSelectedItemPosition());
			MyApplication.local_2500.set(电芯欠压1级报警设置值.address, slip_set1.getValue());
			MyApplication.local_2500.set(电芯欠压1级报警延时.address, slip_actdal1.getValue());
			MyApplication.local_2500.set(电芯欠压1级报警返回值.address, slip_ret1.getValue());
			MyApplication.local_2500.set(电芯欠压1级报警返回延时.address, slip_retdal1.getValue());
			
			MyApplication.local_2500.set(电芯欠压2级报警类型.address, spinner2_1.getSelectedItemPosition());
			MyApplication.local_2500.set(电芯欠压2级报警动作.address, spinner2_2.getSelectedItemPosition());
			MyApplication.local_2500.set(电芯欠压2级报警设置值.address, slip_set2.getValue());
			MyApplication.local_2500.set(电芯欠压2级报警延时.address, slip_actdal2.getValue());
			MyApplication.local_2500.set(电芯欠压2级报警返回值.address, slip_ret2.getValue());
			MyApplication.local_2500.set(电芯欠压2级报警返回延时.address, slip_retdal2.getValue());

			MyApplication.local_2500.set(电芯欠压3级报警类型.address, spinner3_1.getSelectedItemPosition());
			MyApplication.local_2500.set(电芯欠压3级报警动作.address, spinner3_2.getSelectedItemPosition());
			MyApplication.local_2500.set(电芯欠压3级报警设置值.address, slip_set3.getValue());
			MyApplication.local_2500.set(电芯欠压3级报警延时.address, slip_actdal3.getValue());
			MyApplication.local_2500.set(电芯欠压3级报警返回值.address, slip_ret3.getValue());
			MyApplication.local_2500.set(电芯欠压3级报警返回延时.address, slip_retdal3.getValue());
			break;
		// Set and return values go through DataUtile.toUpZero, the counterpart of the toUnderZero
		// calls in readData case 6; removing either side would change what is stored for a value
		// that was only displayed. The delay values are stored raw.
		case 6:
			MyApplication.local_2500.set(充电温度高1级报警类型.address, spinner1_1.getSelectedItemPosition());
			MyApplication.local_2500.set(充电温度高1级报警动作.address, spinner1_2.getSelectedItemPosition());
			MyApplication.local_2500.set(充电温度高1级报警设置值.address, DataUtile.toUpZero(slip_set1.getValue()));
			MyApplication.local_2500.set(充电温度高1级报警延时.address, slip_actdal1.getValue());
			MyApplication.local_2500.set(充电温度高1级报警返回值.address, DataUtile.toUpZero(slip_ret1.getValue()));
			MyApplication.local_2500.set(充电温度高1级报警返回延时.address, slip_retdal1.getValue());
			
			MyApplication.local_2500.set(充电温度高2级报警类型.address, spinner2_1.getSelectedItemPosition());
			MyApplication.local_2500.set(充电温度高2级报警动作.address, spinner2_2.getSelectedItemPosition());
			MyApplication.local_2500.set(充电温度高2级报警设置值.address, DataUtile.toUpZero(slip_set2.getValue()));
			MyApplication.local_2500.set(充电温度高2级报警延时.address, slip_actdal2.getValue());
			MyApplication.local_2500.set(充电温度高2级报警返回值.address, DataUtile.toUpZero(slip_ret2.getValue()));
			MyApplication.local_2500.set(充电温度高2级报警返回延时.address, slip_retdal2.getValue());

			MyApplication.local_2500.set(充电温度高3级报警类型.address, spinner3_1.getSelectedItemPosition());
			MyApplication.local_2500.set(充电温度高3级报警动作.address, spinner3_2.getSelectedItemPosition());
			MyApplication.local_2500.set(充电温度高3级报警设置值.address, DataUtile.toUpZero(slip_set3.getValue()));
			MyApplication.local_2500.set(充电温度高3级报警延时.address, slip_actdal3.getValue());
			MyApplication.local_2500.set(充电温度高3级报警返回值.address, DataUtile.toUpZero(slip_ret3.getValue()));
			MyApplication.local_2500.set(充电温度高3级报警返回延时.address, slip_retdal3.getValue());
			break;
		// Converted write for the 充电温度低 group, paired with readData case 7.
		case 7:
			MyApplication.local_2500.set(充电温度低1级报警类型.address, spinner1_1.getSelectedItemPosition());
			MyApplication.local_2500.set(充电温度低1级报警动作.address, spinner1_2.getSelectedItemPosition());
			MyApplication.local_2500.set(充电温度低1级报警设置值.address, DataUtile.toUpZero(slip_set1.getValue()));
			MyApplication.local_2500.set(充电温度低1级报警延时.address, slip_actdal1.getValue());
			MyApplication.local_2500.set(充电温度低1级报警返回值.address, DataUtile.toUpZero(slip_ret1.getValue()));
			MyApplication.local_2500.set(充电温度低1级报警返回延时.address, slip_retdal1.getValue());
			
			MyApplication.local_2500.set(充电温度低2级报警类型.address, spinner2_1.getSelectedItemPosition());
			MyApplication.local_2500.set(充电温度低2级报警动作.address, spinner2_2.getSelectedItemPosition());
			MyApplication.local_2500.set(充电温度低2级报警设置值.address, DataUtile.toUpZero(slip_set2.getValue()));
			MyApplication.local_2500.set(充电温度低2级报警延时.address, slip_actdal2.getValue());
			MyApplication.local_2500.set(充电温度低2级报警返回值.address, DataUtile.toUpZero(slip_ret2.getValue()));
			MyApplication.local_2500.set(充电温度低2级报警返回延时.address, slip_retdal2.getValue());

			MyApplication.local_2500.set(充电温度低3级报警类型.address, spinner3_1.getSelectedItemPosition());
			MyApplication.local_2500.set(充电温度低3级报警动作.address, spinner3_2.getSelectedItemPosition());
			MyApplication.local_2500.set(充电温度低3级报警设置值.address, DataUtile.toUpZero(slip_set3.getValue()));
			MyApplication.local_2500.set(充电温度低3级报警延时.address, slip_actdal3.getValue());
			MyApplication.local_2500.set(充电温度低3级报警返回值.address, DataUtile.toUpZero(slip_ret3.getValue()));
			MyApplication.local_2500.set(充电温度低3级报警返回延时.address, slip_retdal3.getValue());
			break;
		// Converted write for the 放电温度高 group, paired with readData case 8.
		case 8:
			MyApplication.local_2500.set(放电温度高1级报警类型.address, spinner1_1.getSelectedItemPosition());
			MyApplication.local_2500.set(放电温度高1级报警动作.address, spinner1_2.getSelectedItemPosition());
			MyApplication.local_2500.set(放电温度高1级报警设置值.address, DataUtile.toUpZero(slip_set1.getValue()));
			MyApplication.local_2500.set(放电温度高1级报警延时.address, slip_actdal1.getValue());
			MyApplication.local_2500.set(放电温度高1级报警返回值.address, DataUtile.toUpZero(slip_ret1.getValue()));
			MyApplication.local_2500.set(放电温度高1级报警返回延时.address, slip_retdal1.getValue());
			
			MyApplication.local_2500.set(放电温度高2级报警类型.address, spinner2_1.getSelectedItemPosition());
			MyApplication.local_2500.set(放电温度高2级报警动作.address, spinner2_2.getSelectedItemPosition());
			MyApplication.local_2500.set(放电温度高2级报警设置值.address, DataUtile.toUpZero(slip_set2.getValue()));
			MyApplication.local_2500.set(放电温度高2级报警延时.address, slip_actdal2.getValue());
			MyApplication.local_2500.set(放电温度高2级报警返回值.address, DataUtile.toUpZero(slip_ret2.getValue()));
			MyApplication.local_2500.set(放电温度高2级报警返回延时.address, slip_retdal2.getValue());

			MyApplication.local_2500.set(放电温度高3级报警类型.address, spinner3_1.getSelectedItemPosition());
			MyApplication.local_2500.set(放电温度高3级报警动作.address, spinner3_2.getSelectedItemPosition());
			MyApplication.local_2500.set(放电温度高3级报警设置值.address, DataUtile.toUpZero(slip_set3.getValue()));
			MyApplication.local_2500.set(放电温度高3级报警延时.address, slip_actdal3.getValue());
			MyApplication.local_2500.set(放电温度高3级报警返回值.address, DataUtile.toUpZero(slip_ret3.getValue()));
			MyApplication.local_2500.set(放电温度高3级报警返回延时.address, slip_retdal3.getValue());
			break;
		// Converted write for the 放电温度低 group, paired with readData case 9.
		case 9:
			MyApplication.local_2500.set(放电温度低1级报警类型.address, spinner1_1.getSelectedItemPosition());
			MyApplication.local_2500.set(放电温度低1级报警动作.address, spinner1_2.getSelectedItemPosition());
			MyApplication.local_2500.set(放电温度低1级报警设置值.address, DataUtile.toUpZero(slip_set1.getValue()));
			MyApplication.local_2500.set(放电温度低1级报警延时.address, slip_actdal1.getValue());
			MyApplication.local_2500.set(放电温度低1级报警返回值.address, DataUtile.toUpZero(slip_ret1.getValue()));
			MyApplication.local_2500.set(放电温度低1级报警返回延时.address, slip_retdal1.getValue());
			
			MyApplication.local_2500.set(放电温度低2级报警类型.address, spinner2_1.getSelectedItemPosition());
			MyApplication.local_2500.set(放电温度低2级报警动作.address, spinner2_2.getSelectedItemPosition());
			MyApplication.local_2500.set(放电温度低2级报警设置值.address, DataUtile.toUpZero(slip_set2.getValue()));
			MyApplication.local_2500.set(放电温度低2级报警延时.address, slip_actdal2.getValue());
			MyApplication.local_2500.set(放电温度低2级报警返回值.address, DataUtile.toUpZero(slip_ret2.getValue()));
			MyApplication.local_2500.set(放电温度低2级报警返回延时.address, slip_retdal2.getValue());

			MyApplication.local_2500.set(放电温度低3级报警类型.address, spinner3_1.getSelectedItemPosition());
			MyApplication.local_2500.set(放电温度低3级报警动作.address, spinner3_2.getSelectedItemPosition());
			MyApplication.local_2500.set(放电温度低3级报警设置值.address, DataUtile.toUpZero(slip_set3.getValue()));
			MyApplication.local_2500.set(放电温度低3级报警延时.address, slip_actdal3.getValue());
			MyApplication.local_2500.set(放电温度低3级报警返回值.address, DataUtile.toUpZero(slip_ret3.getValue()));
			MyApplication.local_2500.set(放电温度低3级报警返回延时.address, slip_retdal3.getValue());
			break;
		// Raw write; the 0 to 200 ℃ sliders of this index use no DataUtile conversion in either
		// direction.
		case 10:
			MyApplication.local_2500.set(温差过大1级报警类型.address, spinner1_1.getSelectedItemPosition());
			MyApplication.local_2500.set(温差过大1级报警动作.address, spinner1_2.getSelectedItemPosition());
			MyApplication.local_2500.set(温差过大1级报警设置值.address, slip_set1.getValue());
			MyApplication.local_2500.set(温差过大1级报警延时.address, slip_actdal1.getValue());
			MyApplication.local_2500.set(温差过大1级报警返回值.address, slip_ret1.getValue());
			MyApplication.local_2500.set(温差过大1级报警返回延时.address, slip_retdal1.getValue());
			
			MyApplication.local_2500.set(温差过大2级报警类型.address, spinner2_1.getSelectedItemPosition());
			MyApplication.local_2500.set(温差过大2级报警动作.address, spinner2_2.getSelectedItemPosition());
			MyApplication.local_2500.set(温差过大2级报警设置值.address, slip_set2.getValue());
			MyApplication.local_2500.set(温差过大2级报警延时.address, slip_actdal2.getValue());
			MyApplication.local_2500.set(温差过大2级报警返回值.address, slip_ret2.getValue());
			MyApplication.local_2500.set(温差过大2级报警返回延时.address, slip_retdal2.getValue());

			MyApplication.local_2500.set(温差过大3级报警类型.address, spinner3_1.getSelectedItemPosition());
			MyApplication.local_2500.set(温差过大3级报警动作.address, spinner3_2.getSelectedItemPosition());
			MyApplication.local_2500.set(温差过大3级报警设置值.address, slip_set3.getValue());
			MyApplication.local_2500.set(温差过大3级报警延时.address, slip_actdal3.getValue());
			MyApplication.local_2500.set(温差过大3级报警返回值.address, slip_ret3.getValue());
			MyApplication.local_2500.set(温差过大3级报警返回延时.address, slip_retdal3.getValue());
			break;
		// Raw write of the ℃/s values.
		case 11:
			MyApplication.local_2500.set(温升快1级报警类型.address, spinner1_1.getSelectedItemPosition());
			MyApplication.local_2500.set(温升快1级报警动作.address, spinner1_2.getSelectedItemPosition());
			MyApplication.local_2500.set(温升快1级报警设置值.address, slip_set1.getValue());
			MyApplication.local_2500.set(温升快1级报警延时.address, slip_actdal1.getValue());
			MyApplication.local_2500.set(温升快1级报警返回值.address, slip_ret1.getValue());
			MyApplication.local_2500.set(温升快1级报警返回延时.address, slip_retdal1.getValue());
			
			MyApplication.local_2500.set(温升快2级报警类型.address, spinner2_1.getSelectedItemPosition());
			MyApplication.local_2500.set(温升快2级报警动作.address, spinner2_2.getSelectedItemPosition());
			MyApplication.local_2500.set(温升快2级报警设置值.address, slip_set2.getValue());
			MyApplication.local_2500.set(温升快2级报警延时.address, slip_actdal2.getValue());
			MyApplication.local_2500.set(温升快2级报警返回值.address, slip_ret2.getValue());
			MyApplication.local_2500.set(温升快2级报警返回延时.address, slip_retdal2.getValue());

			MyApplication.local_2500.set(温升快3级报警类型.address, spinner3_1.getSelectedItemPosition());
			MyApplication.local_2500.set(温升快3级报警动作.address, spinner3_2.getSelectedItemPosition());
			MyApplication.local_2500.set(温升快3级报警设置值.address, slip_set3.getValue());
			MyApplication.local_2500.set(温升快3级报警延时.address, slip_actdal3.getValue());
			MyApplication.local_2500.set(温升快3级报警返回值.address, slip_ret3.getValue());
			MyApplication.local_2500.set(温升快3级报警返回延时.address, slip_retdal3.getValue());
			break;
		// Raw getValue integers are stored even though the sliders use one digit, matching the raw
		// read in readData case 12.
		case 12:
			MyApplication.local_2500.set(充电过流1级报警类型.address, spinner1_1.getSelectedItemPosition());
			MyApplication.local_2500.set(充电过流1级报警动作.address, spinner1_2.getSelectedItemPosition());
			MyApplication.local_2500.set(充电过流1级报警设置值.address, slip_set1.getValue());
			MyApplication.local_2500.set(充电过流1级报警延时.address, slip_actdal1.getValue());
			MyApplication.local_2500.set(充电过流1级报警返回值.address, slip_ret1.getValue());
			MyApplication.local_2500.set(充电过流1级报警返回延时.address, slip_retdal1.getValue());
			
			MyApplication.local_2500.set(充电过流2级报警类型.address, spinner2_1.getSelectedItemPosition());
			MyApplication.local_2500.set(充电过流2级报警动作.address, spinner2_2.getSelectedItemPosition());
			MyApplication.local_2500.set(充电过流2级报警设置值.address, slip_set2.getValue());
			MyApplication.local_2500.set(充电过流2级报警延时.address, slip_actdal2.getValue());
			MyApplication.local_2500.set(充电过流2级报警返回值.address, slip_ret2.getValue());
			MyApplication.local_2500.set(充电过流2级报警返回延时.address, slip_retdal2.getValue());

			MyApplication.local_2500.set(充电过流3级报警类型.address, spinner3_1.getSelectedItemPosition());
			MyApplication.local_2500.set(充电过流3级报警动作.address, spinner3_2.getSelectedItemPosition());
			MyApplication.local_2500.set(充电过流3级报警设置值.address, slip_set3.getValue());
			MyApplication.local_2500.set(充电过流3级报警延时.address, slip_actdal3.getValue());
			MyApplication.local_2500.set(充电过流3级报警返回值.address, slip_ret3.getValue());
			MyApplication.local_2500.set(充电过流3级报警返回延时.address, slip_retdal3.getValue());
			break;
		// Raw write of the 放电过流 group, with the same one-digit sliders.
		case 13:
			MyApplication.local_2500.set(放电过流1级报警类型.address, spinner1_1.getSelectedItemPosition());
			MyApplication.local_2500.set(放电过流1级报警动作.address, spinner1_2.getSelectedItemPosition());
			MyApplication.local_2500.set(放电过流1级报警设置值.address, slip_set1.getValue());
			MyApplication.local_2500.set(放电过流1级报警延时.address, slip_actdal1.getValue());
			MyApplication.local_2500.set(放电过流1级报警返回值.address, slip_ret1.getValue());
			MyApplication.local_2500.set(放电过流1级报警返回延时.address, slip_retdal1.getValue());
			
			MyApplication.local_2500.set(放电过流2级报警类型.address, spinner2_1.getSelectedItemPosition());
			MyApplication.local_2500.set(放电过流2级报警动作.address, spinner2_2.getSelectedItemPosition());
			MyApplication.local_2500.set(放电过流2级报警设置值.address, slip_set2.getValue());
			MyApplication.local_2500.set(放电过流2级报警延时.address, slip_actdal2.getValue());
			MyApplication.local_2500.set(放电过流2级报警返回值.address, slip_ret2.getValue());
			MyApplication.local_2500.set(放电过流2级报警返回延时.address, slip_retdal2.getValue());

			MyApplication.local_2500.set(放电过流3级报警类型.address, spinner3_1.getSelectedItemPosition());
			MyApplication.local_2500.set(放电过流3级报警动作.address, spinner3_2.getSelectedItemPosition());
			MyApplication.local_2500.set(放电过流3级报警设置值.address, slip_set3.getValue());
			MyApplication.local_2500.set(放电过流3级报警延时.address, slip_actdal3.getValue());
			MyApplication.local_2500.set(放电过流3级报警返回值.address, slip_ret3.getValue());
			MyApplication.local_2500.set(放电过流3级报警返回延时.address, slip_retdal3.getValue());
			break;
		// Raw write from the 0 to 1000 sliders.
		case 14:
			MyApplication.local_2500.set(SOC低1级报警类型.address, spinner1_1.getSelectedItemPosition());
			MyApplication.local_2500.set(SOC低1级报警动作.address, spinner1_2.getSelectedItemPosition());
			MyApplication.local_2500.set(SOC低1级报警设置值.address, slip_set1.getValue());
			MyApplication.local_2500.set(SOC低1级报警延时.address, slip_actdal1.getValue());
			MyApplication.local_2500.set(SOC低1级报警返回值.address, slip_ret1.getValue());
			MyApplication.local_2500.set(SOC低1级报警返回延时.address, slip_retdal1.getValue());
			
			MyApplication.local_2500.set(SOC低2级报警类型.address, spinner2_1.getSelectedItemPosition());
			MyApplication.local_2500.set(SOC低2级报警动作.address, spinner2_2.getSelectedItemPosition());
			MyApplication.local_2500.set(SOC低2级报警设置值.address, slip_set2.getValue());
			MyApplication.local_2500.set(SOC低2级报警延时.address, slip_actdal2.getValue());
			MyApplication.local_2500.set(SOC低2级报警返回值.address, slip_ret2.getValue());
			MyApplication.local_2500.set(SOC低2级报警返回延时.address, slip_retdal2.getValue());

			MyApplication.local_2500.set(SOC低3级报警类型.address, spinner3_1.getSelectedItemPosition());
			MyApplication.local_2500.set(SOC低3级报警动作.address, spinner3_2.getSelectedItemPosition());
			MyApplication.local_2500.set(SOC低3级报警设置值.address, slip_set3.getValue());
			MyApplication.local_2500.set(SOC低3级报警延时.address, slip_actdal3.getValue());
			MyApplication.local_2500.set(SOC低3级报警返回值.address, slip_ret3.getValue());
			MyApplication.local_2500.set(SOC低3级报警返回延时.address, slip_retdal3.getValue());
			break;
		// Raw write from the 0 to 10000 sliders.
		case 15:
			MyApplication.local_2500.set(绝缘阻值低1级报警类型.address, spinner1_1.getSelectedItemPosition());
			MyApplication.local_2500.set(绝缘阻值低1级报警动作.address, spinner1_2.getSelectedItemPosition());
			MyApplication.local_2500.set(绝缘阻值低1级报警设置值.address, slip_set1.getValue());
			MyApplication.local_2500.set(绝缘阻值低1级报警延时.address, slip_actdal1.getValue());
			MyApplication.local_2500.set(绝缘阻值低1级报警返回值.address, slip_ret1.getValue());
			MyApplication.local_2500.set(绝缘阻值低1级报警返回延时.address, slip_retdal1.getValue());
			
			MyApplication.local_2500.set(绝缘阻值低2级报警类型.address, spinner2_1.getSelectedItemPosition());
			MyApplication.local_2500.set(绝缘阻值低2级报警动作.address, spinner2_2.getSelectedItemPosition());
			MyApplication.local_2500.set(绝缘阻值低2级报警设置值.address, slip_set2.getValue());
			MyApplication.local_2500.set(绝缘阻值低2级报警延时.address, slip_actdal2.getValue());
			MyApplication.local_2500.set(绝缘阻值低2级报警返回值.address, slip_ret2.getValue());
			MyApplication.local_2500.set(绝缘阻值低2级报警返回延时.address, slip_retdal2.getValue());

			MyApplication.local_2500.set(绝缘阻值低3级报警类型.address, spinner3_1.getSelectedItemPosition());
			MyApplication.local_2500.set(绝缘阻值低3级报警动作.address, spinner3_2.getSelectedItemPosition());
			MyApplication.local_2500.set(绝缘阻值低3级报警设置值.address, slip_set3.getValue());
			MyApplication.local_2500.set(绝缘阻值低3级报警延时.address, slip_actdal3.getValue());
			MyApplication.local_2500.set(绝缘阻值低3级报警返回值.address, slip_ret3.getValue());
			MyApplication.local_2500.set(绝缘阻值低3级报警返回延时.address, slip_retdal3.getValue());
			break;
		// Four addresses per level. The hidden set and return sliders are skipped, so their stored
		// entries keep whatever value local_2500 already held.
		case 16:
			MyApplication.local_2500.set(电芯采样故障1级报警类型.address, spinner1_1.getSelectedItemPosition());
			MyApplication.local_2500.set(电芯采样故障1级报警动作.address, spinner1_2.getSelectedItemPosition());
			MyApplication.local_2500.set(电芯采样故障1级报警延时.address, slip_actdal1.getValue());
			MyApplication.local_2500.set(电芯采样故障1级报警返回延时.address, slip_retdal1.getValue());
			
			MyApplication.local_2500.set(电芯采样故障2级报警类型.address, spinner2_1.getSelectedItemPosition());
			MyApplication.local_2500.set(电芯采样故障2级报警动作.address, spinner2_2.getSelectedItemPosition());
			MyApplication.local_2500.set(电芯采样故障2级报警延时.address, slip_actdal2.getValue());
			MyApplication.local_2500.set(电芯采样故障2级报警返回延时.address, slip_retdal2.getValue());

			MyApplication.local_2500.set(电芯采样故障3级报警类型.address, spinner3_1.getSelectedItemPosition());
			MyApplication.local_2500.set(电芯采样故障3级报警动作.address, spinner3_2.getSelectedItemPosition());
			MyApplication.local_2500.set(电芯采样故障3级报警延时.address, slip_actdal3.getValue());
			MyApplication.local_2500.set(电芯采样故障3级报警返回延时.address, slip_retdal3.getValue());
			break;
		// Four-address write, like case 16.
		case 17:
			MyApplication.local_2500.set(温度采样故障1级报警类型.address, spinner1_1.getSelectedItemPosition());
			MyApplication.local_2500.set(温度采样故障1级报警动作.address, spinner1_2.getSelectedItemPosition());
			MyApplication.local_2500.set(温度采样故障1级报警延时.address, slip_actdal1.getValue());
			MyApplication.local_2500.set(温度采样故障1级报警返回延时.address, slip_retdal1.getValue());
			
			MyApplication.local_2500.set(温度采样故障2级报警类型.address, spinner2_1.getSelectedItemPosition());
			MyApplication.local_2500.set(温度采样故障2级报警动作.address, spinner2_2.getSelectedItemPosition());
			MyApplication.local_2500.set(温度采样故障2级报警延时.address, slip_actdal2.getValue());
			MyApplication.local_2500.set(温度采样故障2级报警返回延时.address, slip_retdal2.getValue());

			MyApplication.local_2500.set(温度采样故障3级报警类型.address, spinner3_1.getSelectedItemPosition());
			MyApplication.local_2500.set(温度采样故障3级报警动作.address, spinner3_2.getSelectedItemPosition());
			MyApplication.local_2500.set(温度采样故障3级报警延时.address, slip_actdal3.getValue());
			MyApplication.local_2500.set(温度采样故障3级报警返回延时.address, slip_retdal3.getValue());
			break;
		// Four-address write, like case 16.
		case 18:
			MyApplication.local_2500.set(电流采样故障1级报警类型.address, spinner1_1.getSelectedItemPosition());
			MyApplication.local_2500.set(电流采样故障1级报警动作.address, spinner1_2.getSelectedItemPosition());
			MyApplication.local_2500.set(电流采样故障1级报警延时.address, slip_actdal1.getValue());
			MyApplication.local_2500.set(电流采样故障1级报警返回延时.address, slip_retdal1.getValue());
			
			MyApplication.local_2500.set(电流采样故障2级报警类型.address, spinner2_1.getSelectedItemPosition());
			MyApplication.local_2500.set(电流采样故障2级报警动作.address, spinner2_2.getSelectedItemPosition());
			MyApplication.local_2500.set(电流采样故障2级报警延时.address, slip_actdal2.getValue());
			MyApplication.local_2500.set(电流采样故障2级报警返回延时.address, slip_retdal2.getValue());

			MyApplication.local_2500.set(电流采样故障3级报警类型.address, spinner3_1.getSelectedItemPosition());
			MyApplication.local_2500.set(电流采样故障3级报警动作.address, spinner3_2.getSelectedItemPosition());
			MyApplication.local_2500.set(电流采样故障3级报警延时.address, slip_actdal3.getValue());
			MyApplication.local_2500.set(电流采样故障3级报警返回延时.address, slip_retdal3.getValue());
			break;
		// Four-address write, like case 16.
		case 19:
			MyApplication.local_2500.set(高压采样故障1级报警类型.address, spinner1_1.getSelectedItemPosition());
			MyApplication.local_2500.set(高压采样故障1级报警动作.address, spinner1_2.getSelectedItemPosition());
			MyApplication.local_2500.set(高压采样故障1级报警延时.address, slip_actdal1.getValue());
			MyApplication.local_2500.set(高压采样故障1级报警返回延时.address, slip_retdal1.getValue());
			
			MyApplication.local_2500.set(高压采样故障2级报警类型.address, spinner2_1.getSelectedItemPosition());
			MyApplication.local_2500.set(高压采样故障2级报警动作.address, spinner2_2.getSelectedItemPosition());
			MyApplication.local_2500.set(高压采样故障2级报警延时.address, slip_actdal2.getValue());
			MyApplication.local_2500.set(高压采样故障2级报警返回延时.address, slip_retdal2.getValue());

			MyApplication.local_2500.set(高压采样故障3级报警类型.address, spinner3_1.getSelectedItemPosition());
			MyApplication.local_2500.set(高压采样故障3级报警动作.address, spinner3_2.getSelectedItemPosition());
			MyApplication.local_2500.set(高压采样故障3级报警延时.address, slip_actdal3.getValue());
			MyApplication.local_2500.set(高压采样故障3级报警返回延时.address, slip_retdal3.getValue());
			break;
		// Four-address write, like case 16.
		case 20:
			MyApplication.local_2500.set(CAN1通信故障1级报警类型.address, spinner1_1.getSelectedItemPosition());
			MyApplication.local_2500.set(CAN1通信故障1级报警动作.address, spinner1_2.getSelectedItemPosition());
			MyApplication.local_2500.set(CAN1通信故障1级报警延时.address, slip_actdal1.getValue());
			MyApplication.local_2500.set(CAN1通信故障1级报警返回延时.address, slip_retdal1.getValue());
			
			MyApplication.local_2500.set(CAN1通信故障2级报警类型.address, spinner2_1.getSelectedItemPosition());
			MyApplication.local_2500.set(CAN1通信故障2级报警动作.address, spinner2_2.getSelectedItemPosition());
			MyApplication.local_2500.set(CAN1通信故障2级报警延时.address, slip_actdal2.getValue());
			MyApplication.local_2500.set(CAN1通信故障2级报警返回延时.address, slip_retdal2.getValue());

			MyApplication.local_2500.set(CAN1通信故障3级报警类型.address, spinner3_1.getSelectedItemPosition());
			MyApplication.local_2500.set(CAN1通信故障3级报警动作.address, spinner3_2.getSelectedItemPosition());
			MyApplication.local_2500.set(CAN1通信故障3级报警延时.address, slip_actdal3.getValue());
			MyApplication.local_2500.set(CAN1通信故障3级报警返回延时.address, slip_retdal3.getValue());
			break;
		// Four-address write, like case 16.
		case 21:
			MyApplication.local_2500.set(RS485_3通信故障1级报警类型.address, spinner1_1.getSelectedItemPosition());
			MyApplication.local_2500.set(RS485_3通信故障1级报警动作.address, spinner1_2.getSelectedItemPosition());
			MyApplication.local_2500.set(RS485_3通信故障1级报警延时.address, slip_actdal1.getValue());
			MyApplication.local_2500.set(RS485_3通信故障1级报警返回延时.address, slip_retdal1.getValue());
			
			MyApplication.local_2500.set(RS485_3通信故障2级报警类型.address, spinner2_1.getSelectedItemPosition());
			MyApplication.local_2500.set(RS485_3通信故障2级报警动作.address, spinner2_2.getSelectedItemPosition());
			MyApplication.local_2500.set(RS485_3通信故障2级报警延时.address, slip_actdal2.getValue());
			MyApplication.local_2500.set(RS485_3通信故障2级报警返回延时.address, slip_retdal2.getValue());

			MyApplication.local_2500.set(RS485_3通信故障3级报警类型.address, spinner3_1.getSelectedItemPosition());
			MyApplication.local_2500.set(RS485_3通信故障3级报警动作.address, spinner3_2.getSelectedItemPosition());
			MyApplication.local_2500.set(RS485_3通信故障3级报警延时.address, slip_actdal3.getValue());
			MyApplication.local_2500.set(RS485_3通信故障3级报警返回延时.address, slip_retdal3.getValue());
			break;
		// Level 3 only, mirroring readData case 22; the level 1 and 2 widgets are never read back.
		case 22:
			MyApplication.local_2500.set(主正继电器粘连3级报警类型.address, spinner3_1.getSelectedItemPosition());
			MyApplication.local_2500.set(主正继电器粘连3级报警动作.address, spinner3_2.getSelectedItemPosition());
			MyApplication.local_2500.set(主正继电器粘连3级报警延时.address, slip_actdal3.getValue());
			MyApplication.local_2500.set(主正继电器粘连3级报警返回延时.address, slip_retdal3.getValue());
			break;
		// Full six-address raw write from the 500 to 2000 sliders.
		case 23:
			MyApplication.local_2500.set(最大充电电流超限1级报警类型.address, spinner1_1.getSelectedItemPosition());
			MyApplication.local_2500.set(最大充电电流超限1级报警动作.address, spinner1_2.getSelectedItemPosition());
			MyApplication.local_2500.set(最大充电电流超限1级报警设置值.address, slip_set1.getValue());
			MyApplication.local_2500.set(最大充电电流超限1级报警延时.address, slip_actdal1.getValue());
			MyApplication.local_2500.set(最大充电电流超限1级报警返回值.address, slip_ret1.getValue());
			MyApplication.local_2500.set(最大充电电流超限1级报警返回延时.address, slip_retdal1.getValue());
			
			MyApplication.local_2500.set(最大充电电流超限2级报警类型.address, spinner2_1.getSelectedItemPosition());
			MyApplication.local_2500.set(最大充电电流超限2级报警动作.address, spinner2_2.getSelectedItemPosition());
			MyApplication.local_2500.set(最大充电电流超限2级报警设置值.address, slip_set2.getValue());
			MyApplication.local_2500.set(最大充电电流超限2级报警延时.address, slip_actdal2.getValue());
			MyApplication.local_2500.set(最大充电电流超限2级报警返回值.address, slip_ret2.getValue());
			MyApplication.local_2500.set(最大充电电流超限2级报警返回延时.address, slip_retdal2.getValue());

			MyApplication.local_2500.set(最大充电电流超限3级报警类型.address, spinner3_1.getSelectedItemPosition());
			MyApplication.local_2500.set(最大充电电流超限3级报警动作.address, spinner3_2.getSelectedItemPosition());
			MyApplication.local_2500.set(最大充电电流超限3级报警设置值.address, slip_set3.getValue());
			MyApplication.local_2500.set(最大充电电流超限3级报警延时.address, slip_actdal3.getValue());
			MyApplication.local_2500.set(最大充电电流超限3级报警返回值.address, slip_ret3.getValue());
			MyApplication.local_2500.set(最大充电电流超限3级报警返回延时.address, slip_retdal3.getValue());
			break;
		// Full six-address raw write, mirroring readData case 24.
		case 24:
			MyApplication.local_2500.set(最大放电电流超限1级报警类型.address, spinner1_1.getSelectedItemPosition());
			MyApplication.local_2500.set(最大放电电流超限1级报警动作.address, spinner1_2.getSelectedItemPosition());
			MyApplication.local_2500.set(最大放电电流超限1级报警设置值.address, slip_set1.getValue());
			MyApplication.local_2500.set(最大放电电流超限1级报警延时.address, slip_actdal1.getValue());
			MyApplication.local_2500.set(最大放电电流超限1级报警返回值.address, slip_ret1.getValue());
			MyApplication.local_2500.set(最大放电电流超限1级报警返回延时.address, slip_retdal1.getValue());
			
			MyApplication.local_2500.set(最大放电电流超限2级报警类型.address, spinner2_1.getSelectedItemPosition());
			MyApplication.local_2500.set(最大放电电流超限2级报警动作.address, spinner2_2.getSelectedItemPosition());
			MyApplication.local_2500.set(最大放电电流超限2级报警设置值.address, slip_set2.getValue());
			MyApplication.local_2500.set(最大放电电流超限2级报警延时.address, slip_actdal2.getValue());
			MyApplication.local_2500.set(最大放电电流超限2级报警返回值.address, slip_ret2.getValue());
			MyApplication.local_2500.set(最大放电电流超限2级报警返回延时.address, slip_retdal2.getValue());

			MyApplication.local_2500.set(最大放电电流超限3级报警类型.address, spinner3_1.getSelectedItemPosition());
			MyApplication.local_2500.set(最大放电电流超限3级报警动作.address, spinner3_2.getSelectedItemPosition());
			MyApplication.local_2500.set(最大放电电流超限3级报警设置值.address, slip_set3.getValue());
			MyApplication.local_2500.set(最大放电电流超限3级报警延时.address, slip_actdal3.getValue());
			MyApplication.local_2500.set(最大放电电流超限3级报警返回值.address, slip_ret3.getValue());
			MyApplication.local_2500.set(最大放电电流超限3级报警返回延时.address, slip_retdal3.getValue());
			break;
		// Level 3 only, mirroring readData case 25.
		case 25:
			MyApplication.local_2500.set(主负继电器粘连3级报警类型.address, spinner3_1.getSelectedItemPosition());
			MyApplication.local_2500.set(主负继电器粘连3级报警动作.address, spinner3_2.getSelectedItemPosition());
			MyApplication.local_2500.set(主负继电器粘连3级报警延时.address, slip_actdal3.getValue());
			MyApplication.local_2500.set(主负继电器粘连3级报警返回延时.address, slip_retdal3.getValue());
			break;
		// Converted write using DataUtile.toUpZero on the set and return values, paired with
		// readData case 26.
		case 26:
			MyApplication.local_2500.set(环境温度过高1级报警类型.address, spinner1_1.getSelectedItemPosition());
			MyApplication.local_2500.set(环境温度过高1级报警动作.address, spinner1_2.getSelectedItemPosition());
			MyApplication.local_2500.set(环境温度过高1级报警设置值.address, DataUtile.toUpZero(slip_set1.getValue()));
			MyApplication.local_2500.set(环境温度过高1级报警延时.address, slip_actdal1.getValue());
			MyApplication.local_2500.set(环境温度过高1级报警返回值.address, DataUtile.toUpZero(slip_ret1.getValue()));
			MyApplication.local_2500.set(环境温度过高1级报警返回延时.address, slip_retdal1.getValue());
			
			MyApplication.local_2500.set(环境温度过高2级报警类型.address, spinner2_1.getSelectedItemPosition());
			MyApplication.local_2500.set(环境温度过高2级报警动作.address, spinner2_2.getSelectedItemPosition());
			MyApplication.local_2500.set(环境温度过高2级报警设置值.address, DataUtile.toUpZero(slip_set2.getValue()));
			MyApplication.local_2500.set(环境温度过高2级报警延时.address, slip_actdal2.getValue());
			MyApplication.local_2500.set(环境温度过高2级报警返回值.address, DataUtile.toUpZero(slip_ret2.getValue()));
			MyApplication.local_2500.set(环境温度过高2级报警返回延时.address, slip_retdal2.getValue());

			MyApplication.local_2500.set(环境温度过高3级报警类型.address, spinner3_1.getSelectedItemPosition());
			MyApplication.local_2500.set(环境温度过高3级报警动作.address, spinner3_2.getSelectedItemPosition());
			MyApplication.local_2500.set(环境温度过高3级报警设置值.address, DataUtile.toUpZero(slip_set3.getValue()));
			MyApplication.local_2500.set(环境温度过高3级报警延时.address, slip_actdal3.getValue());
			MyApplication.local_2500.set(环境温度过高3级报警返回值.address, DataUtile.toUpZero(slip_ret3.getValue()));
			MyApplication.local_2500.set(环境温度过高3级报警返回延时.address, slip_retdal3.getValue());
			break;
		// Converted write paired with readData case 27.
		case 27:
			MyApplication.local_2500.set(连接器温度高1级报警类型.address, spinner1_1.getSelectedItemPosition());
			MyApplication.local_2500.set(连接器温度高1级报警动作.address, spinner1_2.getSelectedItemPosition());
			MyApplication.local_2500.set(连接器温度高1级报警设置值.address, DataUtile.toUpZero(slip_set1.getValue()));
			MyApplication.local_2500.set(连接器温度高1级报警延时.address, slip_actdal1.getValue());
			MyApplication.local_2500.set(连接器温度高1级报警返回值.address, DataUtile.toUpZero(slip_ret1.getValue()));
			MyApplication.local_2500.set(连接器温度高1级报警返回延时.address, slip_retdal1.getValue());
			
			MyApplication.local_2500.set(连接器温度高2级报警类型.address, spinner2_1.getSelectedItemPosition());
			MyApplication.local_2500.set(连接器温度高2级报警动作.address, spinner2_2.getSelectedItemPosition());
			MyApplication.local_2500.set(连接器温度高2级报警设置值.address, DataUtile.toUpZero(slip_set2.getValue()));
			MyApplication.local_2500.set(连接器温度高2级报警延时.address, slip_actdal2.getValue());
			MyApplication.local_2500.set(连接器温度高2级报警返回值.address, DataUtile.toUpZero(slip_ret2.getValue()));
			MyApplication.local_2500.set(连接器温度高2级报警返回延时.address, slip_retdal2.getValue());

			MyApplication.local_2500.set(连接器温度高3级报警类型.address, spinner3_1.getSelectedItemPosition());
			MyApplication.local_2500.set(连接器温度高3级报警动作.address, spinner3_2.getSelectedItemPosition());
			MyApplication.local_2500.set(连接器温度高3级报警设置值.address, DataUtile.toUpZero(slip_set3.getValue()));
			MyApplication.local_2500.set(连接器温度高3级报警延时.address, slip_actdal3.getValue());
			MyApplication.local_2500.set(连接器温度高3级报警返回值.address, DataUtile.toUpZero(slip_ret3.getValue()));
			MyApplication.local_2500.set(连接器温度高3级报警返回延时.address, slip_retdal3.getValue());
			break;
		// Stores slip_actdal and slip_retdal under the 设置值 and 返回值 addresses, the same pairing
		// readData case 28 reads from.
		case 28:
			MyApplication.local_2500.set(连接器温感采样故障1级报警类型.address, spinner1_1.getSelectedItemPosition());
			MyApplication.local_2500.set(连接器温感采样故障1级报警动作.address, spinner1_2.getSelectedItemPosition());
			MyApplication.local_2500.set(连接器温感采样故障1级报警设置值.address, slip_actdal1.getValue());
			MyApplication.local_2500.set(连接器温感采样故障1级报警返回值.address, slip_retdal1.getValue());
			
			MyApplication.local_2500.set(连接器温感采样故障2级报警类型.address, spinner2_1.getSelectedItemPosition());
			MyApplication.local_2500.set(连接器温感采样故障2级报警动作.address, spinner2_2.getSelectedItemPosition());
			MyApplication.local_2500.set(连接器温感采样故障2级报警设置值.address, slip_actdal2.getValue());
			MyApplication.local_2500.set(连接器温感采样故障2级报警返回值.address, slip_retdal2.getValue());

			MyApplication.local_2500.set(连接器温感采样故障3级报警类型.address, spinner3_1.getSelectedItemPosition());
			MyApplication.local_2500.set(连接器温感采样故障3级报警动作.address, spinner3_2.getSelectedItemPosition());
			MyApplication.local_2500.set(连接器温感采样故障3级报警设置值.address, slip_actdal3.getValue());
			MyApplication.local_2500.set(连接器温感采样故障3级报警返回值.address, slip_retdal3.getValue());
			break;
		}
		
	}
	

	/**
	 * Runs on the way out of the screen: it saves the widget values to the shared store, then
	 * releases the broadcast registration.
	 */
	@Override
	protected void onDestroy() {
	
	
		// Called before writeData; the view objects are still referenced by the fields, so
		// writeData can still read spinner positions and slider values.
		super.onDestroy();
		// This is the only place edits reach MyApplication.local_2500; a process killed before
		// onDestroy leaves the store with its last loaded values.
		writeData();
		// Pairs with registerReceiver in onCreate; skipping it would leak the receiver and make
		// Android report the leak when the activity is destroyed.
		unregisterReceiver(maesReceiver);
	}

    /**
     * Inner class, so it can call readData and setError on the enclosing activity directly; it
     * reacts only to the "action" string extra and ignores every other intent field.
     */
    class MaesReceiver extends BroadcastReceiver{
        /**
         * A missing "action" extra gives null, and each equals check below returns false for null,
         * so such an intent does nothing.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getStringExtra("action");
            // The single | evaluates both comparisons but yields the same result as ||; "read" and
            // "write" both lead to the same reload from local_2500, which replaces any unsaved
            // widget edits.
            if("read".equals(action)|"write".equals(action))
                readData();

            // Checked separately from the reload above, so an "error" action only calls setError
            // and does not refresh the widgets.
            if("error".equals(action))
                setError();
        }
    }
}
