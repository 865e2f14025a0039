package com.ixreno.hbms.configActivity.detail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Spinner;
import com.ixreno.hbms.configActivity.BaseActivity;
import com.ixreno.hbms.configActivity.MyApplication;
import com.ixreno.hbms.data.DataUtile;
import static com.ixreno.hbms.data.config_2500.MyData.*;
import com.ixreno.hbms.view.SlipView;

/**
 * Detail page for one protection group at a time. It has three rows of identical controls, one row
 * per alarm level, each with a type spinner, an action spinner and set, return, delay and
 * return-delay sliders.
 */
public class ProtectDeatilActivity extends BaseActivity {
	Spinner spinner1_1;
	Spinner spinner1_2;
	SlipView slip_ret1;
	SlipView slip_actdal1;
	SlipView slip_retdal1;
	SlipView slip_set1;
	
	
	Spinner spinner2_1;
	Spinner spinner2_2;
	SlipView slip_set2;
	SlipView slip_ret2;
	SlipView slip_actdal2;
	SlipView slip_retdal2;
	
	
	Spinner spinner3_1;
	Spinner spinner3_2;
	SlipView slip_set3;
	SlipView slip_ret3;
	SlipView slip_actdal3;
	SlipView slip_retdal3;


	MaesReceiver maesReceiver;
	/**
	 * Selects the protection group written by writeData. It defaults to 1, the first case.
	 */
	int index=1;



	@Override
	public void writeData() {
		// index picks which protection group the shared three rows of views stand for. Each case
		// maps the same views onto that group's MyData addresses. An index outside 1–28 matches no
		// case and writes nothing.
		switch (index) {
		case 1:
			
			// Row 1 of views (spinner1_x and the slip_*1 views) always maps to the 1级 keys. Rows 2
			// and 3 map to the 2级 and 3级 keys in the same way.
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
		case 6:
			MyApplication.local_2500.set(充电温度高1级报警类型.address, spinner1_1.getSelectedItemPosition());
			MyApplication.local_2500.set(充电温度高1级报警动作.address, spinner1_2.getSelectedItemPosition());
			// Only the temperature groups (cases 6–9, 26 and 27) pass their set and return values
			// through DataUtile.toUpZero before storing them. Delays and spinner positions are
			// always stored as they are. Keep this split if a group is added or moved.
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
		case 16:
			MyApplication.local_2500.set(电芯采样故障1级报警类型.address, spinner1_1.getSelectedItemPosition());
			MyApplication.local_2500.set(电芯采样故障1级报警动作.address, spinner1_2.getSelectedItemPosition());
			// Cases 16 to 21 store no 设置值 or 返回值. Only type, action, delay and return delay are
			// written per level, so slip_set and slip_ret are ignored here.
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
		case 22:
			// Cases 22 and 25 write only the level-3 controls (spinner3_x, slip_actdal3,
			// slip_retdal3). Whatever the level-1 and level-2 views hold is not stored for these
			// groups.
			MyApplication.local_2500.set(主正继电器粘连3级报警类型.address, spinner3_1.getSelectedItemPosition());
			MyApplication.local_2500.set(主正继电器粘连3级报警动作.address, spinner3_2.getSelectedItemPosition());
			MyApplication.local_2500.set(主正继电器粘连3级报警延时.address, slip_actdal3.getValue());
			MyApplication.local_2500.set(主正继电器粘连3级报警返回延时.address, slip_retdal3.getValue());
			break;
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
		case 25:
			MyApplication.local_2500.set(主负继电器粘连3级报警类型.address, spinner3_1.getSelectedItemPosition());
			MyApplication.local_2500.set(主负继电器粘连3级报警动作.address, spinner3_2.getSelectedItemPosition());
			MyApplication.local_2500.set(主负继电器粘连3级报警延时.address, slip_actdal3.getValue());
			MyApplication.local_2500.set(主负继电器粘连3级报警返回延时.address, slip_retdal3.getValue());
			break;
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
		case 28:
			MyApplication.local_2500.set(连接器温感采样故障1级报警类型.address, spinner1_1.getSelectedItemPosition());
			MyApplication.local_2500.set(连接器温感采样故障1级报警动作.address, spinner1_2.getSelectedItemPosition());
			// In this group the slip_actdal views feed the 设置值 keys and the slip_retdal views feed
			// the 返回值 keys. No 延时 keys are written here. Each level writes four values, not six.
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
	

	@Override
	protected void onDestroy() {
	
	
		super.onDestroy();
		// Runs on every destroy, so leaving the page stores whatever the views show at that moment
		// into local_2500 for the current index.
		writeData();
		// Unregistering throws IllegalArgumentException if maesReceiver was never registered on
		// this Context.
		unregisterReceiver(maesReceiver);
	}

	/**
	 * Reacts to the "action" string extra. Both "read" and "write" refresh the views via readData,
	 * and "error" calls setError. A missing or other value does nothing.
	 */
	class MaesReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// getStringExtra returns null when the extra is absent. The string-first equals calls
			// below then just yield false.
			String action = intent.getStringExtra("action");
			// The non-short-circuit | evaluates both equals calls. Each is side-effect free and
			// null-safe, so the result matches ||.
			if ("read".equals(action) | "write".equals(action)) {
				readData();
			}

			if ("error".equals(action)) {
				setError();
			}
		}

	}
}
