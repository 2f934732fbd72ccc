/*
 * Binds a chat message list to views for a live course room, choosing one row layout per sender
 * role and message kind. When the teacher header is on, an extra course-instructor row sits at
 * position 0 and every message position is shifted by one. getItemViewType classifies each row,
 * getItemLayout maps the class to a layout, and onBindData dispatches to the bind method for text,
 * image, voice or video, then adds shared timestamp, retry and nickname handling. Voice rows share
 * one VoicePlayer: lastMessage and lastHolder track the playing item, and the callback updates
 * whichever recycled holder still shows it.
 */
package com.norvatec.college.ui.chat;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvatec.college.R;
import com.norvatec.college.data.bean.Course;
import com.norvatec.college.data.bean.CourseMember;
import com.norvatec.college.data.bean.IMMessage;
import com.norvatec.college.data.bean.User;
import com.norvatec.college.ui.RecycleViewAdapter;
import com.norvatec.college.ui.VideoPlayActivity;
import app.util.DateUtils;
import com.norvatec.college.utils.FileUtil;
import com.norvatec.college.utils.ImageUtils;
import app.file.LogUtils;
import com.norvatec.college.utils.google.Optional;
import com.norvatec.college.utils.image.ImageHelper;
import com.norvatec.college.utils.voice.VoicePlayer;
import com.norvatec.college.widget.MoreTextView;
import com.norvatec.college.widget.SeekBar;

public class ChatAdapter extends RecycleViewAdapter<IMMessage> {
    /**
     * Controls only whether unread voice rows show the unread marker: when true, unread voice
     * messages show neither the marker nor the read icon.
     */
    private boolean isTeacher = false;

    @Override
    public int getItemLayout(int viewType) {
        // Any type without a case, including TYPE_TEACHER_OTHER (-1) and TYPE_USER_TXT from
        // unknown admin kinds, falls back to the teacher text layout.
        switch (viewType) {
            case TYPE_TEACHER_IMAGE:
                return R.layout.item_live_room_from_teacher_image;
            case TYPE_TEACHER_TXT:
                return R.layout.item_live_room_from_teacher_txt;
            case TYPE_TEACHER_VOICE:
                return R.layout.item_live_room_from_teacher_voice;
            case TYPE_ADMIN_TXT:
                return R.layout.item_live_room_from_admin_txt;
            case TYPE_USER_TXT:
                return R.layout.item_live_room_from_user_txt;
            case TYPE_TEACHER_VIDEO:
                return R.layout.item_live_room_from_teacher_video;
            case TYPE_ADMIN_VIDEO:
                return R.layout.item_live_room_from_admin_video;
            case TYPE_ADMIN_IMAGE:
                return R.layout.item_live_room_from_admin_image;
            case TYPE_ADMIN_VOICE:
                return R.layout.item_live_room_from_admin_voice;
            case TYPE_TEACHER_INFO:
                return R.layout.item_live_room_teacher;
        }
        return R.layout.item_live_room_from_teacher_txt;
    }

    @Override
    public int getItemViewType(int position) {
        // The header row has no message behind it, so it must be classified before getItem, which
        // returns null for position 0.
        if (showTeacher && position == 0) {
            return TYPE_TEACHER_INFO;
        }
        IMMessage imMessage = getItem(position);
        // A message without a course member gets -1, the same value as TYPE_TEACHER_OTHER, so it
        // binds no content and gets the default text layout.
        if (imMessage.getCourseMember() == null) {
            return -1;
        }
        // role 1: teacher, 2: user, 99: admin; message type 1: text, 2: image, 3: voice, 4: video
        int role = imMessage.getCourseMember().getRole();
        switch (role) {
            // Students always get the user text row regardless of message type, so a student image
            // or voice message is shown as text.
            case CourseMember.ROLE_STUDENT:
                return TYPE_USER_TXT;
            case CourseMember.ROLE_TEACHER:
                if (imMessage.getMessageType() == 1) {
                    return TYPE_TEACHER_TXT;
                } else if (imMessage.getMessageType() == 2) {
                    return TYPE_TEACHER_IMAGE;
                } else if (imMessage.getMessageType() == 3) {
                    return TYPE_TEACHER_VOICE;
                } else if (imMessage.getMessageType() == 4) {
                    return TYPE_TEACHER_VIDEO;
                }
                return TYPE_TEACHER_OTHER;
            case CourseMember.ROLE_ADMIN:
                if (imMessage.getMessageType() == 1) {
                    return TYPE_ADMIN_TXT;
                } else if (imMessage.getMessageType() == 2) {
                    return TYPE_ADMIN_IMAGE;
                } else if (imMessage.getMessageType() == 3) {
                    return TYPE_ADMIN_VOICE;
                } else if (imMessage.getMessageType() == 4) {
                    return TYPE_ADMIN_VIDEO;
                }
                // Admin messages of an unknown kind fall back to the user text row rather than to
                // TYPE_TEACHER_OTHER.
                return TYPE_USER_TXT;
            default:
                return TYPE_TEACHER_OTHER;
        }
    }

