// Stand-in for a device vendor's UDID service interface (vendor.udid.aidl.binder), an AIDL binder
// interface that only the vendor's system service implements: only the call the app makes. No such
// service runs here; a bound binder is spoken to with a plain AIDL-style transaction.
package vendor.udid.aidl.binder;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface UdidInterface extends IInterface {
    String getId() throws RemoteException;

    abstract class Stub extends android.os.Binder implements UdidInterface {
        static final String DESCRIPTOR = "vendor.udid.aidl.binder.UdidInterface";

        public static UdidInterface asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof UdidInterface) {
                return (UdidInterface) local;
            }
            return new UdidInterface() {
                @Override
                public IBinder asBinder() {
                    return binder;
                }

                @Override
                public String getId() throws RemoteException {
                    return deviceid.Transact.string(binder, DESCRIPTOR, 1);
                }
            };
        }
    }
}
