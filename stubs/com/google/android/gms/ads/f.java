// Stand-in for the ad banner view: it takes the banner size's room on screen, loads nothing and
// sends nothing anywhere.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class f extends View {

    private e_2 adSize;
    private String adUnitId;

    public f(Context context) {
        super(context);
    }

    public void setAdSize(e_2 adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Takes a request; with no ad service here, nothing is loaded. */
    public void a(b_2 request) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension((int) (adSize.width * density), (int) (adSize.height * density));
    }
}
