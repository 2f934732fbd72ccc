/*
 * Keeps one RongIM session for the signed-in account and passes incoming messages to the app. init
 * must run first: it stores the context, registers this object as the receive and
 * connection-status listener, and starts login if the account needs IM. login fetches a signature
 * token, then logs in to IM with it. On failure it retries every five seconds; with no network it
 * waits for a connectivity broadcast before trying again. Received messages are buffered until the
 * end of a batch, saved through IMMessageRepository, then handed to every registered
 * MessageListener, while command messages go to RxBus straight away.
 */
package com.norvatec.college.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;

import com.norvatec.college.data.bean.IMMessage;
import com.norvatec.college.data.bean.User;
import com.norvatec.college.data.source.AccountRepository;
import com.norvatec.college.data.source.IMMessageRepository;
import com.norvatec.college.rxevent.CMDEvent;
import com.norvatec.college.utils.DeviceUtils;
import com.norvatec.college.utils.JSONHelper;
import app.file.LogUtils;
import com.norvatec.college.utils.rx.RxBus;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@SuppressWarnings("ALL")
public class IMHelper implements RongIMClient.OnReceiveMessageListener
	, RongIMClient.ConnectionStatusListener {
	private Context mContext;
	private static volatile IMHelper instance;
	private boolean imHasLogin = false;
	private boolean isLogining = false;
	private final Object loginLock = new Object();
	private Handler mHandler = new Handler();
	/**
	 * Reads the current account each time it runs, so a retry uses whichever account is signed in
	 * at that moment.
	 */
	private Runnable retryThread = () -> {
		User account = AccountHelper.getInstance().getAccount();
		login(account.getId(), account.getTIMUsername());
	};
	/**
	 * Buffer for one batch of non-command messages; only touched while synchronized on itself in
	 * onReceived.
	 */
	private final List<IMMessage> messages = new LinkedList<>();
	/**
	 * 5 * 1000 = 5000 ms, the delay before a failed login is retried.
	 */
	private static final int FIVE_SECEND = 5 * 1000;
	private ConnectionListener mConnectionListener;

	public interface ConnectionListener {
		void onLogout(String msg);
	}

	public interface MessageListener {
		void onNewMessage(List<IMMessage> messages);
	}

	/**
	 * Double-checked locking; the volatile field ensures a thread that skips the lock never sees a
	 * half-built instance.
	 */
	public static IMHelper getInstance() {
		if (instance == null) {
			synchronized (IMHelper.class) {
				if (instance == null) {
					instance = new IMHelper();
				}
			}
		}
		return instance;
	}

	/**
	 * Only registered by login when there is no network, and unregistered after a successful
	 * login. On reconnect it retries only if IM is not yet logged in and the account still needs
	 * IM.
	 */
	private BroadcastReceiver connectBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (DeviceUtils.isNetAvailable(context)) {
				LogUtils.d("连上网络");
				if (!imHasLogin && AccountHelper.getInstance().needIM()) {
					LogUtils.d("之前没登上，现在登录");
					User account = AccountHelper.getInstance().getAccount();
					login(account.getId(), account.getTIMUsername());
				}
			} else {
				LogUtils.d("网络断开了");
			}
		}
	};

	private IMHelper() {
	}

	/**
	 * Must run before login, because login reads mContext for the network check and the receiver
	 * registration.
	 */
	public void init(Context $context) {
		mContext = $context;
		RongIMClient.init($context);
		RongIMClient.setOnReceiveMessageListener(this);
		RongIMClient.setConnectionStatusListener(this);
		AccountHelper accountHelper = AccountHelper.getInstance();
		if (accountHelper.hasLogin() && accountHelper.needIM()) {
			LogUtils.d("需要登录IM");
			User account = accountHelper.getAccount();
			login(account.getId(), account.getTIMUsername());
		}
	}

	public void login(Long id, String raw) {
		// Both flags are checked under loginLock, so concurrent callers start at most one login
		// attempt at a time.
		synchronized (loginLock) {
			if (isLogining || imHasLogin)
				return;
			if (DeviceUtils.isNetAvailable(mContext)) {
				LogUtils.d("IM 开始登录");
				// Set before subscribing so later calls return early until the completion callback
				// or the error callback clears it.
				isLogining = true;
				Disposable disposable =
						mAccountRepository.getSig(id)
								.flatMap(userSig -> mAccountRepository.loginIM(raw, userSig.getToken()))
								.observeOn(io.reactivex.schedulers.Schedulers.io())
								.subscribeOn(io.reactivex.schedulers.Schedulers.io())
								.subscribe(b -> {
									LogUtils.d("IM 登录成功");
									imHasLogin = true;
									// The receiver may never have been registered, so the
									// exception from unregistering is ignored.
									try {
										mContext.unregisterReceiver(connectBroadcastReceiver);
									} catch (Exception e) {
									}
								}, e -> {
									imHasLogin = false;
									isLogining = false;
									LogUtils.e(e.getMessage(), e);
									// Removing any pending retry before posting keeps at most one
									// retry queued, however many errors arrive.
									mHandler.removeCallbacks(retryThread);
									mHandler.postDelayed(retryThread, FIVE_SECEND);
								}, () -> isLogining = false);
				mSubscriptions.add(disposable);
			} else {
				imHasLogin = false;
				LogUtils.d("IM 没有网络，不登录， 等待网络连接");
				try {
					mContext.registerReceiver(connectBroadcastReceiver
							, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
				} catch (Exception e) {
				}
			}
		}
	}

	/**
	 * Disposes the pending login and save streams and cancels any queued retry. Resetting both
	 * flags lets the next login call start again.
	 */
	public void logout() {
		mSubscriptions.clear();
		mHandler.removeCallbacks(retryThread);
		imHasLogin = false;
		isLogining = false;
		RongIMClient.getInstance().logout();
	}

	public void setConnectListener(ConnectionListener mConnectionListener) {
		this.mConnectionListener = mConnectionListener;
	}

	/**
	 * Copy-on-write lets listeners be added or removed while the save callback is iterating on an
	 * io thread.
	 */
	private List<MessageListener> mMessageListeners = new CopyOnWriteArrayList<>();

	public void addMessageListener(MessageListener p) {
		mMessageListeners.add(p);
	}

	public void removeMessageListener(MessageListener p) {
		mMessageListeners.remove(p);
	}

	@Override
	public boolean onReceived(Message message, int i) {
		synchronized (messages) {
			// When the account does not need IM, the message is dropped and the buffer is not
			// flushed.
			if (!AccountHelper.getInstance().needIM()) {
				return false;
			}
			IMMessage imMessage = IMMessage.parseRecRongMessage(message);
			if (imMessage != null) {
				LogUtils.d("接收：" + JSONHelper.toJson(imMessage));
				// Type 100 marks a command: it is posted to RxBus as a CMDEvent at once and never
				// buffered.
				if (imMessage.getMessageType() == 100) {
					RxBus.getDefault().post(CMDEvent.parse(imMessage));
				} else {
					messages.add(imMessage);
				}
			}
			// The buffer is copied and cleared before the save, so messages arriving meanwhile
			// start a new batch. For example, messages received with i = 2, 1, 0 are saved
			// together, and each listener gets a list of three.
			if (i == 0) {
				final List<IMMessage> batch = new ArrayList<>(messages);
				messages.clear();
				Disposable disposable = IMMessageRepository.create()
						.save(batch)
						.subscribeOn(io.reactivex.schedulers.Schedulers.io())
						.observeOn(io.reactivex.schedulers.Schedulers.io())
						.subscribe(messages -> {
							// Listeners are called on an io scheduler thread, not the main thread.
							for (MessageListener p : mMessageListeners) {
								p.onNewMessage(batch);
							}
						}, e -> LogUtils.e(e.getMessage(), e));
				mSubscriptions.add(disposable);
			}
			return false;
		}
	}

	@Override
	public void onChanged(ConnectionStatus connectionStatus) {
		// Being signed in elsewhere signs the whole account out through loadOut, then tells the
		// connection listener, if one is set.
		if (connectionStatus == ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT) {
			AccountHelper.getInstance().loadOut();
			if (mConnectionListener != null) {
				mConnectionListener.onLogout("您已经在其他设备登录");
			}
		} else if (connectionStatus == ConnectionStatus.TOKEN_INCORRECT) {
			imHasLogin = false;
			User account = AccountHelper.getInstance().getAccount();
			login(account.getId(), account.getTIMUsername());
		}
	}

	private final AccountRepository mAccountRepository = AccountRepository.create();

	private CompositeDisposable mSubscriptions = new CompositeDisposable();

	public void setChating(String classId) {

	}
}
