package koin

/** Koin's scoped component, under the name the project imports. */
typealias KoinScopeComponent = org.koin.core.component.KoinScopeComponent
