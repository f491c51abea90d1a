/*
 * Empty subclass that gives KWRoleInfo a K9 name, with no added state or behaviour.
 */
package com.ralredex.abstractsdk.out;

import com.ralredex.abstractsdk.bean.KWRoleInfo;

public class K9RoleInfo extends KWRoleInfo {

}
