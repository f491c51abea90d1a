/*
 * Empty subclass that gives KWPayParams a K9 name and inherits its Parcel logic and CREATOR
 * unchanged.
 */
package com.ralredex.abstractsdk.out;

import com.ralredex.abstractsdk.bean.KWPayParams;

public class K9PayParams extends KWPayParams {

}
