/*
 * Describes an app version by its display name, its version code and the lowest version code it
 * still supports.
 */
package com.alvilia.android.architecture.domain.params;

public class VersionInfo {
    private String versionName;
    private int versionCode;
    /**
     * Nothing here checks that minVersionCode is no greater than versionCode.
     */
    private int minVersionCode;

    public String getVersionName() {
        return versionName;
    }

    public void setVersionCode(int i) {
        versionCode = i;
    }

    public void setVersionName(String s) {
        versionName = s;
    }

    public void setMinVersionCode(int i) {
        minVersionCode = i;
    }
}
