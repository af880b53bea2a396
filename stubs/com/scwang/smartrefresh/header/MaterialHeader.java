// Stand-in for com.scwang.smartrefresh.header.MaterialHeader (SmartRefreshHeader 1.0.x): a spinner shown while refreshing.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

/**
 * This always spins, unlike the library's header, which follows the pull.
 */
public class MaterialHeader extends ProgressBar implements RefreshHeader {
    public MaterialHeader(Context context) {
        super(context);
        setIndeterminate(true);
    }

    @Override
    public View getView() {
        return this;
    }
}
