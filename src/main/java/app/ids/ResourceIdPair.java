/*
 * Holds two constant integer resource ids, both set in one static initializer.
 */
package app.ids;

public abstract class ResourceIdPair{ public static final int firstResourceId; public static final int secondResourceId;	static{ firstResourceId = 2131099734;
		secondResourceId = 2131099735;
	}

}
