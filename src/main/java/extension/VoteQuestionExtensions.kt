package extension

import com.norladex.cloudCommunity.vote.domain.enitity.VoteQuestionAndRecords

/** A question whose selectType is "multiple" takes several options (checkboxes); any other takes one. */
fun VoteQuestionAndRecords.isMultipleChoice(): Boolean = selectType == "multiple"
