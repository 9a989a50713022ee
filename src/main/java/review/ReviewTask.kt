package review

/** The Play task of an in-app review flow; it carries no result. */
typealias ReviewTask = com.google.android.gms.tasks.Task<Void>
