/*
 * Singleton visibility named "protected_and_package" whose a() ranks it against other e1_2 values.
 * It returns 0 for itself, 1 for d1.e_2.c and d1.f.c, null for d1.b_2.c, and -1 for everything
 * else.
 */
package model.visibility

import xk.d1
import xk.e1_2

object ProtectedAndPackageVisibility : e1_2("protected_and_package", true) {
    // null means the two visibilities cannot be compared
    override fun a(visibility: e1_2): Int? {
        if (this == visibility) return 0
        return when {
            visibility === d1.b_2.c -> null
            visibility === d1.e_2.c || visibility === d1.f.c -> 1
            else -> -1
        }
    }

    override fun b(): String = "protected/*protected and package*/"
    override fun c(): e1_2 = d1.g_2.c
}
