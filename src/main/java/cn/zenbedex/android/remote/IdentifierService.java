/*
 * Binder interface with a hand-written Stub. asInterface returns the in-process implementation
 * when the binder holds one, and otherwise wraps the binder in the Proxy2 client.
 * Proxy2.getIdentifier writes an interface token and three strings into a Parcel and sends
 * transaction code 1. It rethrows any exception the remote side reported, then reads a single
 * string reply. The Stub and Proxy2 each carry their own decode routine for their constant
 * strings.
 */
package cn.zenbedex.android.remote;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IdentifierService extends IInterface {
    abstract class Stub extends Binder implements IdentifierService {

        public static IdentifierService asInterface(IBinder iBinder) {
            // A null binder yields null, so callers must check the result before use.
            if (iBinder == null) {
                return null;
            }
            // queryLocalInterface returns an object only when the binder lives in this process
            // under that descriptor; the instanceof check then lets calls skip parceling entirely.
            IInterface queryLocalInterface = iBinder.queryLocalInterface(decode("", 77));
            if (queryLocalInterface == null || !(queryLocalInterface instanceof IdentifierService)) {
                return new IdentifierService.Stub.Proxy2(iBinder);
            }
            return (IdentifierService) queryLocalInterface;
        }

        /**
         * Same pair-to-byte scheme as Proxy2's decode, but the chained mask is the fixed value
         * 0x12 and key does not affect the result.
         */
        private static String decode(String content, int key) {
            try {
                int len = content.length() / 2;
                char[] charArray = content.toCharArray();
                byte[] bArr = new byte[len];
                int i = 0;
                int i2 = 0;
                while (i2 < len) {
                    int i3 = i2 << 1;
                    int indexOf = "".indexOf(charArray[i3]) << 4;
                    bArr[i2] = (byte) (indexOf | "".indexOf(charArray[i3 + 1]));
                    i2++;
                }
                byte b = (byte) 0x12;
                byte b2 = (byte) (bArr[0] ^ 0x26);
                bArr[0] = b2;
                while (true) {
                    i++;
                    if (i >= len) {
                        return new String(bArr, "");
                    }
                    b2 = (byte) (bArr[i] ^ (b ^ b2));
                    bArr[i] = b2;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }

        /**
         * Client-side wrapper that turns method calls into Binder transactions on the wrapped
         * remote object.
         */
        static final class Proxy2 implements IdentifierService {
            private IBinder remote;

            Proxy2(IBinder iBinder) {
                this.remote = iBinder;
            }

            /**
             * Unlike the Stub version there is no key mask: after the first byte is XORed with
             * 0x37, each byte is XORed only with the previous unmasked byte.
             */
            private static String decode(String content, int key) {
                try {
                    int len = content.length() / 2;
                    char[] charArray = content.toCharArray();
                    byte[] bArr = new byte[len];
                    int i = 0;
                    int i2 = 0;
                    while (i2 < len) {
                        int i3 = i2 << 1;
                        int indexOf = "".indexOf(charArray[i3]) << 4;
                        bArr[i2] = (byte) (indexOf | "".indexOf(charArray[i3 + 1]));
                        i2++;
                    }
                    byte b2 = (byte) (bArr[0] ^ 0x37);
                    bArr[0] = b2;
                    while (true) {
                        i++;
                        if (i >= len) {
                            return new String(bArr, "");
                        }
                        b2 = (byte) (bArr[i] ^ b2);
                        bArr[i] = b2;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override // android.os.IInterface
            public final IBinder asBinder() {
                return this.remote;
            }

            /**
             * The three arguments are written in parameter order, so the receiving side must read
             * them in that same order.
             */
            final String getIdentifier(String str, String str2, String str3) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(decode("", 22));
                    obtain.writeString(str);
                    obtain.writeString(str2);
                    obtain.writeString(str3);
                    // Code 1 is IBinder.FIRST_CALL_TRANSACTION, and flag 0 makes the call
                    // synchronous, blocking until the reply parcel is filled.
                    this.remote.transact(1, obtain, obtain2, 0);
                    // Rethrows any exception the remote side wrote, before the result string is
                    // read.
                    obtain2.readException();
                    return obtain2.readString();
                } finally {
                    // Both parcels go back to the pool in finally, including when transact or
                    // readException throws.
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }
    }
}
