/*
 * Saves and loads a controller configuration as XML. serialize writes an Info header and then
 * seven Config_xxxx blocks, each holding one element per entry of the matching
 * MyApplication.local_* list, named N0001, N0002 and so on from getKeys. parse reads such a file
 * back into those same shared lists, checking the header before any block. The two methods share
 * the list order and the key names, so the entry at index i is written as, and read back from, key
 * i. toUnderZero and toUpZero convert between signed values and their unsigned 16-bit form.
 */
package com.ixreno.hbms.data;

import android.content.Context;
import android.util.Xml;
import android.widget.Toast;

import com.ixreno.hbms.R;
import com.ixreno.hbms.configActivity.MyApplication;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

public class DataUtile {

	
	/**
	 * Writes every block from the MyApplication local_* lists, in a fixed order, and closes the
	 * file.
	 */
	public static void serialize(File file) throws XmlPullParserException, IllegalArgumentException, IllegalStateException, IOException {
		FileWriter out;
		out = new FileWriter(file);
		// lists holds exactly 500 names, so each block count (config_xxxx.MyData.总数.address) must
		// not exceed 500, and each local_* list must hold at least that many entries, or get()
		// throws IndexOutOfBoundsException.
		List<String> lists = getKeys();;
		// 获取XmlPullParser工厂类XmlPullParserFactory实例
		XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
		// 创建XmlSerializer实例
		XmlSerializer serializer = factory.newSerializer();
		// 设置写入的xml文件
		serializer.setOutput(out);
		// 开始写入文件头
		serializer.startDocument("utf-8", true);
		// Line breaks are written as text nodes so the file has one element per line; parse
		// ignores these text events because it only acts on start and end tags.
		serializer.text("\r\n");
		serializer.startTag(null, "Controller");
		serializer.text("\r\n");
		serializer.startTag(null, "Info");
		serializer.text("\r\n");
		serializer.startTag(null, "Version");
		serializer.text("1.2.1.2");
		serializer.endTag(null, "Version");
		serializer.text("\r\n");
		// parse rejects any file whose ConName is not exactly this value.
		serializer.startTag(null, "ConName");
		serializer.text("HBCU100");
		serializer.endTag(null, "ConName");
		serializer.text("\r\n");
		// Written as a fixed 0; parse matches this tag but never reads its content.
		serializer.startTag(null, "IFWriteContrPassword");
		serializer.text("0");
		serializer.endTag(null, "IFWriteContrPassword");
		serializer.text("\r\n");
		serializer.endTag(null, "Info");
		serializer.text("\r\n");
		serializer.startTag(null, "Config");
		serializer.text("\r\n");
		
		serializer.startTag(null, "Config_2000");
		serializer.text("\r\n");
		// With a count of 3 this writes elements N0001, N0002 and N0003, holding local_2000
		// indexes 0, 1 and 2 in their Value attributes.
		for (int i = 0; i < config_2000.MyData.总数.address; i++) {
			serializer.startTag(null, lists.get(i));
			serializer.attribute(null, "Value", ""+String.valueOf(MyApplication.local_2000.get(i)));
			// 用endTag结束，第2个参数与startTag相同。
			serializer.endTag(null, lists.get(i));
			serializer.text("\r\n");
		}
		serializer.endTag(null, "Config_2000");
		serializer.text("\r\n");

		serializer.startTag(null, "Config_2100");
		serializer.text("\r\n");
		// Each block restarts its names at N0001, so the same element names repeat across blocks
		// and only the enclosing Config_xxxx tag tells them apart.
		for (int i = 0; i < config_2100.MyData.总数.address; i++) {
			serializer.startTag(null, lists.get(i));
			serializer.attribute(null, "Value", ""+String.valueOf(MyApplication.local_2100.get(i)));
			// 用endTag结束，第2个参数与startTag相同。
			serializer.endTag(null, lists.get(i));
			serializer.text("\r\n");
		}
		serializer.endTag(null, "Config_2100");
		serializer.text("\r\n");

		serializer.startTag(null, "Config_2200");
		serializer.text("\r\n");
		for (int i = 0; i < config_2200.MyData.总数.address; i++) {
			serializer.startTag(null, lists.get(i));
			serializer.attribute(null, "Value", ""+String.valueOf(MyApplication.local_2200.get(i)));
			// 用endTag结束，第2个参数与startTag相同。
			serializer.endTag(null, lists.get(i));
			serializer.text("\r\n");
		}
		serializer.endTag(null, "Config_2200");
		serializer.text("\r\n");

		serializer.startTag(null, "Config_2300");
		serializer.text("\r\n");
		for (int i = 0; i < config_2300.MyData.总数.address; i++) {
			serializer.startTag(null, lists.get(i));
			serializer.attribute(null, "Value", ""+String.valueOf(MyApplication.local_2300.get(i)));
			// 用endTag结束，第2个参数与startTag相同。
			serializer.endTag(null, lists.get(i));
			serializer.text("\r\n");
		}
		serializer.endTag(null, "Config_2300");
		serializer.text("\r\n");

		serializer.startTag(null, "Config_2400");
		serializer.text("\r\n");
		for (int i = 0; i < config_2400.MyData.总数.address; i++) {
			serializer.startTag(null, lists.get(i));
			serializer.attribute(null, "Value", ""+String.valueOf(MyApplication.local_2400.get(i)));
			// 用endTag结束，第2个参数与startTag相同。
			serializer.endTag(null, lists.get(i));
			serializer.text("\r\n");
		}
		serializer.endTag(null, "Config_2400");
		serializer.text("\r\n");

		serializer.startTag(null, "Config_2500");
		serializer.text("\r\n");
		for (int i = 0; i < config_2500.MyData.总数.address; i++) {
			serializer.startTag(null, lists.get(i));
			serializer.attribute(null, "Value", ""+String.valueOf(MyApplication.local_2500.get(i)));
			// 用endTag结束，第2个参数与startTag相同。
			serializer.endTag(null, lists.get(i));
			serializer.text("\r\n");
		}
		serializer.endTag(null, "Config_2500");
		serializer.text("\r\n");

		// Config_3500 follows Config_2500 directly; parse selects a block by its tag name, not by
		// its position in the file.
		serializer.startTag(null, "Config_3500");
		serializer.text("\r\n");
		for (int i = 0; i < config_3500.MyData.总数.address; i++) {
			serializer.startTag(null, lists.get(i));
			serializer.attribute(null, "Value", ""+String.valueOf(MyApplication.local_3500.get(i)));
			// 用endTag结束，第2个参数与startTag相同。
			serializer.endTag(null, lists.get(i));
			serializer.text("\r\n");
		}
		serializer.endTag(null, "Config_3500");
		serializer.text("\r\n");

		serializer.endTag(null, "Config");
		serializer.text("\r\n");
		serializer.endTag(null, "Controller");
		// 结束
		serializer.endDocument();
		// 写入到文件
		serializer.flush();
		out.close();

	}

