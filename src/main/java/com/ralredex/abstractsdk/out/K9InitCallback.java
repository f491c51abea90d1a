/*
 * Empty subinterface that renames SuperInitCallback for the out package and adds no methods.
 */
package com.ralredex.abstractsdk.out;

import com.ralredex.abstractsdk.interf.SuperInitCallback;

public interface K9InitCallback extends SuperInitCallback {

}
