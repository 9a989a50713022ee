/*
 * Maps one work spec id to one system job id; findSystemIdInfo returns null when the spec has no
 * row.
 */
package work.systemid

/**
 * The system job id assigned to a work spec, one row of the SystemIdInfo table.
 */
data class SystemIdInfo(val workSpecId: String, val systemId: Int)

/**
 * Reads and removes the system id rows of work specs.
 */
interface SystemIdInfoDao {
    fun deleteSystemIdInfo(workSpecId: String)

    fun findSystemIdInfo(workSpecId: String): SystemIdInfo?
}
