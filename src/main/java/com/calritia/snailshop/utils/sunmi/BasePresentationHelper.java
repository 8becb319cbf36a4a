package com.calritia.snailshop.utils.sunmi;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the presentations made for the customer display, so that showing one hides the one that
 * was showing before.
 */
public class BasePresentationHelper {

    private static final BasePresentationHelper INSTANCE = new BasePresentationHelper();

    private final List<BasePresentation> mPresentations = new ArrayList<>();

    public static BasePresentationHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Returns the index that show(int) takes.
     */
    public int add(BasePresentation presentation) {
        mPresentations.add(presentation);
        return mPresentations.size() - 1;
    }

    public void show(int index) {
        for (int i = 0; i < mPresentations.size(); i++) {
            BasePresentation presentation = mPresentations.get(i);
            if (i != index && presentation.isShow) {
                presentation.hide();
            }
        }
    }

    public void hide(BasePresentation presentation) {
        presentation.isShow = false;
    }
}
