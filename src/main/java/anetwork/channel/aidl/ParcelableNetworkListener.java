/*
 * Defines a Binder IPC contract through which a network request reports its progress, response
 * code, body stream and finish event to a listener that may live in another process. A caller
 * holding an IBinder calls Stub.asInterface and gets either the local implementation itself or a
 * Proxy. Proxy methods write the interface token and their arguments into a Parcel and call
 * transact with a fixed code. On the receiving side, Stub.onTransact checks the token, rebuilds
 * the arguments, calls the concrete listener and writes back the status and any result. Nullable
 * parcelable arguments travel as an int presence flag followed by the object's fields, so both
 * sides must read and write in exactly the same order.
 */
package anetwork.channel.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Transaction codes are fixed per method: 1 is onDataReceived, 2 is onFinished, 3 is onResponseCode,
 * 4 is onInputStreamGet and 5 is getListenerState.
 * Stub and Proxy must agree on them, and so must any peer in another process.
 */
public interface ParcelableNetworkListener extends IInterface {
    /**
     * The boolean result crosses the process boundary as an int: Stub writes 1 or 0, and Proxy
     * reads any nonzero value as true.
     */
    boolean onResponseCode(int value, ParcelableHeader header) throws RemoteException;

    void onFinished(DefaultFinishEvent event) throws RemoteException;

    void onDataReceived(DefaultProgressEvent event) throws RemoteException;

    void onInputStreamGet(ParcelableInputStream remoteInterface) throws RemoteException;

    /**
     * The state travels as a single byte in the reply parcel.
     */
    byte getListenerState() throws RemoteException;

    public abstract static class Stub extends Binder implements ParcelableNetworkListener {
        public Stub() {
            // Registering this object under the descriptor is what lets queryLocalInterface in
            // asInterface find it when caller and listener share a process.
            this.attachInterface(this, "anetwork.channel.aidl.ParcelableNetworkListener");
        }

