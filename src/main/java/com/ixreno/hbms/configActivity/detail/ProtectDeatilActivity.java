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
import com.ixreno.hbms.util.CHexConver;
import com.ixreno.hbms.view.SlipView;

/**
 * Screen for one protection setting. The "index" extra picks which setting is shown and how its
 * sliders are ranged, and broadcasts refresh the values.
 */
public class ProtectDeatilActivity extends BaseActivity {

	/**
	 * Three set-value sliders and three return-value sliders are configured as matching pairs in
	 * every case. The actdal and retdal sliders are found but never ranged here, so they keep
	 * their layout settings.
	 */
	SlipView slip_set1, slip_set2, slip_set3, slip_actdal1, slip_actdal2,
			slip_actdal3, slip_ret1, slip_ret2, slip_ret3, slip_retdal1,
			slip_retdal2, slip_retdal3;
	/**
	 * Looked up in onCreate but not configured anywhere in this class.
	 */
	Spinner spinner1_1, spinner1_2, spinner2_1, spinner2_2, spinner3_1,
			spinner3_2;
	TextView tv_title1, tv_title2;
	LinearLayout ll_1, ll_2;
	MaesReceiver maesReceiver;
	/**
	 * Holds the setting picked by the launching intent. It is 1 until onCreate reads the extra.
	 */
	int index = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_protect_deatil);

		spinner1_1 = (Spinner) findViewById(R.id.spinner1_1);
		spinner1_2 = (Spinner) findViewById(R.id.spinner1_2);
		spinner2_1 = (Spinner) findViewById(R.id.spinner2_1);
		spinner2_2 = (Spinner) findViewById(R.id.spinner2_2);
		spinner3_1 = (Spinner) findViewById(R.id.spinner3_1);
		spinner3_2 = (Spinner) findViewById(R.id.spinner3_2);

		slip_set1 = (SlipView) findViewById(R.id.slip_set1);
		slip_set2 = (SlipView) findViewById(R.id.slip_set2);
		slip_set3 = (SlipView) findViewById(R.id.slip_set3);

		slip_actdal1 = (SlipView) findViewById(R.id.slip_actdal1);
		slip_actdal2 = (SlipView) findViewById(R.id.slip_actdal2);
		slip_actdal3 = (SlipView) findViewById(R.id.slip_actdal3);

		slip_ret1 = (SlipView) findViewById(R.id.slip_ret1);
		slip_ret2 = (SlipView) findViewById(R.id.slip_ret2);
		slip_ret3 = (SlipView) findViewById(R.id.slip_ret3);

		slip_retdal1 = (SlipView) findViewById(R.id.slip_retdal1);
		slip_retdal2 = (SlipView) findViewById(R.id.slip_retdal2);
		slip_retdal3 = (SlipView) findViewById(R.id.slip_retdal3);

		tv_title1 = (TextView) findViewById(R.id.tv_title1);
		tv_title2 = (TextView) findViewById(R.id.tv_title2);
		ll_1 = (LinearLayout) findViewById(R.id.ll_1);
		ll_2 = (LinearLayout) findViewById(R.id.ll_2);

		mActionBar.setDisplayHomeAsUpEnabled(true);

		// A missing "index" extra falls back to 1. A value outside 1..28 matches no case, so the
		// sliders keep their layout defaults and the action bar title is never set.
		index = getIntent().getIntExtra("index", 1);
		// Each case sets the same max, min, units and title on all three set sliders and on all
		// three return sliders. A range change should be made to all six, or a pair will disagree.
		switch (index) {
		case 1:
			// Cases 1 to 5 share one raw range of 0..5000 in mV and differ only in the action bar
			// title.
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

			mActionBar.setTitle(getString(R.string.label_dygg));
			break;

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

			mActionBar.setTitle(getString(R.string.label_dygd));
			break;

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

		case 6:
			mActionBar.setTitle(getString(R.string.label_wdgg));
			// Cases 6 to 9, 26 and 27 share a range of -40..200 in ℃. The minimum is negative, so
			// the slider has to accept values below zero.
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

		case 10:
			mActionBar.setTitle(getString(R.string.label_wcgd));
			// Cases 10 and 11 start at 0 instead of -40. Case 11 uses the unit ℃/s.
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

		case 12:
			mActionBar.setTitle(getString(R.string.label_cdgl));
			// The raw range 0..5000 is ten times the 0..500 A in the title, and setDigits(1) goes
			// with it. For example, a raw 1234 lines up with 123.4 on the titled scale.
			slip_set1.setMax(5000);
			slip_set2.setMax(5000);
			slip_set3.setMax(5000);

			slip_set1.setMin(0);
			slip_set2.setMin(0);
			slip_set3.setMin(0);

			slip_set1.setUnits("A");
			slip_set2.setUnits("A");
			slip_set3.setUnits("A");

			// Only these cases, 14, 23 and 24 call setDigits. Every other case leaves the digits
			// at whatever the slider already had.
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

		case 14:
			mActionBar.setTitle(getString(R.string.label_lowsoc));
			// The raw range 0..1000 is ten times the 0..100 % in the title, again with one digit.
			// For example, a raw 1000 is the 100 end of the title.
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

			// The return sliders here use the label_return0_100A string while the units are "%".
			slip_ret1.setTitle(getString(R.string.label_return0_100A));
			slip_ret2.setTitle(getString(R.string.label_return0_100A));
			slip_ret3.setTitle(getString(R.string.label_return0_100A));
			break;

		case 15:
			mActionBar.setTitle(getString(R.string.label_jyd));
			// The raw range 0..10000 matches the 0..10000 in the title, so no digits are set and
			// the raw value is the shown value.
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

		case 16:
			mActionBar.setTitle(getString(R.string.label_dxgz));
			// Cases 16 to 21 and 28 hide every set and return slider. Nothing on these screens has
			// a range, so none is configured.
			slip_set1.setVisibility(View.GONE);
			slip_set2.setVisibility(View.GONE);
			slip_set3.setVisibility(View.GONE);

			slip_ret1.setVisibility(View.GONE);
			slip_ret2.setVisibility(View.GONE);
			slip_ret3.setVisibility(View.GONE);
			break;

		case 17:
			mActionBar.setTitle(getString(R.string.label_wdgz));
			slip_set1.setVisibility(View.GONE);
			slip_set2.setVisibility(View.GONE);
			slip_set3.setVisibility(View.GONE);

			slip_ret1.setVisibility(View.GONE);
			slip_ret2.setVisibility(View.GONE);
			slip_ret3.setVisibility(View.GONE);
			break;

		case 18:
			mActionBar.setTitle(getString(R.string.label_dlgz));
			slip_set1.setVisibility(View.GONE);
			slip_set2.setVisibility(View.GONE);
			slip_set3.setVisibility(View.GONE);

			slip_ret1.setVisibility(View.GONE);
			slip_ret2.setVisibility(View.GONE);
			slip_ret3.setVisibility(View.GONE);
			break;

		case 19:
			mActionBar.setTitle(getString(R.string.label_gygz));
			slip_set1.setVisibility(View.GONE);
			slip_set2.setVisibility(View.GONE);
			slip_set3.setVisibility(View.GONE);

			slip_ret1.setVisibility(View.GONE);
			slip_ret2.setVisibility(View.GONE);
			slip_ret3.setVisibility(View.GONE);
			break;

		case 20:
			mActionBar.setTitle(getString(R.string.label_txgz));
			slip_set1.setVisibility(View.GONE);
			slip_set2.setVisibility(View.GONE);
			slip_set3.setVisibility(View.GONE);

			slip_ret1.setVisibility(View.GONE);
			slip_ret2.setVisibility(View.GONE);
			slip_ret3.setVisibility(View.GONE);
			break;

		case 21:
			mActionBar.setTitle(getString(R.string.label_jymkgz));
			slip_set1.setVisibility(View.GONE);
			slip_set2.setVisibility(View.GONE);
			slip_set3.setVisibility(View.GONE);

			slip_ret1.setVisibility(View.GONE);
			slip_ret2.setVisibility(View.GONE);
			slip_ret3.setVisibility(View.GONE);
			break;

		case 22:
			mActionBar.setTitle(getString(R.string.label_jdqzl));

			// Cases 22 and 25 hide only the third slider pair, the two titles and both linear
			// layouts. The first two pairs stay visible with the layout's own ranges, since no max
			// or min is set here.
			slip_set3.setVisibility(View.GONE);
			slip_ret3.setVisibility(View.GONE);

			tv_title1.setVisibility(View.GONE);
			tv_title2.setVisibility(View.GONE);
			ll_1.setVisibility(View.GONE);
			ll_2.setVisibility(View.GONE);
			break;

		case 23:
			mActionBar.setTitle(getString(R.string.label_cdxl));
			// Cases 23 and 24 have a raw minimum of 500, not 0. The raw range 500..2000 is ten
			// times the 50..200 % in the title. For example, a raw 500 is the 50 end.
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

		case 25:
			mActionBar.setTitle(getString(R.string.label_jfqzl));

			slip_set3.setVisibility(View.GONE);
			slip_ret3.setVisibility(View.GONE);

			tv_title1.setVisibility(View.GONE);
			tv_title2.setVisibility(View.GONE);
			ll_1.setVisibility(View.GONE);
			ll_2.setVisibility(View.GONE);
			break;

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

		// Runs only after every slider has its range, units and visibility for this index. It also
		// runs before the receiver is registered, so this first load does not come from a
		// broadcast.
		readData();

		// Listens for the read/write broadcast, whose "action" extra says whether to reload or to
		// report an error.
		IntentFilter intentFilter = new IntentFilter();
		// "com.HBMS.MY_BROADCAST"为自定义广播
		intentFilter.addAction("com.HBMS.MY_BROADCAST.READWRITE");
		maesReceiver = new MaesReceiver();
		// Registered with the Context, so it receives broadcasts sent with sendBroadcast, not ones
		// sent through LocalBroadcastManager.
		this.registerReceiver(maesReceiver, intentFilter);
		// Removes mLocalReceiver from local broadcasts once this screen is up. From then on,
		// updates for this screen come through maesReceiver.
		LocalBroadcastManager.getInstance(ProtectDeatilActivity.this)
				.unregisterReceiver(mLocalReceiver);
	}

	/**
	 * Builds the shared menu and then reflects the connection state and alarm bits on its items.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);

		// Must run before menuConn and menuConnStat are used below, since those items are only
		// touched after this call.
		super.setMenu(0);

		// ConnState is read once, when the menu is created. A later change needs the menu to be
		// rebuilt before the icon follows it.
		if (ConnState) {
			menuConn.setIcon(R.drawable.menu_conn_stat_on);
		} else {
			menuConn.setIcon(R.drawable.menu_conn_stat_off);
		}

		// menuConnStat is visible when any of bits 1, 2 or 3 of alarm[0] tests true under
		// BitByteN, and hidden when none of them does. The other bits of alarm[0] have no effect
		// on it.
		if (CHexConver.BitByteN(MyApplication.alarm[0], 1)
				|| CHexConver.BitByteN(MyApplication.alarm[0], 2)
				|| CHexConver.BitByteN(MyApplication.alarm[0], 3))
			menuConnStat.setVisible(true);
		else
			menuConnStat.setVisible(false);
		// Returning true lets the menu be displayed.
		return true;
	}

    /**
     * Inner class, so it can call readData and setError on this activity directly.
     */
    class MaesReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing "action" extra gives null. The constant-first equals calls then return
            // false, so nothing happens.
            String action = intent.getStringExtra("action");
            // The single | evaluates both equals calls. The result is the same as with ||, because
            // equals has no side effects. Either "read" or "write" triggers a reload of the shown
            // values.
            if("read".equals(action)|"write".equals(action))
                readData();

            // Checked separately, not as an else. An action that is not "read", "write" or "error"
            // is ignored.
            if("error".equals(action))
                setError();
        }
    }
}
