package saving.tracker.expense.planner.service;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Posts the device id and the reported issue as form-encoded fields. The trailing Continuation makes this a suspend call.
 */
public interface FeedbackFormApi {

    @POST("YOUR_FORM_ID/formResponse")
    @FormUrlEncoded
    Object submitForm(@Field("entry.1130442393") String deviceId, @Field("entry.643400120") String issue, Continuation<? super Unit> continuation);
}
