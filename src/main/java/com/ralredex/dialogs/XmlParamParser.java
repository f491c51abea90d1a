/*
 * Reads an XML file from the app's assets with a pull parser and collects each param element's
 * first two attributes as a key/value pair in a map. The map is created on the start-document
 * event, so null is returned when the asset cannot be opened.
 */
package com.ralredex.dialogs;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;
import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

public class XmlParamParser {
	
	//解析assets/中的参数xml文件
	public static Map<String, String> parseParams(Context context, String path) {
		InputStream in = null;
		Map<String, String> paramMap = null;
		
		try {
			AssetManager assetManager = context.getAssets();//获取AssetManager
			in = assetManager.open(path);
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, "UTF-8");// 设置解析的数据源,输入流,以及编码
			int eventType = parser.getEventType();
			while (XmlPullParser.END_DOCUMENT != eventType) {
				switch (eventType) {
					case XmlPullParser.START_DOCUMENT:
						paramMap = new HashMap<String, String>();
						break;
					case XmlPullParser.START_TAG:
						if ("param".equals(parser.getName())) {
							// Attributes are read by position, not by name, so the key must be the
							// first attribute and the value the second. Elements with an empty
							// value are skipped, and a repeated key overwrites the earlier value.
							String key = parser.getAttributeValue(0);
							String value = parser.getAttributeValue(1);
							if (!TextUtils.isEmpty(value)) {
								paramMap.put(key, value);
							}
						}
						break;
				}
				eventType = parser.next();
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// After a parse error, the pairs read up to that point are still returned.
		return  paramMap;
	}
}
