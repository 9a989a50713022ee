package app.descriptors

import al.n_2
import al.p0_2
import fm.e_2
import lm.l_2
import xk.a0
import xk.p_2
import xk.s0_2
import xk.u_2

class CloneClassDescriptor(
        storageManager: l_2,
        containingDeclaration: n_2
) : e_2(storageManager, containingDeclaration) {

    /**
     * Always returns a one-element list holding the declaration named by CLONE_NAME.
     */
    override fun h(): List<u_2> {
        val clone = p0_2.X0(
                b,
                CLONE_NAME,
                xk.b_2.a_2.DECLARATION,
                s0_2.a
        )
        clone.Z0(
                null,
                b.M0(),
                listOf(),
                listOf(),
                listOf(),
                cm.a_2.e(b).f(),
                a0.OPEN,
                p_2.c
        )
        return listOf(clone)
    }

    companion object {
        /**
         * Built once and shared, so every call of h names its member identically.
         */
        val CLONE_NAME: vl.e_2 = vl.e_2.m("clone")
    }
}
