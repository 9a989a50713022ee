package app.text

/**
 * A label that names an item together with the location group it belongs to, e.g. "北部・A".
 */
fun formatWithLocation(location: String, value: String): String = "$location・$value"
