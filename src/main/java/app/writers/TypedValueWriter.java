/*
 * Declares writes of each primitive type, strings and typed objects into a ValueStore slot chosen
 * by an int local index, plus a store-wide clear and a lookup of the ValueSlot at an index.
 */
package app.writers;

import valuetypes.ValueType;

import valuestores.ValueStore;

public interface TypedValueWriter {

    void putFloat(ValueStore store, int localIndex, float v);

    void putByte(ValueStore store, int localIndex, byte v);

    void putInt(ValueStore store, int localIndex, int v);

    ValueSlot getHolder(ValueStore store, int localIndex);

    void putBoolean(ValueStore store, int localIndex, boolean v);

    /**
     * Unlike the other setters, object writes also carry a ValueType with the value.
     */
    void putObject(ValueStore store, int localIndex, ValueType valueType, Object v);

    void putString(ValueStore store, int localIndex, String v);

    void clear(ValueStore store);

    void putDouble(ValueStore store, int localIndex, double v);

    void putLong(ValueStore store, int localIndex, long v);

    void putChar(ValueStore store, int localIndex, char v);

    void putShort(ValueStore store, int localIndex, short v);
}
