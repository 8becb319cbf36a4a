/*
 * Passes Aria download-group callbacks for failure, progress and completion to the presenter given
 * through setListener. Each callback reads that field, so setListener has to run before any
 * callback arrives.
 */
package com.calritia.snailshop.presenter;

import com.arialyy.aria.core.scheduler.NormalTaskListener;
import com.arialyy.aria.core.task.DownloadGroupTask;

/**
 * Aria 组任务回调代理
 */
public final class TvBoxPosterPreviewPresenterImpl$$DownloadGroupListenerProxy extends NormalTaskListener<DownloadGroupTask> {
  private TvBoxPosterPreviewPresenterImpl presenter;

  @Override
  public void onTaskFail(DownloadGroupTask task, Exception e) {
     presenter.taskGroupFail(task);
  }

  @Override
  public void onTaskRunning(DownloadGroupTask task) {
     presenter.taskGroupRunning(task);
  }

  @Override
  public void onTaskComplete(DownloadGroupTask task) {
     presenter.taskGroupComplete(task);
  }

  @Override
  public void setListener(Object obj) {
     // Takes the registered object and casts it to the presenter, so any other type makes the cast
     // throw ClassCastException.
     presenter = (TvBoxPosterPreviewPresenterImpl) obj;
  }
}
