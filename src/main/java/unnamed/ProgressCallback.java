/*
 * Binder interface through which one process sends progress updates (text, code, total size) to
 * another. asInterface turns an IBinder into either the in-process object or a StubProxy. The
 * proxy marshals a call into a Parcel, and onTransact on the receiving Stub unmarshals it in the
 * same field order and invokes onProgress.
 */
package unnamed;

import android.os.IBinder;
import android.os.RemoteException;

public interface ProgressCallback extends android.os.IInterface {
  public abstract void onProgress(java.lang.String progress, int code, int totalSize)
      throws RemoteException;
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements
      ProgressCallback {
    private static final java.lang.String DESCRIPTOR = "tv.privonex.service.ICallback";

    /**
     * Cast an IBinder object into an ProgressCallback interface,
     * generating a proxy if needed.
     */
    public static ProgressCallback asInterface(
        android.os.IBinder obj) {
      // A null binder maps to a null callback, so callers must null-check the result.
      if ((obj == null)) {
        return null;
      }
      // Returns the local object when the binder lives in this process, avoiding a Parcel round
      // trip; otherwise a proxy wraps it.
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin != null) && (iin instanceof ProgressCallback))) {
        return ((ProgressCallback) iin);
      }
      return new ProgressCallback.Stub.StubProxy(obj);
    }

    @Override
    public boolean onTransact(int code, android.os.Parcel data,
        android.os.Parcel reply, int flags) throws RemoteException {
      switch (code) {
        case INTERFACE_TRANSACTION: {
          reply.writeString(DESCRIPTOR);
          return true;
        }
        case TRANSACTION_onProgress: {
          // Throws before any argument is read if the Parcel's interface token does not match
          // DESCRIPTOR.
          data.enforceInterface(DESCRIPTOR);
          java.lang.String _arg0_progress;
          _arg0_progress = data.readString();
          int _arg1_code;
          _arg1_code = data.readInt();
          int _arg2_totalSize;
          _arg2_totalSize = data.readInt();
          // Arguments are read as string, int, int, the exact order StubProxy.onProgress writes
          // them; changing only one side garbles the values.
          this.onProgress(_arg0_progress, _arg1_code, _arg2_totalSize);
          reply.writeNoException();
          return true;
        }
      }
      return super.onTransact(code, data, reply, flags);
    }

    static class StubProxy implements ProgressCallback {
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
      public void onProgress(java.lang.String progress, int code, int totalSize)
          throws RemoteException {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(progress);
          _data.writeInt(code);
          _data.writeInt(totalSize);
          mRemote.transact(
              Stub.TRANSACTION_onProgress, _data, _reply, 0);
          // Rethrows an exception the remote side wrote into the reply; flag 0 makes transact wait
          // for that reply.
          _reply.readException();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

    }

    static final int TRANSACTION_onProgress = IBinder.FIRST_CALL_TRANSACTION;

  }

}
