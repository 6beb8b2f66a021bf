/*
 * Binder interface a client uses to talk to a background service. Through it the client can ask
 * whether a named task is running, register or unregister a ProgressCallback, and send an event
 * code with a string. Stub is the service-side base: its constructor attaches itself so in-process
 * lookups get the object directly, and onTransact maps each transaction code to a method.
 * StubProxy is the client side; it writes arguments into a Parcel, sends it synchronously and
 * reads the reply. Both sides must agree on DESCRIPTOR, the transaction numbers and the argument
 * order.
 */
package unnamed;

import android.os.IBinder;
import android.os.RemoteException;

public interface ServiceInterface extends android.os.IInterface {

  public abstract boolean isTaskRunning(java.lang.String name)
      throws RemoteException;
  public abstract void registerCallback(ProgressCallback cb)
      throws RemoteException;
  public abstract void unregisterCallback(ProgressCallback cb)
      throws RemoteException;
  public abstract void notifyEvent(int eventCode, java.lang.String eventData)
      throws RemoteException;

  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements
	  ServiceInterface {
    private static final java.lang.String DESCRIPTOR = "tv.privonex.service.IService";
    /** Construct the stub at attach it to the interface. */
    public Stub() {
      // Registers this object under DESCRIPTOR so queryLocalInterface on its binder returns it,
      // letting asInterface skip the proxy inside the same process.
      this.attachInterface(this, DESCRIPTOR);
    }

    /**
     * Cast an IBinder object into an ServiceInterface interface,
     * generating a proxy if needed.
     */
    public static ServiceInterface asInterface(
        android.os.IBinder obj) {
      // A null binder gives null, not a proxy.
      if ((obj == null)) {
        return null;
      }
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin != null) && (iin instanceof ServiceInterface))) {
        return ((ServiceInterface) iin);
      }
      // A binder from another process is wrapped in a new proxy, and every later call through it
      // is a cross-process transaction that can throw RemoteException.
      return new ServiceInterface.Stub.StubProxy(obj);
    }

    @Override
    public android.os.IBinder asBinder() {
      return this;
    }

    @Override
    public boolean onTransact(int code, android.os.Parcel data,
        android.os.Parcel reply, int flags) throws RemoteException {
      switch (code) {
        case INTERFACE_TRANSACTION: {
          // Answers the descriptor query so a peer can check which interface this binder
          // implements.
          reply.writeString(DESCRIPTOR);
          return true;
        }
        case TRANSACTION_isTaskRunning: {
          data.enforceInterface(DESCRIPTOR);
          java.lang.String _arg0_name;
          _arg0_name = data.readString();
          boolean _result = this.isTaskRunning(_arg0_name);
          reply.writeNoException();
          // Booleans cross the Parcel as an int, 1 for true and 0 for false, and the proxy reads
          // any non-zero value as true.
          reply.writeInt(_result ? 1 : 0);
          return true;
        }
        case TRANSACTION_registerCallback: {
          data.enforceInterface(DESCRIPTOR);
          ProgressCallback _arg0_cb;
          // The callback arrives as a raw binder and is rewrapped, so the service receives a proxy
          // to the client's ProgressCallback, or null if the client sent null.
          _arg0_cb = ProgressCallback.Stub.asInterface(data.readStrongBinder());
          this.registerCallback(_arg0_cb);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_unregisterCallback: {
          data.enforceInterface(DESCRIPTOR);
          ProgressCallback _arg0_cb;
          // For a remote binder this builds a new StubProxy, not the object passed to
          // registerCallback, so matching callbacks must compare their asBinder() results rather
          // than the wrapper objects.
          _arg0_cb = ProgressCallback.Stub.asInterface(data.readStrongBinder());
          this.unregisterCallback(_arg0_cb);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_notifyEvent: {
          data.enforceInterface(DESCRIPTOR);
          int _arg0_eventCode;
          _arg0_eventCode = data.readInt();
          java.lang.String _arg1_eventData;
          _arg1_eventData = data.readString();
          // Reads the int before the string, matching the write order in StubProxy.notifyEvent.
          this.notifyEvent(_arg0_eventCode, _arg1_eventData);
          reply.writeNoException();
          return true;
        }
      }
      // Unknown codes go to the default Binder handling.
      return super.onTransact(code, data, reply, flags);
    }

    static class StubProxy implements ServiceInterface {
      private android.os.IBinder mRemote;

      StubProxy(
          android.os.IBinder remote) {
        mRemote = remote;
      }

      @Override
      public android.os.IBinder asBinder() {
        return mRemote;
      }

      @Override
      public boolean isTaskRunning(java.lang.String name)
          throws RemoteException {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(name);
          mRemote.transact(
              Stub.TRANSACTION_isTaskRunning, _data, _reply, 0);
          _reply.readException();
          _result = (0 != _reply.readInt());
        } finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }

      @Override
      public void registerCallback(ProgressCallback cb)
          throws RemoteException {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // A null callback is sent as a null binder instead of failing on asBinder().
          _data.writeStrongBinder((((cb != null)) ? (cb.asBinder())
              : (null)));
          mRemote.transact(
              Stub.TRANSACTION_registerCallback, _data, _reply, 0);
          _reply.readException();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      @Override
      public void unregisterCallback(ProgressCallback cb)
          throws RemoteException {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeStrongBinder((((cb != null)) ? (cb.asBinder())
              : (null)));
          mRemote.transact(
              Stub.TRANSACTION_unregisterCallback, _data, _reply, 0);
          _reply.readException();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      @Override
      public void notifyEvent(int eventCode, java.lang.String eventData)
          throws RemoteException {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(eventCode);
          _data.writeString(eventData);
          mRemote.transact(
              Stub.TRANSACTION_notifyEvent, _data, _reply, 0);
          // Rethrows an exception the service recorded in the reply; the finally block returns
          // both Parcels to the pool even when transact throws.
          _reply.readException();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

    }

    /**
     * Each code is FIRST_CALL_TRANSACTION plus the method's position: isTaskRunning +0,
     * registerCallback +1, unregisterCallback +2, notifyEvent +3. Renumbering breaks peers built
     * with the old values.
     */
    static final int TRANSACTION_isTaskRunning = IBinder.FIRST_CALL_TRANSACTION;

    static final int TRANSACTION_registerCallback = (IBinder.FIRST_CALL_TRANSACTION + 1);

    static final int TRANSACTION_unregisterCallback = (IBinder.FIRST_CALL_TRANSACTION + 2);

    static final int TRANSACTION_notifyEvent = (IBinder.FIRST_CALL_TRANSACTION + 3);

  }

}
