/*
 * Uploads a file as a multipart request and turns the server reply into a TokenResponse stream.
 * The request goes through the IconService upload call. UploadResultFunction then passes each
 * reply to this repository's toResultObservable, and UploadEntityMapFunction sends each resulting
 * entity back to mapEntity.
 */
package com.alvilia.android.architecture.data.functions;

import com.alvilia.android.architecture.data.entity.BaseSimpleEntity;
import com.alvilia.android.architecture.data.entity.mapper.DefaultDataMapper_Factory;
import com.alvilia.android.architecture.data.net.ApiClient;
import com.alvilia.android.architecture.data.net.IconService;
import com.alvilia.android.architecture.domain.params.TokenResponse;
import com.alvilia.android.architecture.domain.service.FileService;

import java.io.File;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PicUploadRepository extends JsonRequestHelper implements FileService {

    @Inject
    PicUploadRepository() {
    }

    /**
     * Wraps the DefaultDataMapper transform of the entity in a one-item Observable; the mapper is
     * fetched through its factory on each call.
     */
    static rx.Observable mapEntity(BaseSimpleEntity entity) {
        return rx.Observable.just(DefaultDataMapper_Factory.create().get().transform(entity));
    }

    @Override
    public rx.Observable<TokenResponse> uploadFile(File file, String tag) {
        RequestBody requestBody = RequestBody
                .create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part imgPart = MultipartBody.Part
                .createFormData("imgFile", file.getName(), requestBody);
        return ApiClient.createCustomService("http://appserver.example/", IconService.class).uploadPic(imgPart).flatMap(UploadResultFunction.create(this)).flatMap(UploadEntityMapFunction.instance());
    }
}
