/*
 * Because get always returns null, Retrofit skips this factory for every method. A return type
 * that no later factory accepts makes building that method fail with IllegalArgumentException.
 */
package yb

import java.lang.reflect.Type
import retrofit2.CallAdapter
import retrofit2.Retrofit

/**
 * The call adapter factory of ServiceModule's shared Retrofit. Every service built from it declares
 * suspend functions (answering a body or a Response), which Retrofit runs through its own Call
 * adapter, so this factory adapts no return type and hands each one on to the next factory.
 */
class ApiAdapterFactory : CallAdapter.Factory() {
    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? = null
}
