// Stand-in for a device vendor's OAID service interface (vendor.oaid.aidl), an AIDL binder interface
// that only the vendor's system service implements: only the calls the app makes. No such service
// runs here; a bound binder is spoken to with plain AIDL-style transactions.
package vendor.oaid.aidl;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface OaidInterface extends IInterface {
    String getOaid(String packageName) throws RemoteException;

    String getUniqueId(String packageName) throws RemoteException;

    String getFallbackId(String packageName) throws RemoteException;

    abstract class Stub extends android.os.Binder implements OaidInterface {
        static final String DESCRIPTOR = "vendor.oaid.aidl.OaidInterface";

        public static OaidInterface asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof OaidInterface ? (OaidInterface) local : new Proxy(binder);
        }

        private static final class Proxy implements OaidInterface {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public String getOaid(String packageName) throws RemoteException {
                return deviceid.Transact.string(remote, DESCRIPTOR, 1, packageName);
            }

            @Override
            public String getUniqueId(String packageName) throws RemoteException {
                return deviceid.Transact.string(remote, DESCRIPTOR, 2, packageName);
            }

            @Override
            public String getFallbackId(String packageName) throws RemoteException {
                return deviceid.Transact.string(remote, DESCRIPTOR, 3, packageName);
            }
        }
    }
}
