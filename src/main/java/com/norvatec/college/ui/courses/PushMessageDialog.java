/*
 * An activity using the dialog_push_message layout that shows a push message. The user can either
 * follow the message's SchemeData link or dismiss it. startActivity packs the message and the
 * scheme data into the intent, and onCreate reads them back through getExtras and fills the text
 * view. Both buttons finish the activity, and cancel first clears the stored scheme data through
 * SchemeHelper.
 */
package com.norvatec.college.ui.courses;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvatec.college.R;
import com.norvatec.college.common.SchemeHelper;
import com.norvatec.college.ui.base.BaseActivity;
import com.norvatec.college.ui.base.Extras;

public class PushMessageDialog extends BaseActivity {
    private static final String KEY_MESSAGE = "MESSAGE";
    private static final String KEY_SCHEMA = "SCHEMA";

    @BindView(R.id.text_content_tv)
    TextView mTextContentTv;

    private SchemeHelper.SchemeData mSchemeData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_push_message);
        ButterKnife.bind(this);

        Extras extras = getExtras();
        String message = (String) extras.get(KEY_MESSAGE);
        // The scheme data arrives through putExtra in startActivity, so SchemeData has to be a
        // type an Intent extra can hold.
        mSchemeData = (SchemeHelper.SchemeData)extras.get(KEY_SCHEMA);

        mTextContentTv.setText(message);
    }

    @OnClick({R.id.dialog_cancel_btn, R.id.dialog_confirm_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_cancel_btn: {
                SchemeHelper.clearSchemeData(this);
                finish();
                break;
            }
            case R.id.dialog_confirm_btn: {
                // Confirm jumps to the page described by the stored scheme data. Cancel clears
                // that data instead.
                SchemeHelper.jump2TargetPage(this, mSchemeData);
                finish();
                break;
            }
        }
    }

    public static void startActivity(Context context, String message, SchemeHelper.SchemeData schemeData){
        Intent intent = new Intent(context, PushMessageDialog.class);
        intent.putExtra(KEY_MESSAGE, message);
        intent.putExtra(KEY_SCHEMA, schemeData);
        // NEW_TASK is needed when the given context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
