/*
 * Final, empty subclass that exposes SuperKWSdk under the K9 name; it cannot be extended further.
 */
package com.ralredex.abstractsdk.out;

import com.ralredex.abstractsdk.SuperKWSdk;

public final class K9Sdk extends SuperKWSdk {

}
