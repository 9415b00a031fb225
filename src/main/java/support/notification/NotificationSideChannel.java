/*
 * Binder interface for posting a Notification across processes. Stub.Proxy marshals the call into
 * a Parcel and sends it through the remote IBinder. DESCRIPTOR, with each '$' replaced by '.', is
 * written first as the interface token that identifies the call to the receiving side.
 */
package support.notification;

import android.app.Notification;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface NotificationSideChannel extends IInterface {
    public static final String DESCRIPTOR = "android$support$v4$app$INotificationSideChannel".replace('$', '.');

    void postNotification(String name, int id, String tag, Notification notification) throws RemoteException;

    public static abstract class Stub extends Binder implements NotificationSideChannel {
        public static final int TRANSACTION_notify;

        static {
            TRANSACTION_notify = 0;
        }

        public static final class Proxy implements NotificationSideChannel {

            public final IBinder remote;

            public Proxy(IBinder remote) {

                this.remote = remote;
            }

            @Override
            public final void postNotification(String name, int id, String tag, Notification notification) throws RemoteException {
                // Parcels come from a shared pool, and the finally block returns this one even if
                // writing or transact throws.
                Parcel parcel = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(NotificationSideChannel.DESCRIPTOR);
                    // The field order is the wire format (name, id, tag, then a presence flag and
                    // the notification), and the reading side must unpack it in that order.
                    parcel.writeString(name);
                    parcel.writeInt(id);
                    parcel.writeString(tag);
                    // A 1 followed by the notification's contents means present; a lone 0 stands
                    // for a null notification.
                    if (notification != null) {
                        parcel.writeInt(1);
                        notification.writeToParcel(parcel, 0);
                    } else {
                        parcel.writeInt(0);
                    }
                    // one-way call
                    this.remote.transact(1, parcel, null, 1);
                } finally {
                    parcel.recycle();
                }
            }

            @Override
            public final IBinder asBinder() {
                return this.remote;
            }
        }
    }
}
