// Stand-in for the mini-program container SDK's IFinAppletRequest (which mini-program to start, how, with which start parameters).
package com.syvonix.lib.applet.sdk.api.request;

import java.util.HashMap;
import java.util.Map;

public class IFinAppletRequest {
    private final String appId;
    private ProcessMode processMode = ProcessMode.SINGLE;
    private TaskMode taskMode = TaskMode.SINGLE;
    private Map<String, String> startParams = new HashMap<>();

    private IFinAppletRequest(String appId) {
        this.appId = appId;
    }

    public static IFinAppletRequest fromAppId(String appId) {
        return new IFinAppletRequest(appId);
    }

    public String getAppId() {
        return appId;
    }

    public ProcessMode getProcessMode() {
        return processMode;
    }

    public void setProcessMode(ProcessMode processMode) {
        this.processMode = processMode;
    }

    public TaskMode getTaskMode() {
        return taskMode;
    }

    public void setTaskMode(TaskMode taskMode) {
        this.taskMode = taskMode;
    }

    public Map<String, String> getStartParams() {
        return startParams;
    }

    public IFinAppletRequest setStartParams(Map<String, String> startParams) {
        this.startParams = startParams;
        return this;
    }

    public enum ProcessMode {
        SINGLE
    }

    public enum TaskMode {
        SINGLE
    }
}
