/*
 * Holds the name and status text views of one cast device row, looked up once at construction so
 * rebinding the row needs no further view lookups.
 */
package app.cast;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrarix.bwandroidvideo.R;

public final class CastDeviceViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;
    public final TextView subtitleView;

    public CastDeviceViewHolder(View view) {
        super(view);
        titleView = (TextView) view.findViewById(R.id.tv_cast_device_name);
        subtitleView = (TextView) view.findViewById(R.id.tv_cast_device_status);
    }
}
