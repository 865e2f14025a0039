package com.ixreno.hbms.configActivity.detail;
import android.widget.Spinner;
import com.ixreno.hbms.configActivity.BaseActivity;
import com.ixreno.hbms.configActivity.MyApplication;
import com.ixreno.hbms.data.DataUtile;
import com.ixreno.hbms.view.SlipView;

import static com.ixreno.hbms.data.config_2500.MyData.*;

// Detail screen for the protection settings: readData() loads the stored values
// of the currently selected alarm index into the spinners and slip views.
public class ProtectDeatilActivity extends BaseActivity {

	/**
	 * The set, action delay, return and return delay views are shared by all alarm families.
	 * readData() overwrites them on each call rather than keeping per-family views, so whatever a
	 * case does not write stays on screen from the previous family.
	 */
	SlipView slip_set1,slip_actdal1,slip_ret1,slip_retdal1;//共用的控件
	SlipView slip_set2,slip_actdal2,slip_ret2,slip_retdal2;
	SlipView slip_set3,slip_actdal3,slip_ret3,slip_retdal3;

	/**
	 * The first spinner of each row takes the alarm type and the second takes the alarm action.
	 * The stored number is passed straight to setSelection, so it must be a valid position in that
	 * spinner's list.
	 */
	Spinner spinner1_1,spinner1_2;
	Spinner spinner2_1,spinner2_2;
	Spinner spinner3_1,spinner3_2;

	/**
	 * Starts at 1, so without a change readData() shows the first family (total voltage too high)
	 * before any other selection is made.
	 */
	int index=1;

	@Override
	public void readData() {
		// The progress dialog is dismissed before any control is filled, so it closes even when
		// index matches no case.
		progress.dismiss();

		// index picks which alarm family fills the shared controls. Values 1 to 28 are handled;
		// anything else falls to the empty default, leaving every spinner and slip view as it was.
		switch (index) {
		case 1:
			// Level 1 of every family goes to row 1 (spinner1_x, slip_*1), level 2 to row 2 and
			// level 3 to row 3. Keep this mapping when adding a family so the rows line up with
			// their levels.
			spinner1_1.setSelection(MyApplication.local_2500.get(总电压过高1级报警类型.address));
			spinner1_2.setSelection(MyApplication.local_2500.get(总电压过高1级报警动作.address));
			// Voltage values are shown as stored, with no conversion; only the temperature
			// families go through DataUtile.toUnderZero.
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
		case 6:
			spinner1_1.setSelection(MyApplication.local_2500.get(充电温度高1级报警类型.address));
			spinner1_2.setSelection(MyApplication.local_2500.get(充电温度高1级报警动作.address));
			// Temperature families (6 to 9, 26 and 27) convert both the set value and the return
			// value with DataUtile.toUnderZero before display. Delay values are never converted. A
			// new temperature family needs the same conversion on both values, or its threshold
			// shows differently from the others.
			slip_set1.setValue(DataUtile.toUnderZero(MyApplication.local_2500.get(充电温度高1级报警设置值.address)));
			// The delay is passed through unchanged even in temperature families; only the
			// threshold and the return threshold are converted.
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
		case 10:
			spinner1_1.setSelection(MyApplication.local_2500.get(温差过大1级报警类型.address));
			spinner1_2.setSelection(MyApplication.local_2500.get(温差过大1级报警动作.address));
			// The temperature difference and temperature rise families (10 and 11) pass their
			// values through without DataUtile.toUnderZero, unlike the absolute temperature
			// families.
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
		case 12:

			// The charge overcurrent family fills all three rows with the full set of six
			// controls.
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
		case 13:

			// The discharge overcurrent family mirrors case 12, using the 放电过流 addresses.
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
		case 14:
			// The SOC family reads its values without conversion.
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
		case 15:
			// The insulation resistance family reads its values without conversion.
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

			// Sampling and communication fault families (16 to 21) write only the type, the action
			// and the two delay views. slip_set and slip_ret are not touched here, so they still
			// show the values of the family shown before.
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

			case 20:
				// The CAN1 family has the fault layout: type, action and the two delays in each
				// row.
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

			case 21:
				// The RS485_3 family uses the same layout as case 20.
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
			case 22:
				// Only row 3 is filled for this family. Rows 1 and 2 keep what the previous family
				// wrote.
				spinner3_1.setSelection(MyApplication.local_2500.get(主正继电器粘连3级报警类型.address));
				spinner3_2.setSelection(MyApplication.local_2500.get(主正继电器粘连3级报警动作.address));

				slip_actdal3.setValue(MyApplication.local_2500.get(主正继电器粘连3级报警延时.address));
				slip_retdal3.setValue(MyApplication.local_2500.get(主正继电器粘连3级报警返回延时.address));
				break;

			case 23:
				// The charge current limit family fills all six controls of every row, like the
				// threshold families in cases 1 to 15.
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
			case 24:
				// Same layout as case 23: all three rows, and no DataUtile.toUnderZero conversion.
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
			case 25:
				// Only row 3 is filled here, as in case 22. Rows 1 and 2 are left unchanged.
				spinner3_1.setSelection(MyApplication.local_2500.get(主负继电器粘连3级报警类型.address));
				spinner3_2.setSelection(MyApplication.local_2500.get(主负继电器粘连3级报警动作.address));

				slip_actdal3.setValue(MyApplication.local_2500.get(主负继电器粘连3级报警延时.address));
				slip_retdal3.setValue(MyApplication.local_2500.get(主负继电器粘连3级报警返回延时.address));
				break;
			case 26:
				spinner1_1.setSelection(MyApplication.local_2500.get(环境温度过高1级报警类型.address));
				spinner1_2.setSelection(MyApplication.local_2500.get(环境温度过高1级报警动作.address));
				// Ambient temperature uses DataUtile.toUnderZero on the set and return values,
				// matching cases 6 to 9.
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
			case 27:
				spinner1_1.setSelection(MyApplication.local_2500.get(连接器温度高1级报警类型.address));
				spinner1_2.setSelection(MyApplication.local_2500.get(连接器温度高1级报警动作.address));
				// Connector temperature uses the same conversion as the other absolute temperature
				// families.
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
				case 28:
					// Only the type, the action and the two delay views are written in this case.
					// The values come from the 设置值 and 返回值 addresses, not from 延时 addresses as in
					// cases 16 to 21.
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
		// Reached for index values outside 1 to 28. Nothing is written, so the previous screen
		// contents remain.
		default:
			break;
		}
	}

}
