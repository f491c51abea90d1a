/*
 * Empty subclass that makes KWApplication available under the K9 name in the out package.
 */
package com.ralredex.abstractsdk.out;

import com.ralredex.abstractsdk.KWApplication;

public class K9Application extends KWApplication {

}
