/*
 * Builds a map marker view: a RelativeLayout that inflates the zs_map_area layout into itself,
 * picks one of five background drawables from a group string, and exposes two title fields.
 * Constructors only store the Context, so initView must run before setTitle1 or setTitle2 have any
 * effect; until then those setters silently do nothing because the text views are still null.
 */
package com.baidu.bmfmap.customMarker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.bmfmap.R;

public class ZSAreaMarker extends RelativeLayout {

    private Context mContext;
    private RelativeLayout mRelativeLayout;
    private TextView title1Tv;
    private TextView title2Tv;



    /**
     * Every constructor only keeps the context; no child views exist until initView is called.
     */
    public ZSAreaMarker(Context context) {
        super(context);
        mContext = context;
    }

    public ZSAreaMarker(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public ZSAreaMarker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    public ZSAreaMarker(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
    }

    /**
     * agroup must not be null, since equals is called on it. Calling this twice adds a second
     * child and rebinds the titles to the newer copy.
     */
    public void initView(String agroup) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with attachToRoot false lets the background be set on the inflated root before
        // addView attaches it, while still taking layout params from this view.
        mRelativeLayout = (RelativeLayout) inflater.inflate(R.layout.zs_map_area, this, false);
        // Matching is exact and case-sensitive; any other string, such as "villa", falls through
        // to the default zs_map_area_bg.
        if(agroup.equals("sellhouse2")){
            mRelativeLayout.setBackground(getResources().getDrawable(R.drawable.zs_map_area_bg1));
        }else if(agroup.equals("renthouse")) {
            mRelativeLayout.setBackground(getResources().getDrawable(R.drawable.zs_map_area_bg4));
        }else if(agroup.equals("sellhouse1")) {
            mRelativeLayout.setBackground(getResources().getDrawable(R.drawable.zs_map_area_bg3));
        }else if(agroup.equals("store")) {
            mRelativeLayout.setBackground(getResources().getDrawable(R.drawable.zs_map_area_bg2));
        }else{
            mRelativeLayout.setBackground(getResources().getDrawable(R.drawable.zs_map_area_bg));
        }

        addView(mRelativeLayout);

        title1Tv = mRelativeLayout.findViewById(R.id.zsmap_area_mark_title1);
        title2Tv = mRelativeLayout.findViewById(R.id.zsmap_area_mark_title2);

    }

    /**
     * Null content leaves the current text unchanged.
     */
    public void setTitle1(String content) {
        if (content != null && title1Tv != null) {
            title1Tv.setText(content);
        }
    }

    public void setTitle2(String content) {
        if (content != null && title2Tv != null) {
            title2Tv.setText(content);
        }
    }

}
