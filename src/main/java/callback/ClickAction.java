package callback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** A click handler with no argument: Kotlin callers pass a lambda and call it, Java callers return Unit.INSTANCE. */
public interface ClickAction extends Function0<Unit> {
}
