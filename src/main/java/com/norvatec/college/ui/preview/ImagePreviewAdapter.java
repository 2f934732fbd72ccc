/*
 * Pages a list of image URLs in a ViewPager, one PageFragment per image, and a tap on any image
 * calls the shared ImagePreviewListener. setData replaces the list and refreshes the pager. The
 * listener is handed to each page both when it is created and when the pager hands out an existing
 * page.
 */
package com.norvatec.college.ui.preview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.norvatec.college.utils.image.ImageHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片预览的分页:每页一张图,点图片关闭预览
 */
public class ImagePreviewAdapter extends FragmentStatePagerAdapter {
    private final List<String> mData = new ArrayList<>();
    private ImagePreviewListener mListener;

    public ImagePreviewAdapter(FragmentManager fm) {
        // With this behavior only the page being shown reaches the resumed state; neighbouring
        // pages stay started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public void setOnImagePreviewListener(ImagePreviewListener listener) {
        mListener = listener;
    }

    /**
     * A null list empties the pager instead of throwing. The list is copied in, so later changes
     * to the caller's list are not seen.
     */
    public void setData(List<String> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        PageFragment fragment = new PageFragment();
        Bundle args = new Bundle();
        args.putString(PageFragment.KEY_URL, mData.get(position));
        fragment.setArguments(args);
        // The listener lives in a plain field, not in the arguments, so it is lost whenever the
        // fragment is recreated from saved state.
        fragment.listener = mListener;
        return fragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The parent may return a page restored from saved state without calling getItem. Setting
        // the listener here gives those pages a listener too.
        Object item = super.instantiateItem(container, position);
        if (item instanceof PageFragment) {
            ((PageFragment) item).listener = mListener;
        }
        return item;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    public static class PageFragment extends Fragment {
        static final String KEY_URL = "URL";
        ImagePreviewListener listener;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // The image view is created in code with no layout; FIT_CENTER shows the whole image
            // inside the page.
            ImageView imageView = new ImageView(inflater.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // The URL comes from the arguments set in getItem, so it survives recreation of the
            // fragment.
            ImageHelper.load(getArguments().getString(KEY_URL)).noPlaceholder().fitCenter().into(imageView);
            imageView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onClick();
                }
            });
            return imageView;
        }
    }
}
