package com.normeria.ecommerceapp.retrofit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A 2xx answer with a body goes to onSuccess; anything else goes to onFailure with a message a
 * screen can show and a detail for logs.
 */
public abstract class APICallBack<T> implements Callback<T> {

    protected abstract void onSuccess(T response);

    protected abstract void onFailure(String message, String detail);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // A 2xx reply with an empty body also fails, so onSuccess never receives null.
        if (response.isSuccessful() && response.body() != null) {
            onSuccess(response.body());
        } else {
            onFailure("The server could not answer (" + response.code() + ").", response.message());
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // String.valueOf turns a null message into the text "null" rather than passing null on.
        onFailure("Unable to reach the server.", String.valueOf(t.getMessage()));
    }
}
