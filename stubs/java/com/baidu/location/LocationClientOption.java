// Stand-in for the Baidu Location SDK's LocationClientOption. There is no positioning hardware here,
// so the options are only kept; the fix comes from the settings read by LocationClient.
package com.baidu.location;

public class LocationClientOption {
    boolean openGps;
    String coorType;
    boolean needAddress;
    boolean ignoreKillProcess;
    int timeOut;

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public void setIgnoreKillProcess(boolean ignoreKillProcess) {
        this.ignoreKillProcess = ignoreKillProcess;
    }

    public void setTimeOut(int timeOut) {
        this.timeOut = timeOut;
    }
}
