package app.core.extension

/** Screen orientation as the dialogs size themselves: landscape, or anything else as portrait. */
enum class Orientations {
    Portrait,
    Landscape,
}
