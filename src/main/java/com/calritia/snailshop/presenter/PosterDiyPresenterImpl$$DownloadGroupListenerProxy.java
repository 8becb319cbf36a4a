/*
 * Forwards Aria group-download callbacks for failure, progress and completion to the matching
 * package-private handlers of the PosterDiyPresenterImpl given to setListener; the failure
 * exception is not passed on.
 */
package com.calritia.snailshop.presenter;

import com.arialyy.aria.core.scheduler.NormalTaskListener;

/**
 * Aria框架生成的类
 */
public final class PosterDiyPresenterImpl$$DownloadGroupListenerProxy extends NormalTaskListener<com.arialyy.aria.core.task.DownloadGroupTask> {

    private PosterDiyPresenterImpl obj;

    @Override
    public void onTaskFail(com.arialyy.aria.core.task.DownloadGroupTask task, Exception e) {
        obj.taskGroupFail(task);
    }

    @Override
    public void onTaskRunning(com.arialyy.aria.core.task.DownloadGroupTask task) {
        obj.taskGroupRunning(task);
    }

    @Override
    public void onTaskComplete(com.arialyy.aria.core.task.DownloadGroupTask task) {
        obj.taskGroupComplete(task);
    }

    @Override
    public void setListener(Object obj) {
        this.obj = (PosterDiyPresenterImpl) obj;
    }

}
