package io


/**
 * Parameters handed to a definition.
 */
class DefinitionParameters(val values: List<Any?> = ArrayList()) {

    override fun toString(): String {
        // Prints the description of values first, then the class name.
        return "${values}DefinitionParameters"
    }
}
