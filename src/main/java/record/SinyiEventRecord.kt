package record

/**
 * The event a single-event page was opened for: its event code and the office code it came with.
 */
data class SinyiEventRecord(val eventCode: String, val officeCode: String)
