/*
 * Bottom sheet for choosing a video quality before a download, showing rows only for the bitrates
 * passed in. The caller creates it, calls setDownloadInfo with the course position data and the
 * available PolyvBitRate list, then shows it. onCreate reads bitrates when the views are built, so
 * setDownloadInfo has to come first. Tapping a quality calls dispatchBitrate, which opens a
 * separate BottomSheetDialog built from the add-download layout, and then this popup dismisses
 * itself; the cancel row only dismisses.
 */
package com.dralano.nut.college.widget.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.easefun.polyvsdk.PolyvBitRate;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.core.BottomPopupView;
import com.dralano.nut.college.R;
import com.dralano.nut.college.bean.CourseDetailsBean;
import com.dralano.nut.college.bean.CourseListBean;

import java.util.ArrayList;

import app.core.common.util.ListUtil;

public class SelectDownloadBitratePopup extends BottomPopupView {
    public final Context context;
    public int position;
    public int sectionIndex;
    public int itemIndex;
    public CourseDetailsBean course;
    /**
     * Read in onCreate to decide which quality rows to reveal.
     */
    public ArrayList<PolyvBitRate> bitrates;

    public SelectDownloadBitratePopup(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    private void showDownloadDialog() {
        // The dialog and its theme use the stored constructor context, while the inflater uses
        // getContext(). The view is inflated with no parent because setContentView attaches it.
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context, R.style.bottomSheetDialogStyle);
        View downloadDialog = LayoutInflater.from(getContext()).inflate(R.layout.add_download_dialog, null);
        ImageView closeIconImageView = (ImageView) downloadDialog.findViewById(R.id.add_download_close);
        TextView okTextView = (TextView) downloadDialog.findViewById(R.id.add_download_ok);
        // The close icon and the OK button both only cancel the sheet. The settings below also let
        // back or an outside touch cancel it.
        closeIconImageView.setOnClickListener(v -> bottomSheetDialog.cancel());
        okTextView.setOnClickListener(v -> {
            bottomSheetDialog.cancel();
        });
        bottomSheetDialog.setContentView(downloadDialog);
        bottomSheetDialog.setCancelable(true);
        bottomSheetDialog.setCanceledOnTouchOutside(true);
        bottomSheetDialog.show();
    }

    /**
     * Must be called before the popup is shown, since onCreate reads bitrates when the views are
     * built.
     */
    public void setDownloadInfo(int position, int sectionIndex, int itemIndex, CourseDetailsBean course, ArrayList<PolyvBitRate> bitrates) {
        this.position = position;
        this.sectionIndex = sectionIndex;
        this.itemIndex = itemIndex;
        this.course = course;
        this.bitrates = bitrates;
    }

    @Override
    public int getMaxHeight() {
        return super.getMaxHeight();
    }

    @Override
    public int getMaxWidth() {
        return super.getMaxWidth();
    }

    @Override
    public PopupAnimator getPopupAnimator() {
        return super.getPopupAnimator();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        TextView autoBitrateTextView = (TextView) findViewById(R.id.bitrate_auto);
        View autoBitrateLineView = findViewById(R.id.line_auto);
        TextView fluencyBitrateTextView = (TextView) findViewById(R.id.bitrate_flu);
        View fluencyBitrateLineView = findViewById(R.id.line_flu);
        TextView highDefinitionTextView = findViewById(R.id.bitrate_hd);
        View highDefinitionBitrateLineView = findViewById(R.id.line_hd);
        TextView superClarityBitrateTextView = (TextView) findViewById(R.id.bitrate_sc);
        View superClarityBitrateLineView = findViewById(R.id.line_sc);

        // Rows keep the visibility set in the layout, and this loop only turns them on. Numbers 0
        // to 3 map to auto, fluency, high definition and super clarity; any other number is
        // ignored. For example, a list with numbers 1 and 2 reveals the fluency and HD rows with
        // their separators. When ListUtil reports the list empty, nothing is revealed here.
        if (!ListUtil.isEmpty(bitrates)) {
            for (PolyvBitRate bitrate : bitrates) {
                switch (bitrate.getNum()) {
                    case 0:
                        autoBitrateTextView.setVisibility(View.VISIBLE);
                        autoBitrateLineView.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        fluencyBitrateTextView.setVisibility(View.VISIBLE);
                        fluencyBitrateLineView.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        highDefinitionTextView.setVisibility(View.VISIBLE);
                        highDefinitionBitrateLineView.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        // Super clarity reveals only its text; no separator view is touched for
                        // it.
                        superClarityBitrateTextView.setVisibility(View.VISIBLE);
                        break;
                }
            }
        }

        autoBitrateTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number passed matches the case used for this row in the visibility switch
                // above.
                dispatchBitrate(0);
                dismiss();
            }
        });

        superClarityBitrateTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dispatchBitrate(3);
                dismiss();
            }
        });

        highDefinitionTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dispatchBitrate(2);
                dismiss();
            }
        });

        fluencyBitrateTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dispatchBitrate(1);
                dismiss();
            }
        });

        // Cancel dismisses without opening the download dialog.
        findViewById(R.id.bitrate_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


    private void reservedStepD() {
    }

    /**
     * Opens the add-download sheet before the click handler dismisses this popup, so the sheet
     * appears as this one closes.
     */
    private void dispatchBitrate(int bitrateType) {
        showDownloadDialog();
    }

    private void reservedStepE() {
    }

    private void bindCourse(CourseListBean course) {
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.select_download_bitrate_layout;
    }

    @Override
    public int getPopupHeight() {
        return 0;
    }

    @Override
    public int getPopupWidth() {
        return 0;
    }
}
