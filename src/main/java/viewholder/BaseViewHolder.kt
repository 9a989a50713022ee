package viewholder

/** The binding view holder base under the name the dating holders extend. */
typealias BaseViewHolder<VB> = app.ui.BaseViewHolder<VB>
