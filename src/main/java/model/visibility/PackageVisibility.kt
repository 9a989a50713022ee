package model.visibility

import xk.d1
import xk.e1_2

object PackageVisibility : e1_2("package", false) {
    // 0 for itself, 1 for the two visibilities in d1 it ranks above, -1 otherwise
    override fun a(visibility: e1_2): Int? {
        // This is a singleton object, so a reference check is enough to detect itself.
        if (this === visibility) return 0
        return when {
            visibility === d1.e_2.c || visibility === d1.f.c -> 1
            else -> -1
        }
    }

    override fun b(): String = "public/*package*/"
    override fun c(): e1_2 = d1.g_2.c
}
