/*
 * Holds one history record as 24 String fields, all filled by the constructor and each readable
 * and replaceable through its own getter and setter. No value is parsed, checked or converted, so
 * whatever text a caller passes, including null, is stored and returned as is.
 */
package com.ixreno.hbms.data;

public class HistoryData {
	/**
	 * Returns the value passed as mxh to the constructor, or the one last given to setXh.
	 */
	public String getXh() {
		return xh;
	}

	/**
	 * The fields are package-private, so other classes in com.ixreno.hbms.data can read and change
	 * them directly without going through the setters.
	 */
	String xh;

	public void setXh(String xh) {
		this.xh = xh;
	}

	/**
	 * Every field is a String, so numeric readings are kept as text and any arithmetic on them
	 * needs a conversion by the caller.
	 */
	String type;
	String title;
	String time;
	String volt;
	String soc;
	String current;
	String soh;
	String dxzs;
	String wgzs;
	String dxVolt;
	String dxTemp;
	String loopTime;
	String zheng;
	String fu;
	String maxVolt;
	String minVolt;
	String maxTemp;
	String minTemp;
	String maxVoltnum;
	String minVoltnum;
	String maxTempnum;
	String minTempnum;
	String bcu;

	/**
	 * Arguments are copied to fields in the order given. Since all 24 are Strings, two swapped
	 * arguments still compile and end up in the wrong fields, so callers must keep this exact
	 * order.
	 */
	public HistoryData(String mxh, String mtype, String mtitle, String mtime,
			String mvolt, String msoc, String mcurrent, String msoh,
			String mdxzs, String mwgzs, String mdxVolt, String mdxTemp,
			String mloopTime, String mzheng, String mfu, String mmaxVolt,
			String mminVolt, String mmaxTemp, String mminTemp,
			String mmaxVoltnum, String mminVoltnum, String mmaxTempnum,
			String mminTempnum, String mbcu) {
		xh = mxh;
		type = mtype;
		title = mtitle;
		time = mtime;
		volt = mvolt;
		soc = msoc;
		current = mcurrent;
		soh = msoh;
		dxzs = mdxzs;
		wgzs = mwgzs;
		dxVolt = mdxVolt;
		dxTemp = mdxTemp;
		loopTime = mloopTime;
		zheng = mzheng;
		fu = mfu;
		maxVolt = mmaxVolt;
		minVolt = mminVolt;
		maxTemp = mmaxTemp;
		minTemp = mminTemp;
		maxVoltnum = mmaxVoltnum;
		minVoltnum = mminVoltnum;
		maxTempnum = mmaxTempnum;
		minTempnum = mminTempnum;
		// Each field is assigned exactly once here, so none keeps its default null unless null is
		// passed for it.
		bcu = mbcu;

	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getVolt() {
		return volt;
	}

	public void setVolt(String volt) {
		this.volt = volt;
	}

	public String getSoc() {
		return soc;
	}

	public void setSoc(String soc) {
		this.soc = soc;
	}

	public String getCurrent() {
		return current;
	}

	public void setCurrent(String current) {
		this.current = current;
	}

	public String getSoh() {
		return soh;
	}

	public void setSoh(String soh) {
		this.soh = soh;
	}

	public String getDxzs() {
		return dxzs;
	}

	public void setDxzs(String dxzs) {
		this.dxzs = dxzs;
	}

	public String getWgzs() {
		return wgzs;
	}

	public void setWgzs(String wgzs) {
		this.wgzs = wgzs;
	}

	public String getDxVolt() {
		return dxVolt;
	}

	public void setDxVolt(String dxVolt) {
		this.dxVolt = dxVolt;
	}

	public String getDxTemp() {
		return dxTemp;
	}

	public void setDxTemp(String dxTemp) {
		this.dxTemp = dxTemp;
	}

	public String getLoopTime() {
		return loopTime;
	}

	public void setLoopTime(String loopTime) {
		this.loopTime = loopTime;
	}

	public String getZheng() {
		return zheng;
	}

	public void setZheng(String zheng) {
		this.zheng = zheng;
	}

	public String getFu() {
		return fu;
	}

	public void setFu(String fu) {
		this.fu = fu;
	}

	public String getMaxVolt() {
		return maxVolt;
	}

	public void setMaxVolt(String maxVolt) {
		this.maxVolt = maxVolt;
	}

	public String getMinVolt() {
		return minVolt;
	}

	public void setMinVolt(String minVolt) {
		this.minVolt = minVolt;
	}

	public String getMaxTemp() {
		return maxTemp;
	}

	public void setMaxTemp(String maxTemp) {
		this.maxTemp = maxTemp;
	}

	public String getMinTemp() {
		return minTemp;
	}

	public void setMinTemp(String minTemp) {
		this.minTemp = minTemp;
	}

	public String getMaxVoltnum() {
		return maxVoltnum;
	}

	public void setMaxVoltnum(String maxVoltnum) {
		this.maxVoltnum = maxVoltnum;
	}

	public String getMinVoltnum() {
		return minVoltnum;
	}

	public void setMinVoltnum(String minVoltnum) {
		this.minVoltnum = minVoltnum;
	}

	public String getMaxTempnum() {
		return maxTempnum;
	}

	public void setMaxTempnum(String maxTempnum) {
		this.maxTempnum = maxTempnum;
	}

	public String getMinTempnum() {
		return minTempnum;
	}

	public void setMinTempnum(String minTempnum) {
		this.minTempnum = minTempnum;
	}

	public String getBcu() {
		return bcu;
	}

	/**
	 * Like every setter here, it replaces the value without any check and returns nothing.
	 */
	public void setBcu(String bcu) {
		this.bcu = bcu;
	}
}