    /**
     * Player supplied through the constructor and shared by every voice row; only one message
     * plays at a time.
     */
    private VoicePlayer mMediaPlayer;
    /**
     * Message currently prepared for playback, compared by reference (==) against row tags; null
     * when nothing plays.
     */
    private IMMessage lastMessage;
    /**
     * Holder that last showed lastMessage; rebinding the playing message replaces it, so callbacks
     * update the row that is on screen.
     */
    private ItemViewHolder lastHolder;
    private OnMessageListener onMessageListener;
    /**
     * When true, an instructor header occupies adapter position 0, and getItemCount, getItem and
     * getPosition all add or subtract one.
     */
    private boolean showTeacher = false;
    private Course mCourse;
    /**
     * Remembers that the instructor description was expanded, so rebinding the header keeps it
     * fully open.
     */
    private boolean expend = false;

    /**
     * The header row reads the instructor and description from this course; until it is set,
     * bindTeacher leaves the header unbound.
     */
    public void setCourse(Course course) {
        mCourse = course;
    }

    public ChatAdapter(VoicePlayer mediaPlayer) {
        mMediaPlayer = mediaPlayer;
    }

    @Override
    public int getItemCount() {
        // Example: five messages with the header on gives six rows.
        int size = getData().size();
        return showTeacher ? size + 1 : size;
    }

    @Override
    public IMMessage getItem(int position) {
        // Example: with the header on, position 3 reads data index 2, and position 0 returns null
        // for the header.
        if (showTeacher) {
            if (position == 0) {
                return null;
            } else {
                position = position - 1;
            }
        }
        return getData().get(position);
    }

    @Override
    protected boolean onBindData(ItemViewHolder holder, int position) {
        int type = getItemViewType(position);
        IMMessage imMessage = getItem(position);
        boolean isMessage = true;
        switch (type) {
            case TYPE_USER_TXT:
            case TYPE_ADMIN_TXT:
            case TYPE_TEACHER_TXT: {
                bindText(type, holder, imMessage);
                break;
            }
            case TYPE_TEACHER_IMAGE:
            case TYPE_ADMIN_IMAGE: {
                bindImage(holder, imMessage);
                break;
            }
            case TYPE_TEACHER_VOICE:
            case TYPE_ADMIN_VOICE: {
                isMessage = false;
                bindVoice(holder, imMessage);
                break;
            }
            case TYPE_TEACHER_VIDEO:
            case TYPE_ADMIN_VIDEO: {
                bindVideo(holder, imMessage);
                break;
            }
            case TYPE_TEACHER_INFO: {
                isMessage = false;
                bindTeacher(holder);
            }
            case TYPE_TEACHER_OTHER:
                isMessage = false;
            default:
                break;
        }
        // The header row has no timestamp, retry button or message, so the shared message
        // decoration is skipped for it.
        if (type != TYPE_TEACHER_INFO) {

            TextView timestampTextView = (TextView) holder.findViewById(R.id.timestamp_text_view);
            // The first row always shows its time. Later rows hide it only when the previous item
            // is a message whose time DateUtils judges close enough, so the first message under
            // the header (previous item null) always shows it.
            if (position == 0) {
                timestampTextView.setText(DateUtils.getIMTimestampString(imMessage.getAddTime()));
                timestampTextView.setVisibility(View.VISIBLE);
            } else {
                IMMessage lastImMessage = getItem(position - 1);
                if (lastImMessage != null &&
                        DateUtils.isCloseEnough(imMessage.getAddTime().getTime(),
                                lastImMessage.getAddTime().getTime())) {
                    timestampTextView.setVisibility(View.GONE);
                } else {
                    timestampTextView.setText(DateUtils.getIMTimestampString(imMessage.getAddTime()));
                    timestampTextView.setVisibility(View.VISIBLE);
                }
            }
            View sendErrorBtn = holder.findViewById(R.id.send_error_btn);
            // -2: send failed, -1: still sending (treated as failed after 30 seconds)
            int status = Optional.fromNullable(imMessage.getStatus()).or(0);
            // Example: a status of -1 added 40 seconds ago gives 40000 > 30000, so the retry
            // button shows; at 20 seconds it stays hidden. The check runs only at bind time, so
            // the button appears only after the row is bound again.
            if (status == -2
                    || (status == -1 && System.currentTimeMillis() - imMessage.getAddTime().getTime() > 30000L)) {
                sendErrorBtn.setVisibility(View.VISIBLE);
                // The listener is read when the button is tapped, so one set after binding is
                // still used.
                sendErrorBtn.setOnClickListener(v -> {
                    if (onMessageListener != null) {
                        onMessageListener.onRetry(imMessage);
                    }
                });
            } else {
                sendErrorBtn.setVisibility(View.GONE);
            }
        }
        TextView nickNameTxtView = (TextView) holder.findViewById(R.id.nickname_text_view);
        // Only layouts that contain a nickname view are touched. Header and member-less rows leave
        // the view as it was.
        if (nickNameTxtView != null) {
            if (imMessage != null && imMessage.getCourseMember() != null) {
                User user = imMessage.getCourseMember().getSquirrelMember();
                if (user != null) {
                    nickNameTxtView.setVisibility(View.VISIBLE);
                    nickNameTxtView.setText(user.getRealName());
                } else {
                    nickNameTxtView.setVisibility(View.GONE);
                }
            }
        }
        return isMessage;
    }

