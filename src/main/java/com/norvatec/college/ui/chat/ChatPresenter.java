/*
 * Drives the chat room of one course. It loads the course's group messages through
 * IMMessageRepository, extends the list as new group messages arrive, sends text, picture, video
 * and voice messages, and passes results to an IChatView. Member message lists go through
 * messageListFilter, which drops ids already in the shared messageIds set and sorts by time, while
 * preDate marks where the next incremental reload starts. The teacher-only flag and the read
 * position are stored per course in SampleRedisRepository. The constructor registers with IMHelper
 * and the event bus, loadData sets preDate before reload advances it, and onDestroy undoes the
 * registration.
 */
package com.norvatec.college.ui.chat;

import com.norvatec.college.utils.google.Optional;
import com.norvatec.college.common.AccountHelper;
import com.norvatec.college.common.IMHelper;
import com.norvatec.college.data.bean.Course;
import com.norvatec.college.data.bean.CourseMember;
import com.norvatec.college.data.bean.CourseQuestion;
import com.norvatec.college.data.bean.IMMessage;
import com.norvatec.college.data.bean.SampleRedis;
import com.norvatec.college.data.bean.User;
import com.norvatec.college.data.source.IMMessageRepository;
import com.norvatec.college.data.source.SampleRedisRepository;
import com.norvatec.college.rxevent.CMDEvent;
import com.norvatec.college.ui.base.BasePresenter;
import com.norvatec.college.utils.CollectionUtils;
import com.norvatec.college.utils.FileUtil;
import com.norvatec.college.utils.LangUtils;
import com.norvatec.college.utils.rx.RxBus;
import com.norvatec.college.utils.rx.RxUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class ChatPresenter extends BasePresenter {
    /**
     * Both keys get the course id appended, so each course keeps its own teacher-only flag and
     * read position.
     */
    private final static String KEY_LIVE_ROOM_TEACHER_ONLY_BY_COURSE_ID = "course_live_room_teacher_only_by_course_id_";
    private final static String KEY_READ_POSITION_BY_COURSE_ID = "course_live_room_read_position_by_course_id_";
    /**
     * Milliseconds taken off the newest message time when setting preDate, so the next reload
     * starts one second earlier. For a last message at 12:00:05.000, preDate becomes 12:00:04.000.
     * Any message fetched twice as a result is dropped by messageIds.
     */
    private final static int offsetTime = 1000;

    private final List<CourseQuestion> mCourseQuestions;
    /**
     * Start point passed to getRecentMessages. It stays null until loadData or reload receives a
     * non-empty list.
     */
    private Date preDate;
    private CourseMember mCourseMember;
    private User mUser;
    private long courseId;
    private Course mCourse;
    /**
     * Ids of every message already let through messageListFilter. The set is synchronized because
     * the filter runs on the io scheduler. Only teachFilter clears it.
     */
    private Set<String> messageIds = Collections.synchronizedSet(new HashSet<>());
    private String mGroupname;
    private boolean onlyTeacher;
    /**
     * Saved list position handed to the view by loadData. It falls back to -1 through the default
     * given to LangUtils.parseInt.
     */
    private int lastPosition;

    /**
     * Triggers one incremental reload per incoming batch if any message in it carries this
     * course's group name as its username. Batches for other conversations are ignored, and the
     * break stops a batch with several group messages from reloading more than once.
     */
    private IMHelper.MessageListener msgListener = new IMHelper.MessageListener() {
        @Override
        public void onNewMessage(List<IMMessage> messages) {
            for (IMMessage message : messages) {
                if (mGroupname.equals(message.getUsername())) {
                    reload();
                    break;
                }
            }
        }
    };
    private IChatView mLiveRoomView;
    private IMMessageRepository mIMMessageRepository;
    private SampleRedisRepository mSampleRedisRepository;

    /**
     * The group name built here must match the username that incoming and outgoing messages carry,
     * since both msgListener and buildMessage rely on it. courseMember may be the shared null
     * member.
     */
    ChatPresenter(IChatView iMChatView, Course course, CourseMember courseMember, List<CourseQuestion> courseQuestions) {
        mCourse = course;
        courseId = course.getId();
        mGroupname = "squirrel_group_" + course.getId();
        mCourseMember = courseMember;
        this.mCourseQuestions = courseQuestions;
        init(iMChatView);
    }

    /**
     * Reads both persisted settings synchronously before anything is loaded, so loadData and
     * reload already see the restored teacher-only flag.
     */
    private void init(IChatView iMChatView) {
        mLiveRoomView = iMChatView;
        mIMMessageRepository = IMMessageRepository.create();
        mSampleRedisRepository = SampleRedisRepository.create();
        mUser = AccountHelper.getInstance().getAccount();


        String readPosition = mSampleRedisRepository.getSync(KEY_READ_POSITION_BY_COURSE_ID + courseId);
        String teacherOnly = mSampleRedisRepository.getSync(KEY_LIVE_ROOM_TEACHER_ONLY_BY_COURSE_ID + courseId);
        lastPosition = LangUtils.parseInt(readPosition, -1);
        onlyTeacher = LangUtils.parseBoolean(teacherOnly, false);

        // Talk-permission commands from the bus update the course's talk status and the view's
        // input state. They are skipped when the viewer has no membership or is a teacher, so
        // teachers are never muted this way. Other command strings change nothing.
        addSubscription(RxBus.getDefault().toObservable(CMDEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(cmdEvent -> {
                    if (CourseMember.isNull(mCourseMember)) {
                        return;
                    }
                    if (mCourseMember.getRole() == CourseMember.ROLE_TEACHER) {
                        return;
                    }
                    switch (cmdEvent.cmd) {
                        case "forbidTalk":
                            mCourse.setTalkStatus(0);
                            mLiveRoomView.setTalkStatus(false);
                            break;
                        case "allowTalk":
                            mCourse.setTalkStatus(1);
                            mLiveRoomView.setTalkStatus(true);
                            break;
                    }
                }));

        // Marks this group as the open conversation and subscribes to new messages. onDestroy
        // reverses both, so each presenter must be destroyed to stop receiving reloads.
        IMHelper.getInstance().setChating(mGroupname);
        IMHelper.getInstance().addMessageListener(msgListener);
    }

    /**
     * Shows the course header, then fetches the whole message history once. Non-members get a
     * separate query that skips messageListFilter, so their list is neither deduplicated nor
     * sorted here.
     */
    public void loadData() {

        if (!CourseMember.isNull(mCourseMember)) {
            //自己构造squirrelMember
            mCourseMember.setSquirrelMember(AccountHelper.getInstance().getAccount());
        }
        mLiveRoomView.setCourseData(mCourse, mCourseMember,mCourseQuestions);
        mLiveRoomView.showLoading("加载中。。。");
        Flowable<List<IMMessage>> messagesFlowable;
        // Identity comparison with the shared NULL member, unlike the isNull checks used
        // elsewhere.
        if (mCourseMember == CourseMember.NULL) {
            messagesFlowable = mIMMessageRepository.queryUnBuyMessages(courseId);
        } else {
            // The same choice between the instructor's id and null is made in teachFilter and
            // reload, so all three queries follow the current flag.
            Long teacherId = onlyTeacher ? mCourse.getInstructor().getId() : null;
            messagesFlowable = mIMMessageRepository.queryAllMessages(courseId, teacherId);
            messagesFlowable = messageListFilter(messagesFlowable);
        }
        addSubscription(messagesFlowable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(datas -> {
                    mLiveRoomView.hideLoading();
                    if (!CollectionUtils.isEmpty(datas)) {
                        // For members the list arrives sorted by time, so the last entry is the
                        // newest, and its time minus offsetTime becomes the reload start. An empty
                        // list leaves preDate unchanged.
                        preDate = new Date(datas.get(datas.size() - 1).getAddTime().getTime() - offsetTime);
                    }
                    mLiveRoomView.setMessages(datas,lastPosition,onlyTeacher);
                }, error -> {
                    mLiveRoomView.hideLoading();
                    mLiveRoomView.showError(error.getMessage());
                }));

    }

    /**
     * Collects the image source of each type-2 message, the type sendPictureMessage assigns, in
     * list order. A local URI is preferred over the stored content. The sources are handed to the
     * view together with item, which is passed through unchanged. No scheduler is set, so this
     * runs on the calling thread.
     */
    public void previewImages(List<IMMessage> mData,String item) {
        addSubscription(Flowable.fromIterable(mData)
                .filter(message -> message.getMessageType() == 2)
                .map(message -> Optional.fromNullable(message.getLocalUri()).or(message.getContent()))
                .toList()
                .toFlowable()
                .subscribe(list -> mLiveRoomView.setPreviewImages(list,item)));
    }


    public Course getCourse() {
        return mCourse;
    }
    public List<CourseQuestion> getCourseQuestions() {
        return mCourseQuestions;
    }
    public boolean isOnlyTeacher() {
        return onlyTeacher;
    }

    public CourseMember getCourseMember() {
        return mCourseMember;
    }

    /**
     * Switches between all messages and the instructor's messages only. The flag changes even for
     * non-members, but only members persist it and requery. Clearing messageIds first is required,
     * otherwise every message already shown would be filtered out of the new full list. The result
     * replaces the view's list instead of appending to it.
     */
    public void teachFilter(boolean onlyTeacher) {
        this.onlyTeacher = onlyTeacher;
        if (CourseMember.isNull(mCourseMember)) {
            return;
        }
        messageIds.clear();
        mSampleRedisRepository.putSync(SampleRedis.create(KEY_LIVE_ROOM_TEACHER_ONLY_BY_COURSE_ID + courseId,
                String.valueOf(onlyTeacher)));

        Long teacherId = onlyTeacher ? mCourse.getInstructor().getId() : null;
        Flowable<List<IMMessage>> messagesFlowable = mIMMessageRepository.queryMessages(courseId, teacherId);
        messagesFlowable = messageListFilter(messagesFlowable);
        addSubscription(messagesFlowable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(datas -> {
                    mLiveRoomView.setMessages(datas);
                }));
    }

    /**
     * Requests recent messages relative to preDate under the current teacher filter, and appends
     * only those not yet shown. preDate then moves to the newest appended message. It is called by
     * msgListener and after each successful send.
     */
    public void reload() {
        Long teacherId = onlyTeacher ? mCourse.getInstructor().getId() : null;
        Flowable<List<IMMessage>> messagesFlowable = mIMMessageRepository.getRecentMessages(courseId, teacherId, preDate);
        messagesFlowable = messageListFilter(messagesFlowable);
        addSubscription(messagesFlowable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(datas -> {
                    mLiveRoomView.addMessages(datas);
                    if (!CollectionUtils.isEmpty(datas)) {
                        preDate = new Date(datas.get(datas.size() - 1).getAddTime().getTime() - offsetTime);
                    }
                }));
    }

    /**
     * Failures become an empty list. Each message passes only the first time its id is added to
     * messageIds, and the survivors are sorted ascending by add time into one list. Example: if a
     * reload returns A and B and A was shown earlier, only [B] is emitted. Because the set
     * persists, duplicates are removed across separate loads, not just within one batch.
     */
    private Flowable<List<IMMessage>> messageListFilter(Flowable<List<IMMessage>> messagesFlowable) {
        return messagesFlowable.onErrorReturn(throwable -> new LinkedList<>())
                .flatMap(messages -> Flowable.fromIterable(messages))
                .filter(message -> {
                    return messageIds.add(message.getMessageId());
                })
                .toSortedList((o1, o2) -> o1.getAddTime().compareTo(o2.getAddTime()))
                .toFlowable();
    }


    /**
     * Returns the message at once, before the send completes, so the caller can display it
     * immediately. Type 1 marks plain text.
     */
    public IMMessage sendMessage(String content) {
        final IMMessage message = buildMessage(IMMessage.Type.LIVE, content, null);
        message.setMessageType(1);
        sendMessage(message);
        return message;
    }

    /**
     * Resends the same object without rebuilding it, so its content, type and reply link stay as
     * first built.
     */
    public IMMessage retryMessage(IMMessage message) {
        sendMessage(message);
        return message;
    }

    public IMMessage sendPictureMessage(String content) {
        final IMMessage message = buildMessage(IMMessage.Type.LIVE, content, null);
        message.setMessageType(2);
        sendMessage(message);
        return message;
    }

    public IMMessage sendVideoMessage(String content){
        final IMMessage message = buildMessage(IMMessage.Type.LIVE, content, null);
        message.setMessageType(4);
        sendMessage(message);
        return message;
    }

    /**
     * Type 3 is the type toPlayNextVoice plays. time is stored as the audio length, and the
     * answered message, when given, is linked both by id and as an object.
     */
    public IMMessage sendMessage(IMMessage replyMessage, String content, Long time) {
        final IMMessage message = buildMessage(IMMessage.Type.LIVE, content, time);
        message.setMessageType(3);
        if (replyMessage != null) {
            message.setReplyMessageId(replyMessage.getMessageId());
            message.setReplyImMessage(replyMessage);
        }
        sendMessage(message);
        return message;
    }

    /**
     * Fills the fields shared by outgoing messages. The group name is set as both recipient and
     * username, which is what msgListener matches on. Each public send method then replaces the
     * type set here. For members, the current user is attached as the squirrel member if none is
     * set yet.
     */
    public IMMessage buildMessage(int type, String content, Long time) {
        final IMMessage message = new IMMessage();
        message.setFromUsername(mUser.getTIMUsername());
        message.setAudioLength(time);
        message.setToGroupname(mGroupname);
        message.setUsername(mGroupname);
        message.setMessageType(type);
        message.setContent(content);
        if (!CourseMember.isNull(mCourseMember)) {
            if (mCourseMember.getSquirrelMember() == null) {
                mCourseMember.setSquirrelMember(mUser);
            }
            message.setCourseMember(mCourseMember);
        }
        return message;
    }

    /**
     * On success it triggers reload so the list catches up with the repository. On failure it only
     * shows the error text.
     */
    private void sendMessage(final IMMessage message) {
        addSubscription(mIMMessageRepository.sendMessage(message)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(datas -> {
                    reload();
                }, error -> mLiveRoomView.showError(error.getMessage())));
    }


    /**
     * Fire and forget: no result or error is handled here.
     */
    public void saveRead(IMMessage message) {
        addSubscription(mIMMessageRepository.setRead(message.getMessageId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe());
    }

    /**
     * Finds the first type-3 message after message in the given list and asks the view to play it.
     * Nothing happens when message is not in the list or no later type-3 message exists. Example:
     * with types [3, 1, 2, 3] and the first message current, the fourth one plays.
     */
    public void toPlayNextVoice(List<IMMessage> messages, IMMessage message) {
        final int index = messages.indexOf(message);
        if (index < 0 || index >= messages.size()) {
            return;
        }
        // For the last message this sublist is empty, so the emitter only completes.
        final List<IMMessage> nextMessages = messages.subList(index + 1, messages.size());
        addSubscription(RxUtils.<IMMessage>create(emitter -> {
            // emit the first voice message after the current one, if any
            for (IMMessage m : nextMessages) {
                if (m.getMessageType() == 3) {
                    emitter.onNext(m);
                    break;
                }
            }
            emitter.onComplete();
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(msg -> mLiveRoomView.playTheVoice(msg)));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the open conversation and removes the listener. Without the removal, IMHelper
        // would keep calling reload on this presenter through the anonymous listener.
        IMHelper.getInstance().setChating(null);
        IMHelper.getInstance().removeMessageListener(msgListener);
    }

    /**
     * Stored synchronously under the per-course key, and read back as lastPosition the next time a
     * presenter for this course is built.
     */
    public void savePosition(int position) {
        SampleRedis sampleRedis = SampleRedis.create(KEY_READ_POSITION_BY_COURSE_ID + courseId, String.valueOf(position));
        mSampleRedisRepository.putSync(sampleRedis);
    }
}
