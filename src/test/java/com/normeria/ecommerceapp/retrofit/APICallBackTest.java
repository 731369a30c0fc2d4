/*
 * Checks how APICallBack routes a Retrofit answer. A body on success goes to onSuccess, while an
 * error status, a success with a null body and a transport failure each go to onFailure with a
 * non-empty message. The Call argument is null in every case.
 */
package com.normeria.ecommerceapp.retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import org.junit.Test;
import retrofit2.Response;

public class APICallBackTest {
    private final List<String> calls = new ArrayList<>();
    private final APICallBack<String> callBack = new APICallBack<String>() {
        @Override
        protected void onSuccess(String response) {
            calls.add("success " + response);
        }

        @Override
        protected void onFailure(String message, String detail) {
            // A blank message from APICallBack fails whichever test triggered it.
            assertFalse(message.isEmpty());
            calls.add("failure");
        }
    };

    @Test
    public void answerWithBodyGoesToOnSuccess() {
        callBack.onResponse(null, Response.success("ok"));
        assertEquals(Arrays.asList("success ok"), calls);
    }

    @Test
    public void errorStatusMissingBodyAndTransportFailureGoToOnFailure() {
        callBack.onResponse(null, Response.error(500, ResponseBody.create("down", MediaType.get("text/plain"))));
        callBack.onResponse(null, Response.success((String) null));
        callBack.onFailure(null, new IOException("connection refused"));
        assertEquals(Arrays.asList("failure", "failure", "failure"), calls);
    }
}
