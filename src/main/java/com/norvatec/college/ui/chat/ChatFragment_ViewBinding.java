/*
 * Connects ChatFragment to its layout. Given the fragment and its root view, the constructor looks
 * up eleven views, stores each in a field of the fragment, and wires five of them to the
 * fragment's single onClick method. The five clickable views are also kept in this object's own
 * fields so that unbind can later detach their listeners. unbind must run exactly once: it sets
 * the fragment's view fields back to null, and a second call throws.
 */
package com.norvatec.college.ui.chat;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvatec.college.R;
import com.norvatec.college.widget.SuTextView;

public class ChatFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, and that is how a repeated unbind is
   * detected.
   */
  private ChatFragment target;

  /**
   * Each of these holds a clickable view saved at bind time, so that unbind can clear its click
   * listener. All of them are null again after unbind.
   */
  private View view2131230917;

  private View view2131231088;

  private View view2131230745;

  private View view2131231187;

  private View view2131231014;

  /**
   * Must run on the main thread, after the fragment's layout has been inflated into source. Every
   * lookup is required, and it fails with an exception naming the field when the id is absent or
   * the view has a different type.
   */
  @UiThread
  public ChatFragment_ViewBinding(final ChatFragment target, View source) {
    this.target = target;

    View view;
    target.mInputCloseWrapperView = Utils.findRequiredViewAsType(source, R.id.input_close_wrapper_view, "field 'mInputCloseWrapperView'", RelativeLayout.class);
    // Clickable views are fetched untyped first, so the same View can be cast into the field,
    // remembered for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.input_to_voice_btn, "field 'mInputToVoiceBtn' and method 'onClick'");
    target.mInputToVoiceBtn = Utils.castView(view, R.id.input_to_voice_btn, "field 'mInputToVoiceBtn'", TextView.class);
    view2131230917 = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending, so
    // a double tap reaches onClick only once. All five listeners route to the same onClick, which
    // must tell the buttons apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.send_msg_btn, "field 'mSendMsgBtn' and method 'onClick'");
    target.mSendMsgBtn = Utils.castView(view, R.id.send_msg_btn, "field 'mSendMsgBtn'", SuTextView.class);
    view2131231088 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_select_btn, "field 'mActionSelectBtn' and method 'onClick'");
    target.mActionSelectBtn = Utils.castView(view, R.id.action_select_btn, "field 'mActionSelectBtn'", TextView.class);
    view2131230745 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handling are found and cast in a single step.
    target.mMessageEditText = Utils.findRequiredViewAsType(source, R.id.message_edit_text, "field 'mMessageEditText'", EditText.class);
    target.mInputWrapperView = Utils.findRequiredViewAsType(source, R.id.input_wrapper_view, "field 'mInputWrapperView'", RelativeLayout.class);
    target.mTeacherViewStub = Utils.findRequiredViewAsType(source, R.id.teacher_view_stub, "field 'mTeacherViewStub'", ViewStub.class);
    target.mChatRecyclerView = Utils.findRequiredViewAsType(source, R.id.chat_recycler_view, "field 'mChatRecyclerView'", RecyclerView.class);
    target.mInputCloseTextView = Utils.findRequiredViewAsType(source, R.id.input_close_text_view, "field 'mInputCloseTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.to_playing_voice_btn, "field 'mToPlayingVoiceBtn' and method 'onClick'");
    target.mToPlayingVoiceBtn = Utils.castView(view, R.id.to_playing_voice_btn, "field 'mToPlayingVoiceBtn'", TextView.class);
    view2131231187 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.question_layout, "field 'mQuestionLayout' and method 'onClick'");
    target.mQuestionLayout = Utils.castView(view, R.id.question_layout, "field 'mQuestionLayout'", RelativeLayout.class);
    view2131231014 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatFragment target = this.target;
    // A null target means unbind already ran, and repeating it is treated as an error rather than
    // ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInputCloseWrapperView = null;
    target.mInputToVoiceBtn = null;
    target.mSendMsgBtn = null;
    target.mActionSelectBtn = null;
    target.mMessageEditText = null;
    target.mInputWrapperView = null;
    target.mTeacherViewStub = null;
    target.mChatRecyclerView = null;
    target.mInputCloseTextView = null;
    target.mToPlayingVoiceBtn = null;
    target.mQuestionLayout = null;

    // Listeners are removed so the views stop holding the anonymous listeners, each of which
    // references the fragment, after the binding is released.
    view2131230917.setOnClickListener(null);
    view2131230917 = null;
    view2131231088.setOnClickListener(null);
    view2131231088 = null;
    view2131230745.setOnClickListener(null);
    view2131230745 = null;
    view2131231187.setOnClickListener(null);
    view2131231187 = null;
    view2131231014.setOnClickListener(null);
    view2131231014 = null;
  }
}
