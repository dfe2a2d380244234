/*
 * Stores a map from Option to a chosen value and serves as a Glide cache Key. updateDiskCacheKey
 * lets each stored option's updater add its key bytes and value to the digest. get falls back to
 * the option's default when no value was put, and put and remove return this so calls can be
 * chained.
 */
package evnevo;

import java.security.MessageDigest;

public final class Options2 implements com.bumptech.glide.load.Key {
    /**
     * Entries are keyed by Option, whose equality uses only its key string, and the map caches its
     * own hash code.
     */
    private final androidx.collection.ArrayMap entries = new com.bumptech.glide.util.CachedHashCodeArrayMap();

    private static void updateOption(
            Option option, Object value, MessageDigest messageDigest) {
        option.update(value, messageDigest);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        for (int i = 0; i < entries.size(); i++) {
            Option option = (Option) entries.keyAt(i);
            updateOption(option, entries.valueAt(i), messageDigest);
        }
    }

    public Object get(Option option) {
        // An option stored with a null value still counts as contained, so get returns null here,
        // not the default.
        return entries.containsKey(option)
                ? entries.get(option) : option.getValue();
    }

    public void putAll(Options2 other) {
        // Values from other overwrite any entries here that have an equal option key.
        entries.putAll((androidx.collection.SimpleArrayMap) other.entries);
    }

    public Options2 remove(Option option) {
        entries.remove(option);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Options2) {
            Options2 other = (Options2) o;
            return entries.equals(other.entries);
        }
        return false;
    }

    public Options2 put(Option key, Object value) {
        entries.put(key, value);
        return this;
    }

    @Override
    public int hashCode() {
        return entries.hashCode();
    }

    @Override
    public String toString() {
        return "Options{"
                + "values=" + entries
                + '}';
    }
}
