package io

import zj.CollectionUtils

/**
 * Parameters handed to a definition.
 */
class DefinitionParameters(val values: List<Any?> = ArrayList()) {

    override fun toString(): String {
        // Prints the description of values first, then the class name.
        return "${CollectionUtils.describe(values)}DefinitionParameters"
    }
}
