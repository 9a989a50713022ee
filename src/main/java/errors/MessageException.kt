package errors

import java.util.Locale

public class MessageException : Exception {
    public constructor(s: String?) : super(s) {
        s?.lowercase(Locale.US)
    }

    // The variant argument does not change how the exception is built.
    constructor(msg: String, variant: Int) : super(msg)

     /**
      * Keeps the SecurityException as the cause so its trace is reported.
      */
     constructor(s: String?, e: SecurityException?) : super(s, e)
}
