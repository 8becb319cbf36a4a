package com.snail.link.base;

import android.app.Application;

import androidx.annotation.NonNull;

/**
 * Type argument of pages that have no view model of their own (they leave mViewModel null).
 */
public class NullViewModel extends AppViewModel {

    public NullViewModel(@NonNull Application application) {
        super(application);
    }
}
