/*
 * Creates an object using its no-argument constructor, from a class name looked up by key in the
 * SDK's configuration.
 */
package com.ralredex.dialogs;

import com.ralredex.abstractsdk.SuperKWSdk;

public class ReflectFactory {
	/***
	 * 获取对象实例
     */
	public static Object createInstance(String key) {
        Object obj = null;
		try {
			String className = SuperKWSdk.getInstance().getDataName(key);
			Class<?> clazz = Class.forName(className);
			// Any failure in lookup, class loading or construction is printed, and null is
			// returned.
			obj = clazz.newInstance();
		} catch (Exception e) {
            e.printStackTrace();
		}
        return obj;
    }
}
