package review

/** Listener of the finished in-app review flow (a Play task without a result). */
typealias CompletionListener = com.google.android.gms.tasks.OnCompleteListener<Void>
