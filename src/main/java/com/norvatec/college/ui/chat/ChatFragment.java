/*
 * Shows a course's live chat as a scrolling message list with an input area whose layout depends
 * on the member's role and the course state. onCreateView reads the course, member, optional
 * question list and show-teacher flag from the arguments, builds a ChatPresenter and starts
 * loadData. The presenter then drives the screen through the IChatView callbacks (setCourseData,
 * setMessages, addMessages, setTalkStatus). One VoicePlayer per created view is shared by the
 * adapter and the lazily built TeacherInputView. Its start and end callbacks, together with scroll
 * events, drive a "jump to playing voice" button whose target position is kept as a view tag.
 */
package com.norvatec.college.ui.chat;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.norvatec.college.R;
import com.norvatec.college.common.Constant;
import com.norvatec.college.data.bean.Course;
import com.norvatec.college.data.bean.CourseMember;
import com.norvatec.college.data.bean.CourseQuestion;
import com.norvatec.college.data.bean.IMMessage;
import com.norvatec.college.ui.RecycleViewAdapter;
import com.norvatec.college.ui.base.BaseFragment;
import com.norvatec.college.ui.base.Extras;
import com.norvatec.college.ui.courses.ShareBoard;
import com.norvatec.college.ui.courses.exam.CourseExamActivity;
import com.norvatec.college.ui.preview.ImagePreviewDialog;
import com.norvatec.college.utils.AppCompat;
import com.norvatec.college.utils.CollectionUtils;
import com.norvatec.college.utils.FileUtil;
import com.norvatec.college.utils.ImeUtil;
import com.norvatec.college.utils.Toast;
import com.norvatec.college.utils.ViewCompat;
import com.norvatec.college.utils.google.Optional;
import com.norvatec.college.utils.voice.VoicePlayer;
import com.norvatec.college.widget.SuTextView;
import com.norvatec.college.widget.TipDialog;

import java.io.File;
import java.io.Serializable;
import java.util.List;
import java.util.Locale;

