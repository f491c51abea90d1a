/*
 * Empty subinterface that renames SuperPayCallback for the out package and adds no methods.
 */
package com.ralredex.abstractsdk.out;

import com.ralredex.abstractsdk.interf.SuperPayCallback;

public interface K9PayCallback extends SuperPayCallback {

}
