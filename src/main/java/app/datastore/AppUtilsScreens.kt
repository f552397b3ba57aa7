package app.datastore

import android.content.Context
import android.content.Intent
import com.pelrarix.bwandroidvideo.ui.feature.mycollection.MyCollectionActivity
import mycollection.state.CollectionMode

// AppUtils' launcher of the collection screen, kept apart from AppUtils so that file does not wait
// on MyCollectionActivity; callers still write AppUtils.createMyCollectionIntent(context, mode) with
// the function imported.

fun AppUtils.createMyCollectionIntent(context: Context, mode: CollectionMode): Intent =
    Intent(context, MyCollectionActivity::class.java).putExtra("extra_mode", mode.name)
