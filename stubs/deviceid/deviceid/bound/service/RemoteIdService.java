// Stand-in for a device vendor's bound identifier service interface (deviceid.bound.service), an
// AIDL binder interface that only the vendor's system service implements: only the calls the app
// makes. No such service runs here; a bound binder is spoken to with plain AIDL-style transactions.
package deviceid.bound.service;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface RemoteIdService extends IInterface {
    boolean isServiceAvailable() throws RemoteException;

    String getServiceId() throws RemoteException;

    String getServiceToken() throws RemoteException;

    String getServiceName() throws RemoteException;

    abstract class Stub extends android.os.Binder implements RemoteIdService {
        static final String DESCRIPTOR = "deviceid.bound.service.RemoteIdService";

        public static RemoteIdService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof RemoteIdService) {
                return (RemoteIdService) local;
            }
            return new RemoteIdService() {
                @Override
                public IBinder asBinder() {
                    return binder;
                }

                @Override
                public boolean isServiceAvailable() throws RemoteException {
                    return deviceid.Transact.bool(binder, DESCRIPTOR, 1);
                }

                @Override
                public String getServiceId() throws RemoteException {
                    return deviceid.Transact.string(binder, DESCRIPTOR, 2);
                }

                @Override
                public String getServiceToken() throws RemoteException {
                    return deviceid.Transact.string(binder, DESCRIPTOR, 3);
                }

                @Override
                public String getServiceName() throws RemoteException {
                    return deviceid.Transact.string(binder, DESCRIPTOR, 4);
                }
            };
        }
    }
}
