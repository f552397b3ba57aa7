package app.tellato.detail2

/** How an expandable row shows its label: gone, offering to collapse, or offering to expand. */
enum class DividerViewHolder {
    COLLAPSE,
    EXPAND,
    HIDDEN,
}
