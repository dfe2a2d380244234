package com.norladex.cloudCommunity.api.adapter;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.adapters.EnumJsonAdapter;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Set;

/**
 * Reads an enum whose constants include NONE (the server's state enums) so that a value the app
 * does not know becomes NONE instead of failing the whole response, as ServiceModule does by hand
 * for Product.State and ServiceForDetail.State. Names follow each constant's @Json name. Other
 * enums keep Moshi's own adapter.
 */
public final class CustomEnumAdapterFactory implements JsonAdapter.Factory {
  @Override
  @SuppressWarnings({"unchecked", "rawtypes"})
  public JsonAdapter<?> create(Type type, Set<? extends Annotation> annotations, Moshi moshi) {
    Class<?> rawType = Types.getRawType(type);
    if (!annotations.isEmpty() || !rawType.isEnum()) return null;
    return withNoneFallback((Class) rawType);
  }

  private static <T extends Enum<T>> JsonAdapter<T> withNoneFallback(Class<T> enumType) {
    for (T constant : enumType.getEnumConstants()) {
      if (constant.name().equals("NONE")) {
        return EnumJsonAdapter.create(enumType).withUnknownFallback(constant).nullSafe();
      }
    }
    return null;
  }
}
