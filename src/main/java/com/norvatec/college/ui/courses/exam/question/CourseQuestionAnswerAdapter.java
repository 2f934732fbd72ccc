/*
 * Lists the options of a choice question and tracks which option keys the student has picked. The
 * clickable flag selects one of two drawing states: while answering, taps toggle keys in the
 * selected list and options are drawn highlighted or plain; in review, options that were picked or
 * are correct show a success or error icon. setQuestion must run before binding in review, because
 * it supplies the correct answer and decides whether several picks are allowed. Loading options
 * through setDataCollection clears the picks and returns to the answering state.
 */
package com.norvatec.college.ui.courses.exam.question;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvatec.college.R;
import com.norvatec.college.data.bean.CourseQuestion;
import com.norvatec.college.data.bean.CourseQuestionAnswer;
import com.norvatec.college.ui.RecycleViewAdapter;
import com.norvatec.college.widget.SuTextView;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

public class CourseQuestionAnswerAdapter extends RecycleViewAdapter<CourseQuestionAnswer> {

    /**
     * Keys of the picked options; getSelected returns this live list, and the fragment fills it
     * directly in review mode.
     */
    private List<String> selected;

    public interface OnSelectListener {
        void onSelect(String key, boolean selected, List<String> selecteds);
    }

    private CourseQuestion question;
    private OnSelectListener onSelectListener;
    private boolean clickable = false;
    /**
     * Set by setQuestion for question type 3, in which taps add or remove several keys.
     */
    private boolean multi = false;


    public CourseQuestionAnswerAdapter() {
        selected = new LinkedList<>();

        setOnItemClickListener((view, position) -> {
            CourseQuestionAnswer courseQuestionAnswer = getItem(position);
            String key = courseQuestionAnswer.getKey();
            // Multi mode toggles the tapped key: tapping A and then C gives [A, C], and tapping A
            // again leaves [C]; only the tapped row is redrawn.
            if (multi) {
                boolean select = !selected.contains(key);
                if (select) {
                    selected.add(key);
                } else {
                    selected.remove(key);
                }
                notifyItemChanged(position);
                if (onSelectListener != null) {
                    // The listener gets the live list, so when the last pick is removed the empty
                    // list lets the fragment disable its commit button.
                    onSelectListener.onSelect(key, select, selected);
                }
            } else {
                // Single mode ignores a tap on the key already picked; otherwise it replaces the
                // pick and redraws every row so the old choice loses its highlight.
                if (selected.contains(key)) {
                    return;
                }
                selected.clear();
                selected.add(key);
                notifyDataSetChanged();
                if (onSelectListener != null) {
                    onSelectListener.onSelect(key, true, selected);
                }
            }
        });

    }

    public List<String> getSelected() {
        return selected;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    @Override
    public void setDataCollection(Collection dataCollection) {
        super.setDataCollection(dataCollection);
        // New options mean the old picks no longer apply, so they are dropped and the adapter
        // returns to the answering state.
        selected.clear();
        clickable = true;
    }

    @Override
    protected int getItemLayout(int viewType) {
        return R.layout.item_question_answer;
    }

    @Override
    protected boolean onBindData(ItemViewHolder holder, int position) {

        CourseQuestionAnswer courseQuestionAnswer = getItem(position);

        SuTextView indexTextView = holder.findViewById(R.id.index_text_view);
        TextView questionAnswerTextView = holder.findViewById(R.id.question_answer_text_view);
        ImageView indexStatusImageView = holder.findViewById(R.id.index_status_image_view);

        String key = courseQuestionAnswer.getKey();
        indexTextView.setText(key);
        questionAnswerTextView.setText(courseQuestionAnswer.getAnswer());

        if (clickable) {
            // 可以点击, 未提交状态

            indexStatusImageView.setVisibility(View.GONE);

            indexTextView.setVisibility(View.VISIBLE);
            // A picked key gets the filled blue badge and blue answer text; the else branch draws
            // the plain outlined style.
            if (selected.contains(key)) {
                indexTextView.setTextColor(Color.WHITE);
                indexTextView.setGradientDrawableColor(0xff29afff);
                indexTextView.notifyChanged();
                questionAnswerTextView.setTextColor(0xff29afff);
            } else {
                indexTextView.setTextColor(0xff29afff);
                indexTextView.setGradientDrawableColor(Color.WHITE);
                indexTextView.notifyChanged();
                questionAnswerTextView.setTextColor(0xff666666);

            }
        } else {
            // 不能点击, 公布答案状态
            // 已选或正确的选项显示状态图标
            if (selected.contains(key)
                    || question.getAnswer().contains(key)) {


                indexTextView.setVisibility(View.GONE);
                indexStatusImageView.setVisibility(View.VISIBLE);

                // A correct key shows the success icon whether or not it was picked; a picked key
                // not found in the answer shows the error icon.
                if (question.getAnswer().contains(key)) {
                    indexStatusImageView.setImageResource(R.drawable.img_question_answer_status_success);
                } else {
                    indexStatusImageView.setImageResource(R.drawable.img_question_answer_status_error);
                }
            } else {
                indexStatusImageView.setVisibility(View.GONE);

                indexTextView.setVisibility(View.VISIBLE);
                indexTextView.setTextColor(0xff29afff);
                indexTextView.setGradientDrawableColor(Color.WHITE);
                indexTextView.notifyChanged();
                questionAnswerTextView.setTextColor(0xff666666);
            }
        }
        return clickable;
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public void setQuestion(CourseQuestion question) {
        this.question = question;
        // Type 3 is the only type that allows several picks.
        multi = question.getType() == 3;
    }

}