public class ChatFragment extends BaseFragment implements
    IChatView, ChatAdapter.OnMessageListener, VoicePlayer.OnPlayingListener {

  /**
   * Key under which a PageData is restored from the saved instance state in onCreateView.
   */
  private static final String KEY_PAGE_DATA = "PAGE_DATA";

  @BindView(R.id.chat_recycler_view)
  RecyclerView mChatRecyclerView;

  @BindView(R.id.input_wrapper_view)
  RelativeLayout mInputWrapperView;

  @BindView(R.id.action_select_btn)
  TextView mActionSelectBtn;

  @BindView(R.id.message_edit_text)
  EditText mMessageEditText;

  @BindView(R.id.input_to_voice_btn)
  TextView mInputToVoiceBtn;

  @BindView(R.id.send_msg_btn)
  SuTextView mSendMsgBtn;

  @BindView(R.id.input_close_wrapper_view)
  RelativeLayout mInputCloseWrapperView;

  @BindView(R.id.input_close_text_view)
  TextView mInputCloseTextView;

  @BindView(R.id.question_layout)
  RelativeLayout mQuestionLayout;

  @BindView(R.id.teacher_view_stub)
  ViewStub mTeacherViewStub;

  @BindView(R.id.to_playing_voice_btn)
  TextView mToPlayingVoiceBtn;

  /**
   * Argument keys written by buildArgs and read back in onCreateView through getExtras, so both
   * sides must use the same constants.
   */
  private static final String KEY_COURSE_MEMBER = "COURSE_MEMBER";
  private static final String KEY_COURSE = "COURSE";
  private static final String KEY_COURSE_SHOW_TEACHER = "SHOW_TEACHER";

  /**
   * Restored or created fresh on every view creation, then handed to the TeacherInputView when
   * that panel is first built.
   */
  private PageData mPageData;

  private static final String KEY_COURSE_QUESTIONS = "COURSE_QUESTIONS";

  private ChatPresenter mChatPresenter;
  private LinearLayoutManager mLinearLayoutManager;

  private ChatAdapter mChatAdapter;
  private Unbinder unbinder;

  /**
   * Built lazily by getTeacherInputView and cleared in onDestroyView, so a recreated view gets a
   * panel bound to its new stub.
   */
  private TeacherInputView mTeacherInputView;
  /**
   * Created on the first showShare call and reused afterwards; its content is set only at
   * creation.
   */
  private ShareBoard mShareBoard;

  /**
   * Shared with the adapter and the teacher input panel; released when the view is recreated and
   * in onDestroy.
   */
  private VoicePlayer mVoicePlayer;

  /**
   * Read from the arguments in onCreateView and passed to the adapter in setCourseData.
   */
  private boolean showTeacher;

  /**
   * Added to the list only for an ended course (status 2) that has questions.
   */
  private MessageItemDecoration mDecoration;

  /**
   * @param course 当前课程
   * @param member 课程成员
   * @return fragment
   */
  public static ChatFragment newInstance(Course course, CourseMember member) {
    // Defaults showTeacher to true and stores no question list.
    return newInstance(course, member, true);
  }

  /**
   * @param course 当前课程
   * @param member 课程成员
   * @param showTeacher 是否显示老师课程
   * @return fragment
   */
  public static ChatFragment newInstance(Course course, CourseMember member, boolean showTeacher) {
    Bundle bundle = buildArgs(course, member, showTeacher);
    ChatFragment fragment = new ChatFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  /**
   * @param course 课程
   * @param member 课程成员
   * @param questions 问题列表
   * @param showTeacher 是否显示老师课程
   * @return Bundle
   */
  public static Bundle buildArgs(
      Course course, CourseMember member, List<CourseQuestion> questions, boolean showTeacher) {
    Bundle bundle = new Bundle();
    bundle.putSerializable(KEY_COURSE, course);
    bundle.putSerializable(KEY_COURSE_MEMBER, member);
    bundle.putBoolean(KEY_COURSE_SHOW_TEACHER, showTeacher);
    // The question key is omitted when the list is null; a non-null list must be a Serializable
    // implementation, or the cast throws ClassCastException.
    if (questions != null) {
      bundle.putSerializable(KEY_COURSE_QUESTIONS, (Serializable) questions);
    }
    return bundle;
  }

  /**
   * @param course 课程
   * @param member 课程成员
   * @param showTeacher 是否顯示老師
   * @return Bundle
   */
  public static Bundle buildArgs(Course course, CourseMember member, boolean showTeacher) {
    return buildArgs(course, member, null, showTeacher);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View root = inflater.inflate(R.layout.fragment_chat, container, false);
    unbinder = ButterKnife.bind(this, root);

    // A fragment instance can create its view again after onDestroyView without passing through
    // onDestroy, so any earlier player is released before a new one replaces it.
    if (mVoicePlayer != null) {
      mVoicePlayer.release();
    }
    mVoicePlayer = new VoicePlayer(getContext());
    mVoicePlayer.setOnPlayingListener(this);

    // Restores the page data when the state holds it; otherwise starts with an empty recording
    // state and no camera file.
    if (savedInstanceState != null && savedInstanceState.containsKey(KEY_PAGE_DATA)) {
      mPageData = (PageData) savedInstanceState.getSerializable(KEY_PAGE_DATA);
    } else {
      mPageData = new PageData();
    }

    Extras intent = getExtras();

    CourseMember courseMember = (CourseMember) intent.get(KEY_COURSE_MEMBER);
    Course course = (Course) intent.get(KEY_COURSE);
    List<CourseQuestion> questions = (List<CourseQuestion>) intent.get(KEY_COURSE_QUESTIONS);
    // Unboxed straight to boolean; buildArgs always stores this flag.
    showTeacher = (boolean) intent.get(KEY_COURSE_SHOW_TEACHER);
    mChatPresenter = new ChatPresenter(this, course, courseMember, questions);
    bindPresenter(mChatPresenter);

    mLinearLayoutManager = new LinearLayoutManager(getActivity());

    mDecoration = new MessageItemDecoration(getContext());

    mChatRecyclerView.setLayoutManager(mLinearLayoutManager);
    // Hints that adapter content changes do not resize the RecyclerView itself.
    mChatRecyclerView.setHasFixedSize(true);

    // Keeps the jump-to-playing-voice button in step with what is on screen as the list scrolls.
    mChatRecyclerView.addOnScrollListener(scrollChangeListener);
    mChatRecyclerView.setItemAnimator(new DefaultItemAnimator());

    // 初始化聊天信息适配器
    mChatAdapter = new ChatAdapter(mVoicePlayer);

    //消息事件
    mChatAdapter.setOnMessageListener(this);
    mChatRecyclerView.setAdapter(mChatAdapter);

    // Only teachers and admins swap buttons while typing: typing "a" hides the action button and
    // shows send, and clearing the field brings the action button back. Other members keep the
    // send button that setCourseData made visible.
    mMessageEditText.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

        CourseMember mMember = mChatPresenter.getCourseMember();
        if (CourseMember.isNull(mMember) || !(mMember.getRole() == CourseMember.ROLE_TEACHER || mMember.getRole() == CourseMember.ROLE_ADMIN)) {
          return;
        }

        if (TextUtils.isEmpty(s)) {
          mActionSelectBtn.setVisibility(View.VISIBLE);
          mSendMsgBtn.setVisibility(View.GONE);
        } else {
          mActionSelectBtn.setVisibility(View.GONE);
          mSendMsgBtn.setVisibility(View.VISIBLE);
        }
      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });

    // The refresh indicator is shown before loading starts; hideLoading clears it again.
    AppCompat.showRefreshing(this);
    mChatPresenter.loadData();

    // Touching the field closes any open teacher panel, which builds that panel on first touch for
    // any role. Returning false lets the EditText still handle the touch itself.
    mMessageEditText.setOnTouchListener((v, event) -> {
      mMessageEditText.requestFocus();
      getTeacherInputView().hideAll();
      return false;
    });

    return root;
  }

  @Override
  public void showLoading(String msg) {
    AppCompat.showRefreshing(this);
  }

  @Override
  public void hideLoading() {
    AppCompat.hideRefreshing(this);
  }

  @Override
  public void showError(String message) {
    Toast.show(getContext(), message);
  }

  @Override
  public void onCourseDetail(Course course) {
  }

  /**
   * Role picks the input layout and hint, course status picks the closed-input text, and canTalk
   * finally decides which wrapper is shown. For example, a student in a status-1 course whose talk
   * status is null gets canTalk false, so the closed wrapper appears with the muted text.
   */
  @Override
  public void setCourseData(Course course, CourseMember courseMember,
      List<CourseQuestion> courseQuestions) {
    // A null member leaves the layout defaults untouched.
    if (!CourseMember.isNull(courseMember)) {
      if (courseMember.getRole() == CourseMember.ROLE_TEACHER || courseMember.getRole() == CourseMember.ROLE_ADMIN) {
        mInputToVoiceBtn.setVisibility(View.VISIBLE);
        mActionSelectBtn.setVisibility(View.VISIBLE);
        mSendMsgBtn.setVisibility(View.GONE);
        mMessageEditText.setHint("请输入讲课内容");
      } else {
        mMessageEditText.setHint("输入提问与讲师互动");
        mInputToVoiceBtn.setVisibility(View.GONE);
        mActionSelectBtn.setVisibility(View.GONE);
        mSendMsgBtn.setVisibility(View.VISIBLE);
      }
    }

    // Status 2 shows the ended text plus the question entry and decoration only when questions
    // exist. Status 0 shows the not-started text, and any other status shows the muted text.
    if (course.getStatus() == 2) {
      mInputCloseTextView.setText("直播课程互动环节已结束");
      if (!CollectionUtils.isEmpty(courseQuestions)) {
        mChatRecyclerView.addItemDecoration(mDecoration);
      }
      mQuestionLayout.setVisibility(CollectionUtils.isEmpty(courseQuestions) ? View.GONE : View.VISIBLE);
    } else if (course.getStatus() == 0) {
      mInputCloseTextView.setText("直播课程互动环节尚未开始");
    } else {
      mInputCloseTextView.setText("讲师暂时禁言");
      mInputCloseWrapperView.setVisibility(View.GONE);
      mInputWrapperView.setVisibility(View.VISIBLE);
    }

    // Computed after the status branch, so it overrides the wrapper visibility set in the else
    // branch above.
    boolean canTalk = canTalk(course, courseMember);

    mInputCloseWrapperView.setVisibility(canTalk ? View.GONE : View.VISIBLE);
    mInputWrapperView.setVisibility(!canTalk ? View.GONE : View.VISIBLE);

    // The adapter gets its flags before the full refresh so every row binds with them.
    mChatAdapter.setShowTeacher(showTeacher);
    mChatAdapter.setCourse(course);
    mChatAdapter.isTeacher(isTeacher(courseMember));
    mChatAdapter.notifyDataSetChanged();
  }

  @Override
  public void setMessages(List<IMMessage> data, int scrollPosition, boolean isDestory) {
    mChatAdapter.setDataCollection(data);
    mChatAdapter.notifyDataSetChanged();
    // 滑动到指定位置
    if (scrollPosition > 0) {
      if (ViewCompat.isSlideToBottom(mChatRecyclerView, 3)) {
        move2Bottom();
      } else {
        mLinearLayoutManager.scrollToPosition(scrollPosition);
      }
    }
  }

  @Override
  public void setMessages(List<IMMessage> data) {
    mChatAdapter.setDataCollection(data);
    mChatAdapter.notifyDataSetChanged();
  }

  @Override
  public void setTalkStatus(boolean canTalk) {
    if (!canTalk) {
      ImeUtil.hideSoftkeyboard(getActivity());
    }
    mInputCloseWrapperView.setVisibility(canTalk ? View.GONE : View.VISIBLE);
    mInputWrapperView.setVisibility(!canTalk ? View.GONE : View.VISIBLE);
  }

  @Override
  public void onPayCancel() {
    Toast.show(getContext(), "支付已取消！");
  }

  @Override
  public void setPreviewImages(List<String> images, String curImage) {
    ImagePreviewDialog.newBuilder()
        .images(images)
        .curPositionUrl(curImage)
        .show(getActivity());
  }

  /**
   * Counts only ROLE_TEACHER, not admins, unlike the role checks that choose the input layout.
   */
  private boolean isTeacher(CourseMember member) {
    return !CourseMember.isNull(member) && member.getRole() == CourseMember.ROLE_TEACHER;
  }

  /**
   * A null member can never talk and a teacher always can. Anyone else, admins included, may talk
   * only when the course talk status is 1; a null talk status counts as 0.
   */
  private boolean canTalk(Course course, CourseMember courseMember) {
    if (CourseMember.isNull(courseMember)) {
      return false;
    }

    if (courseMember.getRole() == CourseMember.ROLE_TEACHER) {
      return true;
    }
    return Optional.fromNullable(course.getTalkStatus()).or(0) == 1;
  }

  @Override
  public void addMessages(List<IMMessage> messages) {
    boolean toBottom = ViewCompat.isSlideToBottom(mChatRecyclerView);
    mChatAdapter.addDataCollection(messages);
    mChatAdapter.notifyDataSetChanged();
    if (toBottom) {
      move2Bottom();
    }
  }

  @Override
  public void playTheVoice(IMMessage message) {
    int position = mChatAdapter.getPosition(message);
    // 不存在的消息
    if (position < 0) {
      return;
    }
    View itemView = mLinearLayoutManager.findViewByPosition(position);
    RecycleViewAdapter.ItemViewHolder viewHolder = null;
    if (itemView != null) {
      viewHolder = (RecycleViewAdapter.ItemViewHolder) mChatRecyclerView.getChildViewHolder(itemView);
    }
    mChatAdapter.playVoice(message, viewHolder);
  }

  /**
   * The share URL joins the base URL with the course id: id 42 gives "<base>/squirrel/course/42".
   * Nothing happens until the presenter has a course.
   */
  public void showShare() {
    Course course = mChatPresenter.getCourse();
    if (course == null) {
      return;
    }
    if (mShareBoard == null) {
      mShareBoard = new ShareBoard(getActivity());
      String courseShareUrl = String
          .format(Locale.getDefault(), "%s/squirrel/course/%d", Constant.MOBILE_BASE_URL,
              course.getId());
      mShareBoard.setContent(courseShareUrl, course.getName(), //
          course.getDesc(), course.getImage());
    }
    mShareBoard.show();
  }

  /**
   * An empty adapter is skipped because index -1 would be invalid; offset 0 puts the last item's
   * top at the top of the list.
   */
  public void move2Bottom() {
    if (mChatAdapter.getItemCount() > 0) {
      mLinearLayoutManager.scrollToPositionWithOffset(mChatAdapter.getItemCount() - 1, 0);
    }
  }

  /**
   * Recomputes where the currently playing voice message is. getPlayingPosition returns -1 when
   * nothing plays or the message is visible, so the button appears only when the playing message
   * has scrolled off screen, and the tag keeps the target for onClick.
   */
  private RecyclerView.OnScrollListener scrollChangeListener = new RecyclerView.OnScrollListener() {
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
      super.onScrolled(recyclerView, dx, dy);

      if (mVoicePlayer == null) {
        return;
      }
      IMMessage curentMessage = mVoicePlayer.getCurentMessage();
      int position = getPlayingPosition(curentMessage);
      mToPlayingVoiceBtn.setTag(R.id.tag_voice_playing_position, position);
      if (position >= 0) {
        mToPlayingVoiceBtn.setVisibility(View.VISIBLE);
      } else {
        mToPlayingVoiceBtn.setVisibility(View.GONE);
      }
    }
  };

  @OnClick({
      R.id.action_select_btn,
      R.id.send_msg_btn,
      R.id.input_to_voice_btn,
      R.id.question_layout,
      R.id.to_playing_voice_btn
  })
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.to_playing_voice_btn:
        // The tag is written by onScrolled, onVoiceStart and onVoiceEnd; -1 means there is nothing
        // to jump to.
        Integer position = (Integer) view.getTag(R.id.tag_voice_playing_position);
        if (position < 0) {
          return;
        } else {
          mLinearLayoutManager.scrollToPositionWithOffset(position, 0);
        }
        break;

      case R.id.question_layout:
        CourseExamActivity.start(getActivity(), mChatPresenter.getCourse()
            .getName(), mChatPresenter.getCourseQuestions());
        break;

      case R.id.send_msg_btn:
        // Only non-empty text is sent. Clearing the field also fires the text watcher, which
        // restores the action button for teachers and admins.
        String message = mMessageEditText.getText()
            .toString();
        if (!TextUtils.isEmpty(message)) {
          mChatPresenter.sendMessage(message);
          mMessageEditText.setText("");
        }
        break;

      case R.id.action_select_btn:
        // Toggles the action panel, and hides the keyboard before showing it so the two do not
        // overlap.
        if (getTeacherInputView().isActionShow()) {
          getTeacherInputView().hideAll();
        } else {
          ImeUtil.hideSoftkeyboard(getActivity());
          getTeacherInputView().showActions();
        }
        break;

      case R.id.input_to_voice_btn:
        // Switches to voice input and scrolls to the newest message.
        ImeUtil.hideSoftkeyboard(getActivity());
        getTeacherInputView().resetVoiceInput();
        move2Bottom();
        break;

      case R.id.toolbar_share_btn:
        showShare();
        break;

      default:
        break;
    }
  }

  /**
   * The height difference is not used; the list is kept pinned to the bottom only when ViewCompat
   * reports it already near the bottom.
   */
  public void onKeyboardChanged(int heightDifference) {
    if (ViewCompat.isSlideToBottom(mChatRecyclerView, 3)) {
      move2Bottom();
    }
  }

  /**
   * Built on first use from the teacher view stub, sharing this view's PageData and VoicePlayer;
   * its events come back through TeacherInputListener.
   */
  private TeacherInputView getTeacherInputView() {
    if (mTeacherInputView == null) {
      mTeacherInputView = new TeacherInputView(mPageData, mTeacherViewStub, mVoicePlayer);
      mTeacherInputView.setOnTeacherInputListener(new TeacherInputListener());
    }
    return mTeacherInputView;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // When the panel was never built in this view, the result is not forwarded, rather than
    // building a panel just for it.
    if (mTeacherInputView == null) {
      return;
    }
    getTeacherInputView().onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onVoiceRead(IMMessage message) {
    mChatPresenter.saveRead(message);
  }

  @Override
  public void onVoiceCompleted(IMMessage message) {
    mChatPresenter.toPlayNextVoice(mChatAdapter.getData(), message);
  }

  @Override
  public void onImagePreview(IMMessage message) {
    String showUrl = Optional.fromNullable(message.getLocalUri())
        .or(message.getContent());
    mChatPresenter.previewImages(mChatAdapter.getData(), showUrl);

  }

  @Override
  public boolean onReply(View clickView, int viewType, IMMessage message) {
    CourseMember courseMember = mChatPresenter.getCourseMember();
    if (!CourseMember.isNull(courseMember)
        && courseMember.getRole() == CourseMember.ROLE_TEACHER
        && 11 == viewType) {
      getTeacherInputView().showReply(clickView.findViewById(R.id.content_text_view), message);
    }
    return false;
  }

  @Override
  public void onRetry(IMMessage message) {
    TipDialog.Builder.newInstance(getContext())
        .setMessage("重新发送消息？")
        .setPositiveButton("确定", view -> mChatPresenter.retryMessage(message))
        .setNegativeButton("取消")
        .show();
  }

  /**
   * Relays events from the teacher input panel to the presenter, or back into this fragment's
   * views.
   */
  private class TeacherInputListener implements TeacherInputView.OnTeacherInputListener {

    @Override
    public void sendPictureMessage(String uri) {
      mChatPresenter.sendPictureMessage(uri);
    }

    @Override
    public void sendVideoMessage(String videoPath) {
      mChatPresenter.sendVideoMessage(videoPath);
    }

    @Override
    public void sendVoiceMessage(IMMessage message, String id, Long time) {
      mChatPresenter.sendMessage(message, id, time);
    }

    @Override
    public void setInputWrapperVisible(int visible) {
      mInputWrapperView.setVisibility(visible);
    }

    @Override
    public void showRecordError(String string) {
      Toast.show(getContext(), string);
    }
  }

  /**
   * Returns true only when an open teacher panel consumed the press; otherwise the caller handles
   * back itself.
   */
  public boolean onBackPressed() {
    if (mTeacherInputView != null && mTeacherInputView.isShow()) {
      mTeacherInputView.onBackPressed();
      return true;
    }
    return false;
  }

  @Override
  public void onVoiceStart(@Nullable IMMessage message) {
    int position = getPlayingPosition(message);
    mToPlayingVoiceBtn.setTag(R.id.tag_voice_playing_position, position);
    if (position >= 0) {
      mToPlayingVoiceBtn.setVisibility(View.VISIBLE);
    } else {
      mToPlayingVoiceBtn.setVisibility(View.GONE);
    }
  }

  /**
   * Gives -1 for a null message, a message missing from the adapter, or one inside the visible
   * range. With rows 5 to 12 visible, a message at 20 returns 20 and one at 8 returns -1.
   */
  private int getPlayingPosition(@Nullable IMMessage message) {
    if (message == null) {
      return -1;
    }
    int position = mChatAdapter.getPosition(message);
    if (position < 0) {
      return -1;
    }

    int firstVisibleItemPosition = mLinearLayoutManager.findFirstVisibleItemPosition();
    int lastVisibleItemPosition = mLinearLayoutManager.findLastVisibleItemPosition();
    if (position >= firstVisibleItemPosition && position <= lastVisibleItemPosition) {
      return -1;
    }
    return position;
  }

  @Override
  public void onVoiceEnd(@Nullable IMMessage message) {
    mToPlayingVoiceBtn.setVisibility(View.GONE);
    mToPlayingVoiceBtn.setTag(R.id.tag_voice_playing_position, -1);
  }

  public void move2Top() {
    mLinearLayoutManager.scrollToPosition(0);
  }

  /**
   * Delegates to the presenter, which decides which messages remain in the list.
   */
  public void teachFilter(boolean onlyTeacher) {
    mChatPresenter.teachFilter(onlyTeacher);
  }

  public boolean isOnlyTeacher() {
    return mChatPresenter.isOnlyTeacher();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (mVoicePlayer != null) {
      mVoicePlayer.release();
      mVoicePlayer = null;
    }
    // 保存当前的位置
    mChatPresenter.savePosition(mLinearLayoutManager.findFirstVisibleItemPosition());
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    mTeacherInputView = null;
    unbinder.unbind();
  }

  /**
   * Fragment切换数据
   */
  static class PageData implements java.io.Serializable {

    File cameraFile;
    boolean isRecording;

    void resetRecordData() {
      isRecording = false;
    }

    void stopRecordData() {
      isRecording = false;
    }

    void startRecordData() {
      isRecording = true;
    }

  }
}
