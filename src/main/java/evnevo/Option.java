/*
 * Describes a named option with a default value and an Updater that writes key bytes and a value
 * into a MessageDigest for cache keys. Identity rests on the key string alone, and equals and
 * hashCode ignore both the value and the updater. Options built by withKey and withKeyValue use a
 * no-op updater, so they add nothing to a digest.
 */
package evnevo;

import java.security.MessageDigest;

import com.bumptech.glide.util.Preconditions;

public final class Option {
    private static final Updater NO_OP_UPDATER = new Updater() {
        @Override
        public void update(byte[] keyBytes, Object value, MessageDigest messageDigest) {
            // Do nothing.
        }
    };

    private final String key;
    private final Object value;
    private final Updater updater;
    /**
     * The bytes are filled lazily on the first update. Because the field is volatile, other
     * threads see the filled array, and a race at worst encodes the same key twice.
     */
    private volatile byte[] keyBytes;

    private Option(String key, Object value, Updater updater) {
        // A null or empty key is rejected here. The updater must also be non-null, while the value
        // may be null.
        this.key = Preconditions.checkNotEmpty(key);
        this.value = value;
        this.updater = (Updater) Preconditions.checkNotNull(updater);
    }

    public static Option of(String key, Object value,
                            Updater updater) {
        return new Option(key, value, updater);
    }

    private static Updater emptyUpdater() {
        return NO_OP_UPDATER;
    }

    private byte[] getKeyBytes() {
        if (keyBytes == null) {
            keyBytes = key.getBytes(com.bumptech.glide.load.Key.CHARSET);
        }
        return keyBytes;
    }

    public static Option withKey(String key) {
        return new Option(key, null, emptyUpdater());
    }

    public static Option withKeyValue(String key, Object value) {
        return new Option(key, value, emptyUpdater());
    }

    public Object getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Option) {
            Option other = (Option) o;

            // Options with the same key but different defaults or updaters count as equal, so they
            // replace each other as map keys.
            return key.equals(other.key);
        }
        return false;
    }

    public void update(Object value, MessageDigest messageDigest) {
        // The updater receives the value supplied by the caller, not this option's default,
        // together with the encoded key.
        updater.update(getKeyBytes(), value, messageDigest);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public String toString() {
        return "Option{"
                + "key='" + key + '\''
                + '}';
    }

    public interface Updater {
        void update(byte[] keyBytes, Object value, MessageDigest messageDigest);
    }
}
