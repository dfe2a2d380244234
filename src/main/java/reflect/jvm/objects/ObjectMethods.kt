/*
 * Detects whether a callable declared in an interface is one of the java.lang.Object methods
 * equals, hashCode or toString, judged by name and parameter list.
 */
package reflect.jvm.objects

// Matches equals(Object), hashCode() and toString().
private fun isToStringOrHashCodeOverride(descriptor: FunctionMember): Boolean {
    return when (descriptor.name.asString()) {
        "equals" -> isEqualsOverride(descriptor)
        "hashCode", "toString" -> descriptor.valueParameters().isEmpty()
        else -> false
    }
}

fun CallableMember.isObjectMethodOverride(): Boolean {
    return owner().isInterface() &&
        this is FunctionMember &&
        isToStringOrHashCodeOverride(this)
}

private fun isEqualsOverride(descriptor: FunctionMember): Boolean {
    val parameter: ValueParameter? = descriptor.valueParameters().singleOrNull() as ValueParameter?

    val parameterOwningClass = parameter?.type() as? ClassType
    // A missing parameter or any failed safe cast turns the chain into null, which never equals
    // the string, so the result is false.
    return (parameterOwningClass?.classifier() as? NamedClassifier)?.qualifiedName()?.asString() == "java.lang.Object"
}