    /**
     * Plays the local file when one exists, otherwise the remote content. The preview prefers a
     * cached thumbnail found by the message MD5 and otherwise appends a frame query to the content
     * URL.
     */
    private void bindVideo(ItemViewHolder holder, IMMessage imMessage) {
        ImageView photoImageView = (ImageView) holder.findViewById(R.id.avatar_image_view);
        ImageView contentImageView = (ImageView) holder.findViewById(R.id.content_image_view);
        View playBtn = holder.findViewById(R.id.video_play_btn);
        // Assumes a course member and its user are present; getItemViewType only routes messages
        // with a member here.
        User user = imMessage.getCourseMember().getSquirrelMember();
        ImageHelper.load(user.getAvatar()).placeholder(user.getRealName()).circleCrop().into(photoImageView);
        String videoUri = Optional.fromNullable(imMessage.getLocalUri()).or(imMessage.getContent());
        String thumbnailUrl = imMessage.getContent() + "?vframe/jpg/offset/1";
        ImageHelper.load(Optional.fromNullable(ImageUtils.getVideoThumbnailPathByMD5(imMessage.getMd5())).or(thumbnailUrl)).into(contentImageView);
        // The URI is captured at bind time, so a recycled row plays the message it was last bound
        // to.
        playBtn.setOnClickListener(v -> VideoPlayActivity.start(v.getContext(), videoUri));
    }

    /**
     * The view type is passed through to onReply so the listener knows which row kind was clicked;
     * a plain click and a long click both call the same reply hook.
     */
    private void bindText(int type, ItemViewHolder holder, IMMessage imMessage) {
        User user = imMessage.getCourseMember().getSquirrelMember();
        ImageView photoImageView = (ImageView) holder.findViewById(R.id.avatar_image_view);
        TextView contentTxtView = (TextView) holder.findViewById(R.id.content_text_view);
        ImageHelper.load(user.getAvatar()).circleCrop().placeholder(user.getRealName()).into(photoImageView);
        contentTxtView.setText(imMessage.getContent());
        // onMessageListener is not null-checked here, so a listener must be set before text rows
        // can be clicked.
        contentTxtView.setOnLongClickListener(v -> onMessageListener.onReply(v, type, imMessage));
        contentTxtView.setOnClickListener(v -> onMessageListener.onReply(v, type, imMessage));
    }

