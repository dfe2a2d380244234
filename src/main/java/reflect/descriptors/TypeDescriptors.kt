/*
 * Hands out shared TypeDescriptor singletons, one function per kind of type. Each function ignores
 * its receiver and returns the INSTANCE of a single descriptor object, so calling one twice yields
 * the same object. The receivers only set how a call is written: as an extension on a companion
 * (ClassRef.mapKClassDescriptor()), on a value (VarianceRef or the short-named types), or as a
 * top-level call with no receiver. No state is kept here beyond those singletons, and calls can
 * come in any order.
 */
package reflect.descriptors

import annotations.AnnotationRef
import builtin.AnyDescriptor
import builtin.BooleanDescriptor
import builtin.ByteDescriptor
import builtin.CharDescriptor
import builtin.DoubleDescriptor
import builtin.FloatDescriptor
import builtin.IntDescriptor
import builtin.KAnnotationDescriptor
import builtin.KCallableDescriptor
import builtin.KClassDescriptor
import builtin.KClassifierDescriptor
import builtin.KConstructorDescriptor
import builtin.KFunctionDescriptor
import builtin.KMemberDescriptor
import builtin.KMutablePropertyDescriptor
import builtin.KParameterDescriptor
import builtin.KProperty1Descriptor
import builtin.KProperty2Descriptor
import builtin.KPropertyDescriptor
import builtin.KTypeDescriptor
import builtin.KTypeParameterDescriptor
import builtin.KVarianceDescriptor
import builtin.LongDescriptor
import builtin.NothingDescriptor
import builtin.PrimitiveDescriptor
import builtin.ShortDescriptor
import builtin.StringDescriptor
import builtin.UnitDescriptor
import builtin.UuidDescriptor
import descriptor.TypeDescriptor
import kotlin.jvm.internal.c_2
import kotlin.jvm.internal.d_2
import kotlin.jvm.internal.e_2
import kotlin.jvm.internal.i_2
import kotlin.jvm.internal.j_2
import kotlin.jvm.internal.n_2
import kotlin.jvm.internal.q_2
import kotlin.jvm.internal.v_2
import kotlin.jvm.internal.x_2
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid
import types.ClassRef
import types.FunctionRef
import types.TypeParameterRef
import types.TypeRef
import types.VarianceRef

/**
 * The v_2 receiver is never read, so any value of that type gives the same descriptor.
 */
fun v_2.mapKProperty(): TypeDescriptor = KPropertyDescriptor.INSTANCE

fun x_2.mapKMutableProperty(): TypeDescriptor = KMutablePropertyDescriptor.INSTANCE

/**
 * Uuid is marked experimental in the Kotlin standard library, so the opt-in is needed to name
 * Uuid.Companion as the receiver.
 */
@OptIn(ExperimentalUuidApi::class)
fun Uuid.Companion.mapUuid(): TypeDescriptor = UuidDescriptor.INSTANCE

/**
 * Returns one descriptor shared by primitives in general; the typed functions below return
 * separate per-type singletons such as IntDescriptor.
 */
fun primitiveDescriptor(): TypeDescriptor = PrimitiveDescriptor.INSTANCE

fun stringDescriptor(): TypeDescriptor = StringDescriptor.INSTANCE

fun charDescriptor(): TypeDescriptor = CharDescriptor.INSTANCE

fun doubleDescriptor(): TypeDescriptor = DoubleDescriptor.INSTANCE

fun floatDescriptor(): TypeDescriptor = FloatDescriptor.INSTANCE

fun longDescriptor(): TypeDescriptor = LongDescriptor.INSTANCE

fun intDescriptor(): TypeDescriptor = IntDescriptor.INSTANCE

fun byteDescriptor(): TypeDescriptor = ByteDescriptor.INSTANCE

fun shortDescriptor(): TypeDescriptor = ShortDescriptor.INSTANCE

fun booleanDescriptor(): TypeDescriptor = BooleanDescriptor.INSTANCE

fun unitDescriptor(): TypeDescriptor = UnitDescriptor.INSTANCE

fun nothingDescriptor(): TypeDescriptor = NothingDescriptor.INSTANCE

fun anyDescriptor(): TypeDescriptor = AnyDescriptor.INSTANCE

/**
 * Declared on the companion, so callers write ClassRef.mapKClassDescriptor() without needing a
 * ClassRef value.
 */
fun ClassRef.Companion.mapKClassDescriptor(): TypeDescriptor = KClassDescriptor.INSTANCE

fun FunctionRef.Companion.mapKFunctionDescriptor(): TypeDescriptor = KFunctionDescriptor.INSTANCE

fun TypeRef.Companion.mapKTypeDescriptor(): TypeDescriptor = KTypeDescriptor.INSTANCE

fun TypeParameterRef.Companion.mapKTypeParameterDescriptor(): TypeDescriptor = KTypeParameterDescriptor.INSTANCE

/**
 * Unlike the companion-based mappers, this one needs a VarianceRef value as its receiver, though
 * which value is passed does not affect the result.
 */
fun VarianceRef.mapKVariance(): TypeDescriptor = KVarianceDescriptor.INSTANCE

fun AnnotationRef.Companion.mapKAnnotation(): TypeDescriptor = KAnnotationDescriptor.INSTANCE

fun c_2.mapKCallable(): TypeDescriptor = KCallableDescriptor.INSTANCE

fun d_2.mapKClassifier(): TypeDescriptor = KClassifierDescriptor.INSTANCE

fun e_2.mapKConstructor(): TypeDescriptor = KConstructorDescriptor.INSTANCE

fun i_2.mapKProperty1(): TypeDescriptor = KProperty1Descriptor.INSTANCE

fun j_2.mapKProperty2(): TypeDescriptor = KProperty2Descriptor.INSTANCE

fun n_2.mapKMember(): TypeDescriptor = KMemberDescriptor.INSTANCE

/**
 * Like every other mapper here, returns the same instance on each call.
 */
fun q_2.mapKParameter(): TypeDescriptor = KParameterDescriptor.INSTANCE