	/**
	 * Builds the 500 element names N0001 to N0500; DecimalFormat "0000" zero-pads to four digits,
	 * so 7 becomes "N0007". Both serialize and parse call it, so list position i maps to the name
	 * for i+1 in both directions.
	 */
	public static List<String> getKeys() {
		List<String> list = new ArrayList<>();
		DecimalFormat df = new DecimalFormat("0000");
		for (int i = 1; i <= 500; i++) {
			list.add("N"+df.format(i));
		}
		return list;
	}

	// 无符号16位数转为有符号数
	public static Integer toUnderZero(int number){
		// Values from 0x8000 up are taken as negative: 0xFFFF (65535) gives 65535 - 65536 = -1 and
		// 0x8000 gives -32768, while 0x7FFF stays 32767.
		if (number >= 0x8000) {
			return number - 0x10000;
		}
		return number;
	}

	// 负数转为无符号16位数
	public  static Integer toUpZero(int number){

		// Reverses toUnderZero for negatives: -1 gives 65535 and -32768 gives 32768; zero and
		// positive inputs pass through unchanged.
		if (number < 0) {
			return number + 0x10000;
		}
		return number;
	}

	/**
	 * 解析xml配置文件方法
	 * @param in
	 * @param mContext
	 */
	public static void parse(InputStream in, final Context mContext) {
		// 首先设置解析基地址和地址起始位置
		List<String> keys = getKeys();
		// jxBase records which Config_xxxx block the parser is inside, and -1 means none, so
		// N-keys met outside any block are ignored.
		int jxBase = -1;
		XmlPullParser xmlParser = Xml.newPullParser();
		try {
			// Any parse or I/O error is thrown on to the caller. Blocks already filled keep their
			// new values and the rest keep their old ones.
			xmlParser.setInput(in, "UTF-8");
			int evtType = xmlParser.getEventType();
			while (evtType != XmlPullParser.END_DOCUMENT) {
				switch (evtType) {
					case XmlPullParser.START_DOCUMENT:
						break;
					case XmlPullParser.START_TAG:
						// Info, IFWriteContrPassword and Config are matched only so they fall
						// through without effect.
						if ("Info".equals(xmlParser.getName())) {

						} else if ("Version".equals(xmlParser.getName())) {
							// nextText reads the element's text and leaves the parser on its end
							// tag, which the next call to next() steps past.
							String version = xmlParser.nextText();
							int number = Integer.parseInt(version.replace(".", ""));
							if (number < 1212) {
								Toast.makeText(
										mContext,
										mContext.getResources().getString(
												R.string.label_versionlow), Toast.LENGTH_SHORT)
										.show();
								// Returning stops parsing here. In a file laid out as serialize
								// writes it, Info comes before Config, so a rejected header leaves
								// every local_* list unchanged.
								return;
							}
						} else if ("ConName".equals(xmlParser.getName())) {
							String name = xmlParser.nextText();
							if ("HBCU100".equals(name)) {
							} else {
								Toast.makeText(
										mContext,
										mContext.getResources().getString(
												R.string.label_modulewrong),
										Toast.LENGTH_SHORT).show();
								// A wrong ConName stops parsing the same way, with its own
								// message.
								return;
							}
						} else if ("IFWriteContrPassword".equals(xmlParser
								.getName())) {
						} else if ("Config".equals(xmlParser.getName())) {
						} else if ("Config_2000".equals(xmlParser.getName())) {
							jxBase = 2000;
						} else if ("Config_2100".equals(xmlParser.getName())) {
							jxBase = 2100;
						} else if ("Config_2200".equals(xmlParser.getName())) {
							jxBase = 2200;
						} else if ("Config_2300".equals(xmlParser.getName())) {
							jxBase = 2300;
						} else if ("Config_2400".equals(xmlParser.getName())) {
							jxBase = 2400;
						} else if ("Config_2500".equals(xmlParser.getName())) {
							jxBase = 2500;
						} else if ("Config_3500".equals(xmlParser.getName())) {
							jxBase = 3500;
						} else if (keys.contains(xmlParser.getName())) {
							if (2000 == jxBase) {
								MyApplication.local_2000.set(keys.indexOf(xmlParser.getName())
										, parseInt(xmlParser.getAttributeValue(null, "Value")));
							} else if (2100 == jxBase) {
								MyApplication.local_2100.set(keys.indexOf(xmlParser.getName())
										, parseInt(xmlParser.getAttributeValue(null, "Value")));
							} else if (2200 == jxBase) {
								MyApplication.local_2200.set(keys.indexOf(xmlParser.getName())
										, parseInt(xmlParser.getAttributeValue(null, "Value")));
							} else if (2300 == jxBase) {
								MyApplication.local_2300.set(keys.indexOf(xmlParser.getName())
										, parseInt(xmlParser.getAttributeValue(null, "Value")));
							} else if (2400 == jxBase) {
								MyApplication.local_2400.set(keys.indexOf(xmlParser.getName())
										, parseInt(xmlParser.getAttributeValue(null, "Value")));
							} else if (2500 == jxBase) {
								MyApplication.local_2500.set(keys.indexOf(xmlParser.getName())
										, parseInt(xmlParser.getAttributeValue(null, "Value")));
							} else if (3500 == jxBase) {
								MyApplication.local_3500.set(keys.indexOf(xmlParser.getName())
										, parseInt(xmlParser.getAttributeValue(null, "Value")));
							}
						}
						break;
					case XmlPullParser.END_TAG:
						if ("Info".equals(xmlParser.getName())) {

						} else if ("Version".equals(xmlParser.getName())) {
						} else if ("ConName".equals(xmlParser.getName())) {
						} else if ("IFWriteContrPassword".equals(xmlParser
								.getName())) {
						} else if ("Config".equals(xmlParser.getName())) {
						} else if ("Config_2000".equals(xmlParser.getName())) {
							// Clearing jxBase at each block end keeps keys that appear between
							// blocks from landing in the previous block's list.
							jxBase = -1;
						} else if ("Config_2100".equals(xmlParser.getName())) {
							jxBase = -1;
						} else if ("Config_2200".equals(xmlParser.getName())) {
							jxBase = -1;
						} else if ("Config_2300".equals(xmlParser.getName())) {
							jxBase = -1;
						} else if ("Config_2400".equals(xmlParser.getName())) {
							jxBase = -1;
						} else if ("Config_2500".equals(xmlParser.getName())) {
							jxBase = -1;
						} else if ("Config_3500".equals(xmlParser.getName())) {
							jxBase = -1;
						}
						break;
				}
				evtType = xmlParser.next();
			}
		} catch (Exception e) {
			// Every caught exception, including an IndexOutOfBoundsException from setting an index
			// past a list's end, leaves as an IllegalArgumentException with the original as its
			// cause.
			throw new IllegalArgumentException(e);
		}

	}

	/**
	 * @param str
	 * @return 解析得到的整数，解析失败时返回0
	 */
	public static Integer parseInt(String str) {
		// Starting at 0 means any failure, including a null str, returns 0: "12" gives 12, while
		// "12.5" or "abc" give 0.
		int i = 0;

		try {

			i = Integer.parseInt(str);

		} catch (Exception e) {
		}

		return i;
	}
}
