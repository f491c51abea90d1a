/*
 * Plain mutable holder for a code, an error text, a URL and a defMd5 value. Setters store values
 * as given, and unset fields stay 0 or null.
 */
package com.obrario.gamesdk.plugin;

public class PluginInfo {
    private int code;
    private String error;
    private String url;
    private String defMd5;
    public int getCode() {
        return code;
    }
    public String getError() {
        return error;
    }
    public String getUrl() {
        return url;
    }
    public void setCode(int code) {
        this.code = code;
    }
    public void setError(String error) {
        this.error = error;
    }
    public void setUrl(String url) {
        this.url = url;
    }
    public String getDefMd5() {
        return defMd5;
    }
    public void setDefMd5(String defMd5) {
        this.defMd5 = defMd5;
    }
}
