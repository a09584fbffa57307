/*
 * Robolectric checks on two marker views. Each group name given to the area marker picks its own
 * background drawable, and its two titles land in their own text views. The sky marker inflates
 * exactly one child as soon as it is constructed.
 */
package com.baidu.bmfmap.customMarker;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.TextView;

import com.baidu.bmfmap.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MarkerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void areaMarkerShowsTheGroupsBackgroundAndTitles() {
        String[] groups = {"sellhouse2", "renthouse", "sellhouse1", "store", "other"};
        // Paired by index with groups: sellhouse2 goes with bg1, renthouse with bg4, sellhouse1
        // with bg3, store with bg2, and other with the plain bg.
        int[] backgrounds = {R.drawable.zs_map_area_bg1, R.drawable.zs_map_area_bg4, R.drawable.zs_map_area_bg3,
                R.drawable.zs_map_area_bg2, R.drawable.zs_map_area_bg};
        for (int i = 0; i < groups.length; i++) {
            ZSAreaMarker marker = new ZSAreaMarker(context);
            marker.initView(groups[i]);
            // Drawables loaded from the same resource share a ConstantState, so comparing states
            // shows which resource the first child's background came from.
            assertEquals(groups[i], context.getDrawable(backgrounds[i]).getConstantState(),
                    marker.getChildAt(0).getBackground().getConstantState());
        }
        ZSAreaMarker marker = new ZSAreaMarker(context);
        marker.initView("store");
        marker.setTitle1("朝阳区");
        marker.setTitle2("12套");
        // A null second title after "12套" leaves that earlier text in place, as the next
        // assertions expect.
        marker.setTitle2(null);
        assertEquals("朝阳区", ((TextView) marker.findViewById(R.id.zsmap_area_mark_title1)).getText().toString());
        assertEquals("12套", ((TextView) marker.findViewById(R.id.zsmap_area_mark_title2)).getText().toString());
    }

    @Test
    public void skyMarkerInflatesOnConstruction() {
        ZSSkyMarker marker = new ZSSkyMarker(context);
        assertEquals(1, marker.getChildCount());
        assertEquals(context.getDrawable(R.drawable.zs_map_area_bg).getConstantState(),
                marker.getChildAt(0).getBackground().getConstantState());
    }
}
