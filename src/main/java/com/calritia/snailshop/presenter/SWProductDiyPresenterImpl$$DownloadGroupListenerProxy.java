/*
 * Relays Aria download-group callbacks to a SWProductDiyPresenterImpl. Failure, progress and
 * completion each call the matching presenter method, so setListener must run before any callback
 * arrives.
 */
package com.calritia.snailshop.presenter;

import com.arialyy.aria.core.scheduler.NormalTaskListener;
import com.arialyy.aria.core.task.DownloadGroupTask;

public final class SWProductDiyPresenterImpl$$DownloadGroupListenerProxy
    extends NormalTaskListener<DownloadGroupTask> {
  /**
   * Presenter that receives every callback; it is null until setListener runs.
   */
  private SWProductDiyPresenterImpl obj;

  @Override public void onTaskFail(DownloadGroupTask task, Exception e) {
    obj.taskGroupFail(task);
  }

  @Override public void onTaskRunning(DownloadGroupTask task) {
    obj.taskGroupRunning(task);
  }

  @Override public void onTaskComplete(DownloadGroupTask task) {
    obj.taskGroupComplete(task);
  }

  /**
   * The cast means only a SWProductDiyPresenterImpl may be passed; any other object throws
   * ClassCastException.
   */
  @Override public void setListener(Object obj) {
    this.obj = (SWProductDiyPresenterImpl) obj;
  }
}
