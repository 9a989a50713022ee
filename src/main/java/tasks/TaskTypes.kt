package tasks

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/** A Play services task of any result type. */
typealias TaskResult = Task<Any?>

/** Told when a TaskResult completes. */
typealias TaskCompleteListener = OnCompleteListener<Any?>
