package com.mia.commons.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Small replacement for the mia commons banner view (no registry serves it): one page per item,
 * in order, made by the given creator and swiped one at a time; a tap reports the item's position.
 */
public class BannerView extends RecyclerView {
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface ViewCreator {
        View createView(Context context, Object item);
    }

    private OnItemClickListener mOnItemClickListener;

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, HORIZONTAL, false));
        new PagerSnapHelper().attachToRecyclerView(this);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setData(final List<?> items, final ViewCreator creator) {
        setAdapter(new Adapter<ViewHolder>() {
            // Each page is its own view type, so the creator makes it once, from its own item.
            @Override
            public int getItemViewType(int position) {
                return position;
            }

            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
                View page = creator.createView(getContext(), items.get(position));
                page.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                return new ViewHolder(page) {
                };
            }

            @Override
            public void onBindViewHolder(ViewHolder holder, final int position) {
                holder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onItemClick(position);
                        }
                    }
                });
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        });
    }
}
