package com.privovio.loginlibrary.module;

import kotlin.jvm.functions.Function0;
import login2.ApiFailureException;
/* Kept from the first commit, not compiled: calls that the published libraries or this tree don't have.
import functions.Function0;
import proto.ProtoMessage;
import proto.ProtoRequest;
import proto.ResponseHandler;
import tasks.TaskExecutor;
import tasks.TaskHelper;
*/
import app.login.view.VerifyCodeView;

/**
 * Holds three untyped arguments whose meaning depends on the type, so the caller must pass them in
 * the order run() casts them.
 */
public final class LoginTaskRunnable implements Runnable {
    // Selects which of the three tasks run() performs.
    public final int type;
    public final Object first;
    public final Object second;
    public final Object third;

    public LoginTaskRunnable(Object obj, Object obj2, Object obj3, int i) {
        this.type = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int type = this.type;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (type) {
            // Type 0: first is an optional callback, second a LoginModule, third an exception that
            // must be an ApiFailureException or the cast fails.
            case 0:
                Function0 function0 = (Function0) first;
                LoginModule loginModule = (LoginModule) second;
                Exception e = (Exception) third;
                // The callback runs before any view update.
                if (function0 != null) {
                    function0.invoke();
                }
                VerifyCodeView verifyCodeView = loginModule.getLoginView();
                // loginView is read again before each call because the view may be detached.
                if (verifyCodeView != null) {
                    ApiFailureException apiFailureException = (ApiFailureException) e;
                    verifyCodeView.showVerifyCodeResult(apiFailureException.getEventCode(), apiFailureException.getApiAction());
                }
                VerifyCodeView verifyCodeView2 = loginModule.getLoginView();
                if (verifyCodeView2 != null) {
                    verifyCodeView2.hideLoading();
                    return;
                }
                return;
            // The other types were a merged library's tasks (Play services' task executor and a
            // protobuf client's send), whose internals the published libraries don't have.
/* Kept from the first commit, not compiled: calls that the published libraries or this tree don't have.
            // Type 1: runs the child runnable and its callback on the executor's own thread pool.
            case 1:
                TaskExecutor taskExecutor = (TaskExecutor) first;
                Runnable childRun = (Runnable) second;
                TaskHelper.TaskCallback childCallback = (TaskHelper.TaskCallback) third;
                taskExecutor.executor.execute(new ChildTaskRunnable(10, childRun, childCallback));
                return;
            // Every type other than 0 and 1 sends a request: first is the client, second the
            // payload, third the response handler.
*/
            default:
/* Kept from the first commit, not compiled: calls that the published libraries or this tree don't have.
                ApiClient apiClient = (ApiClient) first;
                ProtoRequest requestPayload = (ProtoRequest) second;
                ResponseHandler responseHandler = (ResponseHandler) third;
                ApiDescriptor apiDescriptor = ApiClient.descriptor;
                ProtoMessage.ProtoMessageBuilder newBuilder = ProtoMessage.newBuilder();
                // The builder must be initialized before the request is attached to its message.
                newBuilder.initialize();
                ProtoMessage.setRequest(newBuilder.message, requestPayload);
                apiClient.send(newBuilder, responseHandler);
*/
                return;
        }
    }
}
