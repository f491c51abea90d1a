/*
 * Empty subinterface that renames IKWGameExitCallback for the out package and adds no methods.
 */
package com.ralredex.abstractsdk.out;

import com.ralredex.abstractsdk.interf.IKWGameExitCallback;

public interface K9GameExitCallback extends IKWGameExitCallback {

}
