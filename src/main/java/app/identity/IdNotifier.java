/*
 * Keeps one IdNotifier per account and relays each ID callback it receives to every listener
 * registered on that account's instance. Callers subscribe by account, and a producer notifies
 * them all through a single IdListener.
 */
package app.identity;

import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import app.sdk.IdListener;

public class IdNotifier implements IdListener {

    public static volatile ConcurrentHashMap<String, IdNotifier> notifiers = new ConcurrentHashMap<>();

    public final CopyOnWriteArraySet<IdListener> listeners = new CopyOnWriteArraySet<>();


    /**
     * Double-checked: the lock is taken only when the account has no entry yet, so two threads
     * cannot create competing instances. ConcurrentHashMap rejects null keys, so account must be
     * non-null.
     */
    public static IdNotifier getInstance(String account) {
        IdNotifier idNotifier = notifiers.get(account);
        if (idNotifier == null) {
            synchronized (IdNotifier.class) {
                idNotifier = notifiers.get(account);
                if (idNotifier == null) {
                    idNotifier = new IdNotifier();
                    notifiers.put(account, idNotifier);
                }
            }
        }
        return idNotifier;
    }

    @Override
    public void onIdLoaded(String did, String iid, String ssid) {

        // Iterates a snapshot of the copy-on-write set, so listeners added during a callback are
        // not called this time.
        Iterator<IdListener> iterator = listeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().onIdLoaded(did, iid, ssid);
        }
    }

    @Override
    public void onRemoteIdGet(boolean statsEnabled, String remoteIID, String remoteDID, String remoteSSID, String etag, String remoteADID, String aliyunUDID) {

        Iterator<IdListener> iterator = listeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().onRemoteIdGet(statsEnabled, remoteIID, remoteDID, remoteSSID, etag, remoteADID, aliyunUDID);
        }
    }

    public void addListener(IdListener listener) {
        // Null is ignored, and a listener added twice is held once.
        if (listener != null) {
            listeners.add(listener);
        }
    }

}
