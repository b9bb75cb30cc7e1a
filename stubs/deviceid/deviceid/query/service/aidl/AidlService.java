// Stand-in for a device vendor's identifier query service interface (deviceid.query.service.aidl),
// an AIDL binder interface that only the vendor's system service implements: only the calls the app
// makes. No such service runs here; a bound binder is spoken to with plain AIDL-style transactions.
package deviceid.query.service.aidl;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface AidlService extends IInterface {
    String getServiceToken(String packageName) throws RemoteException;

    String getServiceId() throws RemoteException;

    String getServiceName(String packageName) throws RemoteException;

    final class Proxy implements AidlService {
        static final String DESCRIPTOR = "deviceid.query.service.aidl.AidlService";
        private final IBinder remote;

        private Proxy(IBinder remote) {
            this.remote = remote;
        }

        public static AidlService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof AidlService ? (AidlService) local : new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return remote;
        }

        @Override
        public String getServiceToken(String packageName) throws RemoteException {
            return deviceid.Transact.string(remote, DESCRIPTOR, 1, packageName);
        }

        @Override
        public String getServiceId() throws RemoteException {
            return deviceid.Transact.string(remote, DESCRIPTOR, 2);
        }

        @Override
        public String getServiceName(String packageName) throws RemoteException {
            return deviceid.Transact.string(remote, DESCRIPTOR, 3, packageName);
        }
    }
}
