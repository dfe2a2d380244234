/*
 * Supplies a Moshi adapter for any enum requested without qualifier annotations, and returns null
 * for every other type so that Moshi moves on to its other factories.
 */
package com.norladex.cloudCommunity.api.adapter;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.adapters.EnumJsonAdapter;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Set;

/**
 * Reads and writes every enum by its wire name (the constant's @Json name, else its own name). A value
 * the enum does not list fails the parse; the state enums that must tolerate new server values
 * (Product.State, ServiceForDetail.State) get their own NONE fallback, registered before this factory.
 */
public final class CustomEnumAdapterFactory implements JsonAdapter.Factory {
  @Override
  @SuppressWarnings({"unchecked", "rawtypes"})
  public JsonAdapter<?> create(Type type, Set<? extends Annotation> annotations, Moshi moshi) {
    Class<?> rawType = Types.getRawType(type);
    // An annotated enum is left to whichever factory handles that qualifier.
    if (!annotations.isEmpty() || !rawType.isEnum()) return null;
    // nullSafe reads a JSON null as null and writes null back instead of failing.
    return EnumJsonAdapter.create((Class) rawType).nullSafe();
  }
}
