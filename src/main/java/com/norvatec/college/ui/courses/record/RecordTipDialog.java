/*
 * Three-page help dialog shown before recording, covering staying quiet, limits on pausing, and
 * keeping slides in step with speech. Its inner pager adapter fills each page by position and
 * reports a button click with that page's index. The dialog advances the pager on pages 0 and 1
 * and dismisses itself on page 2, so stepping through every page is the only way the flow closes
 * itself. show attaches a new instance to the activity's support fragment manager.
 */
package com.norvatec.college.ui.courses.record;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.norvatec.college.R;
import com.norvatec.college.ui.base.BasePagerAdapter;
import com.norvatec.college.utils.voice.OnChangeListener;

public class RecordTipDialog extends DialogFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The custom theme must be set in onCreate, before the dialog is created, to take effect.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.record_tip_dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_record_tip, container);
        ViewPager viewPager = view.findViewById(R.id.tip_view_pager);
        PagerAdapter pagerAdapter = new PagerAdapter();
        // Page indexes run 0 to 2. Index 2 is the last page and closes the dialog, while any
        // earlier index moves to the next page. A change to getCount needs this check changed as
        // well.
        pagerAdapter.setOnNextListener(position -> {
            if (position == 2) {
                dismiss();
            } else {
                viewPager.setCurrentItem(position + 1);
            }
        });
        viewPager.setAdapter(pagerAdapter);
        return view;
    }

    public static void show(FragmentActivity activity) {
        RecordTipDialog dialog = new RecordTipDialog();
        // Every call creates and shows a new instance under the same tag, so calling twice shows
        // two dialogs.
        dialog.show(activity.getSupportFragmentManager(), "RecordTipDialog");
    }

    /**
     * Fixed pages with no backing data, so the item-based methods of the base adapter go unused
     * and getCount supplies the size.
     */
    private class PagerAdapter extends BasePagerAdapter {

        private OnChangeListener<Integer> onChangeListener;

        /**
         * Must match the last index tested in the next-page listener and the cases in onBindData.
         */
        @Override
        public int getCount() {
            return 3;
        }

        @Override
        protected int getItemLayout(int position) {
            return R.layout.layout_record_tip;
        }

        @Override
        protected void onBindData(ViewHolder viewHolder, int position) {
            ImageView headImageView = (ImageView) viewHolder.findViewById(R.id.head_image_view);
            TextView titleText = (TextView) viewHolder.findViewById(R.id.title_text_view);
            TextView contentText = (TextView) viewHolder.findViewById(R.id.content_text_view);
            TextView tip3Btn = (TextView) viewHolder.findViewById(R.id.tip3_btn);
            TextView tipBtn = (TextView) viewHolder.findViewById(R.id.tip_btn);

            // Both buttons report the same page index. Which one the user sees is chosen per page
            // in the switch below.
            tip3Btn.setOnClickListener(v -> {
                if (onChangeListener != null) {
                    onChangeListener.onChange(position);
                }
            });

            tipBtn.setOnClickListener(v -> {
                if (onChangeListener != null) {
                    onChangeListener.onChange(position);
                }
            });

            // Pages 0 and 1 show tipBtn and hide tip3Btn, while page 2 does the reverse. Each page
            // therefore has exactly one visible button, and on page 2 that button ends the dialog.
            switch (position) {
                case 0:
                    titleText.setText("保持安静");
                    // Colors are opaque ARGB ints, with the FF high byte giving full alpha.
                    titleText.setTextColor(0xFFFF6D7E);
                    contentText.setText("录制过程中\n请确保周边环境安静\n说话清晰标准");
                    tipBtn.setVisibility(View.VISIBLE);
                    tip3Btn.setVisibility(View.GONE);
                    headImageView.setImageResource(R.drawable.img_record_help_step0);
                    break;
                case 1:
                    titleText.setText("关于暂停");
                    titleText.setTextColor(0xFFFF9460);
                    contentText.setText("除紧急情况请勿暂停录制\n如需暂停不得超过10分钟\n超时需要重录");
                    tipBtn.setVisibility(View.VISIBLE);
                    tip3Btn.setVisibility(View.GONE);
                    headImageView.setImageResource(R.drawable.img_record_help_step1);
                    break;
                case 2:
                    titleText.setText("同步翻阅");
                    titleText.setTextColor(0xFF29AFFF);
                    contentText.setText("请确保当前翻阅到的\nPPT页面\n与所讲内容同步");
                    tip3Btn.setVisibility(View.VISIBLE);
                    tipBtn.setVisibility(View.GONE);
                    headImageView.setImageResource(R.drawable.img_record_help_step2);
                    break;
            }
        }

        public void setOnNextListener(OnChangeListener<Integer> onChangeListener) {
            this.onChangeListener = onChangeListener;
        }
    }
}
