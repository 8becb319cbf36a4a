/*
 * Forwards Aria download-group events to one BeautyDiyPresenterImpl. setListener stores the
 * presenter, and the failure, running and complete callbacks call its taskGroup methods, which
 * drive the font download dialog.
 */
package com.calritia.snailshop.presenter;

import com.arialyy.aria.core.scheduler.NormalTaskListener;
import com.arialyy.aria.core.task.DownloadGroupTask;

public final class BeautyDiyPresenterImpl$$DownloadGroupListenerProxy extends NormalTaskListener<DownloadGroupTask> {
  private BeautyDiyPresenterImpl obj;

  @Override
  public void onTaskFail(DownloadGroupTask task, Exception e) {
    obj.taskGroupFail(task);
  }

  @Override
  public void onTaskRunning(DownloadGroupTask task) {
    obj.taskGroupRunning(task);
  }

  @Override
  public void onTaskComplete(DownloadGroupTask task) {
    obj.taskGroupComplete(task);
  }

  @Override
  public void setListener(Object obj) {
    this.obj = (BeautyDiyPresenterImpl) obj;
  }
}
