/*
 * Dagger factory that builds Retrofit from an OkHttpClient and a Moshi instance via
 * ServiceModule.provideRetrofit. The Retrofit-based service factories in this package take a
 * Provider of Retrofit as their input.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import com.squareup.moshi.Moshi;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class RetrofitFactory implements Factory<Retrofit> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Moshi> moshiProvider;

  public RetrofitFactory(Provider<OkHttpClient> okHttpClientProvider,
      Provider<Moshi> moshiProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public Retrofit get() {
    // The client is fetched before Moshi; both are read anew on every get, and a null Retrofit
    // throws.
    return retrofit(okHttpClientProvider.get(), moshiProvider.get());
  }

  public static Retrofit retrofit(OkHttpClient okHttpClient, Moshi moshi) {
    return Preconditions.checkNotNullFromProvides(ServiceModule.INSTANCE.provideRetrofit(okHttpClient, moshi));
  }
}
