package com.snail.common.base;

import android.app.Application;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.MutableLiveData;

/**
 * View model base: ldLoadingDialog carries the page state that the base activity and fragment
 * show (0 loading, 1 empty, 2 error, 3 content). It observes the lifecycle of its page.
 */
public class BaseViewModel extends AndroidViewModel implements DefaultLifecycleObserver {

    public final MutableLiveData<LoadingStatus> ldLoadingDialog = new MutableLiveData<>();

    public BaseViewModel(@NonNull Application application) {
        super(application);
    }

    protected void showLoadingView() {
        setStatus(LoadingStatus.LOADING);
    }

    public void showContentView() {
        setStatus(LoadingStatus.CONTENT);
    }

    private void setStatus(int status) {
        LoadingStatus entity = new LoadingStatus(status);
        // setValue on the main thread keeps every state; postValue from other threads.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ldLoadingDialog.setValue(entity);
        } else {
            ldLoadingDialog.postValue(entity);
        }
    }

    public static class LoadingStatus {
        public static final int LOADING = 0;
        public static final int EMPTY = 1;
        public static final int ERROR = 2;
        public static final int CONTENT = 3;

        private final int status;

        public LoadingStatus(int status) {
            this.status = status;
        }

        public int getStatus() {
            return status;
        }
    }
}
