/*
 * Shows one exam question on a pager page and either collects an answer or displays the marked
 * result. newInstance packs the index, total count, question and review flag into the arguments.
 * onCreateView wires the option list and the text input to the commit button, then reset reads the
 * arguments and builds the page. Type 2 questions take free text and every other type uses the
 * option adapter. In answering mode the commit button joins the chosen keys or the text and
 * reports them to the host activity through ICourseQuestionView; in review mode the student's
 * stored answer is compared with the correct one.
 */
package com.norvatec.college.ui.courses.exam.question;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.norvatec.college.R;
import com.norvatec.college.data.bean.CourseQuestion;
import com.norvatec.college.ui.base.BaseFragment;
import com.norvatec.college.ui.base.Extras;
import com.norvatec.college.utils.CollectionUtils;
import com.norvatec.college.utils.ViewCompat;
import com.norvatec.college.utils.image.ImageHelper;
import com.norvatec.college.widget.SuTextView;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class CourseQuestionFragment extends BaseFragment {

    private static final String KEY_POSITION = "POSITION";
    private static final String KEY_ALL_COUNT = "ALL_COUNT";
    private static final String KEY_COURSE_QUESTION = "COURSE_QUESTION";
    private static final String KEY_SHOW_ANSWER = "SHOW_ANSWER";

    @BindView(R.id.question_image_view)
    ImageView mQuestionImageView;
    @BindView(R.id.question_desc_text_view)
    TextView mQuestionDescTextView;
    @BindView(R.id.question_answer_edit_text)
    EditText mQuestionAnswerEditText;
    @BindView(R.id.question_parse_text_view)
    TextView mQuestionParseTextView;
    @BindView(R.id.question_result_text_view)
    TextView mQuestionResultTextView;
    @BindView(R.id.question_answer_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.commit_btn)
    SuTextView mCommitBtn;
    /**
     * Released in onDestroyView so the bound views are not kept once the page's view is gone.
     */
    Unbinder unbinder;
    private Integer position;
    private CourseQuestion question;
    private boolean showAnswer;
    /**
     * Total number of questions, used for the progress label and by haveNext.
     */
    private int count;
    private CourseQuestionAnswerAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course_questions, container, false);
        unbinder = ButterKnife.bind(this, view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));

        mRecyclerView.setHasFixedSize(true);

        mAdapter = new CourseQuestionAnswerAdapter();
        mRecyclerView.setAdapter(mAdapter);


        // Choice questions enable commit only while at least one key is picked, so a commit never
        // joins an empty selection.
        mAdapter.setOnSelectListener((key, selected, selected_key) -> {
            mCommitBtn.setEnabled(!CollectionUtils.isEmpty(selected_key));
        });

        mQuestionAnswerEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Changes are ignored while the input is hidden, so the button is not touched on
                // choice questions.
                if (mQuestionAnswerEditText.getVisibility() == View.GONE) {
                    return;
                }
                mCommitBtn.setEnabled(!TextUtils.isEmpty(s.toString()));
            }
        });

        // reset needs the bound views, the adapter and both listeners set up above, so it runs
        // last.
        reset(getExtras());

        return view;
    }

    private void reset(Extras extras) {
        this.position = extras.get(KEY_POSITION);
        this.question = extras.get(KEY_COURSE_QUESTION);
        // newInstance stores the review flag with putSerializable, and it is read back here as a
        // boolean.
        this.showAnswer = extras.get(KEY_SHOW_ANSWER);
        this.count = extras.get(KEY_ALL_COUNT);

        StringBuilder builder = new StringBuilder();
        // Example: a choice question at index 0 with answer "A" gets the choice prefix, the number
        // 1 and the single-choice tag, while answer "A,C" has length 3 and gets the multi-choice
        // tag.
        builder.append(question.getType() == 2 ? "[填空题] " : "[选择题] ");
        builder.append(position + 1);
        builder.append("、");
        if (question.getType() != 2) {
            builder.append("<font color='0x19ADFF'>");
            builder.append(question.getAnswer().length() == 1 ? "(单选)" : "(多选)");
            builder.append("</font>");
        }
        builder.append(question.getQuestion());

        if (!TextUtils.isEmpty(question.getImages())) {
            // Only the first entry of the comma-separated image list is loaded.
            String[] images = question.getImages().split(",");
            mQuestionImageView.setVisibility(View.VISIBLE);
            ImageHelper.load(images[0])
                    .into(mQuestionImageView);
        } else {
            mQuestionImageView.setVisibility(View.GONE);
        }

        // The description is parsed as HTML so that the font tag around the choice tag takes
        // effect.
        mQuestionDescTextView.setText(ViewCompat.parseHtml(builder.toString()));
        if (question.getType() == 2) {
            mQuestionAnswerEditText.setText("");
            mQuestionAnswerEditText.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        } else {
            mAdapter.setQuestion(question);
            // setDataCollection clears the adapter's picks and makes it clickable; if showAnswer
            // runs next, it overrides both.
            mAdapter.setDataCollection(question.getItems());
            mAdapter.notifyDataSetChanged();

            mRecyclerView.setVisibility(View.VISIBLE);
            mQuestionAnswerEditText.setVisibility(View.GONE);
        }

        // The page is set up for one state only, chosen once from the arguments.
        if (showAnswer) {
            showAnswer();
        } else {
            toAnswer();
        }


    }

    private void toAnswer() {
        mQuestionResultTextView.setVisibility(View.GONE);
        mQuestionParseTextView.setVisibility(View.GONE);

        // Commit starts disabled until one of the listeners set in onCreateView sees a pick or
        // non-empty text.
        mCommitBtn.setEnabled(false);
        // Example: with count 5, position 3 shows the next label with 4/5, and position 4 shows
        // the finish label with 5/5.
        mCommitBtn.setText(haveNext(position)
                ? String.format(Locale.getDefault(), "下一题 %d/%d", position + 1, count)
                : String.format(Locale.getDefault(), "结束测试 %d/%d", position + 1, count));

    }

    private void showAnswer() {

        // The stored answer is the comma-joined string built in onViewClicked, such as "A,C".
        String studentAnswer = question.getStudentAnswer();

        // 改变状态绑定数据
        if (question.getType() != 2) {
            // Fills the adapter's live selection from the stored answer and turns off clicking, so
            // the rows are drawn in the review style.
            List<String> selected = mAdapter.getSelected();
            selected.clear();
            String[] split = studentAnswer.split(",");
            selected.addAll(Arrays.asList(split));
            mAdapter.setClickable(false);
            mAdapter.notifyDataSetChanged();
        }

        mCommitBtn.setVisibility(View.GONE);

        mQuestionParseTextView.setVisibility(View.VISIBLE);
        mQuestionResultTextView.setVisibility(View.VISIBLE);
        mQuestionAnswerEditText.setVisibility(View.GONE);

        // Commas are removed on both sides before comparing: a stored "A,C" and a correct answer
        // "A,C" both become "AC" and match.
        studentAnswer = studentAnswer.replaceAll(",", "");
        String realAnswer = question.getAnswer().replaceAll(",", "");

        String result;

        if (studentAnswer.equals(realAnswer)) {
            result = String.format("回答<font color='0x5CCCA6'>正确</font>" +
                    "<br/>正确答案<font color='0x5CCCA6'>%s<font>", realAnswer);
        } else {
            result = String.format("回答<font color='red'>错误</font><br/>" +
                    "正确答案<font color='0x5CCCA6'>%s</font> " +
                    "你的答案<font color='red'>%s<font>", realAnswer, studentAnswer);
        }


        mQuestionResultTextView.setText(ViewCompat.parseHtml(result));
        mQuestionParseTextView.setText(String.format("解析：%s", question.getAnswerAnalysis()));

    }

    @OnClick(R.id.commit_btn)
    public void onViewClicked() {
        if (showAnswer) {
            onNext(position);
        } else {
            String selected;
            // 提交按钮
            if (question.getType() == 2) {
                selected = mQuestionAnswerEditText.getText().toString().trim();
            } else {
                List<String> selecteds = mAdapter.getSelected();
                // Sorting the adapter's own list in place makes the joined string independent of
                // tap order, so picking C and then A gives "A,C".
                Collections.sort(selecteds);
                StringBuilder stringBuilder = new StringBuilder();
                for (String se : selecteds) {
                    stringBuilder.append(",").append(se);
                }
                // substring(1) drops the leading comma; a non-empty pick list is guaranteed
                // because commit is only enabled while something is picked.
                selected = stringBuilder.substring(1);
            }
            onCommit(position, selected);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * True while a later question exists, for example at position 3 of 5.
     */
    private boolean haveNext(int position) {
        return position + 1 < count;
    }

    /**
     * Hosts that do not implement ICourseQuestionView are skipped, so in such a host the button
     * does nothing.
     */
    private void onNext(int position) {
        FragmentActivity activity = getActivity();
        if (activity instanceof ICourseQuestionView) {
            ((ICourseQuestionView) activity).onNext(position);
        }
    }

    private void onCommit(int position, String selecteds) {
        FragmentActivity activity = getActivity();
        if (activity instanceof ICourseQuestionView) {
            ((ICourseQuestionView) activity).onCommit(position, selecteds);
        }
    }

    /**
     * The values travel in the fragment's arguments, so a page the pager recreates gets back the
     * same question and mode.
     */
    public static Fragment newInstance(int position, int allCount, CourseQuestion courseQuestion, boolean showAnswer) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_POSITION, position);
        bundle.putSerializable(KEY_COURSE_QUESTION, courseQuestion);
        bundle.putSerializable(KEY_SHOW_ANSWER, showAnswer);
        bundle.putInt(KEY_ALL_COUNT, allCount);
        Fragment fragment = new CourseQuestionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


}
