package play.api.client

import android.os.IBinder
import android.os.Parcel
import com.google.android.gms.internal.cast.zza

/** Client side of a Play services remote service: parcels carrying its interface token, sent one way. */
open class ServiceProxy(remote: IBinder, descriptor: String) : zza(remote, descriptor) {
    fun obtainInterfaceParcel(): Parcel = zza()

    fun transactOneway(data: Parcel, code: Int) = zzd(code, data)
}
