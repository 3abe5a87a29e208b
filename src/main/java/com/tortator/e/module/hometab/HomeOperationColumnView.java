/*
 * Builds the promote column out of GridLayout cells. fillData clears the old cells, sets the
 * column count and adds one vertical icon-and-name cell per MYPromote, tagging each cell with its
 * entry so onClick can read it back and open its url through UiNavigation.startActivityWithUri.
 */
package com.tortator.e.module.hometab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.utils.UIUtils;
import com.tortator.e.model.MYPromote;
import com.tortator.e.utils.UiNavigation;

import java.util.List;

/**
 * The promote column of the home header: an icon and a name per entry, in rows of the given
 * column count. A tap opens the entry's url.
 */
public class HomeOperationColumnView extends GridLayout implements View.OnClickListener {
    public HomeOperationColumnView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void fillData(List<MYPromote> promotes, int textColor, int columnCount) {
        // Clearing first makes repeated calls replace the entries instead of appending to them.
        removeAllViews();
        setColumnCount(columnCount);
        for (MYPromote promote : promotes) {
            LinearLayout item = new LinearLayout(getContext());
            item.setOrientation(LinearLayout.VERTICAL);
            item.setGravity(Gravity.CENTER_HORIZONTAL);
            SimpleDraweeView icon = new SimpleDraweeView(getContext());
            icon.setImageURI(promote.icon);
            // Icons are 40 by 40 through dp2px; the name below takes the given text color.
            item.addView(icon, UIUtils.dp2px(40), UIUtils.dp2px(40));
            TextView name = new TextView(getContext());
            name.setText(promote.name);
            name.setTextColor(textColor);
            item.addView(name);
            item.setTag(promote);
            item.setOnClickListener(this);
            // Weight 1 with width 0 splits the width equally among columns; e.g. 5 entries at 4
            // columns fill one row of 4 and put the fifth under the first.
            LayoutParams params = new LayoutParams(spec(UNDEFINED), spec(UNDEFINED, 1f));
            params.width = 0;
            addView(item, params);
        }
    }

    /** The space left and right of the entries, in pixels. */
    public void setContentMargin(int margin) {
        // Top and bottom padding are kept as they were.
        setPadding(margin, getPaddingTop(), margin, getPaddingBottom());
    }

    @Override
    public void onClick(View v) {
        UiNavigation.startActivityWithUri(getContext(), ((MYPromote) v.getTag()).url);
    }
}
