/*
 * Exposes career.Job under the profession package for existing imports.
 */
package profession

typealias Job = career.Job
