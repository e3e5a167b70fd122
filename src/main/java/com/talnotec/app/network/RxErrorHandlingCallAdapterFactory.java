/*
 * Sits between Retrofit and the stock RxJava adapter. Retrofit asks get for each service method,
 * the stock factory builds the adapter, and the wrapper returned here turns every error of the
 * resulting Observable into a RetrofitException tagged with the request URL. Emitted items pass
 * through untouched. HttpException maps to HTTP, IOException to NETWORK and anything else to
 * UNEXPECTED.
 */
package com.talnotec.app.network;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.HttpException;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import rx.Observable;

/**
 * Wraps the RxJava call adapter so every ApiService observable fails with a RetrofitException,
 * the type the error handling in Utils and the providers reads. TalnoTecApp adds it to Retrofit in
 * place of the plain RxJavaCallAdapterFactory.
 */
public class RxErrorHandlingCallAdapterFactory extends CallAdapter.Factory {

    /**
     * All real adapting is delegated to this instance; the wrapper only changes how errors come
     * out.
     */
    private final RxJavaCallAdapterFactory original = RxJavaCallAdapterFactory.create();

    public static CallAdapter.Factory create() {
        return new RxErrorHandlingCallAdapterFactory();
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        CallAdapter<?, ?> wrapped = original.get(returnType, annotations, retrofit);
        // Null means the stock factory cannot handle this return type, and Retrofit then moves on
        // to the next registered factory.
        return wrapped == null ? null : new RxCallAdapterWrapper<>(wrapped);
    }

    private static final class RxCallAdapterWrapper<R> implements CallAdapter<R, Object> {
        private final CallAdapter<R, ?> wrapped;

        @SuppressWarnings("unchecked")
        RxCallAdapterWrapper(CallAdapter<?, ?> wrapped) {
            this.wrapped = (CallAdapter<R, ?>) wrapped;
        }

        @Override
        public Type responseType() {
            return wrapped.responseType();
        }

        @Override
        public Object adapt(Call<R> call) {
            // The URL is read when the call is adapted, before any subscription, so every error
            // from this observable carries the same address.
            String url = call.request().url().toString();
            Object adapted = wrapped.adapt(call);
            // Only an Observable gets the error mapping; any other type the stock adapter produces
            // is returned unchanged, and its errors keep their original type.
            if (!(adapted instanceof Observable)) {
                return adapted;
            }
            // onErrorResumeNext swaps the failure for a new error instead of recovering, so
            // subscribers still end in onError, now always with a RetrofitException.
            return ((Observable<?>) adapted).onErrorResumeNext(
                    throwable -> Observable.error(asRetrofitException(url, throwable)));
        }

        private static RetrofitException asRetrofitException(String url, Throwable throwable) {
            // An error that is already a RetrofitException is passed on as it is rather than
            // wrapped a second time.
            if (throwable instanceof RetrofitException) {
                return (RetrofitException) throwable;
            }
            // The stock adapter raises HttpException for a non-2xx response when the service
            // method asks for the body type, so the Response is taken from it.
            if (throwable instanceof HttpException) {
                return RetrofitException.httpError(url, ((HttpException) throwable).response());
            }
            // Any IOException, such as a failed connection or a timeout, is treated as a failure
            // to reach the backend.
            if (throwable instanceof IOException) {
                return RetrofitException.networkError(url, (IOException) throwable);
            }
            return RetrofitException.unexpectedError(url, throwable);
        }
    }
}
