/*
 * Forwards Aria download-task running and completion events to a CofArticleActivity's running and
 * taskComplete. setListener must supply that activity before any event arrives, or obj is still
 * null.
 */
package com.calritia.snailshop.view.activity;

import com.arialyy.aria.core.scheduler.NormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

public final class CofArticleActivity$$DownloadListenerProxy
    extends NormalTaskListener<DownloadTask> {
  private CofArticleActivity obj;

  @Override
  public void onTaskRunning(DownloadTask t) {
    obj.running(t);
  }

  @Override
  public void onTaskComplete(DownloadTask t) {
    obj.taskComplete(t);
  }

  @Override
  public void setListener(Object obj) {
    this.obj = (CofArticleActivity)obj;
  }
}
