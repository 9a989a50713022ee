package app.category

/** The same list under the name the post repository imports. */
typealias CategoryList = category.CategoryList