    /**
     * Sets up a voice row from the message and, when this message is the one playing, restores the
     * playing state on the freshly bound holder.
     */
    private void bindVoice(ItemViewHolder holder, IMMessage imMessage) {
        ImageView photoImageView = (ImageView) holder.findViewById(R.id.avatar_image_view);
        TextView voiceLenghTxtView = (TextView) holder.findViewById(R.id.voice_len_text_view);
        TextView playPuaseTxtView = (TextView) holder.findViewById(R.id.voice_play_or_pause_btn);
        View loadView = holder.findViewById(R.id.voice_loading_view);
        SeekBar voiceSeekBar = (SeekBar) holder.findViewById(R.id.voice_seekBar);
        TextView replyContent = (TextView) holder.findViewById(R.id.reply_content_text_view);
        View replyDivide = holder.findViewById(R.id.content_divide_view);
        ImageView statusImageView = (ImageView) holder.findViewById(R.id.status_image_view);
        View statusUnReadView = holder.findViewById(R.id.status_unread_view);

        User user = imMessage.getCourseMember().getSquirrelMember();
        ImageHelper.load(user.getAvatar()).circleCrop().placeholder(user.getRealName()).into(photoImageView);
        voiceLenghTxtView.setText(DateUtils.millis2MMss(imMessage.getAudioLength()));
        // The convertView tag lets player callbacks detect that this holder has been recycled for
        // a different message before they change its views.
        holder.getConvertView().setTag(R.id.live_room_voice_message, imMessage);

        loadView.setVisibility(View.GONE);
        playPuaseTxtView.setVisibility(View.VISIBLE);
        // The shared click listener reads the message and holder from these tags instead of
        // capturing them, so one listener instance serves every voice row.
        playPuaseTxtView.setTag(R.id.live_room_voice_message, imMessage);
        playPuaseTxtView.setTag(R.id.live_room_voice_holder, holder);
        playPuaseTxtView.setOnClickListener(mVoicePlayerClick);
        // The bar maximum starts at the stored audio length; onVoiceStart replaces it with the
        // length the player reports.
        voiceSeekBar.setMaxValue(imMessage.getAudioLength());
        // A recycled or rebound row for the playing message shows the running animation, the pause
        // icon and an enabled seek bar, and becomes lastHolder with the callback attached again.
        if (lastMessage != null && lastMessage == imMessage) {
            statusImageView.setVisibility(View.VISIBLE);
            statusUnReadView.setVisibility(View.GONE);
            Drawable drawable = statusImageView.getDrawable();
            AnimationDrawable animationDrawable;
            // Reuses an animation already on the view; otherwise it loads the playing drawable
            // resource and casts it, which assumes that resource is an AnimationDrawable.
            if (drawable != null && drawable instanceof AnimationDrawable) {
                animationDrawable = ((AnimationDrawable) drawable);
            } else {
                statusImageView.setImageResource(R.drawable.drawable_live_room_voice_playing);
                animationDrawable = (AnimationDrawable) statusImageView.getDrawable();
            }
            if (!animationDrawable.isRunning()) {
                animationDrawable.start();
            }
            lastHolder = holder;
            mMediaPlayer.setCallback(callback);
            playPuaseTxtView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.img_live_room_voice_pause, 0);
            voiceSeekBar.setEnabled(true);
        } else {
            playPuaseTxtView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.img_live_room_voice_play, 0);
            voiceSeekBar.setEnabled(false);

