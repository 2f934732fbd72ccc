/*
 * Shows an app-update prompt with a version label, release notes, and skip, next-time and
 * update-now buttons. UpdateDialogBuilder fills an UpdateParams object, and create() passes it to
 * the constructor. The constructor inflates the layout, then sets the visibility of the skip and
 * next-time buttons and the text of the labels from the params. No button has a click handler
 * until the matching setter is called after construction, so clicks before that do nothing.
 */
package app.update;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dralano.nut.college.R;

import java.lang.ref.WeakReference;

public class UpdateDialog extends Dialog {

    public TextView versionNameView;
    public TextView contentView;
    public TextView skipButton;
    public TextView nextTimeButton;
    public TextView updateNowButton;
    public final UpdateParams params;
    public View.OnClickListener skipListener;
    public View.OnClickListener nextTimeListener;
    /**
     * These fields keep the listeners passed to the setters below. Each setter also attaches its
     * listener to the button.
     */
    public View.OnClickListener updateNowListener;

    public UpdateDialog(Context context) {
        this(new UpdateParams(context));
    }

    private void bindData() {
        // Hidden buttons take no space (GONE). The update-now button is always shown.
        skipButton.setVisibility(params.showSkip ? View.VISIBLE : View.GONE);
        nextTimeButton.setVisibility(params.showNextTime ? View.VISIBLE : View.GONE);
        // A version name of "2.1.0" is shown as "V2.1.0". A null or empty name leaves the label
        // blank.
        versionNameView.setText(TextUtils.isEmpty(params.versionName) ? "" : ("V" + params.versionName));
        contentView.setText(TextUtils.isEmpty(params.content)?"":params.content);
    }

    private void initViews() {
        setContentView(R.layout.dialog_update_apk_layout);
        versionNameView = findViewById(R.id.update_apk_version_name);
        contentView = findViewById(R.id.update_apk_content);
        skipButton = findViewById(R.id.update_apk_skip_this_version);
        nextTimeButton = findViewById(R.id.update_apk_next_time);
        updateNowButton = findViewById(R.id.update_apk_now);
    }

    public void setSkipListener(View.OnClickListener skipListener) {
        this.skipListener = skipListener;
        this.skipButton.setOnClickListener(skipListener);
    }

    public void setNextTimeListener(View.OnClickListener nextTimeListener) {
        this.nextTimeListener = nextTimeListener;
        this.nextTimeButton.setOnClickListener(nextTimeListener);
    }
    public void setUpdateNowListener(View.OnClickListener updateNowListener) {
        this.updateNowListener = updateNowListener;
        this.updateNowButton.setOnClickListener(updateNowListener);
    }

    public UpdateDialog(UpdateParams params) {
        // The context is read from the weak reference in params. initViews must run before
        // bindData because bindData writes to the views that initViews looks up.
        super(params.context.get(), R.style.dialogStyle);
        this.params = params;
        initViews();
        bindData();
    }


    public static class UpdateDialogBuilder {

        public UpdateParams params;

        public UpdateDialogBuilder(Context context) {

            this.params = new UpdateParams(context);

        }

        public static UpdateDialogBuilder newBuilder(Context context) {

            return new UpdateDialogBuilder(context);

        }

        public UpdateDialogBuilder setVersionName(String versionName) {

            this.params.versionName = versionName;

            return this;
        }

        public UpdateDialogBuilder setShowNextTime(boolean showNextTime) {

            this.params.showNextTime = showNextTime;

            return this;
        }

        public UpdateDialogBuilder setShowSkip(boolean showSkip) {

            this.params.showSkip = showSkip;

            return this;
        }

        public UpdateDialogBuilder setCancelable(boolean cancelable) {

            this.params.cancelable = cancelable;

            return this;
        }

        public UpdateDialogBuilder setContent(String content) {

            this.params.content = content;

            return this;
        }

        public UpdateDialog create() {

            UpdateDialog dialog = new UpdateDialog(params);

            // cancelable applies to both outside touches and the back key. Buttons still do
            // nothing until listeners are set on the returned dialog.
            dialog.setCanceledOnTouchOutside(params.cancelable);
            dialog.setCancelable(params.cancelable);

            return dialog;
        }
    }


    public static class UpdateParams {

        /**
         * Held weakly, so the params object does not keep the context reachable by itself.
         */
        public WeakReference<Context> context;
        public String versionName = "";
        // 更新内容
        public String content = "";

        /**
         * Both optional buttons and cancelling are on unless the builder turns them off.
         */
        public boolean showNextTime = true;

        public boolean showSkip = true;

        public boolean cancelable = true;

        public UpdateParams(Context context) {
            // A new instance's field is always null at this point, so the context is always
            // wrapped.
            if (this.context == null) {
                this.context = new WeakReference<>(context);
            }
        }

    }
}
