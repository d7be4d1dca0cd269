// Stands in for the NetEase NIM SDK; the IM server is replaced in-process: this class keeps the login
// status, each account's messages per session, recent contacts, unread counts and user profiles in
// memory and serves every SDK service that NIMClient.getService hands out. deliver() is the path of a
// message sent by another party; putUser() and deliverCustomNotification() are the server's other inputs.
package com.netease.nimlib.sdk;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.mixpush.MixPushService;
import com.netease.nimlib.sdk.mixpush.NoDisturbConfig;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.model.IMMessageFilter;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Acts as the whole IM backend inside the app process: one shared instance whose synchronized
 * methods share the per-account histories, recent contacts and profiles. NIMClient.init should run
 * first, since notifications and downloads read the context and options it sets. Data is filed
 * under the logged-in account, with sessions keyed as type/sessionId, and store() keeps each
 * session's list in time order. While no account is set, message calls answer with a failure code,
 * send the message as failed without storing it, or do nothing. Every result and observer event is
 * posted to the main looper, so callbacks run after the call returns, even for an immediate
 * failure.
 */
public class NimServer implements AuthService, AuthServiceObserver, MsgService, MsgServiceObserve, UserService,
        MixPushService {
    /** Code of a call made while not logged in. */
    public static final int CODE_UNLOGIN = 1000;
    /** Code of a revoke after REVOKE_LIMIT_MS. */
    public static final int CODE_REVOKE_TOO_LATE = 508;
    public static final long REVOKE_LIMIT_MS = 2 * 60 * 1000;
    public static final String EXTRA_NOTIFY_CONTENT = "com.netease.nim.EXTRA.NOTIFY_CONTENT";

    private static final NimServer INSTANCE = new NimServer();

    Context context;
    SDKOptions options;
    boolean notificationOn;
    StatusCode status = StatusCode.UNLOGIN;
    private String account;
    private String chattingAccount = MSG_CHATTING_ACCOUNT_NONE;
    private MsgAttachmentParser parser;
    private IMMessageFilter filter;
    /** Per account: session key -> messages in time order. */
    private final Map<String, Map<String, List<IMMessage>>> histories = new HashMap<>();
    /** Per account: session key -> recent contact. */
    private final Map<String, Map<String, Contact>> recents = new HashMap<>();
    private final Map<String, NimUserInfo> users = new HashMap<>();
    private final NoDisturbConfig noDisturb = new NoDisturbConfig();

    private final List<Observer<StatusCode>> statusObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<List<IMMessage>>> receiveObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<IMMessage>> msgStatusObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<List<RecentContact>>> recentObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<RecentContact>> recentDeletedObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<CustomNotification>> notificationObservers = new CopyOnWriteArrayList<>();

    public static NimServer get() {
        return INSTANCE;
    }

    // ---- the server's inputs from outside this client ----

    /**
     * A message from fromAccount arrives for toAccount (P2P): it is stored in toAccount's session with
     * fromAccount, counted unread unless that chat is open, and, when toAccount is logged in here,
     * reported to the receive and recent-contact observers and shown in the status bar. A custom
     * attachment goes through its wire form and the registered parser. Returns the stored message, or
     * null when the registered filter ignores it.
     */
    public synchronized IMMessage deliver(String fromAccount, String toAccount, IMMessage message) {
        IMMessage in = new IMMessage(fromAccount, SessionTypeEnum.P2P, message.getMsgType());
        in.setFromAccount(fromAccount);
        in.setDirect(MsgDirectionEnum.In);
        in.setStatus(MsgStatusEnum.unread);
        in.setTime(System.currentTimeMillis());
        in.setContent(message.getContent());
        in.setRemoteExtension(message.getRemoteExtension());
        in.setPushContent(message.getPushContent());
        in.setPushPayload(message.getPushPayload());
        in.setConfig(message.getConfig());
        MsgAttachment attachment = message.getAttachment();
        if (attachment != null && message.getMsgType() == MsgTypeEnum.custom && parser != null) {
            attachment = parser.parse(attachment.toJson(true));
        }
        in.setAttachment(attachment);
        if (attachment instanceof FileAttachment) {
            String path = ((FileAttachment) attachment).getPath();
            in.setAttachStatus(!TextUtils.isEmpty(path) && new File(path).exists()
                    ? AttachStatusEnum.transferred : AttachStatusEnum.def);
        }
        if (filter != null && filter.shouldIgnore(in)) {
            return null;
        }
        store(toAccount, in);
        Contact contact = contact(toAccount, in.getSessionId(), in.getSessionType());
        contact.setLastMsg(in);
        boolean chatting = in.getSessionId().equals(chattingAccount) && toAccount.equals(account);
        if (!chatting) {
            contact.unreadCount++;
        }
        if (toAccount.equals(account) && status == StatusCode.LOGINED) {
            fire(receiveObservers, Collections.singletonList(in));
            fire(recentObservers, Collections.<RecentContact>singletonList(contact));
            if (!chatting) {
                showNotification(in);
            }
        }
        return in;
    }

    /** The other party has read this account's messages in the session with it. */
    public synchronized void readByPeer(String peerAccount) {
        if (account == null) {
            return;
        }
        for (IMMessage m : history(account, peerAccount, SessionTypeEnum.P2P)) {
            if (m.getDirect() == MsgDirectionEnum.Out && !m.isRemoteRead()) {
                m.setRemoteRead(true);
                fire(msgStatusObservers, m);
            }
        }
    }

    /** The account logged in on another device: this client is shut out. */
    public synchronized void kickOut() {
        setStatus(StatusCode.KICKOUT);
    }

    /** The server's profile of a user (name, avatar, app fields in extension). */
    public synchronized void putUser(String account, String name, String avatar, Map<String, Object> extension) {
        users.put(account, new NimUserInfo(account, name, avatar, extension));
    }

    public void deliverCustomNotification(CustomNotification notification) {
        fire(notificationObservers, notification);
    }

    // ---- AuthService / AuthServiceObserver ----

    /** Succeeds for any account with a token (the token is the server's to check); else code 302. */
    @Override
    public synchronized InvocationFuture<LoginInfo> login(LoginInfo info) {
        if (info == null || TextUtils.isEmpty(info.getAccount()) || TextUtils.isEmpty(info.getToken())) {
            return new Call<>(302, null);
        }
        account = info.getAccount();
        setStatus(StatusCode.LOGINED);
        return new Call<>(200, info);
    }

    @Override
    public synchronized void logout() {
        account = null;
        setStatus(StatusCode.UNLOGIN);
    }

    @Override
    public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
        observe(statusObservers, observer, register);
    }

    private void setStatus(StatusCode code) {
        status = code;
        fire(statusObservers, code);
    }

    // ---- MsgService ----

    /**
     * Stores the message as sending and reports it in the recent contacts; then, on the main looper,
     * marks it sent (its file counts as uploaded: url is the file's uri) or failed when not logged in,
     * and tells the status and recent-contact observers.
     */
    @Override
    public synchronized InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        final boolean online = status == StatusCode.LOGINED;
        final String owner = account;
        message.setFromAccount(owner);
        message.setDirect(MsgDirectionEnum.Out);
        message.setStatus(MsgStatusEnum.sending);
        if (!resend) {
            message.setTime(System.currentTimeMillis());
        }
        final Contact contact = owner == null ? null : contact(owner, message.getSessionId(), message.getSessionType());
        if (contact != null) {
            store(owner, message);
            contact.setLastMsg(message);
            fire(recentObservers, Collections.<RecentContact>singletonList(contact));
        }
        post(() -> {
            message.setStatus(online ? MsgStatusEnum.success : MsgStatusEnum.fail);
            if (online && message.getAttachment() instanceof FileAttachment) {
                FileAttachment file = (FileAttachment) message.getAttachment();
                if (TextUtils.isEmpty(file.getUrl()) && !TextUtils.isEmpty(file.getPath())) {
                    file.setUrl(Uri.fromFile(new File(file.getPath())).toString());
                }
                message.setAttachStatus(AttachStatusEnum.transferred);
            }
            for (Observer<IMMessage> o : msgStatusObservers) {
                o.onEvent(message);
            }
            if (contact != null && message.getUuid().equals(contact.getRecentMessageId())) {
                contact.setMsgStatus(message.getStatus());
                for (Observer<List<RecentContact>> o : recentObservers) {
                    o.onEvent(Collections.singletonList(contact));
                }
            }
        });
        return new Call<>(online ? 200 : CODE_UNLOGIN, null);
    }

    @Override
    public synchronized InvocationFuture<Void> saveMessageToLocal(IMMessage message, boolean notify) {
        if (account == null) {
            return new Call<>(CODE_UNLOGIN, null);
        }
        if (message.getFromAccount() == null) {
            message.setFromAccount(account);
        }
        store(account, message);
        Contact contact = contact(account, message.getSessionId(), message.getSessionType());
        if (message.getTime() >= contact.time) {
            contact.setLastMsg(message);
        }
        if (notify) {
            fire(receiveObservers, Collections.singletonList(message));
            fire(recentObservers, Collections.<RecentContact>singletonList(contact));
        }
        return new Call<>(200, null);
    }

    /** Own messages only, within REVOKE_LIMIT_MS of sending; the message leaves the history. */
    @Override
    public synchronized InvocationFuture<Void> revokeMessage(IMMessage message) {
        IMMessage stored = find(message);
        if (stored == null) {
            return new Call<>(404, null);
        }
        if (stored.getDirect() != MsgDirectionEnum.Out || !account.equals(stored.getFromAccount())) {
            return new Call<>(403, null);
        }
        if (System.currentTimeMillis() - stored.getTime() > REVOKE_LIMIT_MS) {
            return new Call<>(CODE_REVOKE_TOO_LATE, null);
        }
        remove(stored);
        return new Call<>(200, null);
    }

    @Override
    public synchronized void deleteChattingHistory(IMMessage message) {
        IMMessage stored = find(message);
        if (stored != null) {
            remove(stored);
        }
    }

    @Override
    public synchronized void clearChattingHistory(String sessionId, SessionTypeEnum sessionType) {
        if (account != null) {
            history(account, sessionId, sessionType).clear();
            refreshContact(sessionId, sessionType);
        }
    }

    @Override
    public synchronized void updateIMMessageStatus(IMMessage message) {
        IMMessage stored = find(message);
        if (stored != null) {
            stored.setStatus(message.getStatus());
        }
    }

    @Override
    public synchronized void updateIMMessage(IMMessage message) {
        IMMessage stored = find(message);
        if (stored != null && stored != message) {
            stored.setStatus(message.getStatus());
            stored.setContent(message.getContent());
            stored.setLocalExtension(message.getLocalExtension());
            stored.setRemoteExtension(message.getRemoteExtension());
        }
    }

    /**
     * Fetches the file of the attachment from its url into the SDK storage (the thumbnail path when
     * thumb is set, else the path) on a worker thread; then, on the main looper, marks the message
     * transferred (or fail) and tells the status observers.
     */
    @Override
    public void downloadAttachment(IMMessage message, boolean thumb) {
        if (!(message.getAttachment() instanceof FileAttachment)) {
            return;
        }
        FileAttachment file = (FileAttachment) message.getAttachment();
        String have = thumb && !TextUtils.isEmpty(file.getThumbPath()) ? file.getThumbPath() : file.getPath();
        if (!TextUtils.isEmpty(have) && new File(have).exists()) {
            downloaded(message, file, thumb, have);
            return;
        }
        if (TextUtils.isEmpty(file.getUrl())) {
            downloaded(message, file, thumb, null);
            return;
        }
        message.setAttachStatus(AttachStatusEnum.transferring);
        String root = options != null && options.sdkStorageRootPath != null ? options.sdkStorageRootPath
                : System.getProperty("java.io.tmpdir");
        File dest = new File(root, (thumb ? "thumb/" : "file/") + message.getUuid()
                + (file.getExtension() != null ? "." + file.getExtension() : ""));
        String url = file.getUrl();
        new Thread(() -> {
            String path = null;
            dest.getParentFile().mkdirs();
            try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(dest)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                path = dest.getPath();
            } catch (Exception e) {
                e.printStackTrace();
            }
            String result = path;
            post(() -> downloaded(message, file, thumb, result));
        }).start();
    }

    private synchronized void downloaded(IMMessage message, FileAttachment file, boolean thumb, String path) {
        if (path != null) {
            if (thumb) {
                file.setThumbPath(path);
            } else {
                file.setPath(path);
            }
        }
        message.setAttachStatus(path != null ? AttachStatusEnum.transferred : AttachStatusEnum.fail);
        IMMessage stored = find(message);
        if (stored != null && stored != message) {
            stored.setAttachment(file);
            stored.setAttachStatus(message.getAttachStatus());
        }
        fire(msgStatusObservers, message);
    }

    @Override
    public synchronized InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction,
                                                                             int limit, boolean asc) {
        if (account == null) {
            return new Call<>(CODE_UNLOGIN, null);
        }
        boolean old = direction == QueryDirectionEnum.QUERY_OLD;
        List<IMMessage> side = beside(anchor, old);
        List<IMMessage> result = new ArrayList<>(old ? side.subList(Math.max(0, side.size() - limit), side.size())
                : side.subList(0, Math.min(limit, side.size())));
        if (!asc) {
            Collections.reverse(result);
        }
        return new Call<>(200, result);
    }

    @Override
    public synchronized InvocationFuture<List<IMMessage>> queryMessageListByType(MsgTypeEnum type, IMMessage anchor, int limit) {
        if (account == null) {
            return new Call<>(CODE_UNLOGIN, null);
        }
        List<IMMessage> side = beside(anchor, true);
        List<IMMessage> result = new ArrayList<>();
        for (int i = side.size() - 1; i >= 0 && result.size() < limit; i--) {
            if (side.get(i).getMsgType() == type) {
                result.add(side.get(i));
            }
        }
        return new Call<>(200, result);
    }

    /**
     * The session's messages (time order) before (old) or after the anchor: beside its place when it
     * is stored, else by its time, where time 0 stands for the far end (all messages).
     */
    private List<IMMessage> beside(IMMessage anchor, boolean old) {
        List<IMMessage> all = history(account, anchor.getSessionId(), anchor.getSessionType());
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i).isTheSame(anchor)) {
                return old ? all.subList(0, i) : all.subList(i + 1, all.size());
            }
        }
        List<IMMessage> result = new ArrayList<>();
        for (IMMessage m : all) {
            if (anchor.getTime() == 0 || (old ? m.getTime() < anchor.getTime() : m.getTime() > anchor.getTime())) {
                result.add(m);
            }
        }
        return result;
    }

    @Override
    public synchronized InvocationFuture<List<RecentContact>> queryRecentContacts() {
        if (account == null) {
            return new Call<>(CODE_UNLOGIN, null);
        }
        List<RecentContact> result = new ArrayList<>(contacts(account).values());
        result.sort(Comparator.comparingLong(RecentContact::getTime).reversed());
        return new Call<>(200, result);
    }

    @Override
    public synchronized void deleteRecentContact(RecentContact recent) {
        if (account != null && recent != null
                && contacts(account).remove(key(recent.getContactId(), recent.getSessionType())) != null) {
            fire(recentDeletedObservers, recent);
        }
    }

    @Override
    public synchronized void clearUnreadCount(String sessionId, SessionTypeEnum sessionType) {
        Contact contact = account == null ? null : contacts(account).get(key(sessionId, sessionType));
        if (contact != null && contact.unreadCount > 0) {
            contact.unreadCount = 0;
            fire(recentObservers, Collections.<RecentContact>singletonList(contact));
        }
    }

    @Override
    public synchronized int getTotalUnreadCount() {
        int count = 0;
        if (account != null) {
            for (Contact contact : contacts(account).values()) {
                count += contact.unreadCount;
            }
        }
        return count;
    }

    @Override
    public synchronized void setChattingAccount(String sessionId, SessionTypeEnum sessionType) {
        chattingAccount = sessionId == null ? MSG_CHATTING_ACCOUNT_NONE : sessionId;
        clearUnreadCount(sessionId, sessionType);
    }

    @Override
    public void registerCustomAttachmentParser(MsgAttachmentParser parser) {
        this.parser = parser;
    }

    @Override
    public void registerIMMessageFilter(IMMessageFilter filter) {
        this.filter = filter;
    }

    // ---- MsgServiceObserve ----

    @Override
    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        observe(receiveObservers, observer, register);
    }

    @Override
    public void observeMsgStatus(Observer<IMMessage> observer, boolean register) {
        observe(msgStatusObservers, observer, register);
    }

    @Override
    public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
        observe(recentObservers, observer, register);
    }

    @Override
    public void observeRecentContactDeleted(Observer<RecentContact> observer, boolean register) {
        observe(recentDeletedObservers, observer, register);
    }

    @Override
    public void observeCustomNotification(Observer<CustomNotification> observer, boolean register) {
        observe(notificationObservers, observer, register);
    }

    // ---- UserService ----

    @Override
    public synchronized NimUserInfo getUserInfo(String account) {
        return users.get(account);
    }

    @Override
    public synchronized InvocationFuture<List<NimUserInfo>> fetchUserInfo(List<String> accounts) {
        List<NimUserInfo> result = new ArrayList<>();
        for (String a : accounts) {
            if (users.containsKey(a)) {
                result.add(users.get(a));
            }
        }
        return new Call<>(200, result);
    }

    // ---- MixPushService ----

    @Override
    public NoDisturbConfig getPushNoDisturbConfig() {
        return noDisturb;
    }

    @Override
    public InvocationFuture<Void> setPushNoDisturbConfig(boolean open, String startTime, String stopTime) {
        noDisturb.open = open;
        noDisturb.startTime = startTime;
        noDisturb.stopTime = stopTime;
        return new Call<>(200, null);
    }

    // ---- storage ----

    private static String key(String sessionId, SessionTypeEnum sessionType) {
        return sessionType + "/" + sessionId;
    }

    private List<IMMessage> history(String owner, String sessionId, SessionTypeEnum sessionType) {
        Map<String, List<IMMessage>> sessions = histories.get(owner);
        if (sessions == null) {
            sessions = new HashMap<>();
            histories.put(owner, sessions);
        }
        String k = key(sessionId, sessionType);
        if (!sessions.containsKey(k)) {
            sessions.put(k, new ArrayList<>());
        }
        return sessions.get(k);
    }

    private Map<String, Contact> contacts(String owner) {
        if (!recents.containsKey(owner)) {
            recents.put(owner, new HashMap<>());
        }
        return recents.get(owner);
    }

    private Contact contact(String owner, String sessionId, SessionTypeEnum sessionType) {
        String k = key(sessionId, sessionType);
        Contact contact = contacts(owner).get(k);
        if (contact == null) {
            contact = new Contact(sessionId, sessionType);
            contacts(owner).put(k, contact);
        }
        return contact;
    }

    /** Adds the message in time order, or replaces the stored one with its uuid. */
    private void store(String owner, IMMessage message) {
        List<IMMessage> list = history(owner, message.getSessionId(), message.getSessionType());
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isTheSame(message)) {
                list.set(i, message);
                return;
            }
        }
        int i = list.size();
        while (i > 0 && list.get(i - 1).getTime() > message.getTime()) {
            i--;
        }
        list.add(i, message);
    }

    private IMMessage find(IMMessage message) {
        if (account == null || message == null) {
            return null;
        }
        for (IMMessage m : history(account, message.getSessionId(), message.getSessionType())) {
            if (m.isTheSame(message)) {
                return m;
            }
        }
        return null;
    }

    private void remove(IMMessage stored) {
        history(account, stored.getSessionId(), stored.getSessionType()).remove(stored);
        refreshContact(stored.getSessionId(), stored.getSessionType());
    }

    /** The recent contact shows the newest message left in the session. */
    private void refreshContact(String sessionId, SessionTypeEnum sessionType) {
        Contact contact = contacts(account).get(key(sessionId, sessionType));
        if (contact == null) {
            return;
        }
        List<IMMessage> list = history(account, sessionId, sessionType);
        if (list.isEmpty()) {
            contact.clearLastMsg();
        } else {
            contact.setLastMsg(list.get(list.size() - 1));
        }
        fire(recentObservers, Collections.<RecentContact>singletonList(contact));
    }

    // ---- delivery to observers ----

    private static <T> void observe(List<Observer<T>> list, Observer<T> observer, boolean register) {
        if (observer == null) {
            return;
        }
        if (register) {
            if (!list.contains(observer)) {
                list.add(observer);
            }
        } else {
            list.remove(observer);
        }
    }

    private static <T> void fire(List<Observer<T>> list, T event) {
        post(() -> {
            for (Observer<T> o : list) {
                o.onEvent(event);
            }
        });
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** A status bar notification that opens the entrance activity with the message, as the config says. */
    private void showNotification(IMMessage message) {
        StatusBarNotificationConfig config = options == null ? null : options.statusBarNotificationConfig;
        if (!notificationOn || config == null || context == null || config.notificationEntrance == null
                || MSG_CHATTING_ACCOUNT_ALL.equals(chattingAccount)) {
            return;
        }
        NimUserInfo from = users.get(message.getFromAccount());
        String nick = from != null ? from.getName() : message.getFromAccount();
        String title = null;
        String text = null;
        if (options.userInfoProvider != null) {
            title = options.userInfoProvider.getDisplayNameForMessageNotifier(message.getFromAccount(),
                    message.getSessionId(), message.getSessionType());
        }
        if (options.messageNotifierCustomization != null) {
            text = options.messageNotifierCustomization.makeNotifyContent(nick, message);
        }
        if (title == null) {
            title = nick;
        }
        if (text == null) {
            text = message.getPushContent() != null ? message.getPushContent() : message.getContent();
        }
        Intent intent = new Intent(context, config.notificationEntrance);
        ArrayList<IMMessage> content = new ArrayList<>();
        content.add(message);
        intent.putExtra(EXTRA_NOTIFY_CONTENT, content);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pending = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel("nim_message", "消息",
                    NotificationManager.IMPORTANCE_HIGH));
            builder = new Notification.Builder(context, "nim_message");
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(config.notificationSmallIconId)
                .setColor(config.notificationColor)
                .setLights(config.ledARGB, config.ledOnMs, config.ledOffMs)
                .setContentTitle(title)
                .setContentText(text)
                .setContentIntent(pending)
                .setAutoCancel(true);
        if (config.notificationSound != null) {
            builder.setSound(Uri.parse(config.notificationSound));
        }
        manager.notify(config.notificationFolded ? 0 : message.getSessionId().hashCode(), builder.build());
    }

    /** The result of a call, reported to the callback on the main looper: 200 success, else the code. */
    static class Call<T> implements InvocationFuture<T> {
        private final int code;
        private final T result;

        Call(int code, T result) {
            this.code = code;
            this.result = result;
        }

        @Override
        public void setCallback(RequestCallback<T> callback) {
            if (callback == null) {
                return;
            }
            post(() -> {
                if (code == 200) {
                    callback.onSuccess(result);
                } else {
                    callback.onFailed(code);
                }
            });
        }
    }

    /** A conversation of the logged-in account: its last message and unread count. */
    static class Contact implements RecentContact {
        private final String contactId;
        private final SessionTypeEnum sessionType;
        private String fromAccount;
        private String recentMessageId;
        private MsgTypeEnum msgType;
        private MsgStatusEnum msgStatus;
        private String content;
        private long time;
        private MsgAttachment attachment;
        private long tag;
        private Map<String, Object> extension;
        int unreadCount;

        Contact(String contactId, SessionTypeEnum sessionType) {
            this.contactId = contactId;
            this.sessionType = sessionType;
        }

        @Override
        public boolean setLastMsg(IMMessage message) {
            recentMessageId = message.getUuid();
            fromAccount = message.getFromAccount();
            msgType = message.getMsgType();
            msgStatus = message.getStatus();
            content = message.getContent();
            time = message.getTime();
            attachment = message.getAttachment();
            return true;
        }

        void clearLastMsg() {
            recentMessageId = null;
            content = "";
            attachment = null;
        }

        @Override
        public String getContactId() {
            return contactId;
        }

        @Override
        public String getFromAccount() {
            return fromAccount;
        }

        @Override
        public String getFromNick() {
            NimUserInfo user = NimServer.get().users.get(fromAccount);
            return user != null ? user.getName() : null;
        }

        @Override
        public SessionTypeEnum getSessionType() {
            return sessionType;
        }

        @Override
        public String getRecentMessageId() {
            return recentMessageId;
        }

        @Override
        public MsgTypeEnum getMsgType() {
            return msgType;
        }

        @Override
        public MsgStatusEnum getMsgStatus() {
            return msgStatus;
        }

        @Override
        public void setMsgStatus(MsgStatusEnum status) {
            msgStatus = status;
        }

        @Override
        public int getUnreadCount() {
            return unreadCount;
        }

        @Override
        public String getContent() {
            return content;
        }

        @Override
        public long getTime() {
            return time;
        }

        @Override
        public MsgAttachment getAttachment() {
            return attachment;
        }

        @Override
        public void setTag(long tag) {
            this.tag = tag;
        }

        @Override
        public long getTag() {
            return tag;
        }

        @Override
        public Map<String, Object> getExtension() {
            return extension;
        }

        @Override
        public void setExtension(Map<String, Object> extension) {
            this.extension = extension;
        }
    }
}
