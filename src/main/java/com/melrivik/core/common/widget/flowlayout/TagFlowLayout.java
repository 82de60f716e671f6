/*
 * Builds one child view per adapter item, mirrors each item's selection both in the view's
 * selected state and in a set of positions, and applies the selection limit on each tap.
 * setAdapter must come first: it subscribes to the adapter and builds the tags, and each later
 * notifyDataChanged rebuilds them and rereads the selection from the adapter.
 */
package com.melrivik.core.common.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A {@link FlowLayout} whose tags come from a {@link TagAdapter}. A tap selects or unselects the
 * tag (shown through the tag view's selected state), then reports the tap.
 */
public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {
    private TagAdapter tagAdapter;
    /**
     * -1: no limit; 1: a tap moves the single selection (a tap on the selected tag keeps it);
     * n: taps beyond n selected tags are ignored.
     */
    private int maxSelectCount = -1;
    /**
     * Insertion-ordered, so in single-selection mode its first element is the one selected tag.
     */
    private final Set<Integer> selectedPositions = new LinkedHashSet<>();
    private OnTagClickListener onTagClickListener;
    private OnSelectListener onSelectListener;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdapter(TagAdapter adapter) {
        tagAdapter = adapter;
        // From here on the adapter's notifyDataChanged calls onChanged; adapter must not be null.
        tagAdapter.setOnDataChangedListener(this);
        onChanged();
    }

    public TagAdapter getAdapter() {
        return tagAdapter;
    }

    public void setMaxSelectCount(int count) {
        maxSelectCount = count;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        onSelectListener = listener;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onChanged() {
        removeAllViews();
        // Selection made by earlier taps is dropped; the adapter's isSelected answers decide the
        // new state.
        selectedPositions.clear();
        for (int i = 0; i < tagAdapter.getCount(); i++) {
            Object item = tagAdapter.getItem(i);
            View tagView = tagAdapter.getView(this, i, item);
            // Added in order, so child index i is adapter position i, as getChildAt in
            // toggleSelect assumes.
            addView(tagView);
            boolean selected = tagAdapter.isSelected(i, item);
            tagView.setSelected(selected);
            if (selected) {
                selectedPositions.add(i);
            }
            final int position = i;
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selection changes before the tag-click listener runs, so the listener sees
                    // the new state.
                    toggleSelect(position);
                    if (onTagClickListener != null) {
                        onTagClickListener.onTagClick(v, position, TagFlowLayout.this);
                    }
                }
            });
        }
    }

    /**
     * Example with limit 1: tag 2 selected, a tap on 5 unselects 2 and selects 5; a tap on 5 again
     * changes nothing and reports nothing. A limit of 0 or below adds without limit.
     */
    private void toggleSelect(int position) {
        if (selectedPositions.contains(position)) {
            if (maxSelectCount == 1) {
                return;
            }
            selectedPositions.remove(position);
            getChildAt(position).setSelected(false);
        } else if (maxSelectCount == 1 && selectedPositions.size() == 1) {
            int old = selectedPositions.iterator().next();
            getChildAt(old).setSelected(false);
            selectedPositions.clear();
            selectedPositions.add(position);
            getChildAt(position).setSelected(true);
        } else if (maxSelectCount > 0 && selectedPositions.size() >= maxSelectCount) {
            return;
        } else {
            selectedPositions.add(position);
            getChildAt(position).setSelected(true);
        }
        if (onSelectListener != null) {
            // Listeners get a copy, so changing it leaves the layout's selection alone.
            onSelectListener.onSelected(new HashSet<>(selectedPositions));
        }
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }
}
