/*
 * Builds one checkable TagView frame per adapter item and tracks the checked positions. A click on
 * a frame runs doSelect, which enforces max_select and informs the adapter through onSelected and
 * unSelected. The click listener is called after that. setAdapter must run before any tag is
 * clicked, because setChecked calls the adapter.
 */
package com.weldatix.sz.app.views.flowlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.weldatix.sz.app.R;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A FlowLayout of tags from a TagAdapter. A click checks or unchecks the tag (at most max_select
 * checked, -1 = no limit; with 1 a new pick replaces the old one), then calls the
 * OnTagClickListener with the tag's TagView.
 */
public class TagFlowLayout extends FlowLayout {
    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    /**
     * From max_select; -1, 0 or any value below 1 means there is no limit, because doSelect limits
     * only when the value is greater than 0.
     */
    private final int selectedMax;
    /**
     * Keeps the checked positions in the order they were checked; with a limit of 1 it holds at
     * most one position.
     */
    private final Set<Integer> selectedView = new LinkedHashSet<>();
    private TagAdapter tagAdapter;
    private OnTagClickListener onTagClickListener;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TagFlowLayout);
        selectedMax = ta.getInt(R.styleable.TagFlowLayout_max_select, -1);
        ta.recycle();
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    public TagAdapter getAdapter() {
        return tagAdapter;
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter adapter) {
        // Replacing the adapter clears the checked positions and the old children, so positions
        // always equal child indices.
        tagAdapter = adapter;
        selectedView.clear();
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tagView = adapter.getView(this, i, adapter.getItem(i));
            final TagView container = new TagView(getContext());
            // The tag copies the frame's pressed and checked states, so its selectors follow the
            // TagView.
            tagView.setDuplicateParentStateEnabled(true);
            if (tagView.getLayoutParams() != null) {
                container.setLayoutParams(tagView.getLayoutParams());
            } else {
                // Without params of its own, the frame gets a 5dp margin on each side; for
                // example, 10px at a density of 2.
                int margin = (int) (5 * getContext().getResources().getDisplayMetrics().density);
                MarginLayoutParams lp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                lp.setMargins(margin, margin, margin, margin);
                container.setLayoutParams(lp);
            }
            // The tag fills its frame; its original params, margins included, were moved to the
            // frame above.
            tagView.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            container.addView(tagView);
            addView(container);
            // Set after addView so the tag does not take the click, which goes to the frame
            // instead.
            tagView.setClickable(false);
            final int position = i;
            // The listener is called after doSelect even when the limit refused the pick, and its
            // boolean return is not used.
            container.setOnClickListener(v -> {
                doSelect(container, position);
                if (onTagClickListener != null) {
                    onTagClickListener.onTagClick(container, position, TagFlowLayout.this);
                }
            });
        }
    }

    private void doSelect(TagView child, int position) {
        if (!child.isChecked()) {
            // With a limit of 1, a new pick unchecks the previous one first; for example, with 2
            // checked, tapping 4 leaves only 4 checked.
            if (selectedMax == 1 && selectedView.size() == 1) {
                int previous = selectedView.iterator().next();
                // getChildAt(previous) works because each position matches its child index after
                // setAdapter.
                setChecked(previous, (TagView) getChildAt(previous), false);
                setChecked(position, child, true);
            } else if (selectedMax > 0 && selectedView.size() >= selectedMax) {
                return;
            } else {
                setChecked(position, child, true);
            }
        } else {
            setChecked(position, child, false);
        }
    }

    private void setChecked(int position, TagView view, boolean checked) {
        view.setChecked(checked);
        if (checked) {
            // The set and the adapter callback are updated together with the frame's state, so
            // they stay in step.
            selectedView.add(position);
            tagAdapter.onSelected(position, view.getTagView());
        } else {
            selectedView.remove(position);
            tagAdapter.unSelected(position, view.getTagView());
        }
    }
}
