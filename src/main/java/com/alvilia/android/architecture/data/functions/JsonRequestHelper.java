/*
 * Helpers for building request bodies and checking responses. Objects and maps become JSON text,
 * which is DES-encrypted through DesCipher when ApiClient.enabled is set. BaseResultEntity
 * responses become Observables that either emit a value or fail with a typed error. Each helper
 * holds one Gson instance, which every toEncryptedJson call reuses.
 */
package com.alvilia.android.architecture.data.functions;

import com.alvilia.android.architecture.data.support.DesCipher;
import com.alvilia.android.architecture.data.entity.BaseResultEntity;
import com.alvilia.android.architecture.data.error.ApiException;
import com.alvilia.android.architecture.data.error.BusinessException;
import com.alvilia.android.architecture.data.net.ApiClient;
import com.alvilia.androidtools.helper.AppLogger;
import com.google.gson.Gson;

import java.util.Map;

import rx.Observable;

public class JsonRequestHelper {
  private final Gson       gson2 = new Gson();

  // 包装基本类型，将类转换为JSON
  String toEncryptedJson(Object javaObject) {
    String enryptedMessage = gson2.toJson(javaObject);
    // The flag is read on every call, so switching ApiClient.enabled only affects bodies built
    // afterwards.
    return ApiClient.enabled ? DesCipher.encrypt(enryptedMessage) : enryptedMessage;
  }

  /**
   * map转String字符串
   */

  public String encryptMapToString(Map<String, Object> paramsMap) {
    // Builds the JSON text by hand: keys are always quoted, String values are quoted, and any
    // other value is written as its text, with null written as null. For example, a map with name
    // a and age 3 gives {"name":"a","age":3}, in the map's iteration order. A null or empty map
    // adds no braces.
    StringBuilder messageBody = new StringBuilder();
    if (null != paramsMap && paramsMap.size() != 0) {
      int index = 0;
      for (Map.Entry<String, Object> entry : paramsMap.entrySet()) {
        messageBody.append("\"").append(entry.getKey()).append("\":");
        if (entry.getValue() instanceof String) {
          messageBody.append("\"").append(entry.getValue()).append("\"");
        } else {
          messageBody.append(entry.getValue());
        }

        // Every entry except the last is followed by a comma, and the index counter is what tracks
        // the position inside the entry set.
        if (index != paramsMap.size() - 1) {
          messageBody.append(",");
        }
        index++;
      }
      messageBody.insert(0, "{").append("}");
    }
    AppLogger.debug("Dev",
        "getEncryptStrByMap [" + messageBody.toString() + "]");
    return ApiClient.enabled ? DesCipher.encrypt(messageBody.toString()) : messageBody.toString();
  }

  // 通用类型的BaseEntity对象封装，用于转换失败时候的显示处理
  <T extends BaseResultEntity> Observable<T> toResultObservable(T baseResult) {
    Observable<T> result;
    if (baseResult == null) {
      result = Observable.error(new NullPointerException());
    } else if(baseResult.getCode() == 1004) {
      result = Observable.error(new ApiException(baseResult.getCode(), baseResult.getMsg()));
    } else if (!baseResult.isSuccess()) {
      result = Observable.error(new BusinessException(baseResult.getMsg()));
    } else {
      result = Observable.just(baseResult);
    }
    return result;
  }

  // 通用的BaseEntity对象封装，用于转换失败时候的显示处理
  <T extends BaseResultEntity, R> Observable<R> toDataObservable(T baseResult, R resultObj) {
    // Validates the same way but without the 1004 case, and on success emits resultObj instead of
    // the response itself.
    Observable<R> result;
    if (baseResult == null) {
      result =  Observable.error(new NullPointerException());
    } else if (!baseResult.isSuccess()) {
      result = Observable.error(new BusinessException(baseResult.getMsg()));
    } else {
      result = Observable.just(resultObj);
    }
    return result;
  }

}
