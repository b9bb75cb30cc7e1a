// Part of the stand-in for the device vendors' identifier service interfaces (deviceid.*, vendor.*):
// one AIDL-style transaction that sends the interface token and string arguments and reads back a
// string or a boolean.
package deviceid;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class Transact {
    private Transact() {
    }

    private static Parcel call(IBinder remote, String descriptor, int code, Parcel reply, String... args)
            throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken(descriptor);
            for (String arg : args) {
                data.writeString(arg);
            }
            remote.transact(code, data, reply, 0);
            reply.readException();
            return reply;
        } finally {
            data.recycle();
        }
    }

    public static String string(IBinder remote, String descriptor, int code, String... args) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            return call(remote, descriptor, code, reply, args).readString();
        } finally {
            reply.recycle();
        }
    }

    public static boolean bool(IBinder remote, String descriptor, int code, String... args) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            return call(remote, descriptor, code, reply, args).readInt() != 0;
        } finally {
            reply.recycle();
        }
    }
}
