package saving.tracker.expense.planner.service;

import runtime.Unit;

import kotlin.coroutines.Continuation;

import http.FormEncoded;
import http.FormField;
import http.PostRequest;

/**
 * Posts both answers as form-encoded fields. The trailing Continuation makes this a suspend call.
 */
public interface FeedbackFormApi {

    @PostRequest("YOUR_FORM_ID/formResponse")
    @FormEncoded
    Object submitForm(@FormField("entry.1130442393") String firstAnswer, @FormField("entry.643400120") String secondAnswer, Continuation<? super Unit> continuation);
}
