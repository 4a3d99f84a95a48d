// Stand-in for the dots page indicator (com.tbuonomo:dotsindicator is not served by the registry):
// one dot per page of the attached ViewPager2, the current page's dot drawn in the accent colour.
package com.tbuonomo.viewpagerdotsindicator;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

public class DotsIndicator extends LinearLayout {
    public DotsIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void attachTo(ViewPager2 pager) {
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                int count = pager.getAdapter() == null ? 0 : pager.getAdapter().getItemCount();
                removeAllViews();
                int size = (int) (8 * getResources().getDisplayMetrics().density);
                for (int i = 0; i < count; i++) {
                    View dot = new View(getContext());
                    GradientDrawable shape = new GradientDrawable();
                    shape.setShape(GradientDrawable.OVAL);
                    // The colours are fixed here. The library takes the dot colours, size and
                    // spacing from XML attributes, which this stub ignores.
                    shape.setColor(i == position ? Color.parseColor("#2675EC") : Color.parseColor("#C8C8C8"));
                    dot.setBackground(shape);
                    LayoutParams params = new LayoutParams(size, size);
                    params.setMarginEnd(size / 2);
                    addView(dot, params);
                }
            }
        });
    }
}
