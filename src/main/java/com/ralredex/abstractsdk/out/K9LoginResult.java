/*
 * Declares only the four-argument constructor, and overrides every public accessor and toString
 * just to call the superclass, so it behaves exactly like LoginResult. K9LoginCallback casts its
 * login result to this type.
 */
package com.ralredex.abstractsdk.out;

import com.ralredex.abstractsdk.bean.LoginResult;

public class K9LoginResult extends LoginResult {
    /**
     * With no no-argument constructor declared, the empty-string defaults of the LoginResult
     * no-argument constructor never apply to this type.
     */
    public K9LoginResult(String user_name, String user_id, String session_id, String other) {
        super(user_name, user_id, session_id, other);
    }

    @Override
    public String getOther() {
        return super.getOther();
    }

    @Override
    public String getSessionid() {
        return super.getSessionid();
    }

    @Override
    public String getUserId() {
        return super.getUserId();
    }

    @Override
    public String getUserName() {
        return super.getUserName();
    }

    @Override
    public void setOther(String other) {
        super.setOther(other);
    }

    @Override
    public void setSessionid(String sessionid) {
        super.setSessionid(sessionid);
    }

    @Override
    public void setUserId(String userId) {
        super.setUserId(userId);
    }

    @Override
    public void setUserName(String userName) {
        super.setUserName(userName);
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
