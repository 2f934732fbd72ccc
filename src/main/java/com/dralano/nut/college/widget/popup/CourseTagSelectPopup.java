/*
 * A partial-shadow popup that shows course tags in a four-column grid. Tags given to the
 * constructor are loaded when onCreate() builds the views, and updateTags swaps them afterwards. A tap
 * stores the position, reports it to the listener if one is set, and then calls dismiss().
 */
package com.dralano.nut.college.widget.popup;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.impl.PartShadowPopupView;
import com.dralano.lib_common.bean.DataListBean;
import com.dralano.lib_common.widget.manager.CustomGridLayoutManager;
import com.dralano.nut.college.R;
import com.dralano.nut.college.adapter.CourseTagAdapter;

import java.util.List;

public class CourseTagSelectPopup extends PartShadowPopupView {
    public RecyclerView tagRecyclerView;
    public TagSelectListener selectListener;
    public final List<DataListBean> tags;
    public CourseTagAdapter tagAdapter;
    /**
     * Position of the last tapped tag; it stays 0 until the first tap.
     */
    public int selectedIndex;

    public CourseTagSelectPopup(@NonNull Context context, List<DataListBean> tags) {
        super(context);
        this.tags = tags;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.course_tag_slelct_layout;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        tagRecyclerView = findViewById(R.id.course_tag_rv);
        setupTagAdapter();
        findViewById(R.id.course_tag_close_tv).setOnClickListener(v -> dismiss());
    }


    private void setupTagAdapter() {
        tagAdapter = new CourseTagAdapter();
        // The listener is told before dismiss() runs, and a null listener still lets the tap record the
        // index.
        tagAdapter.setOnItemClickListener((adapter, view, position) -> {
            this.selectedIndex = position;
            if (selectListener != null) {
                selectListener.onTagSelected(position);
            }
            dismiss();
        });
        tagRecyclerView.setLayoutManager(new CustomGridLayoutManager(this.getContext(), 4));
        tagRecyclerView.setAdapter(tagAdapter);
        tagAdapter.setList(tags);
    }

    public void setSelectTagListener(TagSelectListener listener) {
        this.selectListener = listener;
    }

    /**
     * Ignored until onCreate() has created the adapter; before that, only the constructor list is shown.
     */
    public void updateTags(List<DataListBean> tags) {
        if (tagAdapter != null) {
            tagAdapter.setList(tags);
        }
    }

    public interface TagSelectListener {
        void onTagSelected(int position);
    }
}
