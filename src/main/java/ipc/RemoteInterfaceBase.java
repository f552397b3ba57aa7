/*
 * Base for Binder client proxies. obtainInterfaceParcel returns a request already headed with the
 * descriptor, the caller writes its arguments into it, and a transact helper sends it to the
 * remote IBinder under a code. Every helper recycles the request once the call ends, so callers
 * must not touch it afterward. A returned reply belongs to the caller, who must recycle it.
 */
package ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class RemoteInterfaceBase implements IInterface {
    public final IBinder remote;
    public final int variant;
    public final String descriptor;

    public RemoteInterfaceBase(IBinder remote, String descriptor, int variant) {
        this.variant = variant;
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public final IBinder asBinder() {
        // All three branches return the same binder, so variant does not change the result here.
        switch (this.variant) {
            case 0:
                return this.remote;
            case 1:
                return this.remote;
            default:
                return this.remote;
        }
    }

    /**
     * A blocking call. readException rethrows any exception the remote side wrote into the reply
     * before the reply is returned, and on a RuntimeException the reply is recycled before the
     * rethrow.
     */
    public Parcel transactReply(Parcel parcel, int code) throws RemoteException {
        Parcel parcelObtain = Parcel.obtain();
        try {
            this.remote.transact(code, parcel, parcelObtain, 0);
            parcelObtain.readException();
            return parcelObtain;
        } catch (RuntimeException e) {
            parcelObtain.recycle();
            throw e;
        } finally {
            parcel.recycle();
        }
    }

    /**
     * Takes the same steps as transactReply.
     */
    public Parcel transactReadException(Parcel parcel, int code) throws RemoteException {
        Parcel parcelObtain = Parcel.obtain();
        try {
            this.remote.transact(code, parcel, parcelObtain, 0);
            parcelObtain.readException();
            return parcelObtain;
        } catch (RuntimeException e) {
            parcelObtain.recycle();
            throw e;
        } finally {
            parcel.recycle();
        }
    }

    /**
     * A blocking call that discards the reply. Both parcels are recycled in finally, and any
     * throwable, checked RemoteException included, is rethrown unchecked through sneakyThrow.
     */
    public void transactVoid(Parcel parcel, int code) {
        try {
            Parcel parcelObtain = Parcel.obtain();
            try {
                this.remote.transact(code, parcel, parcelObtain, 0);
                parcelObtain.readException();
            } finally {
                parcel.recycle();
                parcelObtain.recycle();
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    public void transactOneway(Parcel parcel, int code) {
        try {
            try {
                // Flag 1 makes the transaction one-way, so no reply parcel is passed and the call
                // does not wait for the remote side.
                this.remote.transact(code, parcel, null, 1);
            } finally {
                parcel.recycle();
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    public Parcel obtainInterfaceParcel() {
        switch (this.variant) {
            case 1:
                Parcel parcelObtain = Parcel.obtain();
                parcelObtain.writeInterfaceToken(this.descriptor);
                return parcelObtain;
            default:
                Parcel parcelObtain2 = Parcel.obtain();
                parcelObtain2.writeInterfaceToken(this.descriptor);
                return parcelObtain2;
        }
    }

    /** Rethrows any throwable, including checked ones, without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
