/*
 * Shows a teacher's name, photo, title and description from a User passed in the arguments.
 * Clicking the detail button opens the teacher's detail screen. buildArgs stores the User under
 * one key, and both onCreateView and the click handler read it back from there.
 */
package com.norvatec.college.ui.courses.teacher;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.norvatec.college.R;
import com.norvatec.college.data.bean.User;
import com.norvatec.college.ui.base.BaseFragment;
import com.norvatec.college.ui.base.Extras;
import com.norvatec.college.ui.teacher.TeacherDetailActivity;
import com.norvatec.college.utils.google.Optional;
import com.norvatec.college.utils.image.ImageHelper;

public class TeacherDescFragment extends BaseFragment {

    private static final String KEY_TEACHER = "teacher";

    @BindView(R.id.teacher_image_view)
    ImageView mTeacherImageView;
    @BindView(R.id.teacher_name_text_view)
    TextView mTeacherNameTextView;
    @BindView(R.id.teacher_tag_text_view)
    TextView mTeacherTagTextView;
    @BindView(R.id.teacher_desc_text_view)
    TextView mTeacherDescTextView;
    private Unbinder mUnbinder;

    public static Bundle buildArgs(final User teacher) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_TEACHER, teacher);
        return bundle;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_teacher_info, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        Extras extras = getExtras();
        // The cast relies on the arguments having been built by buildArgs. A missing teacher makes
        // the getter calls below throw NullPointerException.
        final User teacher = (User) extras.get(KEY_TEACHER);
        //讲师名称
        mTeacherNameTextView.setText(Optional.fromNullable(teacher.getRealName()).or("讲师"));

        //图片
        ImageHelper.load(teacher.getPhoto())
                .noPlaceholder()
                .fitCenter()
                .into(mTeacherImageView);

        // A null title shows as empty text, whereas a null name falls back to the fixed label
        // "讲师".
        mTeacherTagTextView.setText(Optional.fromNullable(teacher.getTitle()).or(""));

        // The description is set as is, with no fallback text.
        mTeacherDescTextView.setText(teacher.getDesc());
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound view fields and the detail button's listener, and throws if
        // done twice.
        mUnbinder.unbind();
    }

    @OnClick(R.id.teacher_detail_btn)
    public void onViewClicked() {
        Extras extras = getExtras();
        final User teacher = (User) extras.get(KEY_TEACHER);
        TeacherDetailActivity.start(getContext(), teacher);
    }
}
