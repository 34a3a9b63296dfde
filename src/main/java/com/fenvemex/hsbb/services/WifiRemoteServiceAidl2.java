/*
 * Defines the cross-process interface the service exposes, together with its Binder plumbing. A
 * client calls a Proxy method, which writes the interface token and arguments into a Parcel and
 * transacts with a numbered code. On the service side, Stub.onTransact checks the token, reads the
 * arguments in the same order, and calls the concrete implementation. It then writes an exception
 * slot, followed by any result. Proxy and Stub must keep the same codes, descriptor and argument
 * order, or calls reach the wrong method or read the wrong values.
 */
package com.fenvemex.hsbb.services;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface WifiRemoteServiceAidl2 extends IInterface {
    void setSessionKey(String sessionKey) throws RemoteException;
    void setWeatherData(String iconId, String temperature) throws RemoteException;
    void startQueueToOpenNet(int maxWeight) throws RemoteException;
    void setQueueTimeCountDown(int timeCountDown) throws RemoteException;
    int getQueueTimeCountDown() throws RemoteException;
    void stopQueue(boolean tgc) throws RemoteException;
    boolean isQueueOpenNetMode() throws RemoteException;
    void logout() throws RemoteException;
    void startCheckNet() throws RemoteException;

    abstract class Stub extends Binder implements WifiRemoteServiceAidl2 {

        /**
         * The interface token both sides compare. A mismatch makes enforceInterface throw
         * SecurityException.
         */
        private static final String DESCRIPTOR = "com.fenvemex.hsbb.services.WifiRemoteServiceAidl2";

        /**
         * Codes are numbered from 1 in declaration order, the first value Binder allows for user
         * calls. INTERFACE_TRANSACTION is reserved by IBinder.
         */
        static final int TRANSACTION_setSessionKey = 1;

        static final int TRANSACTION_setWeatherData = 2;

        static final int TRANSACTION_startQueueToOpenNet = 3;

        static final int TRANSACTION_setQueueTimeCountDown = 4;

        static final int TRANSACTION_getQueueTimeCountDown = 5;

        static final int TRANSACTION_stopQueue = 6;

        static final int TRANSACTION_isQueueOpenNetMode = 7;

        static final int TRANSACTION_logout = 8;

        static final int TRANSACTION_startCheckNet = 9;

        /**
         * Registering this object under DESCRIPTOR lets queryLocalInterface find it when client
         * and service share a process.
         */
        public Stub() { this.attachInterface(this, DESCRIPTOR); }

        /**
         * A null binder gives null, and a same-process object is returned directly and called
         * without parceling. Any other binder, such as one from another process, is wrapped in a
         * Proxy.
         */
        public static WifiRemoteServiceAidl2 asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }

            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);

            // The instanceof check rejects a local object registered under this descriptor that
            // does not implement this interface.
            if (iin != null && iin instanceof WifiRemoteServiceAidl2) {
                return (WifiRemoteServiceAidl2) iin;
            }

            return new WifiRemoteServiceAidl2.Stub.Proxy(obj);
        }

        public IBinder asBinder() { return this; }

        /**
         * Calls from other processes arrive on a Binder thread, so these implementations can run
         * at the same time as the service's main thread.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {

            switch (code) {

                // Lets a remote caller ask which interface this binder implements, without sending
                // a token.
                case INTERFACE_TRANSACTION:

                    reply.writeString(DESCRIPTOR);

                    return true;

                case TRANSACTION_setSessionKey:

                    // Each case first checks the token written by the Proxy's writeInterfaceToken,
                    // so a caller using another interface is rejected before any argument is read.
                    data.enforceInterface(DESCRIPTOR);

                    String tmpSessionKey = data.readString();

                    this.setSessionKey(tmpSessionKey);

                    reply.writeNoException();

                    return true;

                case TRANSACTION_setWeatherData:

                    data.enforceInterface(DESCRIPTOR);

                    String tmpIconId = data.readString();

                    // Parcel reads are positional: the icon id is read before the temperature
                    // because the Proxy writes them in that order.
                    String tmpTemperature = data.readString();

                    this.setWeatherData(tmpIconId, tmpTemperature);

                    reply.writeNoException();

                    return true;

                case TRANSACTION_startQueueToOpenNet:

                    data.enforceInterface(DESCRIPTOR);

                    int tmpMaxWeight = data.readInt();

                    this.startQueueToOpenNet(tmpMaxWeight);

                    reply.writeNoException();

                    return true;

                case TRANSACTION_setQueueTimeCountDown:

                    data.enforceInterface(DESCRIPTOR);

                    int tmpTimeCountDown = data.readInt();

                    this.setQueueTimeCountDown(tmpTimeCountDown);

                    reply.writeNoException();

                    return true;

                case TRANSACTION_getQueueTimeCountDown:

                    data.enforceInterface(DESCRIPTOR);

                    int queueTimeCountDown = this.getQueueTimeCountDown();

                    // The exception slot must come before the result, since the Proxy calls
                    // readException before readInt.
                    reply.writeNoException();

                    reply.writeInt(queueTimeCountDown);

                    return true;

                case TRANSACTION_stopQueue:

                    data.enforceInterface(DESCRIPTOR);

                    // Booleans are sent as ints, and any non-zero value reads as true, matching
                    // the 1 or 0 the Proxy writes.
                    boolean stopQueueMonitor = data.readInt() != 0;

                    this.stopQueue(stopQueueMonitor);

                    reply.writeNoException();

                    return true;

                case TRANSACTION_isQueueOpenNetMode:

                    data.enforceInterface(DESCRIPTOR);

                    boolean isQueueOpenNetMode = this.isQueueOpenNetMode();

                    reply.writeNoException();

                    reply.writeInt(isQueueOpenNetMode ? 1 : 0);

                    return true;

                case TRANSACTION_logout:

                    data.enforceInterface(DESCRIPTOR);

                    this.logout();

                    reply.writeNoException();

                    return true;

                case TRANSACTION_startCheckNet:

                    data.enforceInterface(DESCRIPTOR);

                    this.startCheckNet();

                    reply.writeNoException();

                    return true;
            }

            // Codes not listed fall through to Binder's default handling, which returns false for
            // codes it does not know.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Client-side implementation used when the binder lives in another process. Each method
         * blocks until the remote call returns, because transact is called with flags 0 rather
         * than FLAG_ONEWAY.
         */
        private static class Proxy implements WifiRemoteServiceAidl2 {

            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            /**
             * Returns the remote binder, not this object, so passing the proxy on hands over the
             * same connection.
             */
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            public void setSessionKey(String tgc) throws RemoteException {
                // Both parcels come from the shared pool and are recycled in finally, so they are
                // returned even when transact or readException throws.
                Parcel _data = Parcel.obtain();

                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);

                    _data.writeString(tgc);

                    mRemote.transact(Stub.TRANSACTION_setSessionKey, _data, _reply, 0);

                    // Rethrows on the client any exception the service side wrote in place of
                    // writeNoException.
                    _reply.readException();
                } finally {
                    _reply.recycle();

                    _data.recycle();
                }
            }

            public void setWeatherData(String iconId, String temperature) throws RemoteException {
                Parcel _data = Parcel.obtain();

                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);

                    _data.writeString(iconId);

                    _data.writeString(temperature);

                    mRemote.transact(Stub.TRANSACTION_setWeatherData, _data, _reply, 0);

                    _reply.readException();
                } finally {
                    _reply.recycle();

                    _data.recycle();
                }
            }

            public void startQueueToOpenNet(int maxWeight) throws RemoteException {
                Parcel _data = Parcel.obtain();

                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);

                    _data.writeInt(maxWeight);

                    mRemote.transact(Stub.TRANSACTION_startQueueToOpenNet, _data, _reply, 0);

                    _reply.readException();
                } finally {
                    _reply.recycle();

                    _data.recycle();
                }
            }

            public void setQueueTimeCountDown(int timeCountDown) throws RemoteException {
                Parcel _data = Parcel.obtain();

                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);

                    _data.writeInt(timeCountDown);

                    mRemote.transact(Stub.TRANSACTION_setQueueTimeCountDown, _data, _reply, 0);

                    _reply.readException();
                } finally {
                    _reply.recycle();

                    _data.recycle();
                }
            }

            public int getQueueTimeCountDown() throws RemoteException {
                Parcel _data = Parcel.obtain();

                Parcel _reply = Parcel.obtain();

                // Only the value read from the reply is returned; if the call throws, the initial
                // 0 never reaches the caller.
                int _result = 0;

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);

                    mRemote.transact(Stub.TRANSACTION_getQueueTimeCountDown, _data, _reply, 0);

                    _reply.readException();

                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();

                    _data.recycle();
                }

                return _result;
            }

            public void stopQueue(boolean needStopQueue) throws RemoteException {
                Parcel _data = Parcel.obtain();

                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);

                    // true is sent as 1 and false as 0, which the Stub decodes with a non-zero
                    // test.
                    _data.writeInt(needStopQueue ? 1 : 0);

                    mRemote.transact(Stub.TRANSACTION_stopQueue, _data, _reply, 0);

                    _reply.readException();
                } finally {
                    _reply.recycle();

                    _data.recycle();
                }
            }

            public boolean isQueueOpenNetMode() throws RemoteException {
                Parcel _data = Parcel.obtain();

                Parcel _reply = Parcel.obtain();

                boolean _result = false;

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);

                    mRemote.transact(Stub.TRANSACTION_isQueueOpenNetMode, _data, _reply, 0);

                    _reply.readException();

                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();

                    _data.recycle();
                }

                return _result;
            }

            public void logout() throws RemoteException {
                Parcel _data = Parcel.obtain();

                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);

                    mRemote.transact(Stub.TRANSACTION_logout, _data, _reply, 0);

                    _reply.readException();
                } finally {
                    _reply.recycle();

                    _data.recycle();
                }
            }

            public void startCheckNet() throws RemoteException {
                Parcel _data = Parcel.obtain();

                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);

                    mRemote.transact(Stub.TRANSACTION_startCheckNet, _data, _reply, 0);

                    _reply.readException();
                } finally {
                    _reply.recycle();

                    _data.recycle();
                }
            }

        }
    }
}
