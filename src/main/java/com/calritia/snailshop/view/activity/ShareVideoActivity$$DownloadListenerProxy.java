/*
 * Forwards Aria download-task events to a ShareVideoActivity: running, complete and fail go to its
 * running, taskComplete and taskFail, and the failure exception is dropped. setListener must run
 * before any event arrives, or obj is still null.
 */
package com.calritia.snailshop.view.activity;

import androidx.annotation.Keep;

import com.arialyy.aria.core.scheduler.NormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

@Keep @SuppressWarnings("ALL") public final class ShareVideoActivity$$DownloadListenerProxy
    extends NormalTaskListener<DownloadTask> {
  private ShareVideoActivity obj;

  @Override
  public void onTaskRunning(DownloadTask task) {
    obj.running(task);
  }

  @Override
  public void onTaskComplete(DownloadTask task) {
    obj.taskComplete(task);
  }

  @Override
  public void onTaskFail(DownloadTask task, Exception e) {
    obj.taskFail(task);
  }

  @Override
  public void setListener(Object listener) {
    obj = (ShareVideoActivity) listener;
  }
}
