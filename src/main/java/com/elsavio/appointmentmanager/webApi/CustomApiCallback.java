package com.elsavio.appointmentmanager.webApi;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A 2xx response with a body goes to handleResponseData, whatever its status (the screens check
 * "fail" themselves); anything else goes to showErrorMessage.
 */
public abstract class CustomApiCallback<T> implements Callback<T> {

    public abstract void handleResponseData(T data);

    public abstract void showErrorMessage(String errorMessage);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful() && response.body() != null) {
            handleResponseData(response.body());
        } else {
            showErrorMessage("HTTP " + response.code() + " " + response.message());
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        showErrorMessage(String.valueOf(t.getMessage()));
    }
}
