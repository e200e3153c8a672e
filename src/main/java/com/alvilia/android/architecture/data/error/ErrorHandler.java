/*
 * Turns a Throwable into an ErrorResult with a message, an optional code and type, and a
 * timestamp, then hands it to a caller's callback. createErrorConsumer wraps that into an RxJava
 * action, so a subscriber's error path prints the stack trace and then delivers the built result.
 */
package com.alvilia.android.architecture.data.error;

import com.alvilia.android.architecture.domain.error.ErrorResult;
import com.alvilia.android.architecture.domain.error.ErrorType;
import com.alvilia.androidtools.helper.AppLogger;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;

import rx.functions.Action1;

public class ErrorHandler implements com.alvilia.android.architecture.domain.error.ErrorHandler {

    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    @Inject
    ErrorHandler() {
    }

    /**
     * The timeout case is tested inside the IOException branch because SocketTimeoutException is
     * an IOException, giving it its own message. Only ApiException sets a code and the connect
     * warning type; any other exception shows its raw message when AppLogger.isDebug is set and a
     * fixed message otherwise.
     */
    private ErrorResult buildErrorEntity(Throwable err) {
        ErrorResult entity = new ErrorResult();
        if (err instanceof IOException) {
            if (err instanceof SocketTimeoutException)
                entity.setMessage("网络不给力，请重试");
            else
                entity.setMessage("网络连接失败，刷新重试");
        } else if (err instanceof BusinessException) {
            entity.setMessage(err.getMessage());
        } else if (err instanceof ApiException) {
            entity.setCode(((ApiException) err).code);
            entity.setMessage(err.getMessage());
            entity.setType(ErrorType.CONNECT_WARNING);
        } else if (AppLogger.isDebug) {
            entity.setMessage(err.getMessage());
        } else
            entity.setMessage("上述现象的发生都是程序猿的锅　╮（￣▽￣）╭ \n然并卵 ");
        if (dateFormat != null) {
            entity.setTime(dateFormat.format(new Date()));
        }
        return entity;
    }

    final void handleError(Action1<ErrorResult> callback, Throwable err) {
        err.printStackTrace();
        callback.call(buildErrorEntity(err));
    }

    @Override
    public Action1<Throwable> printErrorAction() {
        return (err) -> err.printStackTrace();
    }

    @Override
    public Action1<Throwable> createErrorConsumer(Action1<ErrorResult> callback) {
        return (err) -> handleError(callback, err);
    }
}
