package app.playauth2

import android.content.Context

/** Gives the application context (used for the failure texts of play auth). */
interface ContextSource {
    val context: Context
}

typealias ErrorTextSource = ContextSource
