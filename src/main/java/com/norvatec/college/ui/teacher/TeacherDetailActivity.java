/*
 * Shows one teacher's photo, name and a title/description block on a detail screen. The static
 * start method puts the User into the launching Intent under a fixed key, and onCreate binds the
 * views and then reads the User back from that extra, so callers must launch through start or
 * supply the same extra.
 */
package com.norvatec.college.ui.teacher;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvatec.college.R;
import com.norvatec.college.data.bean.User;
import com.norvatec.college.ui.base.BaseActivity;
import com.norvatec.college.ui.base.BaseView;
import com.norvatec.college.utils.google.Optional;
import com.norvatec.college.utils.image.ImageHelper;

public class TeacherDetailActivity extends BaseActivity implements BaseView {

    @BindView(R.id.teacher_image_view)
    ImageView mTeacherImageView;
    @BindView(R.id.teacher_name_text_view)
    TextView mTeacherNameTextView;
    @BindView(R.id.content_title_view)
    TextView mContentTitleView;

    private static final String KEY_TEACHER = "teacher";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_detail);
        ButterKnife.bind(this);

        // The User is read back under the same key that start wrote it to, and the cast expects
        // start to have put a User there.
        User teacher = (User) getExtras().get(KEY_TEACHER);
        // A null real name falls back to a fixed label, so the name view is never left blank.
        mTeacherNameTextView.setText(Optional.fromNullable(teacher.getRealName()).or("讲师"));
        ImageHelper.load(teacher.getPhoto())
                .noPlaceholder()
                .fitCenter()
                .into(mTeacherImageView);
        // Title and description go on separate lines, and a missing part becomes empty; for
        // example, title "A" with a null description gives "A\n", and both null give a lone line
        // break.
        mContentTitleView.setText(Optional.fromNullable(teacher.getTitle()).or("") + "\n" + Optional.fromNullable(teacher.getDesc()).or(""));
    }

    public static void start(Context context, User teacher) {
        Intent intent = new Intent(context, TeacherDetailActivity.class);
        intent.putExtra(KEY_TEACHER, teacher);
        context.startActivity(intent);
    }
}
