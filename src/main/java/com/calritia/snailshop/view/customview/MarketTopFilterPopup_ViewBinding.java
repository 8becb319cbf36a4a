/*
 * Finds the grid and backdrop views by id in the inflated layout and assigns them to the popup's
 * fields. It fails if either view is missing or the grid has the wrong type. unbind nulls those
 * fields.
 */
package com.calritia.snailshop.view.customview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class MarketTopFilterPopup_ViewBinding implements Unbinder {
    private MarketTopFilterPopup target;

    public MarketTopFilterPopup_ViewBinding(MarketTopFilterPopup target, View source) {
        this.target = target;

        target.rvPopupMarketTopFilter = Utils.findRequiredViewAsType(source, R.id.rv_popup_market_top_filter, "field 'rvPopupMarketTopFilter'", RecyclerView.class);
        target.vPopupMarketTopFilter = Utils.findRequiredView(source, R.id.v_popup_market_top_filter, "field 'vPopupMarketTopFilter'");
    }

    @Override
    public void unbind() {
        MarketTopFilterPopup target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes a second unbind call hit the
        // IllegalStateException above.
        this.target = null;

        target.rvPopupMarketTopFilter = null;
        target.vPopupMarketTopFilter = null;
    }
}