            // 1: read, 0: not read yet
            Integer status = Optional.fromNullable(imMessage.getStatus()).or(0);
            // Read messages show the read icon, unread ones show the unread marker only for
            // non-teacher viewers, and any other status shows neither.
            if (status == 1) {
                statusImageView.setVisibility(View.VISIBLE);
                statusImageView.setImageResource(R.drawable.img_live_room_readed);
                statusUnReadView.setVisibility(View.GONE);
            } else if (status == 0) {
                if (!isTeacher) {
                    statusImageView.setVisibility(View.GONE);
                    statusUnReadView.setVisibility(View.VISIBLE);
                } else {
                    statusImageView.setVisibility(View.GONE);
                    statusUnReadView.setVisibility(View.GONE);
                }
            } else {
                statusImageView.setVisibility(View.GONE);
                statusUnReadView.setVisibility(View.GONE);
            }
        }

        // Seeking always goes to the shared player, whichever row is dragged; the bar is disabled
        // on rows that are not playing.
        voiceSeekBar.setOnSeekChangeListener(new SeekBar.OnSeekChangeListener() {
            @Override
            public String getText(SeekBar seekBar, long progress) {
                return DateUtils.millis2MMss(progress);
            }

            @Override
            public void onSeekTo(SeekBar seekBar, long progress) {
                mMediaPlayer.seekTo(progress);
            }
        });

        // The reply quote and its divider are shown or hidden together, depending on whether the
        // message replies to another one.
        int visibility = View.GONE;
        if (imMessage.getReplyImMessage() != null) {
            replyContent.setText(imMessage.getReplyImMessage().getContent());
            visibility = View.VISIBLE;
        }
        replyContent.setVisibility(visibility);
        replyDivide.setVisibility(visibility);
    }

    /**
     * Tapping the playing message stops it, and onVoiceStop then resets its row. Tapping another
     * message prepares and starts it; messages with empty content are ignored.
     */
    private View.OnClickListener mVoicePlayerClick = v -> {
        Object objMsg = v.getTag(R.id.live_room_voice_message);
        Object objHolder = v.getTag(R.id.live_room_voice_holder);
        if (objMsg != null && objMsg instanceof IMMessage) {
            IMMessage msg = (IMMessage) objMsg;
            if (TextUtils.isEmpty(msg.getContent())) {
                return;
            }
            if (msg == lastMessage) {
                mMediaPlayer.stop();
            } else {
                // lastMessage and lastHolder are set before start so that the start and
                // onVoiceStart callbacks find the row to update.
                mMediaPlayer.prepare(msg);
                lastMessage = msg;
                lastHolder = (ItemViewHolder) objHolder;
                mMediaPlayer.setCallback(this.callback);
                mMediaPlayer.start();
            }
        }
    };


    /**
     * Shows the local image when there is one, otherwise the content URL; tapping it asks the
     * listener, which must be set, for a preview.
     */
    private void bindImage(ItemViewHolder holder, IMMessage imMessage) {
        ImageView photoImageView = (ImageView) holder.findViewById(R.id.avatar_image_view);
        ImageView contentImageView = (ImageView) holder.findViewById(R.id.content_image_view);
        User user = imMessage.getCourseMember().getSquirrelMember();
        ImageHelper.load(user.getAvatar()).circleCrop().placeholder(user.getRealName()).into(photoImageView);
        ImageHelper.load(Optional.fromNullable(imMessage.getLocalUri()).or(imMessage.getContent())).into(contentImageView);
        contentImageView.setOnClickListener(view -> onMessageListener.onImagePreview(imMessage));
    }

    /**
     * Fills the header from the course instructor. Until setCourse is called, the header views
     * keep whatever they showed before.
     */
    private void bindTeacher(ItemViewHolder holder) {
        if (mCourse == null) {
            return;
        }
        ImageView photoImageView = (ImageView) holder.findViewById(R.id.avatar_image_view);
        TextView teacherNameTxtView = (TextView) holder.findViewById(R.id.user_name_tv);
        TextView teacherTagTxtView = (TextView) holder.findViewById(R.id.user_tag_text_view);
        MoreTextView moreTextView = (MoreTextView) holder.findViewById(R.id.user_desc_text_view);
        User instructor = mCourse.getInstructor();
        ImageHelper.load(instructor.getAvatar()).circleCrop().placeholder(instructor.getRealName()).into(photoImageView);
        teacherNameTxtView.setText(instructor.getRealName());
        setTagsOrHide(teacherTagTxtView, instructor);
        moreTextView.setAppendMoreEnable(true);
        showMore(moreTextView, mCourse.getDesc());
    }

    /**
     * Starts at three lines with a more link unless already expanded. Tapping the link expands to
     * unlimited lines, hides the link and stores the choice in expend.
     */
    private void showMore(MoreTextView teacherDescTxtView, String desc) {
        teacherDescTxtView.setMoreText("展开全部...");
        if (expend) {
            teacherDescTxtView.setMaxLines(Integer.MAX_VALUE);
            teacherDescTxtView.setAppendMoreEnable(false);
        } else {
            teacherDescTxtView.setMaxLines(3);
            teacherDescTxtView.setAppendMoreEnable(true);
        }
        teacherDescTxtView.setText(desc);
        teacherDescTxtView.setShowLine(2);
        teacherDescTxtView.setOnSpanClickListener(view -> {
            expend = true;
            teacherDescTxtView.setAppendMoreEnable(false);
            teacherDescTxtView.setMaxLines(Integer.MAX_VALUE);
            teacherDescTxtView.setText(desc);
        });
    }

    /**
     * Example: tags "a,b" and title "T" give "a,b,T", shown as "a | b | T". Title alone is shown
     * as is, and with both empty the view is hidden.
     */
    private void setTagsOrHide(TextView teacherTagTxtView, User instructor) {
        StringBuilder tagStringBuilder = new StringBuilder();
        String title = Optional.fromNullable(instructor.getTitle()).or("");
        String tags = Optional.fromNullable(instructor.getTags()).or("");
        if (TextUtils.isEmpty(tags)) {
            tagStringBuilder.append(title);
        } else {
            tagStringBuilder.append(tags);
            if (!TextUtils.isEmpty(title)) {
                tagStringBuilder.append(",");
                tagStringBuilder.append(title);
            }
        }
        if (TextUtils.isEmpty(tagStringBuilder)) {
            teacherTagTxtView.setVisibility(View.GONE);
        } else {
            teacherTagTxtView.setVisibility(View.VISIBLE);
            teacherTagTxtView.setText(tagStringBuilder.toString().replace(",", " | "));
        }
    }

    /**
     * Every callback works through lastMessage and lastHolder and checks the holder tag, because
     * the holder may now show a different message after scrolling.
     */
    private VoicePlayer.VoicePlayCallback callback = new VoicePlayer.VoicePlayCallback() {
        @Override
        public void start() {
            // Swaps the play button for the loading view while the player prepares.
            if (lastHolder == null) {
                return;
            }
            TextView voiceTxtView = (TextView) lastHolder.findViewById(R.id.voice_play_or_pause_btn);
            View loadView = lastHolder.findViewById(R.id.voice_loading_view);
            voiceTxtView.setVisibility(View.INVISIBLE);
            loadView.setVisibility(View.VISIBLE);

        }

        @Override
        public void onVoiceStart(long total) {
            // The read notice is sent even when the row is off screen or recycled; only the view
            // updates are skipped.
            if (lastMessage != null && onMessageListener != null) {
                onMessageListener.onVoiceRead(lastMessage);
            }
            if (lastHolder == null) {
                return;
            }
            IMMessage imMessage = (IMMessage) lastHolder.getConvertView().getTag(R.id.live_room_voice_message);
            if (imMessage == null || imMessage != lastMessage) {
                return;
            }
            SeekBar voiceSeekBar = (SeekBar) lastHolder.findViewById(R.id.voice_seekBar);
            ImageView statusImageView = (ImageView) lastHolder.findViewById(R.id.status_image_view);
            View statusUnReadView = lastHolder.findViewById(R.id.status_unread_view);
            TextView voiceTxtView = (TextView) lastHolder.findViewById(R.id.voice_play_or_pause_btn);
            View loadView = lastHolder.findViewById(R.id.voice_loading_view);

            loadView.setVisibility(View.GONE);
            voiceSeekBar.setEnabled(true);
            // Uses the duration reported by the player as the bar maximum, replacing the stored
            // audio length set at bind time.
            voiceSeekBar.setMaxValue(total);
            voiceTxtView.setVisibility(View.VISIBLE);
            voiceTxtView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.img_live_room_voice_pause, 0);

            statusImageView.setVisibility(View.VISIBLE);
            statusUnReadView.setVisibility(View.GONE);
            statusImageView.setImageResource(R.drawable.drawable_live_room_voice_playing);
            AnimationDrawable animationDrawable = (AnimationDrawable) statusImageView.getDrawable();
            animationDrawable.start();
        }

        @Override
        public void onVoicePlaying(long progress) {
            // Only the bar of the playing row moves; progress for a recycled or missing holder is
            // dropped.
            if (lastHolder == null || lastMessage == null) {
                return;
            }
            IMMessage imMessage = (IMMessage) lastHolder.getConvertView().getTag(R.id.live_room_voice_message);
            if (imMessage == null || imMessage != lastMessage) {
                return;
            }
            SeekBar voiceSeekBar = (SeekBar) lastHolder.findViewById(R.id.voice_seekBar);
            voiceSeekBar.setProgressValue(progress);
        }

        @Override
        public void onVoiceStop(boolean completed) {
            LogUtils.d("onVoiceStop");
            if (lastMessage == null) {
                return;
            }
            IMMessage imMessage = lastMessage;
            if (lastHolder != null) {
                imMessage = (IMMessage) lastHolder.getConvertView().getTag(R.id.live_room_voice_message);
                // The holder now shows another message, so its views are left alone and only the
                // playback state and the listener are updated.
                if (imMessage == null || imMessage != lastMessage) {
                    imMessage = lastMessage;
                    lastMessage = null;
                    mMediaPlayer.setCallback(null);
                    imMessage.setStatus(1);
                    if (completed && onMessageListener != null) {
                        onMessageListener.onVoiceCompleted(imMessage);
                    }
                    return;
                }
                SeekBar voiceSeekBar = (SeekBar) lastHolder.findViewById(R.id.voice_seekBar);
                ImageView statusImageView = (ImageView) lastHolder.findViewById(R.id.status_image_view);
                TextView voiceTxtView = (TextView) lastHolder.findViewById(R.id.voice_play_or_pause_btn);
                View loadView = lastHolder.findViewById(R.id.voice_loading_view);

                // Resets the row to its idle look: seek bar off, play icon, and read icon instead
                // of the animation.
                voiceSeekBar.setEnabled(false);

                loadView.setVisibility(View.GONE);
                voiceTxtView.setVisibility(View.VISIBLE);
                voiceTxtView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.img_live_room_voice_play, 0);

                statusImageView.setVisibility(View.VISIBLE);
                statusImageView.setImageResource(R.drawable.img_live_room_readed);
            }
            lastMessage = null;
            mMediaPlayer.setCallback(null);

            imMessage.setStatus(1);
            if (completed && onMessageListener != null) {
                onMessageListener.onVoiceCompleted(imMessage);
            }
        }
    };

    /**
     * Starts playback from outside the adapter, the same way a tap does. The holder may be null,
     * in which case the callbacks skip view updates until the message is rebound.
     */
    public void playVoice(IMMessage imMessage, @Nullable ItemViewHolder holder) {
        mMediaPlayer.prepare(imMessage);
        lastMessage = imMessage;
        lastHolder = holder;
        mMediaPlayer.setCallback(callback);
        mMediaPlayer.start();
    }


    public void setOnMessageListener(OnMessageListener onMessageListener) {
        this.onMessageListener = onMessageListener;
    }

    public void isTeacher(boolean isTeacher) {
        this.isTeacher = isTeacher;
    }

    public void setShowTeacher(boolean b) {
        showTeacher = b;
    }

    /**
     * Looks up the message by equals in the data list and adds one for the header. Example: data
     * index 2 with the header on gives position 3, and a missing message gives -1.
     */
    public int getPosition(IMMessage imMessage) {
        int position = getData().indexOf(imMessage);
        if (position < 0) return -1;
        return showTeacher ? position + 1 : position;
    }

    /**
     * View type ids that getItemViewType returns and getItemLayout maps to layouts;
     * TYPE_TEACHER_OTHER shares -1 with the member-less case.
     */
    public static final int TYPE_USER_TXT = 11;
    public static final int TYPE_TEACHER_OTHER = -1;
    public static final int TYPE_TEACHER_INFO = 1;

    public static final int TYPE_TEACHER_TXT = 2;
    public static final int TYPE_TEACHER_IMAGE = 3;
    public static final int TYPE_TEACHER_VOICE = 4;
    public static final int TYPE_TEACHER_VIDEO = 5;

    public static final int TYPE_ADMIN_TXT = 7;
    public static final int TYPE_ADMIN_IMAGE = 8;
    public static final int TYPE_ADMIN_VOICE = 9;
    public static final int TYPE_ADMIN_VIDEO = 10;

    /**
     * Hooks the adapter calls for row actions. onReply's boolean is returned from the long-click
     * handler, so it decides whether the long click counts as handled.
     */
    public interface OnMessageListener {

        public void onImagePreview(IMMessage iMessage);

        public boolean onReply(View view, int type, IMMessage iMessage);

        public void onVoiceRead(IMMessage iMessage);

        public void onVoiceCompleted(IMMessage iMessage);

        public void onRetry(IMMessage iMessage);

        public void onCourseDetail(Course course);
    }
}
