/*
 * Builds a fixed map marker view that inflates the zs_map_sky layout and adds it as a child. Every
 * constructor stores the Context and then calls initView, so the view is complete right after
 * construction with no further setup call.
 */
package com.baidu.bmfmap.customMarker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.baidu.bmfmap.R;

public class ZSSkyMarker extends RelativeLayout {

    private Context mContext;
    private RelativeLayout mRelativeLayout;


    public ZSSkyMarker(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public ZSSkyMarker(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public ZSSkyMarker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    public ZSSkyMarker(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        initView();
    }

    /**
     * Public, so a further call appends another copy of the layout; attachToRoot false plus
     * addView attaches each copy exactly once.
     */
    public void initView() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mRelativeLayout = (RelativeLayout) inflater.inflate(R.layout.zs_map_sky, this, false);
        addView(mRelativeLayout);
    }

}
