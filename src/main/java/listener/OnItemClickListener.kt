package listener

/** The item click callback the item adapters take, under the name ImageListAdapter imports. */
typealias OnItemClickListener<T> = app.scroll.ResultCallback<T>