        /**
         * A null binder yields null. A binder owned by this process yields the listener object
         * itself, so calls become plain Java calls with no parceling. Any other binder is wrapped
         * in a new Proxy that forwards calls through transact.
         */
        public static ParcelableNetworkListener asInterface(IBinder binder) {
            if(binder == null) {
                return null;
            }

            IInterface iin = binder.queryLocalInterface("anetwork.channel.aidl.ParcelableNetworkListener");
            if(iin != null && iin instanceof ParcelableNetworkListener) {
                return ((ParcelableNetworkListener)iin);
            }

            return new Proxy(binder);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            DefaultProgressEvent progressEvent;
            DefaultFinishEvent finishEvent;
            switch(code) {
                case 1: {
                    data.enforceInterface("anetwork.channel.aidl.ParcelableNetworkListener");
                    // A flag of 0 means the sender passed null, so no event fields follow and the
                    // listener receives null.
                    if(data.readInt() != 0) {
                        progressEvent = DefaultProgressEvent.CREATOR.createFromParcel(data);
                    }
                    else {
                        progressEvent = null;
                    }

                    this.onDataReceived(progressEvent);
                    reply.writeNoException();
                    return true;
                }
                case 2: {
                    data.enforceInterface("anetwork.channel.aidl.ParcelableNetworkListener");
                    if(data.readInt() != 0) {
                        finishEvent = DefaultFinishEvent.CREATOR.createFromParcel(data);
                    }
                    else {
                        finishEvent = null;
                    }

                    this.onFinished(finishEvent);
                    reply.writeNoException();
                    return true;
                }
                case 3: {
                    data.enforceInterface("anetwork.channel.aidl.ParcelableNetworkListener");
                    // The read order of the status value, then the header flag, then the header
                    // fields mirrors the write order in Proxy.onResponseCode; swapping either side
                    // would misread the parcel.
                    int value = data.readInt();
                    ParcelableHeader header = data.readInt() != 0 ? ParcelableHeader.CREATOR.createFromParcel(data) : null;
                    boolean result = this.onResponseCode(value, header);
                    reply.writeNoException();
                    // The result is written after the no-exception marker because Proxy consumes
                    // that marker with readException before reading the int.
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case 4: {
                    data.enforceInterface("anetwork.channel.aidl.ParcelableNetworkListener");
                    // The stream arrives as a raw binder and is wrapped by
                    // ParcelableInputStream.Stub.asInterface; a null binder reaches the listener
                    // as null.
                    this.onInputStreamGet(ParcelableInputStream.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                }
                case 5: {
                    data.enforceInterface("anetwork.channel.aidl.ParcelableNetworkListener");
                    // The byte is widened into the int variable and cast back when written, so
                    // values from -128 to 127 reach the caller unchanged.
                    code = this.getListenerState();
                    reply.writeNoException();
                    reply.writeByte(((byte)code));
                    return true;
                }
                case IBinder.INTERFACE_TRANSACTION: {
                    // Answers with the interface descriptor.
                    reply.writeString("anetwork.channel.aidl.ParcelableNetworkListener");
                    return true;
                }
            }

            // Codes not handled above go to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        public static class Proxy implements ParcelableNetworkListener {
            /**
             * This is the remote listener's binder, and every proxied call goes through its
             * transact.
             */
            public IBinder mRemote;

            public Proxy(IBinder binder) {
                super();
                this.mRemote = binder;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            @Override
            public boolean onResponseCode(int value, ParcelableHeader header) throws RemoteException {
                // Both parcels come from the pool, and the finally block returns them even when
                // transact or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("anetwork.channel.aidl.ParcelableNetworkListener");
                    data.writeInt(value);
                    if(header != null) {
                        data.writeInt(1);
                        header.writeToParcel(data, 0);
                    }
                    else {
                        data.writeInt(0);
                    }

                    // Flags of 0 make this a synchronous call, which blocks until the remote
                    // onTransact has written its reply.
                    this.mRemote.transact(3, data, reply, 0);
                    // readException rethrows an exception that the remote side recorded in place
                    // of the no-exception marker, so callers see remote failures as exceptions
                    // here.
                    reply.readException();
                    return reply.readInt() == 0 ? false : true;
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onFinished(DefaultFinishEvent event) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("anetwork.channel.aidl.ParcelableNetworkListener");
                    // A non-null event is written as a 1 followed by its own fields, and null is
                    // written as a lone 0, matching what Stub case 2 reads.
                    if(event != null) {
                        data.writeInt(1);
                        event.writeToParcel(data, 0);
                    }
                    else {
                        data.writeInt(0);
                    }

                    this.mRemote.transact(2, data, reply, 0);
                    reply.readException();
                    return;
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onDataReceived(DefaultProgressEvent event) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("anetwork.channel.aidl.ParcelableNetworkListener");
                    // The same flag-then-fields layout is used here, read back by Stub case 1.
                    if(event != null) {
                        data.writeInt(1);
                        event.writeToParcel(data, 0);
                    }
                    else {
                        data.writeInt(0);
                    }

                    this.mRemote.transact(1, data, reply, 0);
                    reply.readException();
                    return;
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onInputStreamGet(ParcelableInputStream remoteInterface) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("anetwork.channel.aidl.ParcelableNetworkListener");
                    // A null stream is sent as a null binder, which Stub turns back into null.
                    IBinder binder = remoteInterface != null ? remoteInterface.asBinder() : null;
                    data.writeStrongBinder(binder);
                    this.mRemote.transact(4, data, reply, 0);
                    reply.readException();
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public byte getListenerState() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("anetwork.channel.aidl.ParcelableNetworkListener");
                    this.mRemote.transact(5, data, reply, 0);
                    reply.readException();
                    // readByte pairs with the writeByte in Stub case 5.
                    return reply.readByte();
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
